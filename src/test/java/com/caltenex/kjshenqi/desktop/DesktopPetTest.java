/*
 * Exercises the desktop pet overlay. PetUtils.showPet adds a window containing R.id.my_pet, and
 * the main looper is advanced so the fall and docking movements run. A long press, simulated with
 * a lone ACTION_DOWN, opens the size and alpha menu. setUp builds one pet entity for each test,
 * and tearDown calls MyPetUtil.closePet(null) after each test. Window state is read from the
 * shadow window manager's view list and from each view's WindowManager.LayoutParams.
 */
package com.caltenex.kjshenqi.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.entity.AnimalAbilities;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity;
import com.caltenex.kjshenqi.spine.ScreenUtils;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.PetUtils;
import com.caltenex.kjshenqi.view.PetLaunchView;
import com.caltenex.kjshenqi.view.ShowAnimalUtils;
import com.caltenex.kjshenqi.view.ShowPetLaunchTarget;
import com.example.puqing.mypet.MyPetUtil;
import com.example.puqing.mypet.view.PetView;
import com.jaygoo.widget.RangeSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import standin.api.ApiStandIn;

/** The desktop pet window: shown through PetUtils, moved by MyPetServices, its menu dialog. */
@RunWith(RobolectricTestRunner.class)
public class DesktopPetTest {
    private Application app;
    /**
     * Records the requests the app sent; used to confirm the experience-card call was made.
     */
    private ApiStandIn api;
    /**
     * Rebuilt before each test; its size 1.2 and alpha 0.8 feed the width and alpha assertions.
     */
    private PetEntity pet;

    @Before
    public void setUp() throws Exception {
        api = StandIn.get();
        app = RuntimeEnvironment.getApplication();
        pet = new PetEntity();
        pet.setId(9001);
        pet.setName("desk-pet");
        pet.setType(PetEntity.InteractionAnimalType);
        pet.setPetSize(1.2f);
        pet.setPetAlpha(0.8f);
    }

    @After
    public void tearDown() {
        MyPetUtil.closePet(null);
    }

    /** Pet windows now on screen; MyApplication's own MyPetServices adds the last one. */
    private List<View> petWindows() {
        // Views are kept only if they contain R.id.my_pet, so dialogs and the launch overlay are
        // not counted as pet windows.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> out = new ArrayList<>();
        for (View v : wm.getViews()) if (v.findViewById(R.id.my_pet) != null) out.add(v);
        return out;
    }

    private View shownPet() {
        PetUtils.showPet(app, pet);
        List<View> windows = petWindows();
        // Asserting non-empty first gives a readable failure instead of an index error on the next
        // line.
        assertFalse("a pet window is added", windows.isEmpty());
        return windows.get(windows.size() - 1);
    }

