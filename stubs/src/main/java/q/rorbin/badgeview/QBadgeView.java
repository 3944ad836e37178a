// Stand-in for BadgeView (q.rorbin.badgeview): only the calls this app makes.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text;
    private int gravity = Gravity.END | Gravity.TOP;
    private float textSize;
    private float padding;
    private boolean showShadow = true;
    private View target;

    private final Drawable badge = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override public void setAlpha(int alpha) { }
        @Override public void setColorFilter(ColorFilter colorFilter) { }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    };

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        textSize = 11 * density;
        padding = 5 * density;
    }

    @Override
    public Badge bindTarget(View target) {
        // A null target just unbinds in this stub, unlike QBadgeView, which throws
        // IllegalStateException for it; the badge here is drawn in the target's overlay instead of
        // a view that wraps the target.
        if (this.target != null) this.target.getOverlay().remove(badge);
        this.target = target;
        if (target != null) {
            badge.setBounds(0, 0, target.getWidth(), target.getHeight());
            target.getOverlay().add(badge);
            target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> badge.setBounds(0, 0, r - l, b - t));
        }
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        badge.invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        return setBadgeText(number > 99 ? "99+" : number > 0 ? String.valueOf(number) : number < 0 ? "" : null);
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        badge.invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        textSize = isDpValue ? size * density : size;
        badge.invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? padding * density : padding;
        badge.invalidateSelf();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        badge.invalidateSelf();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored in this stub, while QBadgeView plays its dismiss animation
        // when it is true.
        setBadgeText(null);
    }

    private void drawBadge(Canvas canvas, Rect bounds) {
        if (text == null) return;
        paint.setTextSize(textSize);
        float height = text.isEmpty() ? textSize : textSize + padding;
        float width = Math.max(height, paint.measureText(text) + padding);
        Rect out = new Rect();
        Gravity.apply(gravity, (int) width, (int) height, bounds, out, getLayoutDirection());
        RectF rect = new RectF(out);
        paint.setColor(0xFFE84E40);
        if (showShadow) paint.setShadowLayer(density, 0, density / 2, 0x55000000);
        else paint.clearShadowLayer();
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        if (!text.isEmpty()) {
            paint.clearShadowLayer();
            paint.setColor(0xFFFFFFFF);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
