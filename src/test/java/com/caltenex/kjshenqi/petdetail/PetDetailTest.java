/*
 * Drives the pet detail screen and the chat-card clicks under Robolectric against the API returned
 * by StandIn.get(), checking which activity each click starts and which requests reach that API's
 * log. setUp saves user 1001 through ConfigUtil before each test, so screens that read the
 * logged-in user find one; the detail test replaces it with null. clickChat builds a new
 * WishingWallActivity on each call, waits out the double-click window and returns the intent that
 * ClickUtils.onPetChatClick started. The tests then assert on that intent or build the target
 * activity from it. Asynchronous results are checked by asserting on StandIn.waitFor with a
 * condition.
 */
package com.caltenex.kjshenqi.petdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity2;
import com.caltenex.kjshenqi.activity.H5GameActivity;
import com.caltenex.kjshenqi.activity.HouseActivity;
import com.caltenex.kjshenqi.activity.OnlineVedioActivity;
import com.caltenex.kjshenqi.activity.PetMaxDetailActivity;
import com.caltenex.kjshenqi.activity.WishingWallActivity;
import com.caltenex.kjshenqi.entity.BannerAdEntity;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity;
import com.caltenex.kjshenqi.utils.ClickUtils;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.view.chatmodule.BigImgModuleView;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.api.ApiStandIn;

