/*
 * Robolectric tests drive the square tab on the main screen, its post button and the danmaku send
 * and action dialogs, then check the screen, toasts, started activities and the requests held by
 * the ApiStandIn from StandIn.get(). setUp saves user 1001 with no phone through ConfigUtil before
 * each test, and requested() searches the recorded requests for a path whose parameter has a given
 * value. Before most taps the tests sleep 350 ms, because ClickUtils drops clicks that fall inside
 * a double-click window shared across tests. The danmaku dialogs are hosted in a SettingActivity
 * and draw into a DanmakuView that is never laid out, so the sent danmakus are read back through
 * getDanmakus().
 */
package com.caltenex.kjshenqi.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.BindPhoneActivity;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.activity.ReleaseDynamicActivity;
import com.caltenex.kjshenqi.activity.SettingActivity;
import com.caltenex.kjshenqi.activity.ThirdLoginActivity;
import com.caltenex.kjshenqi.dialog.DanmuActionDialog;
import com.caltenex.kjshenqi.dialog.DanmuSendDialog;
import com.caltenex.kjshenqi.entity.DanmuEntity;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.lxj.xpopup.XPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;
import standin.api.ApiStandIn;

/** The square on the home, its post button, and sending and acting on danmakus. */
@RunWith(RobolectricTestRunner.class)
public class SquareAndDanmakuTest {
    /**
     * Assigned again in setUp. Its requests() list is what requested() and the counting assertions
     * search.
     */
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StandIn.get();
        // No phone is saved, so the post button's first tap takes the bind-phone branch.
        logIn(1001, null);
    }

    /**
     * Saves this user through ConfigUtil as the logged-in account. A null phone means an account
     * with no bound phone.
     */
    private static void logIn(long id, String phone) {
        UserEntity user = new UserEntity();
        user.setId(id);
        user.setName("小明");
        user.setPhone(phone);
        ConfigUtil.INSTANCE.saveUserInfo(user);
    }

    private boolean requested(String path, String key, String value) {
        // Calling value.equals rather than the parameter's equals means a request without the key
        // simply fails to match, with no exception.
        return api.requests().stream().anyMatch(r -> r.path.equals(path) && value.equals(r.params.get(key)));
    }

    private static String next(MainActivity main) {
        // Each call takes one intent from the shadow, so back-to-back calls see successive
        // launches. The method returns null when nothing was started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theSquareListsTheNewestPostsUnderTheHotCirclesAndTheMostLikedOnesNext() throws Exception {
        // The position extra of 1 picks the tab whose square content is checked below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 1)).setup().get();
        View screen = main.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> { // laid out tall: a post sent by another test may come first
            // Each poll measures and lays out again, so rows loaded since the last poll are bound
            // and their text can be read.
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 4000);
            return StandIn.texts(screen).contains("柴犬陪我写作业");
        }));
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("热门话题")));
        assertTrue(StandIn.texts(screen).contains("#萌宠日常"));
        // Type 0 is the list requested on opening. The recommend tab below must then request type
        // 1.
        assertTrue(requested("social/getDynamicList", "type", "0"));

        Thread.sleep(350); // past the shared double-click window of ClickUtils
        screen.findViewById(R.id.ivRecommend).performClick();
        // The recommend tab's request is sent asynchronously, so it is polled for. The underline
        // check runs only after it arrives.
        assertTrue(StandIn.waitFor(() -> requested("social/getDynamicList", "type", "1")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivRecommendLine).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ivDiscoveryLine).getVisibility());
    }

    @Test
    public void thePostButtonSendsADeviceAccountToLogInAndAUserWithoutAPhoneToBindOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 1)).setup().get();
        View send = main.findViewById(R.id.ivSend);
        Thread.sleep(350);
        // With no phone on the account, the tap opens a dialog rather than a screen. Its tvGoto
        // button closes the dialog and starts BindPhoneActivity.
        send.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        Thread.sleep(350);
        ask.findViewById(R.id.tvGoto).performClick();
        assertFalse(ask.isShowing());
        assertEquals(BindPhoneActivity.class.getName(), next(main));

        // Once a phone is bound, the same button goes straight to ReleaseDynamicActivity.
        logIn(1001, "13912345678");
        Thread.sleep(350);
        send.performClick();
        assertEquals(ReleaseDynamicActivity.class.getName(), next(main));

        // Saving null removes the logged-in user, and the tap then starts ThirdLoginActivity.
        ConfigUtil.INSTANCE.saveUserInfo(null);
        Thread.sleep(350);
        send.performClick();
        assertEquals(ThirdLoginActivity.class.getName(), next(main));
    }

    /**
     * Shows the dialog for pet 101 through XPopup so its views exist for findViewById. Danmakus it
     * sends are added to the given view.
     */
    private static DanmuSendDialog sendDialog(SettingActivity host, DanmakuView view) {
        PetEntity pet = new PetEntity();
        pet.setId(101);
        DanmuSendDialog dialog = new DanmuSendDialog(host, pet, DanmakuContext.create(), view, null);
        new XPopup.Builder(host).asCustom(dialog).show();
        return dialog;
    }

    @Test
    public void aWhiteDanmakuIsSentAndShownAtOnce() throws Exception {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        DanmakuView view = new DanmakuView(host);
        DanmuSendDialog dialog = sendDialog(host, view);
        ((EditText) dialog.findViewById(R.id.etSendDanmu)).setText("好萌的猫");
        Thread.sleep(350);
        // The success toast follows the API answer, so it is polled for. The request and the added
        // danmaku are checked only after it shows.
        dialog.findViewById(R.id.btnSendDanmu).performClick();
        assertTrue(StandIn.waitFor(() -> "弹幕发送成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(requested("danmu/sendDanmu", "content", "好萌的猫"));
        assertEquals(1, view.getDanmakus().size());
        assertEquals("好萌的猫", view.getDanmakus().get(0).text.toString());
        // 0xFFFFFFFF is opaque white, which is what a danmaku gets when no colour row is tapped.
        assertEquals(0xFFFFFFFF, view.getDanmakus().get(0).textColor);
    }

    @Test
    public void anEmptyDanmakuOrAVipColourWithoutACardIsNotSent() throws Exception {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        DanmakuView view = new DanmakuView(host);
        DanmuSendDialog dialog = sendDialog(host, view);
        Thread.sleep(350);
        // The text field is still empty here, and the rejection toast is read at once without
        // waiting.
        dialog.findViewById(R.id.btnSendDanmu).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // Colour rows are bound asynchronously, so the count is waited on before tapping row 1,
        // the VIP colour this user has no card for.
        RecyclerView colours = dialog.findViewById(R.id.fontRecycler);
        StandIn.waitFor(() -> colours.getChildCount() > 1);
        colours.getChildAt(1).performClick();
        ((EditText) dialog.findViewById(R.id.etSendDanmu)).setText("金色弹幕");
        Thread.sleep(350);
        dialog.findViewById(R.id.btnSendDanmu).performClick();
        // The condition is always false and the result is ignored, so this only lets the full wait
        // pass before checking that no request was made.
        StandIn.waitFor(() -> false);
        assertFalse(requested("danmu/sendDanmu", "content", "金色弹幕"));
        assertTrue(view.getDanmakus().isEmpty());
    }

    @Test
    public void aDanmakuIsLikedOnceAndCanBeReported() throws Exception {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        DanmakuView view = new DanmakuView(host);
        DanmuSendDialog send = sendDialog(host, view);
        ((EditText) send.findViewById(R.id.etSendDanmu)).setText("来点赞");
        Thread.sleep(350);
        send.findViewById(R.id.btnSendDanmu).performClick();
        assertTrue(StandIn.waitFor(() -> !view.getDanmakus().isEmpty()));
        // The number of sendDanmu requests so far, kept as text, is used as the danmaku id for
        // both userHash and the DanmuEntity below.
        String id = api.requests().stream().filter(r -> r.path.equals("danmu/sendDanmu")).count() + "";

        BaseDanmaku danmaku = view.getDanmakus().get(0);
        danmaku.userHash = Integer.parseInt(id);
        // DanmuActionDialog reads and updates this entity, which is why the like count can be
        // asserted through obj afterwards.
        danmaku.obj = new DanmuEntity(Long.parseLong(id), 1001L, "来点赞", "#ffffff", 0L, 0, false, null, 0);
        DanmuActionDialog like = new DanmuActionDialog(host, view, danmaku);
        new XPopup.Builder(host).asCustom(like).show();
        Thread.sleep(350);
        like.findViewById(R.id.llPraise).performClick();
        // A successful like sets isGuest on the danmaku. The like count in the entity then reads
        // 1.
        assertTrue(StandIn.waitFor(() -> danmaku.isGuest));
        assertEquals(1, ((DanmuEntity) danmaku.obj).getLikeCount());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // A fresh dialog on the already liked danmaku only toasts. The count of doAction requests
        // with type 0 therefore stays at one.
        DanmuActionDialog again = new DanmuActionDialog(host, view, danmaku);
        new XPopup.Builder(host).asCustom(again).show();
        Thread.sleep(350);
        again.findViewById(R.id.llPraise).performClick();
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(1, api.requests().stream().filter(r -> r.path.equals("danmu/doAction") && "0".equals(r.params.get("type"))).count());

        DanmuActionDialog report = new DanmuActionDialog(host, view, danmaku);
        new XPopup.Builder(host).asCustom(report).show();
        Thread.sleep(350);
        report.findViewById(R.id.llReport).performClick();
        assertTrue(StandIn.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
        // Type 1 on doAction is the report, as opposed to type 0 for the like above.
        assertTrue(requested("danmu/doAction", "type", "1"));
    }
}
