/*
 * Drives the bubble editor, the background picker, the beautify page and the frame page with
 * Robolectric, then checks what they show, start, return or log. login saves a user with a chosen
 * VIP level through ConfigUtil and returns the ApiStandIn whose request log tests search. post
 * calls that same server directly to set up an account. Screens pass data through EventBus: a test
 * sets data on a MessageEvent and posts it on the default bus. overlay finds windows added outside
 * an activity, png writes blank test pictures, and find locates a view by its exact text.
 */
package com.caltenex.kjshenqi.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.BubbleActivity;
import com.caltenex.kjshenqi.activity.BubbleBgActivity;
import com.caltenex.kjshenqi.activity.EditBubbleActivity;
import com.caltenex.kjshenqi.activity.PayActivity;
import com.caltenex.kjshenqi.activity.SettingBeautifyActivity;
import com.caltenex.kjshenqi.activity.StartDingZhiActivity;
import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.dialog.DingZhiDialog;
import com.caltenex.kjshenqi.entity.BeautifyEntity;
import com.caltenex.kjshenqi.entity.HeadCustomEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.Constants;
import com.caltenex.kjshenqi.utils.MessageEvent;
import com.caltenex.kjshenqi.view.ShowAnimalUtils;
import com.caltenex.kjshenqi.view.bubble.BubbleFuncEntity;
import com.caltenex.kjshenqi.view.bubble.BubbleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import standin.api.ApiStandIn;

/** The bubble editor, its background picker, the beautify page and the custom frame page. */
@RunWith(RobolectricTestRunner.class)
public class BubbleBeautifyTest {

