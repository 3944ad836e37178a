/*
 * Drives pet browsing under Robolectric. A MainActivity topic banner leads to PetsListActivity,
 * whose RecyclerView is filled from one paged petModule/getPetsByType request, and
 * PetModuleUtils.getPetsByType is also called directly to check paging and the unknown-topic
 * failure. ShowRecommendDataFragment is checked for its three sections and for the copy it writes
 * to preferences. The effects tests share three helpers: effectsTab opens the tab, tapEffect
 * clicks a grid cell and returns the newest dialog, and downloadTheCat waits for eight frame paths
 * in ConfigSetting.cacheAnimalEntityList. The views the effect adds to the window manager are
 * inspected for the frame animation.
 */
package com.caltenex.kjshenqi.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.activity.PetMaxDetailActivity;
import com.caltenex.kjshenqi.activity.PetsListActivity;
import com.caltenex.kjshenqi.adapter.PetModuleAdapter;
import com.caltenex.kjshenqi.entity.CacheDataBaseAnimalEntity;
import com.caltenex.kjshenqi.entity.GetPetsByType;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.request.RequestListener2;
import com.caltenex.kjshenqi.request.utils.PetModuleUtils;
import java.util.concurrent.atomic.AtomicReference;
import com.caltenex.kjshenqi.fragment.ShowRecommendDataFragment;
import com.caltenex.kjshenqi.utils.ConfigSetting;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.view.PreviewItemDialog;
import com.caltenex.kjshenqi.view.dialog.ScoreMarketDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import standin.api.ApiStandIn;

/** Browsing pets: a topic's pet list, the recommendation feed and the effects tab. */
@RunWith(RobolectricTestRunner.class)
public class PetsHomeTest {

