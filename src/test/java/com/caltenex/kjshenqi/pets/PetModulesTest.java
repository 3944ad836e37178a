/*
 * Binds PagePetModuleAdapter and SearchResultAdapter into a RecyclerView on a bare Activity, and
 * drives PetRankModuleView, ListModuleView, NewerGifts and PopupWindowDialog directly. It checks
 * the texts shown, view visibility, and what clicks start or post. pet, module and ranks build the
 * input entities. list sets up the RecyclerView, and layout forces a measure and layout at 1080 by
 * 8000 px so every item is bound without a real screen. RankCatcher collects MessageEvents from
 * EventBus while it is registered around a single click. The newcomer-gift test takes the API from
 * StandIn.get() and reads its request log.
 */
package com.caltenex.kjshenqi.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.PetMaxDetailActivity;
import com.caltenex.kjshenqi.adapter.PagePetModuleAdapter;
import com.caltenex.kjshenqi.adapter.SearchResultAdapter;
import com.caltenex.kjshenqi.dialog.NewerGifts;
import com.caltenex.kjshenqi.dialog.PopupWindowDialog;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.entity.PopupWindowEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity;
import com.caltenex.kjshenqi.entity.pageDataEntity.PetRankDataEntity;
import com.caltenex.kjshenqi.entity.pageDataEntity.SalePack;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.MessageEvent;
import com.caltenex.kjshenqi.view.module.ListModuleView;
import com.caltenex.kjshenqi.view.module.PetRankModuleView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;

/** The pet modules of a module page, the search results, the newcomer gift and the server popup. */
@RunWith(RobolectricTestRunner.class)
public class PetModulesTest {

    /**
     * Registered only around the rank click, so got holds just the events that click posts.
     */
    public static class RankCatcher {
        final List<MessageEvent> got = new ArrayList<>();
        @Subscribe public void on(MessageEvent e) { got.add(e); }
    }

    /**
     * A null type or tag means none is set; hot is the pet's hot value, e.g. the 30 expected on
     * screen for the first ranked pet.
     */
    private static PetEntity pet(long id, String name, long hot, String type, String tag) {
        PetEntity p = new PetEntity();
        p.setId(id);
        p.setName(name);
        p.setHotVal(hot);
        p.setType(type);
        p.setTag(tag);
        return p;
    }

    /**
     * Module types are strings; below, 12 is used for the rank module, 11 for recommend, 7 for
     * super CP and 13 for the gift module.
     */
    private static ModuleEntity module(String type) {
        ModuleEntity m = new ModuleEntity();
        m.setType(type);
        return m;
    }

    /**
     * Wraps each pet, in order, in a PetRankDataEntity through setAnimalRankingVo.
     */
    private static List<PetRankDataEntity> ranks(PetEntity... pets) {
        List<PetRankDataEntity> out = new ArrayList<>();
        for (PetEntity p : pets) {
            PetRankDataEntity r = new PetRankDataEntity();
            r.setAnimalRankingVo(p);
            out.add(r);
        }
        return out;
    }

    /**
     * Sets the list as the activity's content and lays it out once; the RecyclerView is returned
     * so layout can be run again later.
     */
    private static RecyclerView list(Activity a, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        a.setContentView(rv);
        layout(rv);
        return rv;
    }

