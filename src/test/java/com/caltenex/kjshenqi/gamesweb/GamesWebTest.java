/*
 * Covers the web-based screens and the games tab. The black-tech rows post EventBus events, and
 * fixed and intent-given pages load into the web view. The claw machine waits for a login event,
 * and a web client hands non-web schemes to outside apps. The games page pages its list and
 * exposes a lucky-draw bridge. Page content is read through loaded, which takes the last URL from
 * the shadow of the underlying android.webkit.WebView. Tests that subscribe to EventBus
 * unregister, or destroy the screen, before they end.
 */
package com.caltenex.kjshenqi.gamesweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.BlackTechActivity;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity2;
import com.caltenex.kjshenqi.activity.H5GameActivity;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.activity.RedUseCouseActivity;
import com.caltenex.kjshenqi.activity.WebViewActivity;
import com.caltenex.kjshenqi.activity.WebViewActivityClient;
import com.caltenex.kjshenqi.activity.ZhuaWawaActivity;
import com.caltenex.kjshenqi.entity.BannerAdEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.fragment.GameFragment;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.MessageEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;
import standin.api.RewardShopFixture;

@RunWith(RobolectricTestRunner.class)
public class GamesWebTest {

    /** What the X5 view shows: without its core it runs on the system WebView. */
    private static String loaded(WebView x5) {
        return shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl();
    }

    public static class Events {
        final List<MessageEvent> got = new ArrayList<>();
        @Subscribe public void on(MessageEvent e) { got.add(e); }
    }

