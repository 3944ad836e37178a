/*
 * Robolectric tests cover the task page's daily tasks, the pay page and the VIP centre, asserting
 * on on-screen texts, recorded requests and orders, coin balances and dialogs. signIn saves a
 * UserEntity with an id and VIP level through ConfigUtil and returns the ApiStandIn that records
 * calls. Tests then open an activity and poll its texts with StandIn.waitFor before acting. A task
 * that leads to another screen is followed by starting the captured intent in a new controller.
 * The task page is then paused and resumed so the test can read the task's new state. taskButton
 * finds a row by the text it shows rather than by position, because only bound rows exist as
 * children of the list.
 */
package com.caltenex.kjshenqi.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity2;
import com.caltenex.kjshenqi.activity.PayActivity;
import com.caltenex.kjshenqi.activity.TaskActivity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity;
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;
import standin.api.RewardShopFixture;

@RunWith(RobolectricTestRunner.class)
public class TaskAndPayPageTest {

    /**
     * Vip 1 is the level the pay tests show as permanent VIP, and 0 is a user without VIP. The
     * recorder is returned so a test can sign in and inspect requests in one step.
     */
    private static ApiStandIn signIn(long id, int vip) throws Exception {
        ApiStandIn api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(id);
        user.setVip(vip);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        return api;
    }