    /**
     * Every caller here passes 0. The user id 1001 and registerByImei false are fixed, and the
     * returned ApiStandIn lets the caller inspect requests.
     */
    private static ApiStandIn login(int vip) throws Exception {
        ApiStandIn api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001L);
        user.setVip(vip);
        user.setRegisterByImei(false);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        return api;
    }

    /** A call to the stand-in as the app makes it (POST, query parameters); its data. */
    private static com.google.gson.JsonElement post(ApiStandIn api, String call) throws Exception {
        // The call is a POST with its parameters in the query and no body. An error status makes
        // getInputStream throw, and a reply without a data member yields null.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(api.baseUrl() + call).openConnection();
        c.setRequestMethod("POST");
        String body = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("data");
    }

    @Test
    public void aStyleWithACoinPriceIsAddedToTheCanvasOnlyOnceUnlocked() throws Exception {
        ApiStandIn api = StandIn.get();
        // A fresh account is registered on the server, so the coin checks below start from that
        // account's own balance. Its id is read back as uid.
        long id = post(api, "catrequest/registByImei?imei=bubble-unlock").getAsJsonObject().get("uid").getAsLong();
        UserEntity user = new UserEntity();   // a new user: no coins, no VIP
        user.setId(id);
        user.setRegisterByImei(false);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        BubbleActivity screen = Robolectric.buildActivity(BubbleActivity.class).setup().get();
        Thread.sleep(350); // ClickUtils' double-click window
        screen.findViewById(R.id.llBubble).performClick();
        // XPopup shows the dialog in a window of its own
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Styles appear after loading, so the wait ends once the style 今天也要开心 is listed.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(popup).contains("今天也要开心")));
        // The clickable item is the parent of the text view that carries the style's name.
        View item = (View) find(popup, "今天也要开心").getParent();
        ViewGroup canvas = screen.findViewById(R.id.rlContainer);

        // 20 coins: the unlock dialog sells it; without the coins nothing is added
        item.performClick();
        // The unlock dialog must price the style at 20萌币 before its pay button is pressed.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("20萌币")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPay).performClick();
        // With zero coins, paying shows 萌币不足 and the canvas stays empty.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("萌币不足")));
        // The shortage dialog is kept so that the next wait can tell a newly shown unlock dialog
        // from it.
        android.app.Dialog lack = ShadowDialog.getLatestDialog();
        assertEquals(0, canvas.getChildCount());

        post(api, "popWindow/getNewGift?uid=" + id); // 100 coins
        // The same item is clicked again now that the account holds coins.
        item.performClick();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != lack
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("20萌币")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPay).performClick();
        // The bubble reaches the canvas only after the purchase completes, so the child count is
        // awaited.
        assertTrue(StandIn.waitFor(() -> canvas.getChildCount() == 1));
        assertTrue(canvas.getChildAt(0) instanceof BubbleView);
        assertTrue(StandIn.texts(canvas).contains("今天也要开心"));
        // The balance drops by the price: 100 from the gift minus 20 leaves 80.
        assertEquals(80, ConfigUtil.INSTANCE.getUserInfo().getCoin());
    }

    @Test
    public void aBubbleEditedInTheTextEditorChangesOnTheCanvas() throws Exception {
        login(0);
        BubbleActivity screen = Robolectric.buildActivity(BubbleActivity.class).setup().get();
        // A bubble is put on the canvas by posting Add_Bubble. The canvas is read right after, so
        // the subscriber must handle the event during post().
        BubbleFuncEntity entity = new BubbleFuncEntity();
        entity.setContent("早安");
        MessageEvent.getAdd_Bubble().setData(entity);
        EventBus.getDefault().post(MessageEvent.getAdd_Bubble());
        ViewGroup canvas = screen.findViewById(R.id.rlContainer);
        BubbleView bubble = (BubbleView) canvas.getChildAt(0);
        // The bubble is clicked before its edit button ivEdit is pressed, and the edit starts
        // EditBubbleActivity.
        bubble.performClick();
        bubble.findViewById(R.id.ivEdit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditBubbleActivity.class.getName(), edit.getComponent().getClassName());

        // The editor is built from the intent the canvas started. Its change arrives as an
        // Update_Bubble event with new text and colour.
        EditBubbleActivity editor = Robolectric.buildActivity(EditBubbleActivity.class, edit).setup().get();
        BubbleFuncEntity changed = new BubbleFuncEntity();
        changed.setContent("晚安");
        changed.setTextColor("#000000");
        MessageEvent.getUpdate_Bubble().setData(changed);
        EventBus.getDefault().post(MessageEvent.getUpdate_Bubble());
        Thread.sleep(350); // ClickUtils' double-click window
        editor.findViewById(R.id.tv_complete).performClick();
        // Completing closes the editor. The canvas shows 晚安 while its child count stays 1, so the
        // bubble was changed in place rather than a second one added.
        assertTrue(editor.isFinishing());
        assertTrue(StandIn.texts(canvas).contains("晚安"));
        assertEquals(1, canvas.getChildCount());
    }

    @Test
    public void theBackgroundPickerReturnsAColourOrAPicture() throws Exception {
        login(0);
        BubbleBgActivity colour = Robolectric.buildActivity(BubbleBgActivity.class).setup().get();
        // The two posts differ only in their string. A colour code comes back as TYPE_COLOR with
        // bgColor, and a URL as TYPE_IMG with url.
        MessageEvent.getUpdate_Bubble_Bg().setData("#FF6F61");
        EventBus.getDefault().post(MessageEvent.getUpdate_Bubble_Bg());
        assertTrue(colour.isFinishing());
        Intent result = shadowOf(colour).getResultIntent();
        assertEquals(BubbleBgActivity.TYPE_COLOR, result.getIntExtra("type", 0));
        assertEquals("#FF6F61", result.getStringExtra("bgColor"));

        // A new picker is built for the second case, since the first one has finished.
        BubbleBgActivity picture = Robolectric.buildActivity(BubbleBgActivity.class).setup().get();
        MessageEvent.getUpdate_Bubble_Bg().setData("http://cdn.example/bubble/bg1.png");
        EventBus.getDefault().post(MessageEvent.getUpdate_Bubble_Bg());
        Intent result2 = shadowOf(picture).getResultIntent();
        assertEquals(BubbleBgActivity.TYPE_IMG, result2.getIntExtra("type", 0));
        assertEquals("http://cdn.example/bubble/bg1.png", result2.getStringExtra("url"));
    }

    @Test
    public void theBeautifyPageShowsItsCountsAndRelatedEffects() throws Exception {
        // the page checks its local orders (ObjectBox, whose native core is x86-64 only)
        assumeTrue("amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch")));
        ApiStandIn api = login(0);
        BeautifyEntity entity = new BeautifyEntity();
        // pid 501 identifies the effect. The title shows at once, while the use count 120次使用
        // arrives only after the contenDetail request of type beauty.
        entity.setPid(501L);
        entity.setTitle("樱花飘落");
        Intent intent = new Intent().putExtra("entity", entity);
        Activity screen = Robolectric.buildActivity(SettingBeautifyActivity.class, intent).setup().get();
        View decor = screen.getWindow().getDecorView();
        assertTrue(StandIn.texts(decor).contains("樱花飘落"));
        assertTrue(StandIn.texts(decor).contains("开启美化"));
        assertTrue(StandIn.waitFor(() -> StandIn.texts(decor).contains("120次使用")));
        // 雪花 is one of the related effects listed on the page.
        assertTrue(StandIn.texts(decor).contains("雪花"));
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("pageApi/contenDetail")
                && "beauty".equals(r.params.get("type"))));
    }

    @Test
    public void aFrameLockedForVipOpensThePayPageForOthers() throws Exception {
        ApiStandIn api = login(0);
        HeadCustomEntity entity = new HeadCustomEntity();
        // oid 702, with suo set to 5 and a price of 600. For a user with VIP 0, the lock and VIP
        // icons show.
        entity.setOid(702);
        entity.setName("皇冠头像框");
        entity.setSuo("5");
        entity.setPrice(600);
        entity.setImgList(Collections.singletonList("http://cdn.example/face/702a.png"));
        Intent intent = new Intent().putExtra("entity", entity);
        StartDingZhiActivity screen = Robolectric.buildActivity(StartDingZhiActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lock).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vipicon).getVisibility());
        // Opening the page logs an order record for oid 702, which is awaited.
        assertTrue(StandIn.waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("personOrderData/add")
                && "702".equals(r.params.get("oid")))));
        // Tapping the frame area sends this user with VIP 0 to PayActivity.
        screen.findViewById(R.id.dingzhi_container).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The overlay windows now on screen that hold the view with the given id, or of the given class. */
    private static View overlay(java.util.function.Predicate<View> which) {
        // Robolectric's window manager shadow lists the views added to windows. The first match is
        // returned, and null means no such window is on screen, which tests use to show that a
        // window was removed.
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) if (which.test(v)) return v;
        return null;
    }

    private static String png(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank size-by-size ARGB bitmap is written as PNG. PNG is lossless, so the quality
            // of 100 is ignored. An existing file with the same name is overwritten.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The beautify page of an effect whose pack the page's download left unpacked: its settings and particle image. */
    private static Activity beautifyPageWithItsPack() throws Exception {
        // Overlays are granted so that the effect can be drawn over other apps.
        login(0);
        ShadowSettings.setCanDrawOverlays(true);
        // The pack folder is the one Constants names for pid 501, the same pid as the page's
        // entity, so the page finds the pack.
        File folder = new File(Constants.INSTANCE.getBeautifyResourcesFolderName(501L));
        folder.mkdirs();
        // Files.copy without options fails if petal.png already exists in the folder.
        Files.copy(new File(png("petal.png", 8)).toPath(), new File(folder, "petal.png").toPath());
        // One particle setting whose meterialUrl names the petal image copied above.
        Files.writeString(new File(folder, "effect.json").toPath(), "[{\"maxParticles\": 20, \"timeToLive\": 4000, "
                + "\"speedMinY\": 0.1, \"speedMaxY\": 0.2, \"particlesPerSecond\": 10, \"showDirection\": 1, \"meterialUrl\": \"petal.png\"}]");
        BeautifyEntity entity = new BeautifyEntity();
        entity.setPid(501L);
        entity.setTitle("樱花飘落");
        Activity screen = Robolectric.buildActivity(SettingBeautifyActivity.class, new Intent().putExtra("entity", entity)).setup().get();
        Thread.sleep(350); // ClickUtils' double-click window
        return screen;
    }

    @Test
    public void anEffectTurnedOnFallsOverTheScreenUntilClosed() throws Exception {
        // the page checks its local orders (ObjectBox, whose native core is x86-64 only)
        assumeTrue("amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch")));
        Activity screen = beautifyPageWithItsPack();
        screen.findViewById(R.id.settingBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.permanentBtn).performClick(); // 常驻显示
        // The download button's text turns to 关闭美化 once the effect is on.
        assertEquals("关闭美化", ((android.widget.TextView) screen.findViewById(R.id.downloadBtnText)).getText().toString());

        // The effect window is found by its topFill view among all overlay windows.
        ViewGroup effect = (ViewGroup) overlay(v -> v.findViewById(R.id.topFill) != null);
        assertNotNull(effect);
        ShowAnimalUtils utils = MyApplication.getShowAnimalUtils();
        // Glide loads the petal off the main thread; the first load in a busy JVM can take a while
        for (int i = 0; i < 3 && utils.getEffectParticleSystems().isEmpty(); i++) StandIn.waitFor(() -> !utils.getEffectParticleSystems().isEmpty());
        // Exactly one particle system runs, fed by the one setting in effect.json.
        assertEquals("the petals fall", 1, utils.getEffectParticleSystems().size());

        // The test waits out the double-click window again before the closing click.
        Thread.sleep(350);
        screen.findViewById(R.id.settingBtn).performClick();
        // Closing removes that same window and empties the particle systems.
        assertNull(overlay(v -> v == effect));
        assertTrue(utils.getEffectParticleSystems().isEmpty());
    }

    @Test
    public void theNoticeModeWithTheListenerGrantedShowsTheEffectAsANotificationIsPosted() throws Exception {
        // the page checks its local orders (ObjectBox, whose native core is x86-64 only)
        assumeTrue("amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch")));
        Context app = RuntimeEnvironment.getApplication();
        // the system's settings list the app's listener, and the user switches it on there
        ServiceInfo listener = app.getPackageManager().queryIntentServices(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0).get(0).serviceInfo;
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, listener.permission);
        // Writing the flattened component name into enabled_notification_listeners makes the
        // listener count as switched on.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", new ComponentName(app, listener.name).flattenToString());
        Activity screen = beautifyPageWithItsPack();
        screen.findViewById(R.id.settingBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.noticeBtn).performClick(); // 通知栏显示
        assertEquals("关闭美化", ((android.widget.TextView) screen.findViewById(R.id.downloadBtnText)).getText().toString());

        // The overlay shown when the mode is chosen, if any, is kept for comparison.
        View shown = overlay(v -> v.findViewById(R.id.topFill) != null);
        // The listener service is built from the class name in its ServiceInfo, so the test never
        // names the class.
        NotificationListenerService service = (NotificationListenerService) Robolectric.buildService(
                Class.forName(listener.name).asSubclass(android.app.Service.class)).create().get();
        // A notification from another package is posted straight to the service. Afterwards an
        // effect window must exist and must be a different view from before.
        service.onNotificationPosted(new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 1, null, 0, 0,
                new Notification(), android.os.Process.myUserHandle(), null, System.currentTimeMillis()));
        View effect = overlay(v -> v.findViewById(R.id.topFill) != null);
        assertNotNull(effect);
        assertNotSame("the effect shows anew", shown, effect);
    }

    @Test
    public void builtFramesPlayOverTheScreenUntilTheNextCustomisation() throws Exception {
        login(0);
        ShadowSettings.setCanDrawOverlays(true);
        // Overlay and camera permissions are granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HeadCustomEntity entity = new HeadCustomEntity();
        entity.setOid(701);
        entity.setName("猫耳头像框");
        // suo is 0, so this frame is open to a user with VIP 0. The cut, head and frame images are
        // local blank PNGs.
        entity.setSuo("0");
        entity.setCutimg(png("cut.png", 64));
        entity.setHead(png("mask.png", 32));
        entity.setImgList(List.of(png("frame1.png", 64), png("frame2.png", 64)));
        StartDingZhiActivity screen = Robolectric.buildActivity(StartDingZhiActivity.class, new Intent().putExtra("entity", entity)).setup().get();
        // the base image loads on a thread of its own; the customisation opens once it has
        assertTrue(StandIn.waitFor(() -> {
            // Each retry clicks the frame area again until the customisation dialog appears.
            screen.findViewById(R.id.dingzhi_container).performClick();
            return ShadowDialog.getLatestDialog() instanceof DingZhiDialog;
        }));
        Dialog custom = ShadowDialog.getLatestDialog();
        // Uploading starts the picture picker for a result, which is answered below with one photo
        // whose cut path is set.
        custom.findViewById(R.id.upload_img).performClick();
        // the picker answers with the cropped photo
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        LocalMedia photo = new LocalMedia();
        photo.setCutPath(png("photo.png", 48));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(photo))));
        assertTrue("the photo is composed into the head", StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // Creating builds the frames and shows them in an overlay.
        custom.findViewById(R.id.create).performClick();

        assertTrue(StandIn.waitFor(() -> overlay(v -> v instanceof ImageView) != null));
        ImageView frames = (ImageView) overlay(v -> v instanceof ImageView);
        // There are two frames, one per image in imgList, and the animation is running.
        assertEquals(2, ((AnimationDrawable) frames.getDrawable()).getNumberOfFrames());
        assertTrue(((AnimationDrawable) frames.getDrawable()).isRunning());
        assertFalse(custom.isShowing());

        // Clicking the frame area again starts the next customisation, and that removes the
        // playing frames window.
        screen.findViewById(R.id.dingzhi_container).performClick();
        assertNull(overlay(v -> v == frames));
    }

    /**
     * Searches the view tree depth-first and returns the first TextView whose text equals the
     * given string exactly, or null when nothing matches. contentEquals also compares the content
     * of styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
