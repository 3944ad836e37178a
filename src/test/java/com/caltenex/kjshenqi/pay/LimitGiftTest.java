/*
 * Builds a ListModuleView in gift mode with one SalePack, taps its row and follows the
 * BuyLimitGiftDialog offer to the order recorded by the api object. signIn saves user 1001 and
 * sets PayUtils' last prepay status to 0, so showPayResult starts from a known value in each test.
 * One test pays by Alipay and checks the order fields and request path. The other shows that
 * WeChat is the default and is refused when it is not installed, and that a module whose end time
 * has passed opens no new dialog.
 */
package com.caltenex.kjshenqi.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity;
import com.caltenex.kjshenqi.entity.pageDataEntity.SalePack;
import com.caltenex.kjshenqi.request.utils.PayUtils;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.view.module.ListModuleView;
import java.util.Arrays;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;

/** The limited gift packs of a list module: a tap offers the pack (BuyLimitGiftDialog), paid by WeChat or Alipay. */
@RunWith(RobolectricTestRunner.class)
public class LimitGiftTest {
    private ApiStandIn api;

    @Before
    public void signIn() throws Exception {
        api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        PayUtils.INSTANCE.setLastPrepayStatus(0);
    }

    /**
     * Lays out a gift module holding pack 77 priced 18.0 with the given end time. measure and a
     * fixed 1000 by 400 layout make the RecyclerView create its rows, so child 0 exists for the
     * caller to tap.
     */
    private RecyclerView gifts(Activity a, long endTime) {
        ListModuleView view = new ListModuleView(a);
        a.setContentView(view);
        SalePack pack = new SalePack();
        pack.setPackId(77);
        pack.setName("春节");
        pack.setMoney(18.0);
        ModuleEntity gift = new ModuleEntity();
        gift.setSalePacks(Arrays.asList(pack));
        gift.setEndTime(endTime);
        view.setData(gift, ListModuleView.TYPE_GIFT);
        RecyclerView rv = view.findViewById(R.id.rvContent);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 400);
        return rv;
    }

    @Test
    public void aPackIsOrderedByAlipayAndStaysUnpaid() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        gifts(a, System.currentTimeMillis() + 3600_000L).getChildAt(0).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(offer.getWindow().getDecorView()).containsAll(Arrays.asList("春节", "18.00")));
        Thread.sleep(350); // past ClickUtils' double-click window
        offer.findViewById(R.id.llAliPay).performClick();
        Thread.sleep(350);
        // The count is taken just before paying, since orders from earlier tests may remain in the
        // api object.
        int before = api.orders().size();
        offer.findViewById(R.id.btnPay).performClick();
        assertTrue(StandIn.waitFor(() -> api.orders().size() > before));
        Map<String, Object> order = api.orders().get(api.orders().size() - 1);
        // The pack id 77 goes in "aid", and the money is sent as text in hundredths, so 18.0
        // becomes "1800".
        assertEquals("Pack", order.get("payType"));
        assertEquals("77", order.get("aid"));
        assertEquals("1800", order.get("money"));
        assertEquals("购买 春节礼包", order.get("subject"));
        assertEquals("clientOrder/alipay", api.requests().get(api.requests().size() - 1).path);
        // Alipay's stand-in answers unpaid: the gift pack's pay mark (-3) is never set
        Thread.sleep(200);
        // Runs the queued main-looper tasks so any payment reply has been handled. 0 is the value
        // set in signIn, so the assertion shows the status never changed.
        ShadowLooper.idleMainLooper();
        assertEquals(0, PayUtils.INSTANCE.showPayResult());
    }

    @Test
    public void weChatIsTheDefaultAndNeedsWeChatAndAnEndedSaleOffersNothing() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        gifts(a, System.currentTimeMillis() + 3600_000L).getChildAt(0).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        int before = api.orders().size();
        Thread.sleep(350);
        // With the default method and no WeChat installed, pressing pay only shows a toast and
        // adds no order.
        offer.findViewById(R.id.btnPay).performClick();
        assertEquals("未安装微信, 请先安装微信!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, api.orders().size());

        Activity b = Robolectric.buildActivity(Activity.class).setup().get();
        gifts(b, System.currentTimeMillis() - 1000).getChildAt(0).performClick();
        // With the end time one second in the past, the tap opens no dialog, so the latest dialog
        // is still the first offer.
        assertSame(offer, ShadowDialog.getLatestDialog());
    }
}
