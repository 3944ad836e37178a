// Stand-in for the data binding runtime (androidx.databinding: databinding-runtime + databinding-adapters): only the calls this app makes.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
