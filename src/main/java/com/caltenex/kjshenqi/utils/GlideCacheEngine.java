/*
 * Gives PictureSelector the local file path of a URL's image, which Glide downloads or takes from
 * its cache, through one lazily created engine.
 */
package com.caltenex.kjshenqi.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * PictureSelector's cache lookup (Android Q and later): the file Glide downloaded for a URL.
 */
public class GlideCacheEngine implements CacheResourcesEngine {

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            instance = new GlideCacheEngine();
        }
        return instance;
    }

    @Override
    public String onCachePath(Context context, String url) {
        try {
            // submit().get() waits for the file, so this call blocks its thread; any failure gives
            // an empty path.
            File file = Glide.with(context).downloadOnly().load(url).submit().get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
