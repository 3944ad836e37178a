package com.caltenex.kjshenqi.manghe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.MangHeActivity;
import com.caltenex.kjshenqi.activity.MangHeDetailActivity;
import com.caltenex.kjshenqi.entity.BannerAdEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ClickUtils;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import java.time.Duration;
import java.util.List;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MangHeTest {
    /** The pages a test opened, closed after it: their EventBus subscriptions would outlive it. */
    private static final List<ActivityController<?>> pages = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        pages.add(page);
        return page.get();
    }

    @After
    public void closePages() {
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        pages.clear();
    }

    private static ApiStandIn signIn(long uid, int coin) throws Exception {
        ApiStandIn api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(uid);
        user.setCoin(coin);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        return api;
    }

    private static long calls(ApiStandIn api, String path, long uid) {
        return api.requests().stream().filter(r -> r.path.equals(path) && String.valueOf(uid).equals(r.params.get("uid"))).count();
    }

    /** A shown dialog showing the text, or null. */
    private static Dialog shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && StandIn.texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text))) return d;
        }
        return null;
    }

    private static void tap(View v) throws InterruptedException {
        Thread.sleep(310); // the app drops a second tap within 300 ms
        v.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Home: opened from a "box" banner, the welcome box shown and opened; a pack can't be bought without WeChat. */
    @Test
    public void theBoxBannerOpensTheHomeWhereTheWelcomeBoxIsOpened() throws Exception {
        ApiStandIn api = signIn(3001, 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdEntity banner = new BannerAdEntity();
        banner.setAction("box");
        Thread.sleep(350); // past ClickUtils' double-click window
        ClickUtils.INSTANCE.onBannerClick(host, banner, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MangHeActivity.class.getName(), intent.getComponent().getClassName());
        MangHeActivity home = open(MangHeActivity.class, intent);
        assertTrue(StandIn.waitFor(() -> "1".equals(text(home, R.id.mangHeNum)) && shown("萌新礼包") != null));
        assertEquals("¥2 购买", text(home, R.id.payBtn1));

        tap(home.findViewById(R.id.payBtn1));
        assertEquals("未安装微信, 请先安装微信!", ShadowToast.getTextOfLatestToast());
        assertTrue(api.orders().stream().noneMatch(o -> "3001".equals(o.get("userId"))));

        tap(home.findViewById(R.id.openMangHeBtn));
        assertTrue(StandIn.waitFor(() -> shown("阿萌·") != null && "0".equals(text(home, R.id.mangHeNum))));
        assertEquals(1, calls(api, "manghe/openBox", 3001));
    }

    /** Five reward videos give a free box, then the hour's wait shows; with no box and no duplicates, nothing is asked of the server. */
    @Test
    public void fiveVideosGiveABoxOnceAnHour() throws Exception {
        ApiStandIn api = signIn(3003, 0);
        MangHeActivity home = open(MangHeActivity.class, new Intent());
        assertTrue(StandIn.waitFor(() -> "1".equals(text(home, R.id.mangHeNum))));
        tap(home.findViewById(R.id.convertBtn));
        assertEquals("重复卡片数量不足,请集齐后再来兑换", ShadowToast.getTextOfLatestToast());

        for (int i = 1; i <= 5; i++) {
            tap(home.findViewById(R.id.adLayout));
            String count = i == 5 ? "0/5" : i + "/5";
            assertTrue(StandIn.waitFor(() -> count.equals(text(home, R.id.adBtnText))));
        }
        assertTrue(StandIn.waitFor(() -> "2".equals(text(home, R.id.mangHeNum))));
        assertEquals(1, calls(api, "manghe/getBoxByAd", 3003));
        // the countdown shows at its next once-a-second tick (the clock moves only as the test moves it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.countDownTime).getVisibility());
        assertTrue(text(home, R.id.countDownTime).startsWith("59:") || text(home, R.id.countDownTime).startsWith("60:"));
        assertFalse(home.findViewById(R.id.adLayout).isClickable());
        assertEquals(0, calls(api, "manghe/convertMangHe", 3003));
    }

    /** The series' layer pack, as DownLoadMangHeUtils leaves it: one image a piece slot. */
    private static MangHeDetailActivity series(long tid) throws Exception {
        Intent intent = new Intent().putExtra("tid", tid);
        MangHeDetailActivity page = open(MangHeDetailActivity.class, intent);
        assertTrue(StandIn.waitFor(() -> text(page, R.id.tvCount).length() > 0 && shown("正在加载中") == null));
        return page;
    }

    /** One series: buy a box with coins and open it, shake the next box, share the collection. */
    @Test
    public void aBoxIsBoughtWithCoinsOpenedShakenAndShared() throws Exception {
        ApiStandIn api = signIn(3002, 30);
        MangHeDetailActivity page = series(1);
        assertEquals("30", text(page, R.id.textUniversal));
        assertEquals("0", text(page, R.id.tvCount));

        tap(page.findViewById(R.id.tvBuy));
        Dialog buy = shown("¥2.0");
        assertNotNull(buy);
        buy.findViewById(R.id.tvCoinBuy).performClick();
        // opened, and the series reloaded with the next box
        assertTrue(StandIn.waitFor(() -> shown("恭喜获得") != null && shown("正在加载中") == null));
        shown("恭喜获得").findViewById(R.id.tvConfirm).performClick();
        // 30 coins paid 20: not enough for a second box
        tap(page.findViewById(R.id.tvBuy));
        shown("¥2.0").findViewById(R.id.tvCoinBuy).performClick();
        assertTrue(StandIn.waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, calls(api, "manghe/openOne", 3002));

        tap(page.findViewById(R.id.ivShake));
        assertTrue(StandIn.waitFor(() -> shown("今日已摇 1 次") != null));

        tap(page.findViewById(R.id.tvShare));
        Dialog share = shown("收集进度:1/4");
        assertNotNull(share);
        share.findViewById(R.id.shared_weixin).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
    }

    /** Shakes: the first is free, the next needs a video, at the day's limit the box is changed after a video and shakes start over; too few fragments ask nothing of the server. */
    @Test
    public void shakesAreLimitedAndChangingTheBoxStartsThemOver() throws Exception {
        ApiStandIn api = signIn(3003, 0);
        MangHeDetailActivity page = series(1);
        tap(page.findViewById(R.id.btnExchange));
        assertEquals("碎片不足", ShadowToast.getTextOfLatestToast());

        tap(page.findViewById(R.id.ivShake));
        assertTrue(StandIn.waitFor(() -> shown("今日已摇 1 次") != null));
        tap(page.findViewById(R.id.ivShake));
        assertTrue(StandIn.waitFor(() -> shown("今日已摇 2 次") != null));
        tap(page.findViewById(R.id.ivShake));
        Dialog lack = shown("摇一摇次数不足");
        assertNotNull(lack);
        assertEquals(2, calls(api, "manghe/shakeOne", 3003));
        tap(lack.findViewById(R.id.tvChange));
        assertTrue(StandIn.waitFor(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, calls(api, "manghe/changeOne", 3003));
        tap(page.findViewById(R.id.ivShake)); // a new box: free again
        assertTrue(StandIn.waitFor(() -> shown("今日已摇 1 次") != null && calls(api, "manghe/shakeOne", 3003) == 3));
        assertEquals(0, calls(api, "manghe/exchangeOne", 3003));
    }

    /** The free draw: five videos a day first, then one box, then nothing more that day. */
    @Test
    public void theFreeDrawTakesFiveVideosAndComesOnceADay() throws Exception {
        ApiStandIn api = signIn(3001, 0);
        MangHeDetailActivity page = series(1);
        for (int i = 1; i <= 5; i++) {
            tap(page.findViewById(R.id.tvFree));
            String shown = "免费抽盒 (" + i + "/5)";
            assertTrue(StandIn.waitFor(() -> shown.equals(text(page, R.id.tvFree))));
        }
        assertEquals(0, calls(api, "manghe/openOne", 3001));
        tap(page.findViewById(R.id.tvFree));
        assertTrue(StandIn.waitFor(() -> shown("恭喜获得") != null && shown("正在加载中") == null));
        assertEquals(1, calls(api, "manghe/openOne", 3001));
        tap(page.findViewById(R.id.tvFree));
        assertEquals("本日已领取，请明天再来哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(5, calls(api, "manghe/seeAd", 3001));
    }
}
