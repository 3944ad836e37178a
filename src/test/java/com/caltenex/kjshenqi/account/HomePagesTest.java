/*
 * Opens MainActivity at a chosen tab through the "position" extra, finds the visible fragment in
 * mainContainer, and checks texts, started intents, dialogs and the requests the API recorded.
 * setUp clears the stored user, so each test starts as a visitor; tests that need an account store
 * one with logIn, choosing its vip level and day. The cases cover the "me" page in its VIP states,
 * a visitor registering by device, switching tabs by position, by the bar and by LiveEventBus
 * events, a recreated home, the rank module, the newcomer gift and later popup, the message
 * centre, and the profile's gender and avatar.
 */
package com.caltenex.kjshenqi.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.AboutAPPActivity;
import com.caltenex.kjshenqi.activity.FeedbackMessageActivity;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.activity.MsgCenterActivity;
import com.caltenex.kjshenqi.activity.MsgDetailActivity;
import com.caltenex.kjshenqi.activity.MyPetsActivity;
import com.caltenex.kjshenqi.activity.SettingActivity;
import com.caltenex.kjshenqi.activity.SignActivity;
import com.caltenex.kjshenqi.activity.UserInfoActivity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.fragment.GameFragment;
import com.caltenex.kjshenqi.fragment.MyInfoFragment;
import com.caltenex.kjshenqi.fragment.PetFragment2;
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandIn;

