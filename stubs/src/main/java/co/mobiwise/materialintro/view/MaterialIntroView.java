// Stand-in for MaterialIntroView (co.mobiwise.materialintro): only the calls this app makes.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;

public class MaterialIntroView extends FrameLayout {
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView info;
    private final int[] hole = new int[3];
    private View target;
    private MaterialIntroListener listener;
    private String usageId;
    private boolean performClick;
    private int delayMillis;

    private MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        info = new TextView(context);
        info.setTextColor(0xFF333333);
        info.setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        info.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad * 2, 0, pad * 2, 0);
        addView(info, lp);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] me = new int[2];
        int[] pos = new int[2];
        getLocationOnScreen(me);
        target.getLocationOnScreen(pos);
        hole[0] = pos[0] - me[0] + target.getWidth() / 2;
        hole[1] = pos[1] - me[1] + target.getHeight() / 2;
        hole[2] = Math.max(target.getWidth(), target.getHeight()) / 2 + (int) (8 * getResources().getDisplayMetrics().density);
        boolean below = hole[1] < getHeight() / 2;
        info.setTranslationY(below ? hole[1] + hole[2] : hole[1] - hole[2] - info.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0x70000000);
        canvas.drawCircle(hole[0], hole[1], hole[2], clear);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        boolean inside = Math.hypot(event.getX() - hole[0], event.getY() - hole[1]) <= hole[2];
        ((ViewGroup) getParent()).removeView(this);
        getContext().getSharedPreferences("material_intro_preferences", Context.MODE_PRIVATE).edit().putBoolean(usageId, true).apply();
        if (inside && performClick) target.performClick();
        if (listener != null) listener.onUserClicked(usageId);
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialIntroView view;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new MaterialIntroView(activity);
        }

        /**
         * The dot animation, icon, focus gravity, focus type and fade animation settings are
         * accepted and ignored in this stub; the library uses them when it draws and shows the
         * intro.
         */
        public Builder enableDotAnimation(boolean enable) { return this; }
        public Builder enableIcon(boolean enable) { return this; }
        public Builder setFocusGravity(FocusGravity gravity) { return this; }
        public Builder setFocusType(Focus focus) { return this; }
        public Builder setDelayMillis(int delayMillis) { view.delayMillis = delayMillis; return this; }
        public Builder enableFadeAnimation(boolean enable) { return this; }
        public Builder performClick(boolean performClick) { view.performClick = performClick; return this; }
        public Builder setInfoText(String text) { view.info.setText(text); return this; }
        public Builder setTarget(View target) { view.target = target; return this; }
        public Builder setListener(MaterialIntroListener listener) { view.listener = listener; return this; }
        public Builder setUsageId(String usageId) { view.usageId = usageId; return this; }

        public MaterialIntroView show() {
            boolean shown = activity.getSharedPreferences("material_intro_preferences", Context.MODE_PRIVATE)
                    .getBoolean(view.usageId, false);
            if (!shown && view.target != null) {
                activity.getWindow().getDecorView().postDelayed(() -> {
                    if (activity.isFinishing()) return;
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }, view.delayMillis);
            }
            return view;
        }
    }
}