    /** Lays the list out on a tall page, so that every module (and the lists inside them) is bound. */
    private static RecyclerView layout(RecyclerView rv) {
        // EXACTLY specs fix the size whatever the content; 8000 px is tall enough to bind every
        // item these tests use.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    @Test
    public void modulePageShowsRankRecommendSuperCpAndGiftModules() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleEntity rank = module("12");
        rank.setRankings(ranks(pet(1, "橘猫", 30, null, null), pet(2, "布偶", 20, null, null), pet(3, "柴犬", 10, null, null)));
        ModuleEntity recommend = module("11");
        recommend.setPets(Arrays.asList(pet(4, "仓鼠", 0, null, null)));
        ModuleEntity superCp = module("7");
        List<PetEntity> cps = new ArrayList<>();
        // Five CP pets, with ids 10 to 14 and names CP0 to CP4.
        for (int i = 0; i < 5; i++) cps.add(pet(10 + i, "CP" + i, 0, null, null));
        superCp.setPets(cps);
        ModuleEntity gift = module("13");
        SalePack pack = new SalePack();
        pack.setName("限时礼包");
        gift.setSalePacks(Arrays.asList(pack));
        // An end time 5 s in the past makes the gift module show 活动结束.
        gift.setEndTime(System.currentTimeMillis() - 5000);

        RecyclerView rv = list(a, new PagePetModuleAdapter(false, new ArrayList<>(Arrays.asList(rank, recommend, superCp, gift))));
        // Layout runs again on each try, since the gift text may appear only after the first pass.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(layout(rv)).contains("限时礼包")));
        List<String> shown = StandIn.texts(rv);
        assertTrue(shown.containsAll(Arrays.asList("橘猫", "布偶", "柴犬", "30", "仓鼠", "CP0", "活动结束")));
        // With the five super CP pets, the indicator row holds two children.
        assertEquals(2, ((LinearLayout) rv.findViewById(R.id.indicatorLayout)).getChildCount());

        RankCatcher catcher = new RankCatcher();
        EventBus.getDefault().register(catcher);
        try {
            // finally unregisters the catcher even if the click throws, so it does not stay
            // subscribed.
            rv.findViewById(R.id.rlRank).performClick();
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        // Exactly one event is posted, equal to MessageEvent.getSwitchRankFragment().
        assertEquals(Arrays.asList(MessageEvent.getSwitchRankFragment()), catcher.got);
    }

    @Test
    public void rankNeedsThreePetsBeforeItShowsOrOpensTheRank() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PetRankModuleView view = new PetRankModuleView(a);
        ModuleEntity rank = module("12");
        // Only two rankings: with these, the view shows no names and gives rlRank no click
        // listener.
        rank.setRankings(ranks(pet(1, "橘猫", 30, null, null), pet(2, "布偶", 20, null, null)));
        view.setData(rank);
        assertFalse(StandIn.texts(view).contains("橘猫"));
        assertFalse(view.findViewById(R.id.rlRank).hasOnClickListeners());
    }

    @Test
    public void limitedGiftCountsDownAndStopsTheSaleWhenTimeIsUp() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ListModuleView view = new ListModuleView(a);
        a.setContentView(view);
        ModuleEntity gift = module("13");
        SalePack pack = new SalePack();
        pack.setName("限时礼包");
        gift.setSalePacks(Arrays.asList(pack));
        // Two hours ahead, the countdown reads 02:00:00 or 01:59:xx depending on timing, and the
        // pattern 0[12] accepts both.
        gift.setEndTime(System.currentTimeMillis() + 2 * 3600_000L);
        view.setData(gift, ListModuleView.TYPE_GIFT);
        TextView tvLimit = view.findViewById(R.id.tvLimit);
        assertTrue(StandIn.waitFor(() -> tvLimit.getText().toString().matches("0[12]:\\d\\d:\\d\\d")));
        // The card stays at full alpha while the sale runs.
        assertEquals(1f, view.findViewById(R.id.cvLimit).getAlpha(), 0f);

