package com.caltenex.kjshenqi.petpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity2;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.fragment.ActivitiesFragment;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activities page: its modules from the server, and the unread-activity flag of its banners. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesFragmentTest {

    @Test
    public void thePageListsItsActivitiesAndFlagsAnUnreadOneUntilItIsRead() throws Exception {
        StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        FragmentContainerActivity2 host = Robolectric.buildActivity(FragmentContainerActivity2.class).setup().get();
        ActivitiesFragment page = new ActivitiesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertTrue(StandIn.waitFor(() -> StandIn.texts(page.requireView()).containsAll(java.util.List.of("萌宠嘉年华", "签到有礼"))));
        assertEquals(View.INVISIBLE, page.requireView().findViewById(R.id.statusBar).getVisibility());
        assertEquals("true", ConfigUtil.INSTANCE.getHomeActivityPoint());

        // 501 read at its last change; 502 has no red point
        ConfigUtil.INSTANCE.saveActivityPoint(501, "20261201");
        host.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        assertEquals("false", ConfigUtil.INSTANCE.getHomeActivityPoint());
    }
}
