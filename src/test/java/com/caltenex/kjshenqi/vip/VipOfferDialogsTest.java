/*
 * Robolectric tests show VIP offer popups through XPopup on a bare BaseActivity and follow each
 * button to where it leads, whether that is a started activity, another dialog, a toast, a
 * recorded request or a started service. signIn saves user 1001 and returns the host activity.
 * Each test then sets, or leaves as it is, ConfigUtil's new-user flag, which decides whether an
 * offer lets the user try once without paying. show() resets ShadowDialog before showing, so the
 * decor view it returns belongs to the popup that was just shown.
 */
package com.caltenex.kjshenqi.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.dialog.DanmuSendDialog;
import com.caltenex.kjshenqi.dialog.DiscountDialog;
import com.caltenex.kjshenqi.dialog.VipToStayDialog;
import com.caltenex.kjshenqi.dialog.VipToStayNDialog;
import com.caltenex.kjshenqi.entity.DiscountsEntity;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity;
import com.caltenex.kjshenqi.service.VipToStayService;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.lxj.xpopup.XPopup;
import java.util.ArrayList;
import java.util.List;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;

/** The VIP offers: the size-change prompt and the discount card lead to paying, which stays unpaid; the colour-danmaku prompt gives a new user one try by video. */
@RunWith(RobolectricTestRunner.class)
public class VipOfferDialogsTest {

    private static BaseActivity signIn() throws Exception {
        // The recorder is not kept here, and the colour-danmaku test fetches it again when it
        // needs the requests.
        StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private static View show(BaseActivity activity, com.lxj.xpopup.core.BasePopupView popup) throws Exception {
        // Without the reset, the wait below could pass on a dialog left over from an earlier show.
        ShadowDialog.reset();
        new XPopup.Builder(activity).asCustom(popup).show();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theSizePromptOpensThePayPage() throws Exception {
        BaseActivity activity = signIn();
        // A user who is not new is offered payment instead of a free try.
        ConfigUtil.INSTANCE.saveIsNew(false);
        View prompt = show(activity, new VipToStayNDialog(activity, VipToStayNDialog.TYPE_CHANGE, null));
        assertTrue(StandIn.texts(prompt).contains("开通会员"));
        prompt.findViewById(R.id.btnRight).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenVipCentreActivity.class.getName(), next.getComponent().getClassName());
        // The from extra tells the VIP centre which prompt sent the user.
        assertEquals("调整大小", next.getStringExtra("from"));
        assertTrue(!ConfigUtil.INSTANCE.isVip());
    }

    @Test
    public void aNewUserSkipsPayingOnceThenIsOfferedIt() throws Exception {
        BaseActivity activity = signIn();
        ConfigUtil.INSTANCE.saveIsNew(true);
        List<Integer> chosen = new ArrayList<>();
        // The callback is a Kotlin function type, so the lambda has to return Unit. It records
        // each value it is given.
        View prompt = show(activity, new VipToStayNDialog(activity, VipToStayNDialog.TYPE_CHANGE, i -> { chosen.add(i); return kotlin.Unit.INSTANCE; }));
        assertTrue(StandIn.texts(prompt).contains("容我试试看"));
        prompt.findViewById(R.id.btnRight).performClick();
        // For a new user the right button passes 2 to the callback and starts no activity.
        assertEquals(List.of(2), chosen);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The second showing offers payment, which shows the one free try has been used up.
        View again = show(activity, new VipToStayNDialog(activity, VipToStayNDialog.TYPE_CHANGE, null));
        assertTrue(StandIn.texts(again).contains("开通会员"));
    }

    @Test
    public void theDiscountCardLeadsToAnUnpaidVipOrder() throws Exception {
        BaseActivity activity = signIn();
        // The 8f in the entity is the discount shown as 8 on the card and as 8.0 on the buy sheet.
        View card = show(activity, new DiscountDialog(activity, new DiscountsEntity(7, "", 3661, 8f, false)));
        assertTrue(StandIn.texts(card).contains("8折VIP开通券"));
        card.findViewById(R.id.b_use).performClick();
        // Using the card opens a further buy dialog, which is polled for until it shows.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("折扣卡")));
        View buy = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StandIn.texts(buy).contains("使用折扣卡：8.0折"));
        Thread.sleep(350); // past ClickUtils' double-click window, which an earlier test's tap may hold
        buy.findViewById(R.id.btnPay).performClick();
        // WeChat is not installed in this test, so paying stops at this toast and the user does
        // not become a VIP.
        assertTrue(StandIn.waitFor(() -> "未安装微信, 请先安装微信!".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(!ConfigUtil.INSTANCE.isVip());
    }

    @Test
    public void aNewUserSendsAColourDanmakuOnceByVideoAndIsOfferedTheLimitedCard() throws Exception {
        BaseActivity activity = signIn();
        ApiStandIn api = StandIn.get();
        ConfigUtil.INSTANCE.saveIsNew(true);
        PetEntity pet = new PetEntity();
        pet.setId(101);
        View send = show(activity, new DanmuSendDialog(activity, pet, DanmakuContext.create(), new DanmakuView(activity), null));
        RecyclerView colours = send.findViewById(R.id.fontRecycler);
        assertTrue(StandIn.waitFor(() -> colours.getChildCount() > 1));
        colours.getChildAt(1).performClick(); // gold, a VIP colour
        ((EditText) send.findViewById(R.id.etSendDanmu)).setText("金色弹幕");
        Thread.sleep(350);
        send.findViewById(R.id.btnSendDanmu).performClick();
        // A VIP colour from a user who is new and has no card brings up the offer dialog instead
        // of sending.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("炫彩弹幕")));
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StandIn.texts(offer).contains("免费试用"));
        offer.findViewById(R.id.btnRight).performClick(); // the reward video is watched
        assertTrue(StandIn.waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("danmu/sendDanmu")
                && "金色弹幕".equals(r.params.get("content")) && "2".equals(r.params.get("type")))));
        // After the try, the limited card is offered by starting VipToStayService with TYPE_DANMU.
        // The new-user flag is also cleared.
        Intent card = shadowOf(activity).getNextStartedService();
        assertEquals(VipToStayService.class.getName(), card.getComponent().getClassName());
        assertEquals(VipToStayDialog.TYPE_DANMU, card.getIntExtra("type", -1));
        assertFalse(ConfigUtil.INSTANCE.getIsNew());
        assertFalse(ConfigUtil.INSTANCE.isVip());
    }
}