        gift.setEndTime(System.currentTimeMillis() + 500);   // under a second counts as ended
        // startTimer reads the new end time at once, without waiting for a tick, so the text and
        // the alpha change before the next lines run.
        view.startTimer(gift);
        assertEquals("活动结束", tvLimit.getText().toString());
        assertEquals(0.5f, view.findViewById(R.id.cvLimit).getAlpha(), 0f);
    }

    @Test
    public void searchResultsLabelTagsAndPetTypesAndOpenThePet() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Each pet pairs a type with a tag: THREECOUNT shows 3折, HOT shows 热门, and with SALE the
        // third row hides otherTag.
        PetEntity spine = pet(1, "橘猫", 0, PetEntity.SpinePetType, "THREECOUNT");
        PetEntity interactive = pet(2, "布偶", 0, PetEntity.InteractionAnimalType, "HOT");
        PetEntity effect = pet(3, "柴犬", 0, "animal", "SALE");
        RecyclerView rv = list(a, new SearchResultAdapter(new ArrayList<>(Arrays.asList(spine, interactive, effect))));
        List<String> first = StandIn.texts(rv.getChildAt(0));
        assertTrue(first.containsAll(Arrays.asList("萌宠类型：热门漫宠", "3折")));
        // texts() items are whole strings, so 热门 inside the first pet's type label does not count;
        // that pet has no HOT tag.
        assertFalse(first.contains("热门"));
        List<String> second = StandIn.texts(rv.getChildAt(1));
        // The second pet has no description set, so it shows 暂无简介.
        assertTrue(second.containsAll(Arrays.asList("萌宠类型：Q萌漫宠", "热门", "暂无简介")));
        List<String> third = StandIn.texts(rv.getChildAt(2));
        assertTrue(third.contains("萌宠类型：特效宠物"));
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.otherTag).getVisibility());

        // Waits out the double-click window before opening the second pet, whose entity the
        // started intent carries under entity.
        Thread.sleep(350);
        rv.getChildAt(1).findViewById(R.id.returnHomeText).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PetMaxDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("布偶", ((PetEntity) next.getSerializableExtra("entity")).getName());
    }

    @Test
    public void newcomerGiftIsClaimedOnceFromTheServer() throws Exception {
        ApiStandIn api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        NewerGifts d = new NewerGifts(a, "100");
        d.show();
        // The amount passed as "100" shows as 萌币+100.
        assertTrue(StandIn.texts(d.getWindow().getDecorView()).contains("萌币+100"));
        Thread.sleep(350);
        d.findViewById(R.id.confirmBtn).performClick();
        assertTrue(StandIn.waitFor(() -> !d.isShowing()));
        // A successful claim sends uid 1001 to popWindow/getNewGift, closes the dialog and sets
        // gotNewerGifts in preferences.
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("popWindow/getNewGift") && "1001".equals(r.params.get("uid"))));
        assertTrue(ConfigUtil.preferences().getBoolean("gotNewerGifts", false));

        // a claim the server refuses (already received) is no gift: the dialog stays to be tried again
        ConfigUtil.INSTANCE.editor().putBoolean("gotNewerGifts", false).apply();
        NewerGifts again = new NewerGifts(a, "100");
        again.show();
        Thread.sleep(350);
        again.findViewById(R.id.confirmBtn).performClick();
        assertTrue(StandIn.waitFor(() -> "领取新人礼物失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(again.isShowing());
        // After the failure toast, the flag stays false and the dialog stays open.
        assertFalse(ConfigUtil.preferences().getBoolean("gotNewerGifts", false));
    }

    @Test
    public void videoPopupPlaysInPlaceAndImagePopupClosesOnTap() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PopupWindowEntity video = new PopupWindowEntity();
        // The /app/video path makes the popup a video: playBtn shows, and tapping the image keeps
        // the dialog open.
        video.setPath("/app/video");
        video.setUrl("http://cdn.example/popup.mp4");
        PopupWindowDialog v = new PopupWindowDialog(a, video);
        v.show();
        assertEquals(View.VISIBLE, v.findViewById(R.id.playBtn).getVisibility());
        v.findViewById(R.id.noticeImg).performClick();
        assertTrue(v.isShowing());
        v.findViewById(R.id.playBtn).performClick();
        // Play hides both the image and the play button.
        assertEquals(View.GONE, v.findViewById(R.id.noticeImg).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.playBtn).getVisibility());
        v.findViewById(R.id.closeBtn).performClick();
        assertFalse(v.isShowing());

        PopupWindowEntity image = new PopupWindowEntity();
        // The /app/beautifyDetail path gives an image popup with no play button; tapping the image
        // closes it.
        image.setPath("/app/beautifyDetail");
        PopupWindowDialog i = new PopupWindowDialog(a, image);
        i.show();
        assertEquals(View.GONE, i.findViewById(R.id.playBtn).getVisibility());
        i.findViewById(R.id.noticeImg).performClick();
        assertFalse(i.isShowing());
    }
}
