/*
 * Checks the chat report screen: the first reason starts selected, clicking a reason row moves the
 * selection, and submitting shows a success toast and closes the screen after a delay.
 */
package com.caltenex.kjshenqi.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.activity.ChatReportActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatReportTest {

    @Test
    public void pickAReasonSubmitAndTheScreenCloses() {
        ChatReportActivity activity = Robolectric.buildActivity(ChatReportActivity.class).setup().get();
        assertEquals(R.id.radioButton1, activity.mDataBinding.radioGroup.getCheckedRadioButtonId());

        activity.mDataBinding.constraintLayout17.performClick();
        assertEquals(R.id.radioButton3, activity.mDataBinding.radioGroup.getCheckedRadioButtonId());

        activity.mDataBinding.textView99.performClick();
        // The screen is still open after 1 s of looper time but has finished by 3 s, so the toast
        // and close are posted with a delay between these points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
