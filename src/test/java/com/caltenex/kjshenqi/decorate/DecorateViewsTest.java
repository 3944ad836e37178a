/*
 * Checks two views outside the dialog helpers. The GIF wallpaper service must hand out an engine
 * that can be hidden and then destroyed without throwing. BubbleTextDialog must pass each edit of
 * its text field to its callback and leave its window when confirmed.
 */
package com.caltenex.kjshenqi.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.service.wallpaper.WallpaperService;
import android.widget.EditText;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.dialog.BubbleTextDialog;
import com.caltenex.kjshenqi.service.GIFWallpaperService;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecorateViewsTest {

    @Test
    public void gifWallpaperServiceGivesAnEngineForItsGif() {
        // setupService creates the service and runs onCreate, so onCreateEngine is called on a
        // fully created service.
        GIFWallpaperService service = Robolectric.setupService(GIFWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        assertNotNull(engine);
        // drawing stops with the visibility: nothing is left pending once hidden
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }

    @Test
    public void bubbleTextDialogHandsOnEveryEditAndClosesOnDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> texts = new ArrayList<>();
        // The callback is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE. Each call appends the new text, which makes the last entry the most
        // recent edit.
        BubbleTextDialog dialog = new BubbleTextDialog(activity, "你好", t -> { texts.add(t); return Unit.INSTANCE; });
        dialog.show();
        // Running the main looper's pending work lets the dialog window attach before
        // isAttachedToWindow is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialog.isAttachedToWindow());
        EditText content = dialog.findViewById(R.id.etContent);
        assertEquals("你好", content.getText().toString());
        content.setText("晚安");
        // setText alone triggers the callback, with no key events, so the listener watches text
        // changes and not only typed input.
        assertEquals("晚安", texts.get(texts.size() - 1));
        dialog.findViewById(R.id.tvConfirm).performClick();
        // The idle after the confirm click lets the dismissal finish before the detach is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isAttachedToWindow());
    }
}