    /**
     * Reads the adapter afresh on each call, so the polling loop sees current data instead of a
     * reference taken earlier.
     */
    private static PetModuleAdapter pets(PetsListActivity a) {
        return (PetModuleAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void aTopicBannerOpensItsListWhichAsksOnceForTheFirstFifteenShowsThemAndOpensATappedOne() throws Exception {
        ApiStandIn api = StandIn.get();
        // MainActivity starts with a "position" extra of 6, and the banner text waited for below
        // must appear on the screen that extra opens.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        View screen = main.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("夏日萌宠")));
        // The count is taken once the home screen has loaded, so the later sublist holds only
        // requests made from the banner click on.
        int asked = api.requests().size();
        Thread.sleep(350); // past the shared double-click window of ClickUtils
        java.util.ArrayList<View> banner = new java.util.ArrayList<>();
        // The click goes to the parent of the first view whose text matches, the container around
        // the label rather than the label itself.
        screen.findViewsWithText(banner, "夏日萌宠", View.FIND_VIEWS_WITH_TEXT);
        ((View) banner.get(0).getParent()).performClick();
        // getNextStartedActivity returns the intent MainActivity tried to start, and building
        // PetsListActivity from it gives the list the same extras the banner set.
        Intent next = shadowOf(main).getNextStartedActivity();
        PetsListActivity a = Robolectric.buildActivity(PetsListActivity.class, next).setup().get();
        assertEquals("夏日萌宠", ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.myToolbar)).getTitle().toString());
        // the list asks once its header has pulled down: the clock moves on, as on a device
        for (int i = 0; i < 100 && pets(a).getData().size() < 8; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(8, pets(a).getData().size());
        // Parameters are compared as strings. Exactly one request must ask for topic cuteSummer,
        // page 1 and 15 rows, so a repeated fetch or different paging fails the test.
        assertEquals(1, api.requests().subList(asked, api.requests().size()).stream()
                .filter(r -> r.path.equals("petModule/getPetsByType") && "cuteSummer".equals(r.params.get("topicKey"))
                        && "1".equals(r.params.get("page")) && "15".equals(r.params.get("rows"))).count());

        // The banner click was recent, so this wait keeps the row click out of the same
        // double-click window.
        Thread.sleep(350);
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Intent pet = shadowOf(a).getNextStartedActivity();
        assertEquals(PetMaxDetailActivity.class.getName(), pet.getComponent().getClassName());
        // The detail screen receives the whole PetEntity as a Serializable "entity" extra, and its
        // id must equal the tapped item's.
        assertEquals(pets(a).getData().get(1).getId(), ((PetEntity) pet.getSerializableExtra("entity")).getId());
    }

    @Test
    public void topicPagesHoldTheTaggedPetsAndSayWhenMoreFollow() throws Exception {
        StandIn.get();
        // The listener writes into these holders and the test polls them, so results are read
        // without blocking inside the callback.
        AtomicReference<Object> got = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        RequestListener2 listener = new RequestListener2() {
            @Override public void onResponse(Object data) { got.set(data); }
            @Override public void onFailure(String message) { failed.set(message); }
        };
        // Arguments are topic key, "HOT", page 1 and 3 rows. Page 1 comes back full with 3 pets
        // and haveMore true, and page 2 holds the remaining 1 with haveMore false, so the topic
        // has 4 tagged pets.
        PetModuleUtils.INSTANCE.getPetsByType("cuteSummer", "HOT", 1, 3, listener);
        assertTrue(StandIn.waitFor(() -> got.get() != null));
        GetPetsByType first = (GetPetsByType) got.get();
        assertEquals(3, first.getData().size());
        assertTrue(first.getHaveMore());
        // Clearing the holder keeps the first page's result from satisfying the next wait at once.
        got.set(null);
        PetModuleUtils.INSTANCE.getPetsByType("cuteSummer", "HOT", 2, 3, listener);
        assertTrue(StandIn.waitFor(() -> got.get() != null));
        assertEquals(1, ((GetPetsByType) got.get()).getData().size());
        assertFalse(((GetPetsByType) got.get()).getHaveMore());

        // Null is passed as the second argument here, and the unknown topic reaches onFailure with
        // the message "unknown topic" instead of onResponse.
        PetModuleUtils.INSTANCE.getPetsByType("nosuchtopic", null, 1, 15, listener);
        assertTrue(StandIn.waitFor(() -> failed.get() != null));
        assertEquals("unknown topic", failed.get());
    }

    @Test
    public void recommendationFeedShowsEachSectionAndCachesIt() throws Exception {
        StandIn.get();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShowRecommendDataFragment feed = new ShowRecommendDataFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // The load is started by calling refreshData(null) after the fragment is committed.
        feed.refreshData(null);
        RecyclerView list = feed.requireView().findViewById(R.id.listView);
        // Both the adapter's presence and its three items are waited for, since either may be
        // missing while the data is on its way.
        assertTrue(StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // A RecyclerView creates item views only during layout. Measuring with zero (unspecified)
        // specs and laying out at 1080 by 1920 is needed before its texts can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(StandIn.texts(list).contains("热门宠物"));
        // Only the presence of one section's title in the string stored under the
        // "ShowRecommendDataFragment" key is checked.
        assertTrue(ConfigUtil.INSTANCE.preferences().getString("ShowRecommendDataFragment", "").contains("小游戏"));
    }

    /** The home's 特效 tab, its six effects listed. */
    private static MainActivity effectsTab() throws Exception {
        // Tabs are matched by their text rather than by index, and every child of mainTabBar is
        // cast to TextView, so a child of another type would throw ClassCastException.
        StandIn.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.mainTabBar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("特效".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        // The grid must show 蜥蜴, the sixth effect, before any cell is tapped, so every helper that
        // follows can rely on a filled grid.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(main.findViewById(R.id.animal_gridview)).contains("蜥蜴")));
        return main;
    }

    private static Dialog tapEffect(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.animal_gridview);
        // performItemClick needs the cell's view, so position must name a child that is already
        // attached. The position is also passed as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle(); // the dialog drawn: ButterKnife takes a click on a shown view
        // getLatestDialog returns the newest dialog shown so far, which could be an earlier one if
        // this tap opened none.
        return ShadowDialog.getLatestDialog();
    }

    /** 小猫 → 开启, downloaded: its eight frames unpacked and listed. */
    private static void downloadTheCat(MainActivity main) throws Exception {
        // Tapping start_animal in the cat's dialog opens a confirmation, and clicking
        // download_confirm in that newest dialog starts the download.
        tapEffect(main, 0).findViewById(R.id.start_animal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.download_confirm).performClick();
        // The list must reach exactly 8 entries, with the eighth being 8.png in the cat folder
        // under the app's cache directory.
        String folder = main.getCacheDir().getPath() + "/animal/cat/";
        assertTrue(StandIn.waitFor(() -> ConfigSetting.cacheAnimalEntityList.size() == 8
                && ConfigSetting.cacheAnimalEntityList.get(7).equals(folder + "8.png")));
    }

    @Test
    public void anEffectDownloadsFromTheEffectsTabAndItsFramesLoopOverTheScreenUntilClosed() throws Exception {
        MainActivity main = effectsTab();
        downloadTheCat(main);

        // The window manager's shadow records the views added to it. A snapshot before the tap
        // lets the difference isolate the one view the effect adds.
        ShadowWindowManagerImpl wm = Shadow.extract(main.getApplication().getSystemService(Context.WINDOW_SERVICE));
        List<View> before = new ArrayList<>(wm.getViews());
        tapEffect(main, 0).findViewById(R.id.start_animal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> added = new ArrayList<>(wm.getViews());
        added.removeAll(before);
        assertEquals(1, added.size());
        // The added view is an ImageView whose drawable is an AnimationDrawable, with one frame
        // per downloaded file, already running and set to loop rather than play once.
        AnimationDrawable frames = (AnimationDrawable) ((ImageView) added.get(0)).getDrawable();
        assertEquals(8, frames.getNumberOfFrames());
        assertTrue(frames.isRunning());
        assertFalse(frames.isOneShot());

        // close_pet lives in the main activity's layout, not in the added overlay view.
        main.findViewById(R.id.close_pet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing must remove that exact view from the window manager.
        assertFalse(wm.getViews().contains(added.get(0)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEffectDownloadedBeforeARestartShowsItsFramesWithoutANewDownload() throws Exception {
        downloadTheCat(effectsTab());
        // the lists as a new process has them: ConfigSetting's class loaded anew
        byte[] code = ConfigSetting.class.getResourceAsStream("ConfigSetting.class").readAllBytes();
        Class<?> fresh = new ClassLoader(ConfigSetting.class.getClassLoader()) {
            Class<?> load() { return defineClass(ConfigSetting.class.getName(), code, 0, code.length); }
        }.load();
        // Assigning the fresh lists into the loaded class discards what the download put in
        // memory. Any frames found afterwards must come from state kept outside these fields.
        ConfigSetting.cacheAnimalEntityList = (ArrayList<String>) fresh.getField("cacheAnimalEntityList").get(null);
        ConfigSetting.cacheDataBaseAnimalEntityList = (List<CacheDataBaseAnimalEntity>) fresh.getField("cacheDataBaseAnimalEntityList").get(null);

        MainActivity main = effectsTab();
        ShadowWindowManagerImpl wm = Shadow.extract(main.getApplication().getSystemService(Context.WINDOW_SERVICE));
        List<View> before = new ArrayList<>(wm.getViews());
        tapEffect(main, 0).findViewById(R.id.start_animal).performClick(); // no download asked: the stored frames
        shadowOf(Looper.getMainLooper()).idle();
        List<View> added = new ArrayList<>(wm.getViews());
        added.removeAll(before);
        // Eight frames again, without the download confirmation step, show the stored frames were
        // found.
        assertEquals(8, ((AnimationDrawable) ((ImageView) added.get(0)).getDrawable()).getNumberOfFrames());
    }

    @Test
    public void theGeckoButterflyAndLizardUnlockOnceRated() throws Exception {
        MainActivity main = effectsTab();
        Dialog rating = tapEffect(main, 1); // 壁虎
        // Before rating, tapping the gecko opens a ScoreMarketDialog rather than the preview.
        assertTrue(rating instanceof ScoreMarketDialog);
        rating.findViewById(R.id.btn_sure).performClick(); // 去好评
        // After btn_sure, positions 1, 3 and 5 all open a PreviewItemDialog, so the one rating
        // unlocks all three.
        for (int position : new int[] {1, 3, 5}) { // 壁虎, 蝴蝶, 蜥蜴
            assertTrue(tapEffect(main, position) instanceof PreviewItemDialog);
        }
    }
}