    @Test
    public void blackTechRowsPostTheirOwnEvents() {
        Events events = new Events();
        // Registered before the screen is built and unregistered in finally, so a failed assertion
        // does not leave the subscriber on the default bus.
        EventBus.getDefault().register(events);
        try {
            BlackTechActivity screen = Robolectric.buildActivity(BlackTechActivity.class).setup().get();
            assertTrue(StandIn.texts(screen.getWindow().getDecorView()).contains("黑科技"));
            screen.findViewById(R.id.tbhlItem).performClick();
            screen.findViewById(R.id.tbslItem).performClick();
            screen.findViewById(R.id.tbpyItem).performClick();
            screen.findViewById(R.id.titleText).performClick(); // not a row: posts nothing
            // Comparing with the Companion events shows each row posts its own event once, in
            // click order, and the title tap adds nothing.
            assertEquals(List.of(MessageEvent.Companion.getBlackTechHl(), MessageEvent.Companion.getBlackTechSl(),
                    MessageEvent.Companion.getBlackTechPy()), events.got);
            screen.findViewById(R.id.backBtn).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void redEnvelopeGuideShowsItsPageAndCloses() {
        RedUseCouseActivity screen = Robolectric.buildActivity(RedUseCouseActivity.class).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        // The activity is built with no intent, so this URL comes from the screen itself.
        assertEquals("https://cdn.app.example/activity-20-02-03.html", loaded(web));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        screen.findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void clawMachineLoadsTheGameWithTheLoginThatComesWithTheEvent() {
        ActivityController<ZhuaWawaActivity> c = Robolectric.buildActivity(ZhuaWawaActivity.class).setup();
        ZhuaWawaActivity screen = c.get();
        // The loading dialog is already showing at setup, before any login event arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.webview_load_layout)).getChildAt(0);
        // Only the suffix of the user agent is checked, leaving the platform's default prefix
        // free.
        assertTrue(web.getSettings().getUserAgentString().endsWith("babyHideQuit"));

        // no login with the event: nothing loads, the user is asked to retry
        MessageEvent success = MessageEvent.Companion.getZhuaWawaDataSuccess();
        // An event without data counts as a failed token fetch: a toast appears and nothing loads.
        success.setData(null);
        EventBus.getDefault().post(success);
        assertEquals("token获取失败，请重试", ShadowToast.getTextOfLatestToast());

        Map<String, String> login = new HashMap<>();
        login.put("uid", "77");
        login.put("token", "t0k");
        // The same event object is posted again, now carrying a uid and a token that end up in the
        // game URL's query.
        success.setData(login);
        EventBus.getDefault().post(success);
        assertEquals("https://wawa.ttkuaizhua.com/#/index?uid=77&token=t0k", loaded(web));
        // The dialog is dismissed only once a page has actually loaded.
        assertFalse(loading.isShowing());

        EventBus.getDefault().post(MessageEvent.Companion.getZhuaWawaLoadFailed());
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
        // Driving the lifecycle through to destroy lets the test confirm the screen has left the
        // default bus.
        c.pause().stop().destroy();
        // unregistered once gone
        assertFalse(EventBus.getDefault().isRegistered(screen));
        // Clears the data set on the event object above so this login is not carried further.
        success.setData(null);
    }

    @Test
    public void webPageLoadsItsUrlAndHandsAppLinksToApps() {
        Intent intent = new Intent().putExtra("url", "http://h5.example/page.html");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        assertEquals("http://h5.example/page.html", loaded(web));

        // The client is built on the screen and called directly, so URL routing is checked without
        // a real navigation.
        WebViewActivityClient client = new WebViewActivityClient(screen);
        // An https URL is left to the web view, which is why the call returns false.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://h5.example/next.html"));
        // A non-web scheme returns true and is handed out as an ACTION_VIEW intent carrying the
        // same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=1"), pay.getData());

        // an SSL error closes the page once the notice is confirmed
        client.onReceivedSslError(web, null, null);
        // The handler and error passed are both null; the client still shows its notice, which is
        // read back as the latest dialog.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(notice.getWindow().getDecorView()).contains("加载失败,请稍后重试!"));
        notice.findViewById(R.id.confirmBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void webPageWithoutUrlCloses() {
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Without a url extra, the screen finishes itself during setup.
        assertTrue(screen.isFinishing());
    }

    /** The games page as a GAMEPAGE banner opens it, in FragmentContainerActivity2. */
    private static GameFragment showGames() {
        BannerAdEntity banner = new BannerAdEntity();
        banner.setAction("GAMEPAGE");
        // The banner travels as the data extra. The host places the fragment in
        // R.id.fragmen_container, where it is looked up by id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity2.class).putExtra("data", banner);
        FragmentContainerActivity2 host = Robolectric.buildActivity(FragmentContainerActivity2.class, intent).setup().get();
        return (GameFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmen_container);
    }

    @Test
    public void gamesTabShowsTheGamesTheirFunctionsAndBanner() throws Exception {
        ApiStandIn api = StandIn.get();
        GameFragment games = showGames();
        View page = games.requireView();
        // The games arrive in a server response, so waitFor polls until all four titles are in the
        // view tree.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(page).containsAll(List.of("消消乐", "跳一跳", "猫咪跑酷", "抽卡乐园"))));
        GridView functions = page.findViewById(R.id.gameFunctionView);
        // The function grid is filled separately. It is ready once its adapter exists and holds
        // two items.
        assertTrue(StandIn.waitFor(() -> functions.getAdapter() != null && functions.getAdapter().getCount() == 2));
        assertEquals(View.VISIBLE, page.findViewById(R.id.gameBanner).getVisibility());
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("pageApi/gameIndex")));
        // The first content request must ask for page 1 with 18 rows.
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("pageApi/gameTagContent")
                && "1".equals(r.params.get("page")) && "18".equals(r.params.get("rows"))));
    }

    @Test
    public void aTileOfTheGamesTabOpensItsGame() throws Exception {
        StandIn.get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.mainTabBar)).getChildAt(2).performClick(); // 小游戏
        GridView grid = home.findViewById(R.id.gameGridView);
        // Four children means the first page has been bound to the grid.
        assertTrue(StandIn.waitFor(() -> grid.getChildCount() == 4));
        grid.getChildAt(1).performClick(); // 跳一跳, a web game
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), game.getComponent().getClassName());
        // The captured intent is used to build the game screen, so its URL extra reaches
        // H5GameActivity as it would in the app.
        H5GameActivity screen = Robolectric.buildActivity(H5GameActivity.class, game).setup().get();
        assertEquals("http://h5.example/games/202/index.html", loaded(screen.findViewById(R.id.webView)));
    }

    /** The card game's lucky draw (its page calls the bridge): the user's draws, paid as the lottery's, handed back to the page. */
    @Test
    public void theWebGamesLuckyDrawDrawsForTheUserAndHandsThePrizesToThePage() throws Exception {
        ApiStandIn api = StandIn.get();
        // The server-side user starts with 60 coins, exactly two draws at 30 each. Saving that id
        // as the login charges the draws to this user.
        long uid = RewardShopFixture.newUser(api, 60);
        UserEntity user = new UserEntity();
        user.setId(uid);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.mainTabBar)).getChildAt(2).performClick(); // 小游戏
        GridView grid = home.findViewById(R.id.gameGridView);
        assertTrue(StandIn.waitFor(() -> grid.getChildCount() == 4));
        grid.getChildAt(3).performClick(); // 抽卡乐园
        H5GameActivity screen = Robolectric.buildActivity(H5GameActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        assertEquals("http://h5.example/games/204/index.html", loaded(web));

        // The page calls into the object registered under the name "android". Taking it from the
        // shadow lets the test call luckyDraw the way the page would.
        H5GameActivity.GameJSInteration bridge = (H5GameActivity.GameJSInteration) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("android");
        // Asks for two draws, matching the two prizes expected back.
        bridge.luckyDraw(true, false, 2);
        String call = "javascript:window.luckyDraw(";
        // The result returns as a javascript: URL calling window.luckyDraw with a JSON array, so
        // the test waits for that prefix.
        assertTrue(StandIn.waitFor(() -> loaded(web).startsWith(call)));
        // Cutting the prefix and the last character leaves the array text:
        // "javascript:window.luckyDraw([...])" becomes "[...]".
        JsonArray prizes = JsonParser.parseString(loaded(web).substring(call.length(), loaded(web).length() - 1)).getAsJsonArray();
        assertEquals(2, prizes.size());
        // 30 coins a draw, a coin prize ("20萌币") given at once
        long won = 0;
        for (JsonElement p : prizes) {
            String name = p.getAsJsonObject().get("name").getAsString();
            // Only prizes of type icon are coins. Their name is a number followed by 萌币, so "20萌币"
            // adds 20.
            if ("icon".equals(p.getAsJsonObject().get("type").getAsString())) won += Long.parseLong(name.replace("萌币", ""));
        }
        // The two draws spend all 60 coins, so the remaining balance must equal exactly the coins
        // won.
        assertEquals(won, RewardShopFixture.coin(api, uid));
    }

    @Test
    public void gamesPagingMovesOnOnlyAfterANonEmptyPage() throws Exception {
        ApiStandIn api = StandIn.get();
        GameFragment games = showGames();
        View page = games.requireView();
        GridView grid = page.findViewById(R.id.gameGridView);
        // Four games in the grid means page 1 is bound, and the fragment has moved on to page 2.
        assertTrue(StandIn.waitFor(() -> grid.getCount() == 4));
        assertEquals(2, games.getPage());
        int before = api.requests().size();
        // loadMore gets the refresh layout as its caller would and asks for page 2.
        games.loadMore(page.findViewById(R.id.refreshLayout));
        // Only requests made after the count taken above are searched, so page-1 requests cannot
        // satisfy the check.
        assertTrue(StandIn.waitFor(() -> api.requests().stream().skip(before)
                .anyMatch(r -> r.path.equals("pageApi/gameTagContent") && "2".equals(r.params.get("page")))));
        // Idles the main looper twenty times with 50 ms real sleeps between. This gives the page-2
        // response time to arrive and be delivered before the index is checked.
        for (int i = 0; i < 20; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        // an empty page keeps the list and the page index
        assertEquals(2, games.getPage());
        assertEquals(4, grid.getCount());
    }
}