    private static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    private static boolean tickUntil(java.util.function.BooleanSupplier condition) {
        // Advances the main looper in 18 ms steps, at most 300 times (5.4 s of looper time), and
        // stops as soon as the condition holds. The final check reports whether it held in time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(18));
        }
        return condition.getAsBoolean();
    }

    private Dialog longPress(View window) {
        // Only ACTION_DOWN is sent, with no UP. Idling 800 ms of looper time then lets the
        // long-press timeout fire.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull("the long press opens the size and alpha menu", menu.findViewById(R.id.petSizeView));
        return menu;
    }

    @Test
    public void aPetSetOnTheDesktopGetsAWindowThatFallsToTheFloorAndCloses() {
        View window = shownPet();
        assertEquals(180, params(window).width); // 150 px × petSize 1.2
        assertEquals(0.8f, params(window).alpha, 0.001f);
        // The window starts 20 px from the top before it falls.
        assertEquals(20, params(window).y);
        // The fall ends when the window's bottom edge meets the screen bottom: a window of height
        // h settles at y == screenHeight - h.
        assertTrue("it falls to the floor",
                tickUntil(() -> params(window).y == ScreenUtils.screenHeight - params(window).height));

        PetUtils.closePet(app, pet);
        // Closing must remove both the window and MyPetUtil's record of the showing pet.
        assertTrue(petWindows().isEmpty());
        assertTrue(MyPetUtil.showingPets().isEmpty());
    }

    @Test
    public void aSizeChangeNeedsVipOrAnExperienceCard() throws Exception {
        UserEntity user = new UserEntity();
        user.setId(1001);
        // A user with an id but neither VIP status nor a card is the first case tested.
        ConfigUtil.INSTANCE.saveUserInfo(user);
        View window = shownPet();

        // no VIP, no card: the change is undone and the VIP page opens
        Dialog menu = longPress(window);
        ((RangeSeekBar) menu.findViewById(R.id.petSizeView)).setProgress(2f);
        menu.findViewById(R.id.confirmButton).performClick();
        assertEquals("非VIP不支持设置", ShadowToast.getTextOfLatestToast());
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenVipCentreActivity.class.getName(), vip.getComponent().getClassName());
        // The entity's size and the window width both stay at 1.2 and 180 px, showing the slider
        // change was rolled back.
        assertEquals(1.2f, pet.getPetSize(), 0.001f);
        assertEquals(180, params(window).width);

        // a card the server does not know of: the server refuses and the change is undone
        user.setVipFunctionTicketCount(1);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        Dialog cardMenu = longPress(window);
        ((RangeSeekBar) cardMenu.findViewById(R.id.petSizeView)).setProgress(2f);
        cardMenu.findViewById(R.id.confirmButton).performClick();
        // The card path goes through a server request, so the test waits for the menu to close
        // before checking the request and the toast.
        assertTrue(StandIn.waitFor(() -> !cardMenu.isShowing()));
        assertTrue(api.requests().stream().anyMatch(r -> r.path.endsWith("pageApi/useExperienceCard")));
        assertEquals("体验卡不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1.2f, pet.getPetSize(), 0.001f);
        assertEquals(180, params(window).width);

        // a VIP: the new size is applied to the window
        user.setVip(1);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        Dialog vipMenu = longPress(window);
        ((RangeSeekBar) vipMenu.findViewById(R.id.petSizeView)).setProgress(2f);
        vipMenu.findViewById(R.id.confirmButton).performClick();
        // 150 px × 2.0 = 300 px: the slider value is applied directly to the window width.
        assertEquals(300, params(window).width);
    }

    @Test
    public void layingThePetAsideDocksItUntilTheLastPetCloses() throws Exception {
        View window = shownPet();
        Dialog menu = longPress(window);
        Thread.sleep(350); // past ClickUtils' double-click window
        menu.findViewById(R.id.llLaAside).performClick();
        // PetView.getLayAside is a static getter, so the lay-aside flag lives outside any single
        // window.
        assertTrue(PetView.getLayAside());
        assertTrue("docked at the nearer (left) side", tickUntil(() -> params(window).x == 0));
        assertEquals(30f, window.findViewById(R.id.my_pet).getRotation(), 0.001f); // tilted toward the wall

        PetUtils.closePet(app, pet);
        // The flag is cleared once the last pet closes.
        assertFalse(PetView.getLayAside());
    }

    @Test
    public void theLaunchOverlayStandsInForThePetUntilTapped() {
        shownPet();
        // The target is built on the application-wide ShowAnimalUtils, so the test can read back
        // the PetLaunchView it creates.
        ShowAnimalUtils utils = MyApplication.getShowAnimalUtils();
        // onResourceReady is called directly with a 50×50 bitmap, running what a finished image
        // load does without fetching anything.
        new ShowPetLaunchTarget(utils, new Point(100, 100), app, pet)
                .onResourceReady(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888), null);
        PetLaunchView overlay = utils.getPetLaunchView();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Idling runs the posted work that attaches the overlay.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlay.isAttachedToWindow());
        // While the overlay is up, the pet counts as not showing and its window is gone, even
        // though shownPet added one.
        assertFalse(MyPetUtil.currentShowing(pet));
        assertTrue(petWindows().isEmpty());

        // A single ACTION_UP counts as the tap that removes the overlay and brings the pet window
        // back.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        assertFalse(wm.getViews().contains(overlay));
        assertTrue(MyPetUtil.currentShowing(pet));
        assertFalse(petWindows().isEmpty());
    }

    @Test
    public void aDoubleTapOpensTheSkillsAndTheChosenDurationIsKept() {
        // Two abilities make the skills list non-empty, so the list is shown and the empty view is
        // hidden.
        pet.setAnimalAbilities(new ArrayList<>(List.of(new AnimalAbilities(), new AnimalAbilities())));
        View window = shownPet();
        // Two performClick calls in a row form the double tap.
        window.performClick();
        window.performClick();
        Dialog skills = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, skills.findViewById(R.id.rvContent).getVisibility());
        assertEquals(View.GONE, skills.findViewById(R.id.llEmpty).getVisibility());

        AppCompatSpinner duration = skills.findViewById(R.id.spSkillTime);
        assertEquals(2, duration.getSelectedItemPosition()); // the pet's 1 minute
        // The selection listener runs on the next looper idle. It writes position 3 as 3 × 60 ×
        // 1000 = 180000 ms to the pet.
        duration.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3 * 60 * 1000L, pet.getAnimalAbilityTime());
    }
}
