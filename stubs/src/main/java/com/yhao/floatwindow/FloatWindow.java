// Stand-in for FloatWindow (com.yhao.floatwindow): only the calls this app makes; shows the view in a system overlay window.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final Map<String, IFloatWindow> WINDOWS = new HashMap<>();

    public static B with(Context context) {
        return new B(context);
    }

    public static IFloatWindow get(String tag) {
        return WINDOWS.get(tag);
    }

    public static void destroy(String tag) {
        IFloatWindow window = WINDOWS.remove(tag);
        if (window != null) ((Impl) window).remove();
    }

    public static class B {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private String tag = "default_float_window_tag";
        private int moveType = 3;
        private long duration = 300;
        private TimeInterpolator interpolator;

        B(Context context) {
            this.context = context.getApplicationContext();
        }

        public B setView(View view) { this.view = view; return this; }
        public B setWidth(int width) { this.width = width; return this; }
        public B setHeight(int height) { this.height = height; return this; }
        public B setX(int x) { this.x = x; return this; }
        public B setY(int y) { this.y = y; return this; }
        public B setTag(String tag) { this.tag = tag; return this; }
        /**
         * Both settings are ignored here, so the window shows everywhere; the library hides it on
         * the desktop or outside the listed activities as told.
         */
        public B setDesktopShow(boolean show) { return this; }
        public B setFilter(boolean show, Class<?>... activities) { return this; }
        public B setMoveType(int moveType) { this.moveType = moveType; return this; }
        public B setMoveStyle(long duration, TimeInterpolator interpolator) { this.duration = duration; this.interpolator = interpolator; return this; }

        public IFloatWindow build() {
            // A tag already built returns its window here, where the library throws an
            // IllegalArgumentException for a reused tag.
            IFloatWindow existing = WINDOWS.get(tag);
            if (existing != null) return existing;
            Impl window = new Impl(this);
            WINDOWS.put(tag, window);
            return window;
        }
    }

    private static class Impl extends IFloatWindow {
        private final B b;
        private final WindowManager wm;
        private final WindowManager.LayoutParams params;
        private boolean added;

        Impl(B b) {
            this.b = b;
            wm = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            params = new WindowManager.LayoutParams(b.width, b.height, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.gravity = android.view.Gravity.START | android.view.Gravity.TOP;
            params.x = b.x;
            params.y = b.y;
            if (b.moveType >= 2) b.view.setOnTouchListener(new Dragger());
        }

        @Override
        public void show() {
            if (!added) {
                try {
                    wm.addView(b.view, params);
                    added = true;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            b.view.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            b.view.setVisibility(View.INVISIBLE);
        }

        @Override
        public int getX() {
            return params.x;
        }

        @Override
        public int getY() {
            return params.y;
        }

        @Override
        public void updateX(int x) {
            params.x = x;
            if (added) wm.updateViewLayout(b.view, params);
        }

        @Override
        public void updateY(int y) {
            params.y = y;
            if (added) wm.updateViewLayout(b.view, params);
        }

        void remove() {
            if (added) {
                try {
                    wm.removeView(b.view);
                } catch (RuntimeException ignored) {
                }
                added = false;
            }
        }

        private class Dragger implements View.OnTouchListener {
            private float downX, downY;
            private int startX, startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) dragging = true;
                        if (dragging && added) {
                            params.x = startX + (int) dx;
                            params.y = startY + (int) dy;
                            wm.updateViewLayout(v, params);
                        }
                        return dragging;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Move type 4 snaps to an edge here as 3 does; in the library it slides
                        // back to its starting position.
                        if (dragging && b.moveType >= 3 && added) slideToEdge(v);
                        return dragging;
                    default:
                        return false;
                }
            }

            private void slideToEdge(View v) {
                int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
                int target = params.x + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
                ValueAnimator animator = ValueAnimator.ofInt(params.x, target).setDuration(b.duration);
                if (b.interpolator != null) animator.setInterpolator(b.interpolator);
                animator.addUpdateListener(a -> {
                    if (!added) return;
                    params.x = (int) a.getAnimatedValue();
                    wm.updateViewLayout(v, params);
                });
                animator.start();
            }
        }
    }
}
