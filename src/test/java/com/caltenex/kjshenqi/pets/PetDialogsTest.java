/*
 * Builds each pet dialog on a bare Activity and clicks its buttons, checking which callback runs
 * and whether the dialog stays open. The three dialogs take their callbacks in different forms: a
 * DownloadDialogListener, a Kotlin function returning Unit, and a method reference for
 * DetentionPetDialog, which is shown through XPopup.
 */
package com.caltenex.kjshenqi.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.dialog.DetentionPetDialog;
import com.caltenex.kjshenqi.dialog.NetworkDownloadDialog;
import com.caltenex.kjshenqi.dialog.NoResourceDialog;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.interfaces.DownloadDialogListener;
import com.lxj.xpopup.XPopup;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pet dialogs: download prompts and the stay-a-while popup. */
@RunWith(RobolectricTestRunner.class)
public class PetDialogsTest {

    @Test
    public void missingResourceAsksToDownloadThatPet() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PetEntity pet = new PetEntity();
        AtomicReference<PetEntity> asked = new AtomicReference<>();
        AtomicInteger cancelled = new AtomicInteger();
        // The listener records which pet download was called with and counts the cancels.
        NoResourceDialog d = new NoResourceDialog(a, pet, new DownloadDialogListener() {
            @Override public void download(PetEntity p) { asked.set(p); }
            @Override public void cancelDownload() { cancelled.incrementAndGet(); }
        });
        d.show();
        // Cancel is clicked before confirm; both reach the listener, and neither closes the
        // dialog.
        d.findViewById(R.id.cancel_download).performClick();
        d.findViewById(R.id.download_confirm).performClick();
        assertSame(pet, asked.get());
        assertEquals(1, cancelled.get());
        assertTrue(d.isShowing());   // closing is left to the listener
    }

    @Test
    public void networkDownloadRunsTheConfirmOnlyOnDownload() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger confirmed = new AtomicInteger();
        // A Kotlin function type called from Java must return Unit.INSTANCE.
        NetworkDownloadDialog d = new NetworkDownloadDialog(a, () -> { confirmed.incrementAndGet(); return Unit.INSTANCE; });
        d.show();
        // Close shuts the dialog without running the confirm; the same instance is then shown
        // again for the download case.
        d.findViewById(R.id.closeBtn).performClick();
        assertEquals(0, confirmed.get());
        assertFalse(d.isShowing());
        d.show();
        d.findViewById(R.id.downloadBtn).performClick();
        assertEquals(1, confirmed.get());
        assertFalse(d.isShowing());
    }

    @Test
    public void stayPopupShowsThePetsLikesAndReopensThePayPopup() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PetEntity pet = new PetEntity();
        pet.setLikeCount(12);
        AtomicInteger reopened = new AtomicInteger();
        // reopened::incrementAndGet is the callback that b_show runs.
        DetentionPetDialog d = new DetentionPetDialog(a, pet, reopened::incrementAndGet);
        new XPopup.Builder(a).asCustom(d).show();
        // Texts are read only after tv_message can be found, since it may not be there right after
        // show().
        assertTrue(StandIn.waitFor(() -> d.findViewById(R.id.tv_message) != null));
        // A like count of 12 shows as 12人喜欢TA，.
        assertTrue(StandIn.texts(d).contains("12人喜欢TA，"));
        d.findViewById(R.id.b_show).performClick();
        assertEquals(1, reopened.get());
    }
}
