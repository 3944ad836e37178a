// Stand-in for Banner 1.x (com.youth.banner): only the calls this app makes. The banner hands each
// image it shows to its loader.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
