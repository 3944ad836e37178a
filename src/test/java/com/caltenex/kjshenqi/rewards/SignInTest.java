/*
 * Checks DailyAttendanceUtils.getRegisterGift for a saved user. The first call opens an award
 * dialog whose text starts with the today's-reward prefix and sends one popWindow/getRegisterGift
 * request. A second call on the same day ends in the server's refusal toast and opens no new award
 * dialog.
 */
package com.caltenex.kjshenqi.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.request.utils.DailyAttendanceUtils;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signingInGivesTheDaysRewardOnceADay() throws Exception {
        ApiStandIn api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        // A plain Activity is enough to host the award dialog; both calls pass null as the second
        // argument.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DailyAttendanceUtils.INSTANCE.getRegisterGift(activity, null);
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("今日获得"))));
        Dialog award = ShadowDialog.getLatestDialog();
        // The award is dismissed before the second call so that it cannot pass for a new one.
        award.dismiss();
        assertEquals(1, api.requests().stream().filter(r -> r.path.equals("popWindow/getRegisterGift")).count());

        // the same day again: the server refuses, its message is shown and no award opens
        ShadowDialog.reset();
        DailyAttendanceUtils.INSTANCE.getRegisterGift(activity, null);
        assertTrue(StandIn.waitFor(() -> "already signed today".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes when no dialog opened, or when the newest dialog is not the first award and shows
        // no today's-reward text.
        assertTrue(latest == null || latest != award && !StandIn.texts(latest.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("今日获得")));
    }
}
