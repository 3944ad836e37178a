/*
 * Hosts ActivitiesFragment in a FragmentContainerActivity2 for user 1001 and checks the modules it
 * loads from the server, the home red-point flag in ConfigUtil, and the path from an effect banner
 * to a downloaded and unpacked effect pack. page() sets the host field, so it must run before any
 * test reads host. withText finds a view by its exact text, so a test can click the row that holds
 * a label.
 */
package com.caltenex.kjshenqi.petpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity2;
import com.caltenex.kjshenqi.activity.SettingBeautifyActivity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.fragment.ActivitiesFragment;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.Constants;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The activities page: its modules from the server, and the unread-activity flag of its banners. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesFragmentTest {
    /**
     * Set by page(); tests read its started activities and use its fragment manager.
     */
    private FragmentContainerActivity2 host;

    private ActivitiesFragment page() {
        UserEntity user = new UserEntity();
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        host = Robolectric.buildActivity(FragmentContainerActivity2.class).setup().get();
        ActivitiesFragment page = new ActivitiesFragment();
        // commitNow attaches the fragment at once, so requireView() works as soon as page()
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null. A view that is neither a match nor a ViewGroup ends its branch.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (!(root instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View v = withText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void thePageListsItsActivitiesAndFlagsAnUnreadOneUntilItIsRead() throws Exception {
        // The returned API is not used here; this test only reads the screen and ConfigUtil.
        StandIn.get();
        ActivitiesFragment page = page();

        assertTrue(StandIn.waitFor(() -> StandIn.texts(page.requireView()).containsAll(java.util.List.of("萌宠嘉年华", "签到有礼"))));
        assertEquals(View.INVISIBLE, page.requireView().findViewById(R.id.statusBar).getVisibility());
        // Right after loading, the unread activity sets the home flag to the string "true".
        assertEquals("true", ConfigUtil.INSTANCE.getHomeActivityPoint());

        // 501 read at its last change; 502 has no red point
        ConfigUtil.INSTANCE.saveActivityPoint(501, "20261201");
        // Hiding and showing the fragment again makes it check the points anew; once 501 is saved
        // as read, the home flag turns to "false".
        host.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        assertEquals("false", ConfigUtil.INSTANCE.getHomeActivityPoint());
    }

    @Test
    public void anEffectBannerLeadsToTheEffectWhosePackIsDownloadedAndUnpacked() throws Exception {
        // the effect page checks its local orders (ObjectBox, whose native core is x86-64 only)
        assumeTrue("amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch")));
        StandIn.get();
        ShadowSettings.setCanDrawOverlays(true);
        ActivitiesFragment page = page();
        assertTrue(StandIn.waitFor(() -> withText(page.requireView(), "樱花美化") != null));
        ((View) withText(page.requireView(), "樱花美化").getParent()).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingBeautifyActivity.class.getName(), next.getComponent().getClassName());

        SettingBeautifyActivity effect = Robolectric.buildActivity(SettingBeautifyActivity.class, next).setup().get();
        Thread.sleep(350); // past ClickUtils' double-click window
        effect.findViewById(R.id.settingBtn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();   // not on Wi-Fi: asked first
        // Confirming the prompt lets the download go ahead.
        ask.findViewById(R.id.confirmBtn).performClick();
        // The pack for effect 501 is expected in the folder that Constants gives for that id; the
        // wait passes only once both files are in it.
        File unpacked = new File(Constants.INSTANCE.getBeautifyResourcesFolderName(501));
        assertTrue(StandIn.waitFor(() -> new File(unpacked, "effect.json").isFile() && new File(unpacked, "particle.png").isFile()));
    }
}
