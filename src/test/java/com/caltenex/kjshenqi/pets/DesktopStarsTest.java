/*
 * Shows a desktop pet through PetUtils.showPet, runs the FloatStarsServices intent that this
 * starts, and follows the stars through the StarsEvent posts on EventBus that Stars records. Time
 * moves by idling the main looper. A pet is dragged by sending touch events to its window, found
 * in the shadow window manager. After each test, closePets closes the pet, destroys the service
 * and unregisters the subscriber, so nothing from one test is still running in the next. The API's
 * request log shows how often star/judgeStatus and star/addStar were called.
 */
package com.caltenex.kjshenqi.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.PetUtils;
import com.example.puqing.mypet.MyPetUtil;
import com.example.puqing.mypet.constant.StarEntity;
import com.example.puqing.mypet.event.StarsEvent;
import com.example.puqing.mypet.services.FloatStarsServices;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import standin.api.ApiStandIn;

/** The star overlay of a desktop pet: started with the pet, a star appears; the pet dragged onto it collects it. */
@RunWith(RobolectricTestRunner.class)
public class DesktopStarsTest {

    /**
     * EventBus subscriber that keeps the latest set of stars. Each event replaces the list, so an
     * empty list means either no event has come or the last one had no stars.
     */
    public static class Stars {
        public final List<StarEntity> shown = new ArrayList<>();

        @Subscribe
        public void on(StarsEvent e) {
            shown.clear();
            shown.addAll(e.getStars());
        }
    }

    /**
     * Registered in startWithPet; closePets unregisters it only if it was registered.
     */
    private final Stars stars = new Stars();
    /**
     * Null until startWithPet runs; closePets destroys the service only when this is set.
     */
    private ServiceController<FloatStarsServices> overlay;

    private static long starCalls(ApiStandIn api, String path) {
        // Counts the logged requests whose path matches exactly.
        return api.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** Lets the given minutes pass on the main looper; true once a star shows. */
    private boolean afterMinutes(int minutes) {
        // One second beyond the given minutes, so a task due exactly at the mark still runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes).plusSeconds(1));
        return !stars.shown.isEmpty();
    }

    /** The pet's start: MyPetServices adds its window and starts the star overlay, run here as the system would. */
    private void startWithPet(long uid) {
        UserEntity user = new UserEntity();
        user.setId(uid);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        PetEntity pet = new PetEntity();
        pet.setId(107);
        pet.setType(PetEntity.InteractionAnimalType);
        pet.setPetSize(1.5f);
        Application app = RuntimeEnvironment.getApplication();
        PetUtils.showPet(app, pet);
        // Subscribing after showPet but before the service is built means the service's first
        // StarsEvent is caught.
        EventBus.getDefault().register(stars);
        // showPet only records that it started the service; the service runs once it is built from
        // this intent below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatStarsServices.class.getName(), started.getComponent().getClassName());
        overlay = Robolectric.buildService(FloatStarsServices.class, started).create().startCommand(0, 1);
    }

    /** Picks the pet's window (the last one added) up by its middle and drags it onto the star. */
    private void dragPetOnto(StarEntity star) {
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        View window = null;
        // Keeps the last window that contains my_pet, so the newest pet window wins if several are
        // added.
        for (View v : wm.getViews()) if (v.findViewById(R.id.my_pet) != null) window = v;
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) window.getLayoutParams();
        // The centre of the pet window: for x 100 and width 200, the touch lands at 200.
        float x = at.x + at.width / 2f, y = at.y + at.height / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 30, y + 30, 0)); // picked up
        // Moves the touch to the star's centre, worked out from its x, y, width and height.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, star.getX() + star.getWidth() / 2f, star.getY() + star.getHeight() / 2f, 0));
        // 40 ms of looper time lets the work posted by the move run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    @After
    public void closePets() {
        // Runs after failed tests too, so no pet stays shown.
        MyPetUtil.closePet(null);
        if (overlay != null) overlay.destroy(); // its stars go, so no later test's pet touches them
        if (EventBus.getDefault().isRegistered(stars)) EventBus.getDefault().unregister(stars);
    }

    @Test
    public void petTouchingTheStarCollectsIt() throws Exception {
        ApiStandIn api = StandIn.get();
        startWithPet(1001);
        // Time is moved only after the overlay has asked star/judgeStatus.
        assertTrue(StandIn.waitFor(() -> starCalls(api, "star/judgeStatus") > 0));
        // Each try idles a further minute until a star shows; exactly one is expected.
        assertTrue(StandIn.waitFor(() -> afterMinutes(1)));
        assertEquals(1, stars.shown.size());
        StarEntity star = stars.shown.get(0);

        dragPetOnto(star);

        // Collecting a star sends star/addStar once, raises the saved starsCoin to 1 and shows the
        // toast 星星+1.
        assertTrue(StandIn.waitFor(() -> ConfigUtil.INSTANCE.getUserInfo().getStarsCoin() == 1));
        assertEquals(1, starCalls(api, "star/addStar"));
        assertEquals("星星+1", ShadowToast.getTextOfLatestToast());
        // Clearing the list lets afterMinutes see the next event, which must come within three
        // minutes.
        stars.shown.clear();
        assertTrue("the next star comes within 3 minutes", afterMinutes(3));
    }

    @Test
    public void lastStarOfTheDayStopsTheOverlay() throws Exception {
        ApiStandIn api = StandIn.get();
        for (int i = 0; i < 2; i++) {   // two stars of the day's three already collected
            HttpURLConnection c = (HttpURLConnection) new URL(api.baseUrl() + "star/addStar?uid=1002").openConnection();
            c.setRequestMethod("POST");
            // Each POST must answer 200, so the server has really counted both stars before the
            // pet starts.
            assertEquals(200, c.getResponseCode());
        }
        startWithPet(1002);
        assertTrue(StandIn.waitFor(() -> starCalls(api, "star/judgeStatus") > 0));
        assertTrue(StandIn.waitFor(() -> afterMinutes(3)));
        StarEntity star = stars.shown.get(0);

        dragPetOnto(star);

        // The third collection of the day answers with the daily-limit toast instead of the plain
        // 星星+1.
        assertTrue(StandIn.waitFor(() -> "星星+1,当日星星获取已达上限".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void noStarsWithoutAShowingPet() throws Exception {
        ApiStandIn api = StandIn.get();
        // Taken before the service starts, so the assertion counts only requests made afterwards.
        long before = starCalls(api, "star/judgeStatus");
        // Started without showPet, the service must send no further judgeStatus during three
        // minutes of looper time.
        Robolectric.buildService(FloatStarsServices.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(before, starCalls(api, "star/judgeStatus"));
    }
}