/** The home's tabs, the "me" page, the profile and the message centre, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    /**
     * Set in setUp. requested() and the avatar test search its recorded requests, and the avatar
     * test also reads the files kept by its qiniu part.
     */
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StandIn.get();
        // No test inherits a login; tests that need one call logIn after this.
        ConfigUtil.INSTANCE.saveUserInfo(null);
    }

    /** A visitor's registerByImei (home and "me" page both ask) or another answer lands in this test, not the next. */
    @After
    public void tearDown() throws Exception {
        StandIn.settle();
    }

    /**
     * vip and day are stored as given. (1002, 1, -1) gives the state the page shows as 永久VIP,
     * while (1001, 0, null) shows 未开通. day is an Integer so that null can be stored.
     */
    private static void logIn(long id, int vip, Integer day) {
        UserEntity user = new UserEntity();
        user.setId(id);
        user.setName("小明");
        user.setVip(vip);
        user.setDay(day);
        ConfigUtil.INSTANCE.saveUserInfo(user);
    }

    /**
     * The "position" extra picks the tab shown at start. For example, 2 shows GameFragment, 3 the
     * "me" page, 5 MangHeFragment and 6 the rank module.
     */
    private static MainActivity home(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Fragment shown(MainActivity main) {
        // Returns the first fragment in mainContainer that is not hidden, or null if there is
        // none. The container can hold several fragments with all but one hidden, so isHidden is
        // what marks the current tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.mainContainer && !f.isHidden()) return f;
        return null;
    }

    /**
     * True when any recorded request to path carried key equal to value; a missing param never
     * matches.
     */
    private boolean requested(String path, String key, String value) {
        return api.requests().stream().anyMatch(r -> r.path.equals(path) && value.equals(r.params.get(key)));
    }

    /**
     * Returns the text of the view with that id under screen; the view must be a TextView or the
     * cast fails.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMePageShowsTheUserAndOpensVipAndItsItems() throws Exception {
        logIn(1001, 0, null);
        MainActivity main = home(3);
        View screen = main.getWindow().getDecorView();
        // The ID label is built from the stored user's id, so 1001 shows as 咪萌ID：1001. The wait
        // covers the page's loading.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("咪萌ID：1001")));
        assertEquals("未开通", text(screen, R.id.vipText2));
        // With vip 0 the VIP item starts OpenVipCentreActivity, and the pets item starts
        // MyPetsActivity.
        screen.findViewById(R.id.myVipItem2222).performClick();
        assertEquals(OpenVipCentreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.myPetsItem).performClick();
        assertEquals(MyPetsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPermanentVipIsNotSentToPayAndAVisitorGetsAnAccountForTheDevice() throws Exception {
        // vip 1 with day -1 is the case shown as 永久VIP; for it the VIP item starts no activity at
        // all.
        logIn(1002, 1, -1);
        MainActivity vip = home(3);
        View screen = vip.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("永久VIP")));
        screen.findViewById(R.id.myVipItem2222).performClick();
        assertNull(shadowOf(vip).getNextStartedActivity());

        // Removing the user makes the next home a visitor's, and its start registers the device.
        // The stored account then has an id above zero and registerByImei true, and the request
        // carried ConfigUtil's UUID as imei.
        ConfigUtil.INSTANCE.saveUserInfo(null);
        View visitor = home(3).getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> ConfigUtil.INSTANCE.getUserInfo().getId() > 0));
        UserEntity user = ConfigUtil.INSTANCE.getUserInfo();
        assertTrue(user.getRegisterByImei());
        assertTrue(requested("catrequest/registByImei", "imei", ConfigUtil.INSTANCE.getUUID()));
        // The "me" page must then show the id the registration just stored.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(visitor).contains("咪萌ID：" + user.getId())));
    }

    /** The blind-box and activities tabs show their pages; the blind-box page loads the user's boxes. */
    @Test
    public void theBlindBoxAndActivitiesTabsShowTheirPages() throws Exception {
        logIn(1001, 0, null);
        MainActivity main = home(5);
        // Position 5 opens MangHeFragment. Once its boxes load, one of its texts starts with
        // 已有重复卡片, so the check is by prefix.
        assertTrue(shown(main) instanceof com.caltenex.kjshenqi.fragment.MangHeFragment);
        assertTrue(StandIn.waitFor(() -> StandIn.texts(shown(main).requireView()).stream().anyMatch(t -> t.startsWith("已有重复卡片"))));
        ((LinearLayout) main.findViewById(R.id.mainTabBar)).getChildAt(6).performClick();
        assertTrue(shown(main) instanceof com.caltenex.kjshenqi.fragment.ActivitiesFragment);
    }

    @Test
    public void theHomeTabsSwitchByPositionByTheBarAndByTheEventsPostedForThem() throws Exception {
        logIn(1001, 0, null);
        MainActivity main = home(2);
        assertTrue(shown(main) instanceof GameFragment);
        // A post to "switchRank" with no payload moves the home to PetFragment2. The test waits
        // because the switch is not checked as done at once.
        LiveEventBus.get("switchRank").post(null);
        assertTrue(StandIn.waitFor(() -> shown(main) instanceof PetFragment2));
        ((LinearLayout) main.findViewById(R.id.mainTabBar)).getChildAt(3).performClick();
        assertTrue(shown(main) instanceof MyInfoFragment);
        // A "switchSign" post does not change tab; it starts SignActivity. peekNextStartedActivity
        // leaves the intent in place, so each check sees it again.
        LiveEventBus.get("switchSign").post(null);
        assertTrue(StandIn.waitFor(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && SignActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    @Test
    public void aRecreatedHomeShowsOnlyTheChosenTab() throws Exception {
        logIn(1001, 0, null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 2)).setup();
        // recreate rebuilds the activity, and fragments restored from the first instance may sit
        // in mainContainer too. After a tab click, exactly one fragment there must be visible, and
        // it must be MyInfoFragment.
        MainActivity main = controller.recreate().get();
        ((LinearLayout) main.findViewById(R.id.mainTabBar)).getChildAt(3).performClick();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.mainContainer && !f.isHidden()).count());
        assertTrue(shown(main) instanceof MyInfoFragment);
    }

    @Test
    public void theRankModulesMoreBringsThePetPageForward() throws Exception {
        logIn(1001, 0, null);
        MainActivity main = home(6);
        View screen = main.getWindow().getDecorView();
        // Position 6 shows the rank module with names from the API. Clicking rlRank switches the
        // home to PetFragment2 rather than opening another screen.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).containsAll(java.util.List.of("光汐", "橘猫", "互动猫"))));
        screen.findViewById(R.id.rlRank).performClick();
        assertTrue(StandIn.waitFor(() -> shown(main) instanceof PetFragment2));
    }

    /** The first start registers the device and offers its new user the newcomer gift; a later start shows the server's popup. */
    @Test
    public void theFirstStartOffersTheNewcomerGiftAndALaterStartThePopup() throws Exception {
        // With no stored user, the home registers the device and then asks about the newcomer gift
        // for the new uid. The gift dialog becomes the latest dialog only after both answers
        // arrive.
        home(0);
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.caltenex.kjshenqi.dialog.NewerGifts));
        // The uid is read after the dialog appears, when registration has already stored the new
        // account.
        String uid = String.valueOf(ConfigUtil.INSTANCE.getUserInfo().getId());
        assertTrue(requested("popWindow/queryNewPersonGift", "uid", uid));
        android.app.Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(gift.getWindow().getDecorView()).contains("萌币+100"));
        Thread.sleep(350); // past the shared double-click window of ClickUtils
        gift.findViewById(R.id.confirmBtn).performClick();
        assertTrue(StandIn.waitFor(() -> !gift.isShowing()));
        // Confirming claims the gift through getNewGift for the same uid and closes the dialog.
        assertTrue(requested("popWindow/getNewGift", "uid", uid));

        home(0);
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.caltenex.kjshenqi.dialog.PopupWindowDialog));
    }

    @Test
    public void theMessageCentreCountsTheMessagesUntilTheyAreRead() throws Exception {
        logIn(1001, 0, null);
        ActivityController<MsgCenterActivity> controller = Robolectric.buildActivity(MsgCenterActivity.class).setup();
        MsgCenterActivity centre = controller.get();
        View screen = centre.getWindow().getDecorView();
        // The centre first shows the system-reply prompt with an unread count of 1.
        assertTrue(StandIn.waitFor(() -> "有新的系统回复，请查看~".equals(text(screen, R.id.tvMsg))));
        assertEquals("1", text(screen, R.id.tvMsgNum));

        Thread.sleep(350); // past the shared double-click window of ClickUtils
        // rlMsg opens FeedbackMessageActivity, whose contentText joins each feedback with its
        // reply. A feedback without a reply shows 等待回复 on the line below it.
        screen.findViewById(R.id.rlMsg).performClick();
        Intent replies = shadowOf(centre).getNextStartedActivity();
        assertEquals(FeedbackMessageActivity.class.getName(), replies.getComponent().getClassName());
        View list = Robolectric.buildActivity(FeedbackMessageActivity.class, replies).setup().get().getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> text(list, R.id.contentText).contains("回复（2026-12-10 10:00）：收到，下周上新")));
        assertTrue(text(list, R.id.contentText).contains("反馈：弹幕颜色能多一些吗\n等待回复"));

        Thread.sleep(350);
        // rlComment starts MsgDetailActivity with type 567, the comment list also used in
        // AccountTest.
        screen.findViewById(R.id.rlComment).performClick();
        Intent comments = shadowOf(centre).getNextStartedActivity();
        assertEquals(567, comments.getIntExtra("type", 0));
        View commentList = Robolectric.buildActivity(MsgDetailActivity.class, comments).setup().get().getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(commentList).contains("好可爱")));

        // Going through pause and resume makes the centre show the state after the messages were
        // opened: the feedback prompt, no count, and the empty-comments line.
        controller.pause().resume();
        assertTrue(StandIn.waitFor(() -> "您的反馈已提交".equals(text(screen, R.id.tvMsg))));
        assertEquals(View.GONE, screen.findViewById(R.id.tvMsgNum).getVisibility());
        assertEquals("还没有人给你评论哦～", text(screen, R.id.tvComment));
    }

    @Test
    public void aDeviceAccountIsAskedToLogInInsteadOfSeeingMessages() throws Exception {
        // No logIn here, so the stored account is a device one. Clicking rlLike must start nothing
        // and show the login dialog instead.
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        Thread.sleep(350);
        centre.findViewById(R.id.rlLike).performClick();
        assertNull(shadowOf(centre).getNextStartedActivity());
        assertEquals("请登录后使用", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.useText)).getText().toString());
    }

    @Test
    public void theSettingsOpenAboutAndTheProfileWhichSavesThePickedGender() throws Exception {
        logIn(1001, 0, null);
        MainActivity main = home(3);
        // settingBtn on the "me" page starts SettingActivity, which is built from that very
        // intent.
        main.findViewById(R.id.settingBtn).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The settings screen shows exactly these three texts, in this order.
        assertEquals(List.of("设置", "个人资料", "关于我们"), StandIn.texts(settings.getWindow().getDecorView()));
        settings.findViewById(R.id.aboutItem).performClick();
        assertEquals(AboutAPPActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.userInfoItem).performClick();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        View screen = profile.getWindow().getDecorView();
        assertTrue(StandIn.texts(screen).contains("咪萌ID：1001"));
        screen.findViewById(R.id.userGenderText).performClick();
        // Item 1 of the gender picker is 女. Picking it updates the stored user, sends sex=女 to
        // updateUserInfo, shows 女 on screen and closes the picker.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(1);
        assertTrue(StandIn.waitFor(() -> "女".equals(ConfigUtil.INSTANCE.getUserInfo().getGender())));
        assertTrue(requested("user/updateUserInfo", "sex", "女"));
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("女")));
        assertFalse(picker.isShowing());
    }
    @Test
    public void theProfileUploadsAPickedAvatarAndShowsIt() throws Exception {
        logIn(1001, 0, null);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // layoutUser opens a choice dialog, and its tvFirst starts the picture picker for a
        // result.
        profile.findViewById(R.id.layoutUser).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFirst).performClick();
        // An 8 by 8 PNG written to the cache dir is the picture the picker will return.
        File picture = new File(profile.getCacheDir(), "head.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCutPath(picture.getPath()); // the picker crops as asked
        // Answers the picker's request with RESULT_OK and a result that
        // PictureSelector.putIntentResult builds from the single media item, as if the user had
        // picked it.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        assertTrue(StandIn.waitFor(() -> ConfigUtil.INSTANCE.getUserInfo().getIconUrl() != null));
        // the upload's key is sent, and the profile comes back with the stand-in's address of it
        String key = api.requests().stream().filter(r -> r.path.equals("user/updateUserInfo")).reduce((a, b) -> b).get().params.get("header");
        // The bytes uploaded under that key must equal the file's bytes. The stored icon URL is
        // the API base URL plus "res/" and the key, so key k gives baseUrl() + "res/k".
        assertArrayEquals(Files.readAllBytes(picture.toPath()), api.qiniu.files.get(key));
        assertEquals(api.baseUrl() + "res/" + key, ConfigUtil.INSTANCE.getUserInfo().getIconUrl());
        android.widget.ImageView head = profile.findViewById(R.id.headImage);
        // Waits up to three times, stopping as soon as a drawable is there.
        for (int i = 0; i < 3 && head.getDrawable() == null; i++) StandIn.waitFor(() -> head.getDrawable() != null); // Glide, off the main thread
        assertNotNull("the avatar shows", head.getDrawable());
    }
}
