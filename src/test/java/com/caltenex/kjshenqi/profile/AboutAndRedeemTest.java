/*
 * Covers three separate screens. AboutAPPActivity reveals its channel text after ten taps,
 * ConvertVipDialog sends a typed code in a convertEffect request, and TurnTableView starts
 * TurntableLotteryActivity once a user is saved through ConfigUtil. The redeem test checks the
 * toast as well as the requests recorded by the ApiStandIn that StandIn.get returns.
 */
package com.caltenex.kjshenqi.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.AboutAPPActivity;
import com.caltenex.kjshenqi.entity.PayInfoEntity;
import com.caltenex.kjshenqi.request.utils.PayType;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.view.TurnTableView;
import com.caltenex.kjshenqi.view.dialog.ConvertVipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandIn;

/** The turntable entry, the about screen's hidden debug texts, and redeeming an effect code against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndRedeemTest {

    @Test
    public void theTenthTapOnTheAboutScreenShowsTheDebugTexts() {
        AboutAPPActivity about = Robolectric.buildActivity(AboutAPPActivity.class).setup().get();
        View channel = about.findViewById(R.id.channelText);
        // Nine clicks leave channelText GONE and the tenth makes it VISIBLE, so the threshold is
        // exactly ten.
        for (int i = 0; i < 9; i++) about.findViewById(R.id.clickView).performClick();
        assertEquals(View.GONE, channel.getVisibility());
        about.findViewById(R.id.clickView).performClick();
        assertEquals(View.VISIBLE, channel.getVisibility());
        // The first text under the revealed view must begin with the "渠道信息:" label.
        assertTrue(StandIn.texts(channel).get(0).startsWith("渠道信息:"));
    }

    @Test
    public void anUnknownOrUsedCodeShowsTheServersReason() throws Exception {
        ApiStandIn api = StandIn.get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The 7L given here comes back as the request's "aid" parameter, so this argument is the
        // id sent along with the code.
        ConvertVipDialog dialog = new ConvertVipDialog(host, new PayInfoEntity(600L, "特效", 7L, PayType.Animal));
        dialog.show();
        ((EditText) dialog.findViewById(R.id.editTextView)).setText(" NO-SUCH-CODE ");
        dialog.findViewById(R.id.confirmBtn).performClick();
        assertTrue(StandIn.waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));
        // The rejected code does not dismiss the dialog.
        assertTrue(dialog.isShowing());
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("convertEffect")
                && "NO-SUCH-CODE".equals(r.params.get("code")) && "7".equals(r.params.get("aid"))));
    }

    @Test
    public void theTurntableOpensTheCardLotteryForASignedInUser() {
        UserEntity user = new UserEntity();
        // Saving a user with id 1001 is all the setup needed, and the click then starts
        // TurntableLotteryActivity directly.
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new TurnTableView(host).performClick();
        assertEquals(TurntableLotteryActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
