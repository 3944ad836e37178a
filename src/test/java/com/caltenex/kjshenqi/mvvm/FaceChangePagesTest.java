/*
 * Runs the face-change home fragment inside a plain FragmentActivity, using a NavHostFragment
 * built from nav_face_change and made the primary navigation fragment. The home page is the
 * fragment the graph shows first. The test waits for the view model to load the current pet from
 * the server, then drives the first-use panel, the figure switch, the pet toggle and navigation
 * through the data-binding views.
 */
package com.caltenex.kjshenqi.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.ui.fragment.FaceChangeHomeFragment;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The face-change pages on their navigation graph (nav_face_change). MainFaceChangeActivity, their
 * host in the app, is a libGDX AndroidApplication that can't load here, so a FragmentActivity holds
 * the graph's NavHostFragment as host_fragment would.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceChangePagesTest {

    @Test
    public void theHomeShowsTheGirlSwitchesFigurePutsThePetOutAndOpensTheInterestPage() throws Exception {
        StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001L);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavHostFragment nav = NavHostFragment.create(R.xml.nav_face_change);
        // commitNow attaches the host synchronously, so its child fragment manager already has the
        // home fragment as primary on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nav).setPrimaryNavigationFragment(nav).commitNow();
        FaceChangeHomeFragment home = (FaceChangeHomeFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();

        // The current pet loads asynchronously; it arrives as id 801, and clicking imageView8
        // switches it to 802.
        assertTrue(StandIn.waitFor(() -> home.mViewModel.getNowFacePet().getValue() != null));
        assertEquals(801L, home.mViewModel.getNowFacePet().getValue().getId());
        assertEquals("开启宠物", home.mDataBinding.buttonOpenPet.getText().toString());
        assertEquals(View.VISIBLE, home.mDataBinding.constraintFirst.getVisibility());

        home.mDataBinding.imageView9.performClick();
        assertEquals(View.GONE, home.mDataBinding.constraintFirst.getVisibility());
        home.mDataBinding.imageView8.performClick();
        assertEquals(802L, home.mViewModel.getNowFacePet().getValue().getId());
        home.mDataBinding.buttonOpenPet.performClick();
        // The pet button's label changes only after the server answers, hence the wait.
        assertTrue(StandIn.waitFor(() -> "关闭宠物".equals(home.mDataBinding.buttonOpenPet.getText().toString())));

        home.mDataBinding.imageView7.performClick();
        // imageView7 navigates the graph to the interest page.
        assertEquals(R.id.interestFaceChangeFragment, nav.getNavController().getCurrentDestination().getId());
    }
}
