package com.caltenex.kjshenqi.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.activity.PetMaxDetailActivity;
import com.caltenex.kjshenqi.activity.PetsListActivity;
import com.caltenex.kjshenqi.adapter.PetModuleAdapter;
import com.caltenex.kjshenqi.entity.GetPetsByType;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.request.RequestListener2;
import com.caltenex.kjshenqi.request.utils.PetModuleUtils;
import java.util.concurrent.atomic.AtomicReference;
import com.caltenex.kjshenqi.fragment.ShowRecommendDataFragment;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.api.ApiStandIn;

/** Browsing pets: a topic's pet list and the recommendation feed. */
@RunWith(RobolectricTestRunner.class)
public class PetsHomeTest {

    private static PetModuleAdapter pets(PetsListActivity a) {
        return (PetModuleAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void aTopicBannerOpensItsListWhichAsksOnceForTheFirstFifteenShowsThemAndOpensATappedOne() throws Exception {
        ApiStandIn api = StandIn.get();
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        View screen = main.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("夏日萌宠")));
        int asked = api.requests().size();
        Thread.sleep(350); // past the shared double-click window of ClickUtils
        java.util.ArrayList<View> banner = new java.util.ArrayList<>();
        screen.findViewsWithText(banner, "夏日萌宠", View.FIND_VIEWS_WITH_TEXT);
        ((View) banner.get(0).getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        PetsListActivity a = Robolectric.buildActivity(PetsListActivity.class, next).setup().get();
        assertEquals("夏日萌宠", ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.myToolbar)).getTitle().toString());
        // the list asks once its header has pulled down: the clock moves on, as on a device
        for (int i = 0; i < 100 && pets(a).getData().size() < 8; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(8, pets(a).getData().size());
        assertEquals(1, api.requests().subList(asked, api.requests().size()).stream()
                .filter(r -> r.path.equals("petModule/getPetsByType") && "cuteSummer".equals(r.params.get("topicKey"))
                        && "1".equals(r.params.get("page")) && "15".equals(r.params.get("rows"))).count());

        Thread.sleep(350);
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Intent pet = shadowOf(a).getNextStartedActivity();
        assertEquals(PetMaxDetailActivity.class.getName(), pet.getComponent().getClassName());
        assertEquals(pets(a).getData().get(1).getId(), ((PetEntity) pet.getSerializableExtra("entity")).getId());
    }

    @Test
    public void topicPagesHoldTheTaggedPetsAndSayWhenMoreFollow() throws Exception {
        StandIn.get();
        AtomicReference<Object> got = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        RequestListener2 listener = new RequestListener2() {
            @Override public void onResponse(Object data) { got.set(data); }
            @Override public void onFailure(String message) { failed.set(message); }
        };
        PetModuleUtils.INSTANCE.getPetsByType("cuteSummer", "HOT", 1, 3, listener);
        assertTrue(StandIn.waitFor(() -> got.get() != null));
        GetPetsByType first = (GetPetsByType) got.get();
        assertEquals(3, first.getData().size());
        assertTrue(first.getHaveMore());
        got.set(null);
        PetModuleUtils.INSTANCE.getPetsByType("cuteSummer", "HOT", 2, 3, listener);
        assertTrue(StandIn.waitFor(() -> got.get() != null));
        assertEquals(1, ((GetPetsByType) got.get()).getData().size());
        assertFalse(((GetPetsByType) got.get()).getHaveMore());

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
        feed.refreshData(null);
        RecyclerView list = feed.requireView().findViewById(R.id.listView);
        assertTrue(StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(StandIn.texts(list).contains("热门宠物"));
        assertTrue(ConfigUtil.INSTANCE.preferences().getString("ShowRecommendDataFragment", "").contains("小游戏"));
    }
}
