/*
 * Drives the "more ways to earn" dialog that opens from a pet's special-fragment click, and checks
 * where its entries lead: the lottery, the titles page and the daily sign-in dialog. openMoreWays
 * builds a pet that owns 3 of the 10 special fragments it needs, opens the synthesis dialog
 * through ClickUtils and taps its more-fragment link, so each step of a test gets its own newly
 * opened ways dialog. Each test saves a user with ConfigUtil before any screen is built, and the
 * second test swaps the saved user after loading to get a refused claim.
 */
package com.caltenex.kjshenqi.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.MyBackpackActivity;
import com.caltenex.kjshenqi.activity.TitleActivity;
import com.caltenex.kjshenqi.entity.QueryFrageMentItemEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity;
import com.caltenex.kjshenqi.utils.ClickUtils;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "More ways to earn", from a pet's special fragments: sign-in, title rewards and the lottery. */
@RunWith(RobolectricTestRunner.class)
public class GetMoreFragmentTest {

    /**
     * Owner count 3 and requirement 10 produce the count text asserted below. The synthesis dialog
     * must close on the tap, so the dialog returned is the one opened in its place.
     */
    private static Dialog openMoreWays(MyBackpackActivity host) {
        QueryFrageMentItemEntity pet = new QueryFrageMentItemEntity();
        pet.setId(104);
        pet.setName("光汐");
        pet.setSpecialFragment(10);
        pet.setOwnerCount(3);
        ClickUtils.INSTANCE.onPetFragmentClick(host, pet, "specialFragment", false);
        Dialog synthesis = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(synthesis.getWindow().getDecorView()).contains("碎片数量：3/10"));
        synthesis.findViewById(R.id.tv_more_fragment).performClick();
        assertFalse(synthesis.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theWaysLeadToSignInTitlesAndTheLottery() throws Exception {
        // Called before any activity is built, as every test in these files does; its result is
        // not needed here.
        StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        // setup() takes the host through create, start and resume, so it can host dialogs and
        // start activities.
        MyBackpackActivity host = Robolectric.buildActivity(MyBackpackActivity.class).setup().get();

        // Each entry is tapped on its own freshly opened dialog. getNextStartedActivity removes
        // the intent it returns, so the next check sees only the next start.
        openMoreWays(host).findViewById(R.id.rl_lucky_turntable).performClick();
        assertEquals(TurntableLotteryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        openMoreWays(host).findViewById(R.id.btn_reward).performClick();
        Intent titlesPage = shadowOf(host).getNextStartedActivity();
        assertEquals(TitleActivity.class.getName(), titlesPage.getComponent().getClassName());
        // The titles page is built from the very intent the dialog started, so any extras it
        // carries reach the page.
        TitleActivity titles = Robolectric.buildActivity(TitleActivity.class, titlesPage).setup().get();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(titles.getWindow().getDecorView()).containsAll(List.of("萌新", "铲屎官"))));

        Dialog ways = openMoreWays(host);
        // The sign-in entry closes the ways dialog and opens another one, so the wait looks for a
        // dialog other than ways that shows the daily sign-in title.
        ways.findViewById(R.id.btn_day_sign).performClick();
        assertFalse(ways.isShowing());
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != ways
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("每日签到")));
    }

    @Test
    public void theTitlesPageOutlivesARecreationAndTellsARefusedClaimAsFailed() throws Exception {
        StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class).setup();
        // recreate() destroys and rebuilds the activity as a configuration change would, and get()
        // then returns the new instance, so the checks run on the rebuilt page.
        TitleActivity titles = controller.recreate().get();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(titles.getWindow().getDecorView()).contains("萌新")));

        // the server knows no such user and grants nothing
        UserEntity stranger = new UserEntity();
        stranger.setId(9999);
        // The saved user changes only after the titles have loaded, so the listed titles stay on
        // screen while the tap below is made under the unknown id.
        ConfigUtil.INSTANCE.saveUserInfo(stranger);
        ((RecyclerView) titles.findViewById(R.id.rv_title)).getChildAt(0).performClick();
        assertTrue(StandIn.waitFor(() -> "领取失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
    }
}
