/*
 * Exercises the daily sign-in rewards through the gift, make-up and daily dialogs and the sign
 * page. Each test checks both the app's saved coin balance and the balance RewardShopFixture reads
 * from the api object. signIn saves a user with a coin count and builds a bare BaseActivity to
 * host XPopup dialogs. showGift, daily and signOnTheSignPage each reset ShadowDialog first, so
 * getLatestDialog sees only the dialogs they open. Tests that shift the day with
 * RewardShopFixture.moveDays undo the shift in a finally block, and tearDown settles pending page
 * work before the next test saves another user.
 */
package com.caltenex.kjshenqi.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import com.caltenex.kjshenqi.activity.GetMoreFragmentDialog;
import com.caltenex.kjshenqi.activity.SignActivity;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.dialog.DialogAgainSignature;
import com.caltenex.kjshenqi.dialog.DialogGetGift;
import com.caltenex.kjshenqi.entity.SignNewDataEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.lxj.xpopup.XPopup;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;
import standin.api.RewardShopFixture;

/** The seven-day gift dialogs: a day's gift once a day, a missed day made up for coins. */
@RunWith(RobolectricTestRunner.class)
public class SignInGiftTest {
    /** The sign page's fetch of the user lands in this test, not over the next test's user. */
    @After
    public void tearDown() throws Exception {
        StandIn.settle();
    }

