/*
 * Drives the cat feature through activities that Robolectric builds and clicks. Results are
 * checked in StatusUtil.INSTANCE and ConfigUtil.INSTANCE, in the ObjectBox store from
 * MyApplication.getBoxStore2(), in started intents and dialogs, and in the request log of the
 * ApiStandIn that StandIn.get() returns. Each test calls StandIn.get() before anything else.
 * Writes that land after a click are awaited through StandIn.waitFor, and its result is always
 * asserted. noCatYet makes the app see no adopted cat, and owned gathers all three kinds of things
 * for searching.
 */
package com.caltenex.kjshenqi.cat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.activity.VipDetailActivity;
import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.cat.activity.AdoptionActivity;
import com.caltenex.kjshenqi.cat.activity.CatInformationActivity;
import com.caltenex.kjshenqi.cat.activity.FeedingActivity;
import com.caltenex.kjshenqi.cat.adapter.ListViewAdapter;
import com.caltenex.kjshenqi.cat.entity.BaseEntity;
import com.caltenex.kjshenqi.cat.entity.CatStatusEntity;
import com.caltenex.kjshenqi.cat.entity.Food;
import com.caltenex.kjshenqi.cat.entity.Message;
import com.caltenex.kjshenqi.cat.entity.Sundries;
import com.caltenex.kjshenqi.cat.entity.Toy;
import com.caltenex.kjshenqi.cat.util.StatusUtil;
import com.caltenex.kjshenqi.cat.view.CatHungryDialog;
import com.caltenex.kjshenqi.cat.view.CatInformationChestHelpDialog;
import com.caltenex.kjshenqi.cat.view.CatInformationOpenChestDialog;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import standin.api.ApiStandIn;

