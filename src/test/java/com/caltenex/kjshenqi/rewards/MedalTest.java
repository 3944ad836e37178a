/*
 * Checks the medal centre and the medal detail page for a user who has the second medal, one who
 * lacks it, and an id the server rejects. openSecondMedal saves the user, loads the centre and
 * confirms that a medal/getInfo request carried that uid. It then taps the second grid cell and
 * builds the detail page from the started intent. The two detail tests differ only in the uid they
 * pass, and read the lock text, and for the locked case its alpha, from the page returned.
 */
package com.caltenex.kjshenqi.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.MedalCenterActivity;
import com.caltenex.kjshenqi.activity.MedalDetailActivity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MedalTest {

    /**
     * Each call starts from StandIn.get() and a fresh save of the user, so the uid passed in is
     * what the recorded request is matched against.
     */
    private static MedalDetailActivity openSecondMedal(long uid) throws Exception {
        ApiStandIn api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(uid);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        MedalCenterActivity centre = Robolectric.buildActivity(MedalCenterActivity.class).setup().get();
        View screen = centre.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("签到达人")));
        // Request params are compared as strings, so the long uid is turned into text first.
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("medal/getInfo") && String.valueOf(uid).equals(r.params.get("uid"))));

        RecyclerView grid = centre.findViewById(R.id.rvContent);
        // Index 1 of the grid is the second medal, and the intent's position extra must match it.
        // The default of -1 makes a missing extra fail the check.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(MedalDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        MedalDetailActivity detail = Robolectric.buildActivity(MedalDetailActivity.class, next).setup().get();
        StandIn.waitFor(() -> StandIn.texts(detail.getWindow().getDecorView()).contains("连续签到7天"));
        return detail;
    }

    @Test
    public void medalCentreOpensTheTappedMedalUnlocked() throws Exception {
        MedalDetailActivity detail = openSecondMedal(1002);
        assertTrue(StandIn.texts(detail.getWindow().getDecorView()).contains("已解锁50萌币"));
    }

    @Test
    public void aMedalTheUserHasNotEarnedShowsLockedAndDimmed() throws Exception {
        MedalDetailActivity detail = openSecondMedal(1001);
        View page = detail.getWindow().getDecorView();
        assertTrue(StandIn.texts(page).contains("未解锁50萌币"));
        TextView status = findText(page, "未解锁50萌币");
        // An alpha of 0.4, within a tolerance of 0.001, is the dimmed look of a locked medal.
        assertEquals(0.4f, status.getAlpha(), 0.001f);
    }

    @Test
    public void aUserTheServerDoesNotKnowIsToldTheMedalsFailed() throws Exception {
        StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(99999);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        Robolectric.buildActivity(MedalCenterActivity.class).setup();
        assertTrue(StandIn.waitFor(() -> "获取勋章信息失败，请稍后重试或联系客服".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Depth-first search from view through every ViewGroup child. contentEquals compares against
     * the CharSequence without building a String. Null comes back when no TextView matches, and
     * the caller's getAlpha would then throw.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
