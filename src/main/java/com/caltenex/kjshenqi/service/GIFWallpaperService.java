/*
 * Provides a live wallpaper that plays the asset timg.gif stretched to the screen. onCreateEngine
 * decodes the GIF once and hands the Movie to a new engine, which redraws it through a Handler
 * loop that runs only while the wallpaper is visible. Each pass draws the current frame, advances
 * the Movie's time from the wall clock and schedules the next pass. Going invisible or being
 * destroyed stops the loop by removing the pending callback.
 */
package com.caltenex.kjshenqi.service;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;

public class GIFWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        Movie movie = null;
        try (InputStream is = getResources().getAssets().open("timg.gif")) {
            movie = Movie.decodeStream(is);
        } catch (IOException e) {
            LogUtils.d("GIF", "Could not load asset");
            // When the asset cannot be opened, no engine is created and null is returned to the
            // wallpaper framework.
            return null;
        }
        return new GIFWallpaperEngine(movie);
    }

    private class GIFWallpaperEngine extends Engine {
        private SurfaceHolder holder;
        private Movie movie;
        /**
         * Delay in milliseconds between redraws, so at most about 50 passes per second.
         */
        private final int frameDuration = 20;
        private boolean visible;
        private Handler handler;

        public GIFWallpaperEngine(Movie movie) {
            this.movie = movie;
            this.handler = new Handler();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.holder = surfaceHolder;
        }

        private Runnable drawGIF = () -> draw();

        private void draw() {
            if (visible) {
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                int newWidth = displayMetrics.widthPixels;
                int newHeight = displayMetrics.heightPixels;
                Canvas canvas = holder.lockCanvas();
                if (canvas != null)
                    canvas.save();
                int width = movie.width();
                int height = movie.height();
                // Separate x and y factors stretch the GIF to fill the screen without keeping its
                // aspect ratio; a 270x480 GIF on a 1080x1920 display scales by 4.0 and 4.0.
                float scaleWidth = ((float) newWidth) / width;
                float scaleHeight = ((float) newHeight) / height;
                if (canvas != null)
                    canvas.scale(scaleWidth, scaleHeight);
                if (canvas != null)
                    movie.draw(canvas, 0, 0);
                if (canvas != null)
                    canvas.restore();
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
                // Frame time is wall clock modulo the GIF length, so a 1000 ms GIF at clock 12345
                // shows its 345 ms frame and loops continuously.
                movie.setTime((int) (System.currentTimeMillis() % movie.duration()));
                // Dropping any queued pass before posting keeps at most one redraw pending.
                handler.removeCallbacks(drawGIF);
                handler.postDelayed(drawGIF, frameDuration);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                handler.post(drawGIF);
            } else {
                handler.removeCallbacks(drawGIF);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawGIF);
        }

    }

}
