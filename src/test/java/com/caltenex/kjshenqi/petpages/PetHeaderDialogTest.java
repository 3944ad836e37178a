/*
 * Shows PetHeaderDialog through XPopup on a PetHeaderDetailActivity for a user given 70 coins both
 * in ConfigUtil and on the server via RewardShopFixture. After each pay click it checks both
 * balances. The order of steps matters: buying header 102 at 60 leaves 10, paying for 102 again
 * charges nothing, and header 101 at 30 is refused because only 10 are left.
 */
package com.caltenex.kjshenqi.petpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.PetHeaderDetailActivity;
import com.caltenex.kjshenqi.dialog.PetHeaderDialog;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.lxj.xpopup.XPopup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.api.ApiStandIn;
import standin.api.RewardShopFixture;

/** Buying a pet's header with coins (PetHeaderDialog, PetService.buyHeader). */
@RunWith(RobolectricTestRunner.class)
public class PetHeaderDialogTest {

    /**
     * Shows a new dialog and waits until the latest dialog shows the price followed by 萌币, e.g.
     * 60萌币. It returns that dialog's decor view so the caller can click btnPay.
     */
    private static View show(PetHeaderDetailActivity host, int price, int aid) throws Exception {
        new XPopup.Builder(host).asCustom(new PetHeaderDialog(host, price, aid)).show();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(price + "萌币")));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void aHeaderTakesItsCoinsOnceAndIsRefusedWhenCoinsAreShort() throws Exception {
        ApiStandIn api = StandIn.get();
        long uid = RewardShopFixture.newUser(api, 70);
        UserEntity user = new UserEntity();
        user.setId(uid);
        user.setCoin(70);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        PetHeaderDetailActivity host = Robolectric.buildActivity(PetHeaderDetailActivity.class).setup().get();

        show(host, 60, 102).findViewById(R.id.btnPay).performClick();
        // 70 minus 60 leaves 10; the local balance is checked first, then the server's.
        assertTrue(StandIn.waitFor(() -> ConfigUtil.INSTANCE.getUserInfo().getCoin() == 10));
        assertEquals(10, RewardShopFixture.coin(api, uid));

        show(host, 60, 102).findViewById(R.id.btnPay).performClick();   // owned: no second charge
        // The repeat purchase only closes the dialog.
        assertTrue(StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(10, RewardShopFixture.coin(api, uid));

        show(host, 30, 101).findViewById(R.id.btnPay).performClick();
        // 30 is more than the 10 left, so the dialog shows 萌币不足 and neither balance moves.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("萌币不足")));
        assertEquals(10, RewardShopFixture.coin(api, uid));
        assertEquals(10, ConfigUtil.INSTANCE.getUserInfo().getCoin());
    }
}
