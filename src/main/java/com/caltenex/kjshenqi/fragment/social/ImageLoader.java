/*
 * Glide-backed image loader that XPopup's image viewer uses to show and download images. It loads
 * each image at its original size and returns a downloaded file, or null if the download fails.
 */
package com.caltenex.kjshenqi.fragment.social;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * XPopup图片浏览器使用的Glide加载器
 */
class ImageLoader implements XPopupImageLoader {
    /**
     * Ignores position and loads the url or file object given into the view.
     */
    @Override
    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
        // 按原图尺寸加载
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions()
                        .override(Target.SIZE_ORIGINAL))
                .into(imageView);
    }

    /**
     * Blocks the calling thread until Glide finishes the download. Any failure is printed and null
     * is returned.
     */
    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
