/*
 * Checks that each id in AudioUtils.audioList and R.raw.open_chest is of type raw and that its
 * bytes open with the four ASCII letters RIFF, read by assertRiff. It also checks that the list
 * names 180 distinct ids and that open_chest keeps its entry name.
 */
package com.caltenex.kjshenqi.cat;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.utils.AudioUtils;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AudioUtils names the cat's sounds by number: those raw ids keep their values (res/values/public.xml)
 * and the sounds named in R keep theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class CatSoundIdsTest {

    @Test
    public void theNumberedSoundsAndTheNamedOnesAreRawSounds() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (int id : AudioUtils.audioList) {
            assertEquals("raw", res.getResourceTypeName(id));
            assertRiff(res, id);
        }
        // Repeated ids are dropped before counting, so the array may be longer than 180 but must
        // name exactly 180 different sounds.
        assertEquals(180, java.util.Arrays.stream(AudioUtils.audioList).distinct().count());
        assertEquals("open_chest", res.getResourceEntryName(R.raw.open_chest));
        assertRiff(res, R.raw.open_chest);
    }

    private static void assertRiff(Resources res, int id) throws Exception {
        try (InputStream in = res.openRawResource(id)) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("RIFF", new String(head, "US-ASCII"));
        }
    }
}
