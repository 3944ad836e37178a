// Stand-in for BadgeView (q.rorbin.badgeview): only the calls this app makes.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);
    Badge setBadgeText(String text);
    Badge setBadgeNumber(int number);
    Badge setBadgeGravity(int gravity);
    Badge setBadgeTextSize(float size, boolean isDpValue);
    Badge setBadgePadding(float padding, boolean isDpValue);
    Badge setShowShadow(boolean showShadow);
    void hide(boolean animate);
}
