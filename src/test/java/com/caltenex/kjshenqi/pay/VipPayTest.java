/*
 * Follows VIP and kit purchases from VipDetailActivity, WriteReceivingAddressActivity and
 * PiPeiCeShiTiActivity to the orders seen by the api object and the PayOrderEntity records in the
 * application's box store. Without WeChat installed no order is placed. After
 * StandIn.installWeChat, each path leaves an unpaid order whose subject, payType, vipType and aid
 * are checked. Tests that touch the box store are skipped on other architectures. Since orders
 * stay from test to test, checks read the newest api order and the first stored record of the
 * matching type and item.
 */
package com.caltenex.kjshenqi.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.PiPeiCeShiTiActivity;
import com.caltenex.kjshenqi.activity.VipDetailActivity;
import com.caltenex.kjshenqi.activity.WriteReceivingAddressActivity;
import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.entity.PayInfoEntity;
import com.caltenex.kjshenqi.entity.PayOrderEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.entity.UserExtDataEntity;
import com.caltenex.kjshenqi.request.utils.PayType;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class VipPayTest {
    private ApiStandIn api;

    @Before
    public void signIn() throws Exception {
        api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
    }

    /** The first order of this type and item recorded in the local store, which tests share. */
    private static PayOrderEntity localOrder(String payType, long aid) {
        // Scans every stored PayOrderEntity and returns null when none matches. The waits below
        // use that null to tell when the order has been written.
        return MyApplication.getBoxStore().boxFor(PayOrderEntity.class).getAll().stream()
                .filter(o -> payType.equals(o.getPayType()) && o.getAid() == aid).findFirst().orElse(null);
    }

    /** The VIP page of an item, opened as its callers open it; the plan picker shown. */
    private VipDetailActivity choosePlans() {
        // Starts the VIP page from a plain activity through the companion starter and replays the
        // started intent. The page shows the price 6 as "6元", and 88 is the aid later looked up.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        VipDetailActivity.Companion.startVipDetailActivity(app, false, new PayInfoEntity(6, "粉色特效", 88L, PayType.Animal));
        Intent intent = shadowOf(app).getNextStartedActivity();
        VipDetailActivity page = Robolectric.buildActivity(VipDetailActivity.class, intent).setup().get();
        assertTrue(StandIn.texts(page.getWindow().getDecorView()).contains("6元"));
        // The page's open button shows the plan picker with three prices. The picker has its own
        // openVipBtn, which places the order.
        page.findViewById(R.id.openVipBtn).performClick();
        Dialog plans = ShadowDialog.getLatestDialog();
        List<String> shown = StandIn.texts(plans.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("10元", "20元", "30元")));
        return page;
    }

    @Test
    public void withoutWeChatNoOrderIsPlaced() {
        choosePlans();
        int before = api.orders().size();   // other tests' orders stay in the shared stand-in
        // With WeChat not installed, the picker's button only shows a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.openVipBtn).performClick();
        assertEquals("未安装微信, 请先安装微信!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, api.orders().size());
    }

    @Test
    public void buyingThePermanentPlanOrdersItAndLeavesItUnpaid() throws Exception {
        // the order is recorded in the local store, whose native core exists for x86-64 only
        assumeTrue("amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch")));
        StandIn.installWeChat();
        choosePlans();
        // The default plan is the permanent one, sent as vipType "0" with the matching subject.
        // The order is awaited through the local record for item 88, not through the api list.
        ShadowDialog.getLatestDialog().findViewById(R.id.openVipBtn).performClick();
        assertTrue(StandIn.waitFor(() -> localOrder("PayVip", 88) != null));
        Map<String, Object> order = api.orders().get(api.orders().size() - 1);
        assertEquals("永久VIP会员特权", order.get("subject"));
        assertEquals("PayVip", order.get("payType"));
        assertEquals("0", order.get("vipType"));
        // The api order reports paid as false, and the local record's status is false as well.
        assertEquals(false, order.get("paid"));
        assertFalse(localOrder("PayVip", 88).getStatus());
    }

    @Test
    public void aKitIsOrderedWithItsAddressAndOnlyAPaidOrderShowsTheNotice() throws Exception {
        assumeTrue("amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch")));
        StandIn.installWeChat();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the address form for kit 39 through its starter and replays the intent, then fills
        // in the address, receiver and phone before buying.
        WriteReceivingAddressActivity.startWriteAddress(app, 39, "猫咪玩具套装");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WriteReceivingAddressActivity form = Robolectric.buildActivity(WriteReceivingAddressActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.addressText)).setText("北京市海淀区1号");
        ((EditText) form.findViewById(R.id.receiverText)).setText("小明");
        ((EditText) form.findViewById(R.id.receiverPhoneText)).setText("13800000001");
        form.findViewById(R.id.buyBtn).performClick();
        // The kit's local record is looked up with item 0, not the id 39 passed to the starter.
        assertTrue(StandIn.waitFor(() -> localOrder("BuyKit", 0) != null));
        Map<String, Object> order = api.orders().get(api.orders().size() - 1);
        assertEquals("BuyKit", order.get("payType"));
        assertEquals("小明", order.get("receiverName"));
        assertEquals("北京市海淀区1号", order.get("receiverAddress"));

        // unpaid: the form stays on return
        Robolectric.buildActivity(WriteReceivingAddressActivity.class, intent).setup();
        assertEquals(View.VISIBLE, form.findViewById(R.id.scrollView).getVisibility());
        // paid (only a test may say so): the notice shows once and the record is used up
        PayOrderEntity local = localOrder("BuyKit", 0);
        // Status true is put back into the box store, and that is what the next screen built from
        // the intent reads.
        local.setStatus(true);
        MyApplication.getBoxStore().boxFor(PayOrderEntity.class).put(local);
        WriteReceivingAddressActivity again = Robolectric.buildActivity(WriteReceivingAddressActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.noticeText).getVisibility());
        assertNull(localOrder("BuyKit", 0));
    }

    @Test
    public void aMatchIsUnlockedWithAMonthOfVipOrderedForThatUser() throws Exception {
        assumeTrue("amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch")));
        StandIn.installWeChat();
        UserExtDataEntity other = new UserExtDataEntity();
        other.setUid("2002");
        // The extension data names user 2002, and the VIP order carries 2002 as its aid.
        RuntimeVariableUtils.getInstace().userExtDataEntity = other;
        PiPeiCeShiTiActivity test = Robolectric.buildActivity(PiPeiCeShiTiActivity.class).setup().get();
        test.goPay(true, 10, 2002L); // the result's VIP option, as its pay button passes it
        Dialog plans = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(plans.getWindow().getDecorView()).contains("10元/月"));
        // Focusing vip10 selects the month plan, so the order carries vipType "1" and the
        // one-month subject.
        plans.findViewById(R.id.vip10).requestFocus(); // a tap on the month plan
        plans.findViewById(R.id.openVipBtn).performClick();
        assertTrue(StandIn.waitFor(() -> localOrder("PayVip", 2002) != null));
        Map<String, Object> order = api.orders().get(api.orders().size() - 1);
        assertEquals("1个月VIP会员特权", order.get("subject"));
        assertEquals("1", order.get("vipType"));
        assertEquals("2002", order.get("aid"));
        assertEquals(false, order.get("paid"));
        assertFalse(localOrder("PayVip", 2002).getStatus());
    }
}