    /**
     * The coin given here only sets the app's saved balance; the server-side balance comes from
     * RewardShopFixture.newUser, so tests pass the same number to both.
     */
    private static BaseActivity signIn(long uid, int coin) {
        UserEntity user = new UserEntity();
        user.setId(uid);
        user.setCoin(coin);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * again goes straight to DialogGetGift, and the entity carries the reward text "10萌币" that
     * callers check. The wait lets the dialog appear after show() returns.
     */
    private static Dialog showGift(BaseActivity activity, boolean again) throws Exception {
        ShadowDialog.reset();
        new XPopup.Builder(activity).asCustom(new DialogGetGift(activity, false, new SignNewDataEntity(null, "10萌币", 0, 0), again)).show();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theDaysGiftIsClaimedOnceADay() throws Exception {
        ApiStandIn api = StandIn.get();
        long uid = RewardShopFixture.newUser(api, 0);
        BaseActivity activity = signIn(uid, 0);
        Dialog gift = showGift(activity, false);
        assertTrue(StandIn.texts(gift.getWindow().getDecorView()).contains("10萌币"));
        gift.findViewById(R.id.btnConfirmGet).performClick();
        // Both balances must reach 10: the app's saved copy, then the server's figure read through
        // the fixture.
        assertTrue(StandIn.waitFor(() -> ConfigUtil.INSTANCE.getUserInfo().getCoin() == 10));
        assertEquals(10, RewardShopFixture.coin(api, uid));

        // the same day again: refused with the server's reason, no coins
        showGift(activity, false).findViewById(R.id.btnConfirmGet).performClick();
        // A second claim on the same day shows the server's refusal text as a toast, and the
        // server balance stays at 10.
        assertTrue(StandIn.waitFor(() -> "今天已经签到过了".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(10, RewardShopFixture.coin(api, uid));
    }

    /** The daily dialog, as "more ways to earn" opens it: its sign-in state and days in a row. */
    private static List<String> daily(BaseActivity activity) throws Exception {
        // reset() clears earlier dialogs, so the first non-null getLatestDialog is this ways
        // dialog.
        ShadowDialog.reset();
        new XPopup.Builder(activity).asCustom(new GetMoreFragmentDialog(activity, "")).show();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog ways = ShadowDialog.getLatestDialog();
        ways.findViewById(R.id.btn_day_sign).performClick();
        // Waits until the newest dialog is no longer ways and holds tvSignState, which marks the
        // daily layout.
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != ways && ShadowDialog.getLatestDialog().findViewById(R.id.tvSignState) != null));
        Dialog daily = ShadowDialog.getLatestDialog();
        // Returns the pair [today's state text, days text], which callers compare with List.of.
        return List.of(((TextView) daily.findViewById(R.id.tvSignState)).getText().toString(),
                ((TextView) daily.findViewById(R.id.tvSignDays)).getText().toString());
    }

    /** The sign page (SignActivity): today's card, tapped, and its reward shown. */
    private static void signOnTheSignPage() throws Exception {
        ShadowDialog.reset();
        // Building SignActivity shows today's card as a dialog with imageSingIn as its tap target.
        // The wait for imageMore marks the reward view that follows the tap.
        Robolectric.buildActivity(SignActivity.class).setup();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.imageSingIn) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.imageSingIn).performClick();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.imageMore) != null));
    }

    /** The sign page grants the day's coins of the streak, as the gift dialogs do: 10 on day 1, 20 on day 2; the app stores the balance. */
    @Test
    public void theSignPageGrantsTheDaysCoinsOnTwoDays() throws Exception {
        ApiStandIn api = StandIn.get();
        long uid = RewardShopFixture.newUser(api, 0);
        signIn(uid, 0);
        // The finally block restores the day even when an assertion fails, because moveDays
        // changes state that later tests share.
        try {
            signOnTheSignPage();
            assertEquals(10, RewardShopFixture.coin(api, uid));
            assertTrue(StandIn.waitFor(() -> ConfigUtil.INSTANCE.getUserInfo().getCoin() == 10)); // the app's own balance
            RewardShopFixture.moveDays(api, 1);
            signOnTheSignPage();
            // Day 1 grants 10 and day 2 grants 20, so the running total is 10 + 20 = 30.
            assertEquals(30, RewardShopFixture.coin(api, uid));
            assertTrue(StandIn.waitFor(() -> ConfigUtil.INSTANCE.getUserInfo().getCoin() == 30));
        } finally {
            RewardShopFixture.moveDays(api, -1);
        }
    }

    /** One sign-in ledger: the sign page's sign-in on one day, the gift dialog's on the next, as the daily dialog sees them. */
    @Test
    public void theDailyDialogSeesTheSignInsOfTwoDays() throws Exception {
        ApiStandIn api = StandIn.get();
        BaseActivity activity = signIn(RewardShopFixture.newUser(api, 0), 0);
        try {
            signOnTheSignPage();
            // After one sign-in on the sign page, the daily dialog reports today signed and one
            // day signed.
            assertEquals(List.of("今日已签到", "已签到1天"), daily(activity));

            RewardShopFixture.moveDays(api, 1);
            // One day later the count is still one day but today reads unsigned; the
            // consecutive-days wording appears only after the second sign-in.
            assertEquals(List.of("今日未签到", "已签到1天"), daily(activity));
            showGift(activity, false).findViewById(R.id.btnConfirmGet).performClick();
            // the first day's coins (the sign page's) and the second day's
            assertTrue(StandIn.waitFor(() -> ConfigUtil.INSTANCE.getUserInfo().getCoin() == 30));
            assertEquals(List.of("今日已签到", "已连续签到2天"), daily(activity));
        } finally {
            RewardShopFixture.moveDays(api, -1);
        }
    }

    @Test
    public void aMissedDayIsMadeUpForCoinsOnlyWithEnough() throws Exception {
        ApiStandIn api = StandIn.get();
        // Starts with 30 coins on both sides: enough for one 25-coin make-up but not for two.
        long uid = RewardShopFixture.newUser(api, 30);
        BaseActivity activity = signIn(uid, 30);
        ShadowDialog.reset();
        new XPopup.Builder(activity).asCustom(new DialogAgainSignature(activity, new SignNewDataEntity(null, "10萌币", 0, 0))).show();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否消耗25萌币进行补签"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSignAgain).performClick();
        // After the make-up, the next dialog shows the gift's confirm button, which claims the
        // day's 10 coins.
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmGet) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmGet).performClick();
        // 30 - 25 for the make-up + 10 for the day
        assertTrue(StandIn.waitFor(() -> ConfigUtil.INSTANCE.getUserInfo().getCoin() == 15));
        assertEquals(15, RewardShopFixture.coin(api, uid));

        // 15 coins are not enough for another make-up: the lack-of-coins dialog, nothing asked
        Thread.sleep(350); // past ClickUtils' double-click window
        // Counts the make-up claim requests so far; the count after the refused tap must equal
        // this one, showing that nothing was sent.
        long asked = api.requests().stream().filter(r -> r.path.equals("popWindow/getRegisterGiftV1")).count();
        ShadowDialog.reset();
        new XPopup.Builder(activity).asCustom(new DialogAgainSignature(activity, new SignNewDataEntity(null, "10萌币", 0, 0))).show();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSignAgain).performClick();
        // With 15 coins, less than the 25 needed, the tap opens the lack-of-coins dialog instead
        // of asking the server.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("萌币不足")));
        assertEquals(asked, api.requests().stream().filter(r -> r.path.equals("popWindow/getRegisterGiftV1")).count());
    }

    /** The sign page (MyInfoFragment, MainActivity's "switchSign"): today's card, its reward, once a day. */
    @Test
    public void theSignPageSignsTodayOnceAndShowsTheReward() throws Exception {
        ApiStandIn api = StandIn.get();
        // Uses the fixed uid 1002 rather than a new fixture user; the request count below filters
        // on that uid.
        signIn(1002, 0);
        ShadowDialog.reset();
        SignActivity page = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.imageSingIn) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.imageSingIn).performClick();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.imageMore) != null));
        assertEquals("已签到1天", ((TextView) page.findViewById(R.id.contentText)).getText().toString());
        // Exactly one signInAward request for uid 1002 shows that the tap signed in once.
        assertEquals(1, api.requests().stream().filter(r -> r.path.equals("signIn/signInAward") && "1002".equals(r.params.get("uid"))).count());

        ShadowDialog.reset();
        // A second sign page on the same day shows the count without opening today's card, so no
        // dialog is recorded after the reset.
        SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertTrue(StandIn.waitFor(() -> "已签到1天".equals(((TextView) again.findViewById(R.id.contentText)).getText().toString())));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
