/*
 * Drives the card lottery page: reaching it from the main tab bar, a coin draw, a refused coin
 * draw and the free video draws. Each test creates a fixture user with a coin balance through
 * logIn. It then advances the main looper with tick, because the spin and flip animations run on
 * the looper's clock and would not finish otherwise. rewardsShown collects the reward popups still
 * showing, which the tests count to see how many draws finished, and coins reads the balance the
 * page displays.
 */
package com.caltenex.kjshenqi.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity;
import com.caltenex.kjshenqi.mvvm.ui.dialog.TurntableLotteryRewardDialog;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;
import standin.api.RewardShopFixture;

/** The card lottery: a draw by coins or by a watched video flips a card and shows the prize. */
@RunWith(RobolectricTestRunner.class)
public class TurntableLotteryTest {

    /**
     * Only the id is saved on the app side; the coin balance lives in the fixture user that
     * newUser creates with the given amount.
     */
    private static long logIn(ApiStandIn api, int coin) {
        long uid = RewardShopFixture.newUser(api, coin);
        UserEntity user = new UserEntity();
        user.setId(uid);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        return uid;
    }

    /** Runs the main looper on, 100 ms of its clock a step (the spin and the flip take seconds), for a minute at most. */
    private static boolean tick(BooleanSupplier condition) throws InterruptedException {
        // 600 steps of 100 ms give 60 s of looper time. The short real sleep between steps lets
        // other threads post their results to the main looper.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(5);
        }
        return false;
    }

    private static List<TurntableLotteryRewardDialog> rewardsShown() {
        List<TurntableLotteryRewardDialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The popup view is taken as the first child of each dialog's content frame. Dialogs
            // whose first child is another type, or that are no longer showing, are left out.
            View popup = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            if (d.isShowing() && popup instanceof TurntableLotteryRewardDialog) out.add((TurntableLotteryRewardDialog) popup);
        }
        return out;
    }

    private static String coins(TurntableLotteryActivity page) {
        // Text of textUniversal on the page's binding, compared by callers as a string such as
        // "200".
        return page.mDataBinding.textUniversal.getText().toString();
    }

    @Test
    public void theAmusementParkOpensTheLotteryAndACoinDrawRevealsThePrize() throws Exception {
        ApiStandIn api = StandIn.get();
        long uid = logIn(api, 200);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(4).performClick();
        StandIn.waitFor(() -> main.findViewById(R.id.imageView93) != null);
        main.findViewById(R.id.imageView93).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TurntableLotteryActivity.class.getName(), intent.getComponent().getClassName());

        TurntableLotteryActivity page = Robolectric.buildActivity(TurntableLotteryActivity.class, intent).setup().get();
        // Waits until the page shows the 200 coins, which also shows that its first load has
        // finished.
        assertTrue(tick(() -> "200".equals(coins(page))));
        assertTrue(StandIn.texts(page.mDataBinding.getRoot()).contains("每日上限3/3"));
        assertTrue(tick(() -> StandIn.texts(page.mDataBinding.getRoot()).stream().anyMatch(t -> t.startsWith("恭喜")))); // winners' names

        page.mDataBinding.imageView154.performClick();
        assertTrue(tick(() -> !rewardsShown().isEmpty()));
        // 30 coins a draw; a coin prize (20 at most) comes back at once
        long left = RewardShopFixture.coin(api, uid);
        // From 200, a 30-coin draw leaves 170, and a coin prize of at most 20 brings it to at most
        // 190, so left falls in [170, 200).
        assertTrue(left >= 170 && left < 200);
        assertTrue(tick(() -> String.valueOf(left).equals(coins(page))));
        // The prize image url must point under the api's lottery resource path.
        assertTrue(rewardsShown().get(0).getImgUrl().startsWith(api.baseUrl() + "res/lottery/p"));
        assertTrue(StandIn.texts(page.mDataBinding.getRoot()).contains("2/100")); // one draw this week
    }

    @Test
    public void tooFewCoinsAreRefusedButVideosDrawFreeUntilTodaysAreUsed() throws Exception {
        ApiStandIn api = StandIn.get();
        long uid = logIn(api, 10);
        TurntableLotteryActivity page = Robolectric.buildActivity(TurntableLotteryActivity.class).setup().get();
        assertTrue(tick(() -> "10".equals(coins(page))));

        page.mDataBinding.imageView154.performClick();
        assertTrue(tick(() -> "萌币不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(10, RewardShopFixture.coin(api, uid));
        assertTrue(rewardsShown().isEmpty());
        // getBlock() is false again after the refusal, so the video draws below are not held back.
        assertFalse(page.mViewModel.getBlock());

        // Each video draw must add exactly one more showing reward popup and release the block
        // before the next tap. shown copies i into an effectively final local for the lambda.
        for (int i = 1; i <= 3; i++) {
            int shown = i;
            page.mDataBinding.imageView153.performClick();
            assertTrue(tick(() -> rewardsShown().size() == shown && !page.mViewModel.getBlock()));
        }
        // The balance can only stay or grow, because a video draw costs nothing and may win coins.
        assertTrue(RewardShopFixture.coin(api, uid) >= 10); // no coins paid for a video draw
        // Three video draws use up the daily limit of three, shown as 0/3.
        assertTrue(tick(() -> StandIn.texts(page.mDataBinding.getRoot()).contains("每日上限0/3")));
        page.mDataBinding.imageView153.performClick();
        // The fourth tap is refused at once, so the toast is checked without ticking.
        assertEquals("今日免费次数已经用完了，请明天再来喔～", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
