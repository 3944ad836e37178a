package com.caltenex.kjshenqi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.d_2;
import com.bumptech.glide.g.g;
import com.bumptech.glide.load.engine.i;
import com.caltenex.kjshenqi.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Exceptions thrown while building or starting the load are only logged, so one bad image
        // does not break the banner.
        try{
            d_2.c(context)
                    .b(path)
                    .a(new g()
                            .f(R.drawable.placeholder_img)
                            .h(R.drawable.error_img)
                            .b(i.c))
                    .a(imageView);
        }catch (Exception e){
            LogUtils.e(e);
        }

    }
}
