/*
 * Runs the coin-pet page of ExchangeShopActivity and the fragment shop of ExChangeShopActivity
 * against server users whose balances RewardShopFixture creates, reads and sets. signIn saves a
 * matching UserEntity on the phone. openCoinPets switches to DebrisShopCoinPetFragment and waits
 * for its data, and exchange taps a row and confirms in the dialog it opens. Outcomes are checked
 * on both sides: the toast, the server balance from RewardShopFixture.coin, and the coin stored
 * through ConfigUtil.
 */
package com.caltenex.kjshenqi.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.caltenex.kjshenqi.activity.ExChangeShopActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.ui.activity.ExchangeShopActivity;
import com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopCoinPetFragment;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;
import standin.api.RewardShopFixture;

/** The exchange shop's coin-pet page: lists the pets sold for coins and exchanges one. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeShopTest {

    /**
     * Saves the user only on the phone. Each test creates the server user with
     * RewardShopFixture.newUser and passes the same id and balance here.
     */
    private static UserEntity signIn(long uid, int coin) {
        UserEntity user = new UserEntity();
        user.setId(uid);
        user.setCoin(coin);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        return user;
    }

    private static DebrisShopCoinPetFragment openCoinPets(ExchangeShopActivity shop) throws Exception {
        // Clicks imageView87 from the activity's data binding, then finds the page by type among
        // the fragments the activity holds.
        shop.getMDataBinding().imageView87.performClick();
        // A one-element array lets the lambda record the fragment it finds, since captured locals
        // must be effectively final.
        DebrisShopCoinPetFragment[] page = new DebrisShopCoinPetFragment[1];
        assertTrue(StandIn.waitFor(() -> {
            for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
                if (f instanceof DebrisShopCoinPetFragment) page[0] = (DebrisShopCoinPetFragment) f;
            }
            // The page counts as ready only once its adapter holds data, so later row taps land on
            // items.
            return page[0] != null && !page[0].getAdapter().getData().isEmpty();
        }));
        return page[0];
    }

    private static void exchange(DebrisShopCoinPetFragment page, int position) throws Exception {
        // Clearing ShadowDialog means the wait below passes only for a dialog this tap opens.
        ShadowDialog.reset();
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        // getChildAt indexes attached child views, so the wait is for a row view at that index,
        // not just for data.
        assertTrue(StandIn.waitFor(() -> list.getChildCount() > position));
        list.getChildAt(position).performClick();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.textExchange).performClick();
    }

    @Test
    public void theShopListsCoinPetsAndExchangesOneForCoins() throws Exception {
        ApiStandIn api = StandIn.get();
        // The server user starts with 200 coins, and the phone copy is given the same balance.
        long uid = RewardShopFixture.newUser(api, 200);
        signIn(uid, 200);
        ExchangeShopActivity shop = Robolectric.buildActivity(ExchangeShopActivity.class).setup().get();
        DebrisShopCoinPetFragment page = openCoinPets(shop);
        assertTrue(StandIn.waitFor(() -> StandIn.texts(page.requireView()).contains("光汐")));
        // Row 0 is priced at 120 coins, shown as "120萌币".
        assertTrue(StandIn.texts(page.requireView()).contains("120萌币"));
        assertEquals(7, page.getAdapter().getData().size());

        exchange(page, 0);
        assertTrue(StandIn.waitFor(() -> "兑换成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Server balance: 200 − 120 = 80. The phone copy must show 80 as well, so the local
        // balance is updated after the exchange.
        assertEquals(80, RewardShopFixture.coin(api, uid));
        assertEquals(80, ConfigUtil.INSTANCE.getUserInfo().getCoin());
    }

    @Test
    public void aPetAlreadyOwnedOrBeyondTheCoinsIsNotExchanged() throws Exception {
        ApiStandIn api = StandIn.get();
        long uid = RewardShopFixture.newUser(api, 200);
        signIn(uid, 200);
        ExchangeShopActivity shop = Robolectric.buildActivity(ExchangeShopActivity.class).setup().get();
        DebrisShopCoinPetFragment page = openCoinPets(shop);
        // Row 1 is bought first here. The server balance of 140 checked below means it costs 60,
        // since 200 − 60 = 140.
        exchange(page, 1);
        assertTrue(StandIn.waitFor(() -> "兑换成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

        // the same pet again: the ownership check refuses it and no coins go
        exchange(page, 1);
        assertTrue(StandIn.waitFor(() -> "你已拥有该宠物，不能重复兑换喔～".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Still 140 after the refused second attempt, so that attempt took no coins.
        assertEquals(140, RewardShopFixture.coin(api, uid));

        // the server holds fewer coins than the phone: it answers lack of balance and the shop
        // offers the ways to more
        RewardShopFixture.setCoin(api, uid, 10);
        // The phone still holds its earlier balance, but the server has 10 and row 0 costs 120, so
        // the server refuses.
        exchange(page, 0);
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("获取更多")));
        // The refusal leaves the server balance at 10, and the dialog offering "获取更多" is shown.
        assertEquals(10, RewardShopFixture.coin(api, uid));
    }

    @Test
    public void theFragmentShopExchangesUniversalFragmentsWhileTheyLast() throws Exception {
        ApiStandIn api = StandIn.get();
        // The user starts with 0 coins, since this shop pays in universal fragments passed through
        // the intent.
        long uid = RewardShopFixture.newUser(api, 0);
        signIn(uid, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExChangeShopActivity.class)
                .putExtra("selectPos", 0).putExtra("universalFragment", "30");
        ExChangeShopActivity shop = Robolectric.buildActivity(ExChangeShopActivity.class, intent).setup().get();
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        // Exactly two rows, 光汐 for 20 and 小樱 for 40, must be attached.
        assertTrue(StandIn.waitFor(() -> list.getChildCount() == 2));
        assertTrue(StandIn.texts(list).containsAll(java.util.List.of("光汐", "20", "小樱", "40")));

        ShadowDialog.reset();
        list.getChildAt(0).performClick();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        // btn_synthesis in the dialog confirms the exchange.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_synthesis).performClick();
        // 30 - 20: the page reloads and the shop shows what is left
        assertTrue(StandIn.waitFor(() -> "万能碎片：10".equals(shop.getRightText().getText().toString())));

        Thread.sleep(350); // past ClickUtils' double-click window
        ShadowDialog.reset();
        // Row 1 costs 40 but only 10 remain, so confirming gives the "万能碎片不足" toast instead of an
        // exchange.
        list.getChildAt(1).performClick();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_synthesis).performClick();
        assertTrue(StandIn.waitFor(() -> "万能碎片不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }
}
