/*
 * Loads banner images through Glide from whatever path object the banner passes, showing a
 * placeholder while loading and an error image on failure, with the source data kept in the disk
 * cache.
 */
package com.caltenex.kjshenqi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caltenex.kjshenqi.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Exceptions raised while starting the request are logged and not rethrown, so the view is
        // left as it was.
        try{
            Glide.with(context)
                    .load(path)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_img)
                            .error(R.drawable.error_img)
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(imageView);
        }catch (Exception e){
            LogUtils.e(e);
        }

    }
}
