package com.caltenex.kjshenqi.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.example.puqing.mypet.MyPetUtil;
import com.example.puqing.mypet.constant.StarEntity;
import com.example.puqing.mypet.event.MessageEvent;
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
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;

/** The star overlay of a desktop pet: a star appears while a pet shows; the pet touching it collects it. */
@RunWith(RobolectricTestRunner.class)
public class DesktopStarsTest {

    public static class Stars {
        public final List<StarEntity> shown = new ArrayList<>();

        @Subscribe
        public void on(StarsEvent e) {
            shown.clear();
            shown.addAll(e.getStars());
        }
    }

    private final Stars stars = new Stars();

    private static long starCalls(ApiStandIn api, String path) {
        return api.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** Lets the given minutes pass on the main looper; true once a star shows. */
    private boolean afterMinutes(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes).plusSeconds(1));
        return !stars.shown.isEmpty();
    }

    private void startWithPet(long uid) {
        UserEntity user = new UserEntity();
        user.setId(uid);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        PetEntity pet = new PetEntity();
        pet.setId(107);
        MyPetUtil.startPetDirect(pet);
        EventBus.getDefault().register(stars);
        Robolectric.buildService(FloatStarsServices.class).create().startCommand(0, 1);
    }

    @After
    public void closePets() {
        MyPetUtil.closePet(null);
        if (EventBus.getDefault().isRegistered(stars)) EventBus.getDefault().unregister(stars);
    }

    @Test
    public void petTouchingTheStarCollectsIt() throws Exception {
        ApiStandIn api = StandIn.get();
        startWithPet(1001);
        assertTrue(StandIn.waitFor(() -> starCalls(api, "star/judgeStatus") > 0));
        assertTrue(StandIn.waitFor(() -> afterMinutes(1)));
        assertEquals(1, stars.shown.size());
        StarEntity star = stars.shown.get(0);

        EventBus.getDefault().post(new MessageEvent(star.getX() - 10, star.getY() - 10, 20, 20));

        assertTrue(StandIn.waitFor(() -> ConfigUtil.INSTANCE.getUserInfo().getStarsCoin() == 1));
        assertEquals(1, starCalls(api, "star/addStar"));
        assertEquals("星星+1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastStarOfTheDayStopsTheOverlay() throws Exception {
        ApiStandIn api = StandIn.get();
        for (int i = 0; i < 2; i++) {   // two stars of the day's three already collected
            HttpURLConnection c = (HttpURLConnection) new URL(api.baseUrl() + "star/addStar?uid=1002").openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
        }
        startWithPet(1002);
        assertTrue(StandIn.waitFor(() -> starCalls(api, "star/judgeStatus") > 0));
        assertTrue(StandIn.waitFor(() -> afterMinutes(3)));
        StarEntity star = stars.shown.get(0);

        EventBus.getDefault().post(new MessageEvent(star.getX(), star.getY(), star.getWidth(), star.getHeight()));

        assertTrue(StandIn.waitFor(() -> "星星+1,当日星星获取已达上限".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void noStarsWithoutAShowingPet() throws Exception {
        ApiStandIn api = StandIn.get();
        long before = starCalls(api, "star/judgeStatus");
        Robolectric.buildService(FloatStarsServices.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(before, starCalls(api, "star/judgeStatus"));
    }
}