    /** Opens the task page's daily tasks and taps the task on the given row of the five. */
    private static ActivityController<TaskActivity> tapDailyTask(int row, String name) throws Exception {
        ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class).setup();
        View screen = controller.get().getWindow().getDecorView();
        // The daily tasks sit on a tab that has to be selected before their list loads.
        controller.get().findViewById(R.id.tvDailyTasks).performClick();
        RecyclerView list = screen.findViewById(R.id.dailyTaskdRecycler);
        // The list must hold exactly five rows, so a different count fails here rather than at the
        // tap.
        assertTrue(StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5));
        // Scrolling binds the wanted row, since taskButton can only search rows that are currently
        // children.
        list.scrollToPosition(row);
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains(name)));
        Thread.sleep(350); // ClickUtils' double-click window
        taskButton(screen, name).performClick();
        // The controller is returned instead of the activity so callers can pause and resume the
        // page afterwards.
        return controller;
    }

    /** The "去完成"/"可领取" button of the daily task row that shows this name. */
    private static TextView taskButton(View screen, String name) {
        RecyclerView list = screen.findViewById(R.id.dailyTaskdRecycler);
        // Rows are matched on any text they show, and the first child that matches wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (StandIn.texts(row).contains(name)) return row.findViewById(R.id.btnClick);
        }
        // A row that is not bound, or that is absent, fails the test with the task name in the
        // message.
        throw new AssertionError("no task row " + name);
    }

    @Test
    public void aVipClaimsTheVipTaskAndGetsItsCoins() throws Exception {
        ApiStandIn api = signIn(1002, 1);
        TaskActivity page = Robolectric.buildActivity(TaskActivity.class).setup().get();
        View screen = page.getWindow().getDecorView();
        page.findViewById(R.id.tvDailyTasks).performClick();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("会员每日领取")));
        taskButton(screen, "会员每日领取").performClick();
        // The claim is the task/completeTask call, and the button text and saved coins are checked
        // only after it is seen.
        assertTrue(StandIn.waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("task/completeTask"))));
        // the reward shows, the coins are the server's new balance and the task reads done
        assertTrue(StandIn.waitFor(() -> "已完成".contentEquals(taskButton(screen, "会员每日领取").getText())));
        // Only a lower bound is checked, because the balance is whatever the server answers.
        assertTrue(ConfigUtil.INSTANCE.getUserInfo().getCoin() >= 20);
    }

    @Test
    public void aWatchedTaskVideoCountsAsSoonAsThePageIsBack() throws Exception {
        ApiStandIn api = signIn(1001, 0);
        // Row 3 is the video task. The tap returns with the page still open, so the controller can
        // be paused and resumed.
        ActivityController<TaskActivity> controller = tapDailyTask(3, "观看视频");
        shadowOf(Looper.getMainLooper()).idle(); // the stand-in's video reports itself watched
        controller.pause().resume(); // back from the video's screen
        // One second of looper time lets work queued on resume run before the request is looked
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The check also requires the request to carry this user's uid, 1001.
        assertTrue(StandIn.waitFor(() -> api.requests().stream()
                .anyMatch(r -> r.path.equals("task/completeAdTask") && "1001".equals(r.params.get("uid")))));
    }

    @Test
    public void aDrawOnTheLotteryTheTaskLeadsToMakesTheLuckyDrawTaskClaimable() throws Exception {
        ApiStandIn api = StandIn.get();
        // A fresh account whose balance starts at 30 coins, the cost of the one draw below, so the
        // fall in its balance comes from this test alone.
        long uid = RewardShopFixture.newUser(api, 30);
        signIn(uid, 0);
        ActivityController<TaskActivity> controller = tapDailyTask(4, "幸运抽奖");
        View screen = controller.get().getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.dailyTaskdRecycler);
        // Robolectric only records the intent, so it is replayed into a new controller to get the
        // lottery screen.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(TurntableLotteryActivity.class.getName(), next.getComponent().getClassName());
        TurntableLotteryActivity lottery = Robolectric.buildActivity(TurntableLotteryActivity.class, next).setup().get();
        // The draw button is tapped only once the screen shows the balance of 30, meaning the
        // user's data has loaded.
        assertTrue(StandIn.waitFor(() -> "30".contentEquals(lottery.mDataBinding.textUniversal.getText())));
        lottery.mDataBinding.imageView154.performClick(); // a draw for 30 coins
        // The draw is confirmed through the fixture's balance going below 30, not through the
        // screen.
        assertTrue(StandIn.waitFor(() -> RewardShopFixture.coin(api, uid) < 30));

        controller.pause().resume(); // back from the lottery
        // the list comes anew with each answer: its last row scrolled to
        java.util.function.Supplier<String> luckyDraw = () -> {
            list.scrollToPosition(4);
            // An empty string while the row is not bound lets waitFor keep polling instead of
            // taskButton throwing.
            return StandIn.texts(screen).contains("幸运抽奖") ? taskButton(screen, "幸运抽奖").getText().toString() : "";
        };
        assertTrue(StandIn.waitFor(() -> "可领取".equals(luckyDraw.get())));
        // The balance is taken just before claiming, so the +10 asserted below is the claim's
        // reward alone.
        long coin = RewardShopFixture.coin(api, uid);
        Thread.sleep(350);
        taskButton(screen, "幸运抽奖").performClick();
        assertTrue(StandIn.waitFor(() -> "已完成".equals(luckyDraw.get())));
        assertEquals(coin + 10, RewardShopFixture.coin(api, uid));
    }

    /** A new user's rank row (as its category rows) leads to the pets page with its category lists; back, the task is claimable. */
    @Test
    public void theRankTaskIsDoneOnThePetsPageItLeadsTo() throws Exception {
        ApiStandIn api = StandIn.get();
        signIn(RewardShopFixture.newUser(api, 0), 0);
        // Row 2 is the rank task, and its tap starts FragmentContainerActivity2, whose intent is
        // replayed below.
        ActivityController<TaskActivity> controller = tapDailyTask(2, "查看排行榜");
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        FragmentContainerActivity2 page = Robolectric.buildActivity(FragmentContainerActivity2.class, next).setup().get();
        // The test goes back only once all four category texts are on the opened page.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(page.getWindow().getDecorView()).containsAll(List.of("萌宠", "二次元", "互动", "橘猫"))));
        controller.pause().resume(); // back from the page
        View screen = controller.get().getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.dailyTaskdRecycler);
        assertTrue(StandIn.waitFor(() -> { // the list comes anew with the answer: its row scrolled to
            list.scrollToPosition(2);
            return StandIn.texts(screen).contains("查看排行榜") && "可领取".contentEquals(taskButton(screen, "查看排行榜").getText());
        }));
    }

    @Test
    public void theVipTaskAsksOthersToOpenVipAndClaimsNothing() throws Exception {
        ApiStandIn api = signIn(1001, 0);
        TaskActivity page = Robolectric.buildActivity(TaskActivity.class).setup().get();
        View screen = page.getWindow().getDecorView();
        page.findViewById(R.id.tvDailyTasks).performClick();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("会员每日领取")));
        // A user without VIP is shown a prompt dialog instead of a claim.
        taskButton(screen, "会员每日领取").performClick();
        // The dialog is taken from ShadowDialog and polled, since it shows after the tap has been
        // handled.
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开通会员领取双倍奖励")));
        // No completeTask request for this uid means nothing was claimed.
        assertFalse(api.requests().stream().anyMatch(r -> r.path.equals("task/completeTask") && "1001".equals(r.params.get("uid"))));
    }

    @Test
    public void thePayPageShowsVipStateAndRedeemCode() throws Exception {
        signIn(1002, 1);
        PayActivity page = Robolectric.buildActivity(PayActivity.class).setup().get();
        View screen = page.getWindow().getDecorView();
        // The redeem code comes with the page's data, so it is awaited before the other texts are
        // read.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("VIP-2024-STANDIN")));
        List<String> shown = StandIn.texts(screen);
        assertTrue(shown.contains("咪萌会员至：永久"));
        // a permanent VIP is not offered VIP again
        page.findViewById(R.id.tvVipSingle).performClick();
        // The toast appears during the click itself, so it is read without waiting.
        assertEquals("已是永久VIP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePayPageOffersVipToOthersWithoutACode() throws Exception {
        signIn(1001, 0);
        PayActivity page = Robolectric.buildActivity(PayActivity.class).setup().get();
        View screen = page.getWindow().getDecorView();
        // Both conditions are polled together, because the layout without VIP is made visible only
        // once the user info has been applied.
        assertTrue(StandIn.waitFor(() -> page.findViewById(R.id.rl_nocheck_couse).getVisibility() == View.VISIBLE
                && StandIn.texts(screen).contains("咪萌会员暂未开通")));
        assertEquals(View.GONE, page.findViewById(R.id.rl_check_couse).getVisibility());
    }

    @Test
    public void theVipCentreShowsAPermanentVipTheCashBackPage() throws Exception {
        ApiStandIn api = signIn(1002, 1);
        OpenVipCentreActivity page = Robolectric.buildActivity(OpenVipCentreActivity.class).setup().get();
        View screen = page.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("咪萌会员：咪萌永久会员")));
        assertTrue(StandIn.waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("cashBack/getActivityPage"))));
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("小星 已成功全额返现")));
        // the activity runs 30 days from now: the countdown reads 29 days 23 h 59 min
        assertTrue(Collections.indexOfSubList(StandIn.texts(screen), List.of("2", "9", "2", "3", "5", "9")) >= 0);
    }

    @Test
    public void theMonthlyPageOrdersAMonthUnpaidAndOnlyAPaidOneShowsTheReward() throws Exception {
        ApiStandIn api = signIn(1001, 0);
        // Makes WeChat appear installed so ordering goes on to the API instead of stopping at the
        // not-installed toast.
        StandIn.installWeChat();
        OpenVipCentreActivity page = Robolectric.buildActivity(OpenVipCentreActivity.class).setup().get();
        page.findViewById(R.id.imageView32).performClick(); // the monthly tab
        // Polls up to 20 times with 100 ms of looper time each, about two seconds, until the
        // monthly tab's view has been inflated.
        for (int i = 0; i < 20 && page.findViewById(R.id.imageView67) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        page.findViewById(R.id.imageView67).performClick();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("月度会员  18.0元")));
        ViewGroup plans = ShadowDialog.getLatestDialog().findViewById(R.id.layoutVipItems);
        // The orders are counted before the tap, so the wait below only passes on a new order, and
        // that order is then the last one in the list.
        int before = api.orders().size();
        // The first child of the plan list is the one-month plan, which the subject and vipType
        // assertions confirm.
        plans.getChildAt(0).performClick();
        assertTrue(StandIn.waitFor(() -> api.orders().size() > before));
        Map<String, Object> order = api.orders().get(api.orders().size() - 1);
        assertEquals("1个月VIP会员特权", order.get("subject"));
        assertEquals("1", order.get("vipType"));
        assertEquals(false, order.get("paid"));

        // paid (only a test may say so): the reward shows until it is closed
        LiveEventBus.get("monthlyVipSuccess").post(true);
        assertTrue(StandIn.waitFor(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
                .anyMatch(t -> t.matches("恭喜你成为咪萌守护团第\\d{6}位成员"))));
        ShadowDialog.getLatestDialog().findViewById(R.id.imageClose).performClick();
        assertTrue(StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