/** The pet detail screen, the chat cards and the screens ClickUtils opens for them. */
@RunWith(RobolectricTestRunner.class)
public class PetDetailTest {
    /**
     * Set in setUp from StandIn.get(); tests search its requests() by path and params to see what
     * the screens sent to the server.
     */
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        // Every test starts as user 1001, so any screen or request that needs a logged-in user
        // gets that id.
        api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
    }

    /**
     * Builds a chat card with the given id and type and the title "资讯" plus the id, so chat(503,
     * 0) is titled 资讯503, which the video test later looks for on screen.
     */
    private static ChatModuleEntity chat(long id, int type) {
        ChatModuleEntity e = new ChatModuleEntity();
        e.setId(id);
        e.setType(type);
        e.setTitle("资讯" + id);
        return e;
    }

    /**
     * Returns the next activity the click started, or null if none. Each call uses its own host,
     * so it never reads an intent left over from an earlier click.
     */
    private static Intent clickChat(ChatModuleEntity e) throws InterruptedException {
        WishingWallActivity host = Robolectric.buildActivity(WishingWallActivity.class).setup().get();
        Thread.sleep(320); // past ClickUtils' double-click window
        ClickUtils.INSTANCE.onPetChatClick(host, e);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void chatTypesOpenVideoPageWebPageDetailAndRanking() throws Exception {
        Intent video = clickChat(chat(503, 0));
        assertEquals(OnlineVedioActivity.class.getName(), video.getComponent().getClassName());
        // Building the video page from the started intent checks that the title reached the page
        // through the extras, not just that the right class was chosen.
        OnlineVedioActivity page = Robolectric.buildActivity(OnlineVedioActivity.class, video).setup().get();
        assertTrue(StandIn.texts(page.getWindow().getDecorView()).contains("资讯503"));

        ChatModuleEntity article = chat(501, 2);
        article.setUrl("https://www.example.com/chat/501.html");
        Intent web = clickChat(article);
        assertEquals(H5GameActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("petChat", web.getStringExtra("type"));

        // Type 4 is given a one-pet extrData list; only the class of the started screen is checked
        // here, not which pet it shows.
        ChatModuleEntity recommend = chat(1, 4);
        PetEntity pet = new PetEntity();
        pet.setId(102);
        recommend.setExtrData(Collections.singletonList(pet));
        assertEquals(PetMaxDetailActivity.class.getName(), clickChat(recommend).getComponent().getClassName());

        Intent rank = clickChat(chat(2, 6));
        assertEquals(FragmentContainerActivity2.class.getName(), rank.getComponent().getClassName());
        // The ranking route reuses the generic fragment container and picks its page through a
        // BannerAdEntity in the data extra whose action is rank.
        assertEquals("rank", ((BannerAdEntity) rank.getSerializableExtra("data")).getAction());
    }

    @Test
    public void likingAChatCardIsCountedOnceAndUndone() throws Exception {
        WishingWallActivity host = Robolectric.buildActivity(WishingWallActivity.class).setup().get();
        ChatModuleEntity e = chat(502, 3);
        // The card is built straight from the entity, with no adapter; likes are read from tvLike
        // and the click goes to llLike.
        BigImgModuleView card = new BigImgModuleView(host, null, 0, e);
        TextView likes = card.findViewById(R.id.tvLike);
        assertEquals("点赞", likes.getText().toString());

        // Each click waits past the double-click window first, so the second click is not taken as
        // part of the first.
        Thread.sleep(320);
        card.findViewById(R.id.llLike).performClick();
        // The first like turns the placeholder 点赞 into the count 1 and marks the entity liked.
        assertTrue(StandIn.waitFor(() -> "1".equals(likes.getText().toString())));
        assertTrue(e.getZan());

        Thread.sleep(320);
        card.findViewById(R.id.llLike).performClick();
        assertTrue(StandIn.waitFor(() -> "点赞".equals(likes.getText().toString())));
        // Undoing the like puts the placeholder back and sends the action cancleZan to
        // pageApi/petChatAction.
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("pageApi/petChatAction") && "cancleZan".equals(r.params.get("action"))));
    }

    @Test
    public void webPageOfAChatCountsItsLike() throws Exception {
        ChatModuleEntity article = chat(501, 2);
        article.setUrl("https://www.example.com/chat/501.html");
        Intent web = clickChat(article);
        // The web page is built from the intent the card click produced, so it gets the petChat
        // type and shows its like bar llAction.
        H5GameActivity page = Robolectric.buildActivity(H5GameActivity.class, web).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llAction).getVisibility());
        Thread.sleep(320);
        page.findViewById(R.id.ivLike).performClick();
        // A tap on ivLike must send zan for chat id 501 to pageApi/petChatAction.
        assertTrue(StandIn.waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("pageApi/petChatAction")
                && "501".equals(r.params.get("id")) && "zan".equals(r.params.get("action")))));
    }

    @Test
    public void detailShowsThePetFromTheServerAndItsHelpers() throws Exception {
        // no one logged in: the screen asks no local purchase record (ObjectBox) for the buttons
        ConfigUtil.INSTANCE.saveUserInfo(null);
        PetEntity pet = new PetEntity();
        pet.setId(101);
        // The entity passed in carries only the id 101, so the name 橘猫 can only come from the
        // server's answer.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PetMaxDetailActivity.class).putExtra("entity", pet);
        PetMaxDetailActivity a = Robolectric.buildActivity(PetMaxDetailActivity.class, intent).setup().get();
        View screen = a.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("橘猫")));
        // The detail is fetched from pageApi/getMaxPetInfo with the pet id sent as aid.
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("pageApi/getMaxPetInfo") && "101".equals(r.params.get("aid"))));
        assertTrue(StandIn.waitFor(() -> {
            // The condition allows constraintNo1 to be missing or hidden and keeps waiting until
            // it is found and visible.
            View first = a.findViewById(R.id.constraintNo1);
            return first != null && first.getVisibility() == View.VISIBLE;
        }));
    }

    @Test
    public void houseTutorialOpensTheServersPage() throws Exception {
        HouseActivity house = Robolectric.buildActivity(HouseActivity.class).setup().get();
        Thread.sleep(320);
        house.findViewById(R.id.ivCourse).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // that follows still reads it.
        assertTrue(StandIn.waitFor(() -> shadowOf(house).peekNextStartedActivity() != null));
        Intent web = shadowOf(house).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), web.getComponent().getClassName());
        // The web page gets the tutorial URL that the server returns, in the url extra.
        assertEquals("https://www.example.com/house/tutorial.html", web.getStringExtra("url"));
    }
}
