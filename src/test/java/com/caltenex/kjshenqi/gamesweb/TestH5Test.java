/*
 * Checks that the H5 test screen ignores a blank URL and trims a typed one before passing it to
 * H5GameActivity as the url extra. It also checks the URL is stored in CacheManager under the
 * activity's simple name, so a newly built screen shows it again.
 */
package com.caltenex.kjshenqi.gamesweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.activity.H5GameActivity;
import com.caltenex.kjshenqi.activity.TestH5Activity;
import com.caltenex.kjshenqi.cache.CacheManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestH5Test {

    @Test
    public void typedUrlOpensTheGameScreenAndIsRefilledNextTime() {
        TestH5Activity screen = Robolectric.buildActivity(TestH5Activity.class).setup().get();
        EditText url = screen.findViewById(R.id.urlEditText);

        // Whitespace alone counts as empty, so no screen is started.
        url.setText("   ");
        screen.findViewById(R.id.startBtn).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Leading and trailing spaces are trimmed before the URL is passed on and stored.
        url.setText(" https://game.example/play ");
        screen.findViewById(R.id.startBtn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://game.example/play", next.getStringExtra("url"));

        // A second instance reads the value back from CacheManager into its field.
        TestH5Activity again = Robolectric.buildActivity(TestH5Activity.class).setup().get();
        assertEquals("https://game.example/play",
                ((EditText) again.findViewById(R.id.urlEditText)).getText().toString());
        assertEquals("https://game.example/play", CacheManager.INSTANCE.getCache(TestH5Activity.class.getSimpleName()));
    }
}