/**
 * The desktop cat's jobs. They keep the cat in ObjectBox, whose native core exists for x86-64 only.
 * Native graphics, as the start command runs: AdoptionActivity's font is then read from the assets
 * (pom.xml runs this class in a JVM of its own). The machine is checked before the class, since
 * native graphics loads its runtime before each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatTest {

    @BeforeClass
    public static void objectBoxRuns() {
        String arch = System.getProperty("os.arch");
        // os.arch reads amd64 on some JVMs and x86_64 on others for the same hardware, so both are
        // accepted. A failed assumption here skips every test in the class rather than failing
        // them.
        Assume.assumeTrue("ObjectBox's native core is x86-64 only", "amd64".equals(arch) || "x86_64".equals(arch));
    }

    @Test
    public void feedingUsesTheSelectedFoodAndFillsHunger() throws Exception {
        ApiStandIn api = StandIn.get();
        StatusUtil.INSTANCE.saveHungryValue(40f);
        // The saved hunger is read back until it matches, so the baseline taken below is 40 and
        // not an older value.
        assertTrue(StandIn.waitFor(() -> StatusUtil.INSTANCE.getHungryValue() == 40f));
        FeedingActivity feeding = Robolectric.buildActivity(FeedingActivity.class).setup().get();
        ListViewAdapter foods = (ListViewAdapter) ((ListView) feeding.findViewById(R.id.dataList)).getAdapter();
        foods.setCurrentSelectPostion(0);
        Food food = (Food) foods.getCurrentSelectItem();
        int count = food.getCount();
        float hungry = StatusUtil.INSTANCE.getHungryValue();

        feeding.findViewById(R.id.useBtn).performClick();

        // Hunger is capped at 100. With the 40 set above, a food worth 30 gives 70, while one
        // worth 80 gives 100 rather than 120.
        float expected = Math.min(100f, hungry + food.getClassify().getHungValue());
        assertTrue(StandIn.waitFor(() -> StatusUtil.INSTANCE.getHungryValue() == expected));
        // The food row is fetched again by id, so this checks that the stored count went down by
        // exactly one, not the object already in hand.
        assertEquals(count - 1, MyApplication.getBoxStore2().boxFor(Food.class).get(food.getId()).getCount());
        // Both calls are awaited, since they need not be logged by the time the click returns. The
        // log call must carry the used food's name under the food parameter.
        assertTrue(StandIn.waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("thing/useFood"))));
        assertTrue(StandIn.waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("statistics/logUsingThing")
                && food.getName().equals(r.params.get("food")))));
    }

    @Test
    public void firstAdoptionStoresTheCatWithHungerAndMoodAt70AndAWelcome() throws Exception {
        StandIn.get();
        // With no status rows or letters stored, goCat must route to adoption rather than to the
        // cat's home.
        noCatYet();
        // Granting the overlay permission keeps the confirm click from detouring to the system
        // settings screen, which the third test shows happens without it.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.goCat();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AdoptionActivity.class.getName(), next.getComponent().getClassName());
        AdoptionActivity adoption = Robolectric.buildActivity(AdoptionActivity.class, next).setup().get();

        ((EditText) adoption.findViewById(R.id.catName)).setText("  Mimi ");
        adoption.findViewById(R.id.confirmButton).performClick();

        assertEquals(CatInformationActivity.class.getName(), shadowOf(adoption).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adoption.isFinishing());
        Box<CatStatusEntity> status = store().boxFor(CatStatusEntity.class);
        // The wait ends only when status rows 1, 2, 3, 5 and 6 can all be read back.
        assertTrue(StandIn.waitFor(() -> Stream.of(1L, 2L, 3L, 5L, 6L).allMatch(id -> status.get(id) != null)));
        assertEquals(70f, StatusUtil.INSTANCE.getHungryValue(), 0f);
        assertEquals(70f, StatusUtil.INSTANCE.getMoodValue(), 0f);
        assertEquals(0f, StatusUtil.INSTANCE.getGrowingValue(), 0f);
        assertEquals("Mimi", StatusUtil.INSTANCE.getCatName());
        assertTrue(StatusUtil.INSTANCE.getAdoptingTime() > 0);
        // Exactly one welcome letter exists, titled 领养必看. It greets the cat by the trimmed name
        // and is still unread.
        List<Message> messages = store().boxFor(Message.class).getAll();
        assertEquals(1, messages.size());
        assertEquals("领养必看", messages.get(0).getTitle());
        assertTrue(messages.get(0).getMessage().contains("可爱的Mimi"));
        assertFalse(messages.get(0).getViewed());
    }

    @Test
    public void theEffectsTabBannerLeadsToAdoptionAndOnceAdoptedToTheCatsHome() throws Exception {
        StandIn.get();
        noCatYet();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.mainTabBar);
        // Tabs are matched by their label 特效, not by position. Every child of mainTabBar must be a
        // TextView for the cast to hold.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("特效".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        // The effects grid fills after the tab click, so the test waits until its texts include
        // all six animal names.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(main.findViewById(R.id.animal_gridview)).containsAll(List.of("小猫", "壁虎", "青蛙", "蝴蝶", "兔子", "蜥蜴"))));

        main.findViewById(R.id.banner).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AdoptionActivity.class.getName(), next.getComponent().getClassName());
        AdoptionActivity adoption = Robolectric.buildActivity(AdoptionActivity.class, next).setup().get();
        ((EditText) adoption.findViewById(R.id.catName)).setText("Mimi");
        adoption.findViewById(R.id.confirmButton).performClick();
        assertEquals(CatInformationActivity.class.getName(), shadowOf(adoption).getNextStartedActivity().getComponent().getClassName());
        // The second banner click only shows the adopted state once the adopting time is stored,
        // so that is awaited first.
        assertTrue(StandIn.waitFor(() -> StatusUtil.INSTANCE.getAdoptingTime() > 0));

        main.findViewById(R.id.banner).performClick();
        assertEquals(CatInformationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adoptionNeedsANameAndTheOverlayAndHappensOnce() throws Exception {
        StandIn.get();
        noCatYet();
        // The activity is built with no intent, and overlays have not been granted at this point,
        // which the second step relies on.
        AdoptionActivity adoption = Robolectric.buildActivity(AdoptionActivity.class).setup().get();
        EditText name = adoption.findViewById(R.id.catName);

        // a blank name: nothing happens
        name.setText("   ");
        adoption.findViewById(R.id.confirmButton).performClick();
        assertNull(shadowOf(adoption).getNextStartedActivity());
        // no overlay permission: off to grant it, nothing stored
        name.setText("Mimi");
        adoption.findViewById(R.id.confirmButton).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(adoption).getNextStartedActivity().getAction());
        // The screen stays open, so the same activity can be confirmed again once the permission
        // is granted below.
        assertFalse(adoption.isFinishing());
        // adopted once; a second adoption keeps the first cat and its one letter
        ShadowSettings.setCanDrawOverlays(true);
        adoption.findViewById(R.id.confirmButton).performClick();
        assertTrue(StandIn.waitFor(() -> StatusUtil.INSTANCE.getAdoptingTime() > 0 && "Mimi".equals(StatusUtil.INSTANCE.getCatName())));
        AdoptionActivity again = Robolectric.buildActivity(AdoptionActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.catName)).setText("Tom");
        again.findViewById(R.id.confirmButton).performClick();
        assertEquals(CatInformationActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // A wait cannot show that nothing changes, because the condition already holds. Sleeping
        // and then draining the main looper gives any late write from the second adoption time to
        // land before the checks.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Mimi", StatusUtil.INSTANCE.getCatName());
        assertEquals(1, store().boxFor(Message.class).count());
    }

    @Test
    public void aChestDropsAThingAndTheLastOneLeadsToTheHungryCatOnceADay() throws Exception {
        ApiStandIn api = StandIn.get();
        // One chest is saved and the last chest-count time is stamped, both before the activity is
        // built.
        ConfigUtil.INSTANCE.saveChestClickCount(1f);
        ConfigUtil.INSTANCE.saveLastCaculateChestClickCountTime();
        CatInformationActivity info = Robolectric.buildActivity(CatInformationActivity.class).setup().get();
        // Earlier logBox calls are counted first, so the wait below notices the one caused by this
        // chest whatever was logged before.
        long drops = api.requests().stream().filter(r -> r.path.equals("statistics/logBox")).count();

        info.findViewById(R.id.chestBtn).performClick();
        Dialog chest = ShadowDialog.getLatestDialog();
        assertTrue(chest instanceof CatInformationOpenChestDialog);
        assertEquals(0f, ConfigUtil.INSTANCE.chestClickCount(), 0f);
        assertTrue(StandIn.waitFor(() -> api.requests().stream().filter(r -> r.path.equals("statistics/logBox")).count() > drops));
        // reduce keeps the last logBox call, whose name parameter is the thing this chest dropped.
        String dropped = api.requests().stream().filter(r -> r.path.equals("statistics/logBox"))
                .reduce((a, b) -> b).get().params.get("name");
        // The dropped thing must be among the stored foods, toys and sundries with a count above
        // zero.
        assertTrue(owned().anyMatch(thing -> dropped.equals(thing.getName()) && thing.getCount() > 0));
        // the first time without chests nothing follows
        chest.findViewById(R.id.confirmButton).performClick();
        assertFalse(chest.isShowing());
        // Nothing was shown after the chest dialog, since the latest dialog is still the same one.
        assertSame(chest, ShadowDialog.getLatestDialog());

        // with none left the chest tells how to get more
        info.findViewById(R.id.chestBtn).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof CatInformationChestHelpDialog);
        help.dismiss();

        // the next time the cat is hungry, once a day, and the dialog leads to the VIP page
        ConfigUtil.INSTANCE.saveChestClickCount(1f);
        info.findViewById(R.id.chestBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        Dialog hungry = ShadowDialog.getLatestDialog();
        assertTrue(hungry instanceof CatHungryDialog);
        hungry.findViewById(R.id.confirmButton).performClick();
        Intent vip = shadowOf(info).getNextStartedActivity();
        assertEquals(VipDetailActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getBooleanExtra("isPayVip", false));
        // A third chest on the same day: its confirm shows no further dialog, so the latest dialog
        // stays the chest one.
        ConfigUtil.INSTANCE.saveChestClickCount(1f);
        info.findViewById(R.id.chestBtn).performClick();
        Dialog third = ShadowDialog.getLatestDialog();
        third.findViewById(R.id.confirmButton).performClick();
        assertSame(third, ShadowDialog.getLatestDialog());

        // a chest that drops nothing still closes on 收下
        store().boxFor(Food.class).removeAll();
        store().boxFor(Toy.class).removeAll();
        store().boxFor(Sundries.class).removeAll();
        ConfigUtil.INSTANCE.saveChestClickCount(1f);
        info.findViewById(R.id.chestBtn).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(empty.getWindow().getDecorView()).contains("宝箱是空的"));
        empty.findViewById(R.id.confirmButton).performClick();
        assertFalse(empty.isShowing());
    }

    @Test
    public void theThingsGridShowsEachThingsPicture() throws Exception {
        StandIn.get();
        Robolectric.buildActivity(CatInformationActivity.class).setup(); // stores the things, none owned
        ownOneOfEach(Food.class);
        ownOneOfEach(Toy.class);
        ownOneOfEach(Sundries.class);
        CatInformationActivity info = Robolectric.buildActivity(CatInformationActivity.class).setup().get();
        GridView grid = info.findViewById(R.id.thingsGrid);
        // Every thing now shows, one cell each, 32 in all across the three kinds.
        assertEquals(32, grid.getCount());
        // A GridView only keeps children for visible cells. Each position is therefore scrolled
        // to, and its child is found at the position minus the first visible position.
        for (int i = 0; i < grid.getCount(); i++) {
            int at = i;
            grid.setSelection(at);
            // A picture may load after its cell appears, so each cell's image is awaited until it
            // has a drawable.
            assertTrue("picture " + at, StandIn.waitFor(() -> {
                View cell = grid.getChildAt(at - grid.getFirstVisiblePosition());
                return cell != null && ((ImageView) cell.findViewById(R.id.itemImage)).getDrawable() != null;
            }));
        }
    }

    private static <T extends BaseEntity> void ownOneOfEach(Class<T> kind) {
        List<T> all = store().boxFor(kind).getAll();
        all.forEach(thing -> thing.setCount(1));
        store().boxFor(kind).put(all);
    }

    private static BoxStore store() {
        return MyApplication.getBoxStore2();
    }

    /**
     * Clears the cat's status rows and letters so that goCat and the banner find no adopted cat.
     */
    private static void noCatYet() {
        store().boxFor(CatStatusEntity.class).removeAll();
        store().boxFor(Message.class).removeAll();
    }

    /**
     * Gathers every stored Food, Toy and Sundries row, including those with a count of zero.
     * Callers filter on getCount().
     */
    private static Stream<BaseEntity> owned() {
        List<BaseEntity> all = new ArrayList<>(store().boxFor(Food.class).getAll());
        all.addAll(store().boxFor(Toy.class).getAll());
        all.addAll(store().boxFor(Sundries.class).getAll());
        return all.stream();
    }
}
