/*
 * Exercises HeadPendantActivity with a user saved through ConfigUtil and the API object from
 * StandIn.get. Each test builds the activity, waits for named items to appear in its activity or
 * member-only list, and taps them. The dress button's text and enabled state follow the chosen
 * pendant. Its tap either wears the pendant, opens a web page, or opens the VIP centre. Wearing is
 * confirmed by a toast and by a request found in api.requests() with a given path and parameters.
 */
package com.caltenex.kjshenqi.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.H5GameActivity;
import com.caltenex.kjshenqi.activity.HeadPendantActivity;
import com.caltenex.kjshenqi.entity.BuyPageEvent;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;

/** The avatar pendant page: its activity and member-only pages and wearing a pendant. */
@RunWith(RobolectricTestRunner.class)
public class PendantTest {

    /**
     * Saves a user with the given id and vip value, marked as not registered by IMEI. Tests call
     * it before building an activity, and call it again to switch users between two activities
     * within one test.
     */
    private static ApiStandIn login(long id, int vip) throws Exception {
        ApiStandIn api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(id);
        user.setVip(vip);
        user.setRegisterByImei(false);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        return api;
    }

    /**
     * Builds and resumes a new activity, then polls until a TextView with the given text exists
     * under the view with id list. If waitFor returns false, the assertion fails the test.
     */
    private static HeadPendantActivity open(int list, String shown) throws Exception {
        HeadPendantActivity screen = Robolectric.buildActivity(HeadPendantActivity.class).setup().get();
        View page = screen.findViewById(list);
        assertTrue(StandIn.waitFor(() -> find(page, shown) != null));
        return screen;
    }

    private static void pick(HeadPendantActivity screen, int list, String name) {
        // a frame goes by first, as on a device, so the list is laid out again after a change
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ((View) find(screen.findViewById(list), name).getParent()).performClick();
    }

    @Test
    public void anOwnedActivityPendantIsWornAndShownWhenThePageOpensAgain() throws Exception {
        ApiStandIn api = login(1001, 0);
        HeadPendantActivity screen = open(R.id.rv_activity_area, "星光");
        // The pendant frame is GONE while nothing is chosen, and the pick below makes it VISIBLE
        // with the pendant's name shown.
        assertTrue(StandIn.waitFor(() -> screen.findViewById(R.id.rl_head_pendant).getVisibility() == View.GONE));
        pick(screen, R.id.rv_activity_area, "星光");
        TextView dress = screen.findViewById(R.id.tv_activity_dress);
        assertEquals("装扮头像挂件", dress.getText().toString());
        assertEquals("星光", ((TextView) screen.findViewById(R.id.usertype)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_head_pendant).getVisibility());
        dress.performClick();
        assertTrue(StandIn.waitFor(() -> "佩戴成功".equals(ShadowToast.getTextOfLatestToast())));
        // headImg must be the API base URL plus the pendant image path, so the image address is
        // built on the same base the page loads from.
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("social/adornHeadPendant")
                && (api.baseUrl() + "res/pendant/p603.png").equals(r.params.get("headImg"))));

        HeadPendantActivity again = Robolectric.buildActivity(HeadPendantActivity.class).setup().get();
        // At least two getQueryHeadPendant requests show that the new page asked again. The sleep
        // and idle give the answer time to reach the main thread before the frame is checked.
        assertTrue(StandIn.waitFor(() -> api.requests().stream().filter(r -> r.path.equals("social/getQueryHeadPendant")).count() >= 2));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_head_pendant).getVisibility());
    }

    @Test
    public void theButtonFollowsExpiryAndOwnershipAndAClaimFromTheActivityPageMakesItOwned() throws Exception {
        ApiStandIn api = login(1001, 0);
        HeadPendantActivity screen = open(R.id.rv_activity_area, "中秋玉兔");
        TextView dress = screen.findViewById(R.id.tv_activity_dress);

        // Each pick changes the same button: an ended activity disables it, and a running activity
        // whose pendant is not yet owned enables it and links to the activity page.
        pick(screen, R.id.rv_activity_area, "中秋玉兔");   // its activity is over
        assertEquals("错过了，暂时无法领取", dress.getText().toString());
        assertFalse(dress.isEnabled());

        pick(screen, R.id.rv_activity_area, "春日樱花");   // running, not yet had
        assertEquals("立即前往获取", dress.getText().toString());
        assertTrue(dress.isEnabled());
        dress.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), web.getComponent().getClassName());
        // The url extra is the base URL plus the activity page path, opened in H5GameActivity.
        assertEquals(api.baseUrl() + "res/activity/p601.html", web.getStringExtra("url"));

        // the activity page reports the pendant claimed
        EventBus.getDefault().post(new BuyPageEvent(1));
        // Nothing is tapped between the post and this wait, so only the BuyPageEvent can turn the
        // button into the wear label.
        assertTrue(StandIn.waitFor(() -> "装扮头像挂件".equals(dress.getText().toString())));

        pick(screen, R.id.rv_activity_area, "默认");
        // The default pendant disables the button, with its own prompt as the text.
        assertEquals("素颜怎么行，快给自己装扮一下", dress.getText().toString());
        assertFalse(dress.isEnabled());
    }

    @Test
    public void memberOnlyPendantsAreWornByVipsAndLeadOthersToTheVipCentre() throws Exception {
        ApiStandIn api = login(1002, 1);
        // User 1002 has vip set to 1, and the member-only pendant gives this user the wear label
        // and a success toast.
        HeadPendantActivity vip = open(R.id.rv_member_only, "紫晶花环");
        pick(vip, R.id.rv_member_only, "紫晶花环");
        TextView dress = vip.findViewById(R.id.tv_only_dress);
        assertEquals("装扮头像挂件", dress.getText().toString());
        dress.performClick();
        assertTrue(StandIn.waitFor(() -> "佩戴成功".equals(ShadowToast.getTextOfLatestToast())));

        // Switching to user 1001 with vip 0 before opening a new activity makes the same pendant
        // offer membership instead.
        login(1001, 0);
        HeadPendantActivity other = open(R.id.rv_member_only, "紫晶花环");
        pick(other, R.id.rv_member_only, "紫晶花环");
        TextView open = other.findViewById(R.id.tv_only_dress);
        assertEquals("立即开通会员", open.getText().toString());
        open.performClick();
        Intent next = shadowOf(other).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OpenVipCentreActivity.class.getName(), next.getComponent().getClassName());
        // The from extra tells the VIP centre which page sent the user.
        assertEquals("头像框", next.getStringExtra("from"));
    }

    /**
     * Depth-first search that returns the first TextView whose characters equal text. A view is
     * checked before its children, and children are checked in index order; the result is null
     * when nothing matches. For example, in a list whose second row holds the label, the first
     * row's subtree is searched completely before the second row.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
