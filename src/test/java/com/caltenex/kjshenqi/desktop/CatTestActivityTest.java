/*
 * Drives the cat tests page with a saved guest user and then with a logged-in one. It checks the
 * page's labels and the raw video each VideoView plays. It also checks that tapping an entry
 * starts another screen only once a user with an id is saved. rawName turns a VideoView's URI back
 * into a raw resource entry name, so the checks compare names rather than generated ids.
 */
package com.caltenex.kjshenqi.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.CatTestActivity;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity;
import com.caltenex.kjshenqi.activity.MainTestActivity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cat tests page: its videos (raw ids by number) and its entries, which need a login. */
@RunWith(RobolectricTestRunner.class)
public class CatTestActivityTest {

    /**
     * The video URI's last path segment is a numeric resource id. Parsing it and asking Resources
     * for its entry name yields a name such as "cat_test_xinlis".
     */
    private static String rawName(CatTestActivity page, int videoId) {
        Uri uri = Uri.parse(shadowOf((VideoView) page.findViewById(videoId)).getVideoURIString());
        return page.getResources().getResourceEntryName(Integer.parseInt(uri.getLastPathSegment()));
    }

    @Test
    public void showsItsVideosAndEntriesAndOpensThemOnlyWhenLoggedIn() throws Exception {
        StandIn.get();
        // A user registered by IMEI with no id set is treated as logged out, so the first tap
        // below only shows the login-required toast.
        UserEntity guest = new UserEntity();
        guest.setRegisterByImei(true);
        ConfigUtil.INSTANCE.saveUserInfo(guest);
        CatTestActivity page = Robolectric.buildActivity(CatTestActivity.class).setup().get();

        List<String> texts = StandIn.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("心理测试", "CP测试", "星座测试")));
        assertEquals("cat_test_xinlis", rawName(page, R.id.video_view_xinlis));
        assertEquals("cat_test_yuanfen", rawName(page, R.id.video_view_yuanfen));
        // the sounds utils/AudioUtils names by number keep theirs
        assertEquals("audio_000", page.getResources().getResourceEntryName(2131623936));
        assertEquals("audio_179", page.getResources().getResourceEntryName(2131624115));

        page.findViewById(R.id.psychological_test).performClick();
        assertEquals("登录后可操作", ShadowToast.getTextOfLatestToast());
        // No activity start was queued, so the guest tap stopped before any navigation.
        assertNull(shadowOf(page).getNextStartedActivity());

        // Saving a user with an id replaces the guest. The same activity instance sees the login
        // on its next click without being recreated.
        UserEntity user = new UserEntity();
        user.setId(1001);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        page.findViewById(R.id.psychological_test).performClick();
        assertEquals(MainTestActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.cp_test).performClick();
        // getNextStartedActivity removes the intent it returns. This call therefore reads the CP
        // entry's intent, not the earlier MainTestActivity one.
        Intent cp = shadowOf(page).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), cp.getComponent().getClassName());
        assertEquals("AddFriendInfoType", cp.getStringExtra("TYPE"));
    }
}
