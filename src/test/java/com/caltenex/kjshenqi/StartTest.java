/*
 * Checks the cold start: LauncherActivity, once set up, starts MainActivity and finishes itself.
 * MainActivity, built from that same intent, then shows pet names that came from the API. The
 * ApiStandIn from StandIn.get() records every request, so the test can also assert that the animal
 * index page was asked for.
 */
package com.caltenex.kjshenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.caltenex.kjshenqi.activity.LauncherActivity;
import com.caltenex.kjshenqi.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToTheHomeWithPetsFromTheServer() throws Exception {
        ApiStandIn api = StandIn.get();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // getNextStartedActivity takes the intent the launcher fired during setup. Building
        // MainActivity from it passes on any extras the launcher set.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("二次元")));
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("橘猫")));
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("pageApi/animalIndex")));
    }
}
