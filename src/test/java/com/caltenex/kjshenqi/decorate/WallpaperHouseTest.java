/*
 * Checks the wallpaper topic page, the house fragment and the wallpaper setting screen, each
 * driven with a saved user. Pager pages are read through the adapter's getItem and the fragment's
 * root view, which must be a GridView. Taps are checked by the activity they start and, for a
 * wallpaper, by a click-statistics request carrying its pid.
 */
package com.caltenex.kjshenqi.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity2;
import com.caltenex.kjshenqi.activity.H5GameActivity;
import com.caltenex.kjshenqi.activity.SettingWallpaperActivity;
import com.caltenex.kjshenqi.entity.BannerAdEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.entity.WallpaperEntity;
import com.caltenex.kjshenqi.entity.event.SimpleEvent;
import com.caltenex.kjshenqi.fragment.HouseFragment;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.MessageEvent;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.api.ApiStandIn;

/** The wallpaper pages and the house pages. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHouseTest {

    /**
     * Saves a user with only an id and the IMEI flag set, so the pages load as a logged-in user.
     */
    private static ApiStandIn login(long id) throws Exception {
        ApiStandIn api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(id);
        user.setRegisterByImei(false);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        return api;
    }

    private static GridView grid(ViewPager pager, int page) {
        // f.getView() is null while the fragment has no view yet, and count turns that into -1.
        // The cast assumes each wallpaper page's root view is a grid.
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return (GridView) f.getView();
    }

    private static int count(ViewPager pager, int page) {
        GridView g = grid(pager, page);
        // Returns -1 rather than failing, so that waitFor can keep polling until the pages are
        // built and filled. For example, no view yet gives -1, and a loaded grid of three gives 3.
        return g == null ? -1 : g.getAdapter().getCount();
    }

    @Test
    public void theWallpaperTopicPageListsWallpapersByKindAndOpensTheOneTapped() throws Exception {
        ApiStandIn api = login(1001);
        BannerAdEntity banner = new BannerAdEntity();
        banner.setTitle("壁纸专题");
        banner.setAction("PAPERPAGE");
        // The PAPERPAGE banner passed as the data extra is what makes this container host the
        // wallpaper pager looked up next.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FragmentContainerActivity2.class).putExtra("data", banner);
        FragmentContainerActivity2 screen = Robolectric.buildActivity(FragmentContainerActivity2.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.wallpaperViewPager);
        assertNotNull(pager);
        // Pages 0, 1 and 2 must hold 3, 2 and 1 wallpapers, and all three counts must hold at the
        // same poll.
        assertTrue(StandIn.waitFor(() -> count(pager, 0) == 3 && count(pager, 1) == 2 && count(pager, 2) == 1));

        // The dynamicWallpaper tab selects page 2, and the first item of that page has type
        // TRENDS.
        screen.findViewById(R.id.dynamicWallpaper).performClick();
        assertEquals(2, pager.getCurrentItem());
        WallpaperEntity moving = (WallpaperEntity) grid(pager, 2).getAdapter().getItem(0);
        assertEquals("TRENDS", moving.getType());

        GridView all = grid(pager, 0);
        // getView(1, null, all) builds a new row for position 1 with its video tip hidden.
        // Clicking the row starts SettingWallpaperActivity with position 1 and the whole list,
        // whose item 1 has pid 802.
        View second = all.getAdapter().getView(1, null, all);
        assertEquals(View.GONE, second.findViewById(R.id.videoTipsImage).getVisibility());
        second.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingWallpaperActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals(802L, ((List<WallpaperEntity>) next.getSerializableExtra("list")).get(1).getPid());
        // The click statistic sends pid as the string 802.
        assertTrue(StandIn.waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("statistics/wallpaperAndBeautifyClick")
                && "802".equals(r.params.get("pid")))));
    }

    @Test
    public void theHouseShowsItsThreePagesSwitchesOnEventsAndOpensTheTutorial() throws Exception {
        login(1001);
        FragmentContainerActivity2 host = Robolectric.buildActivity(FragmentContainerActivity2.class).setup().get();
        // commitNow adds HouseFragment synchronously, so its pager and tabs exist before the
        // findViewById calls that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HouseFragment()).commitNow();
        ViewPager pages = host.findViewById(R.id.vpContent);
        assertEquals(3, pages.getAdapter().getCount());
        StandIn.waitFor(() -> StandIn.texts(pages).contains("小窝背包"));
        // All three tab labels must appear in the tab layout once the pages are loaded.
        assertTrue(StandIn.texts(host.findViewById(R.id.tabLayout)).containsAll(List.of("小窝背包", "宠物小窝", "勋章小窝")));

        // SimpleEvent(1, 2) selects page 2, and the switch-house message selects page 0. Both are
        // asserted right after post with no idle, so the switch happens during the post itself.
        EventBus.getDefault().post(new SimpleEvent(1, 2));
        assertEquals(2, pages.getCurrentItem());
        EventBus.getDefault().post(MessageEvent.getSwitchHouseFragment());
        assertEquals(0, pages.getCurrentItem());

        Thread.sleep(350); // ClickUtils' double-click window
        host.findViewById(R.id.ivCourse).performClick();
        // The intent is peeked until it exists and only then taken. It must open H5GameActivity
        // with the tutorial address.
        assertTrue(StandIn.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/house/tutorial.html", web.getStringExtra("url"));
    }

    @Test
    public void aTappedWallpaperOffersToBeSetForHomeOrLockScreen() throws Exception {
        login(1001);
        WallpaperEntity first = new WallpaperEntity();
        WallpaperEntity chosen = new WallpaperEntity();
        chosen.setPid(802);
        chosen.setImageUrl("http://cdn.example/wallpaper/802.png");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettingWallpaperActivity.class)
                .putExtra("list", new ArrayList<>(List.of(first, chosen))).putExtra("position", 1);
        // visible() attaches the window, so the RecyclerView can lay out and create a holder for
        // position 1.
        SettingWallpaperActivity screen = Robolectric.buildActivity(SettingWallpaperActivity.class, intent).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView pager = screen.findViewById(R.id.rvContent);
        assertTrue(StandIn.waitFor(() -> pager.findViewHolderForAdapterPosition(1) != null));

        pager.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        // Tapping the item shows a dialog whose window must hold all three buttons: home screen,
        // lock screen, and both.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(sheet.findViewById(R.id.settingWallpaper));
        assertNotNull(sheet.findViewById(R.id.settingLockscreen));
        assertNotNull(sheet.findViewById(R.id.settingBoth));
    }
}
