/*
 * Each test starts from a user with id 1002 and name 小红, saved through ConfigUtil, then drives
 * EditUserSignActivity or EditUserNameActivity. Outcomes are read from three places: whether the
 * screen finishes, the user stored in ConfigUtil, and the user/updateUserInfo requests recorded by
 * the ApiStandIn.
 */
package com.caltenex.kjshenqi.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.EditUserNameActivity;
import com.caltenex.kjshenqi.activity.EditUserSignActivity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandIn;

/** Editing the signature and the nickname, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * Assigned from StandIn.get in setUp before each test, and queried by updates and the request
     * assertions.
     */
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1002);
        user.setName("小红");
        ConfigUtil.INSTANCE.saveUserInfo(user);
    }

    /**
     * Counts the updateUserInfo requests recorded so far. Comparing counts before and after a
     * click shows whether that click sent one.
     */
    private long updates() {
        return api.requests().stream().filter(r -> r.path.equals("user/updateUserInfo")).count();
    }

    @Test
    public void aNewSignatureIsSavedTrimmedAndStored() throws Exception {
        Thread.sleep(350); // past the shared double-click window of ClickUtils
        EditUserSignActivity screen = Robolectric.buildActivity(EditUserSignActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.userSignText)).setText("  今天也要开心  ");
        screen.findViewById(R.id.editUserSignBtn).performClick();
        // The latest toast text is the failure message, so a screen that reports an error instead
        // of finishing shows why.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), StandIn.waitFor(screen::isFinishing));
        // The stored intro is the trimmed text.
        assertEquals("今天也要开心", ConfigUtil.INSTANCE.getUserInfo().getIntro());
        // The name saved in setUp must still be there, so the update changes the intro alone.
        assertEquals("小红", ConfigUtil.INSTANCE.getUserInfo().getName());
        // The request carries the id as the string "1002" and the intro already trimmed.
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("user/updateUserInfo")
                && "1002".equals(r.params.get("id")) && "今天也要开心".equals(r.params.get("intro"))));
    }

    @Test
    public void aBlankNicknameIsRejectedWithoutACall() throws Exception {
        Thread.sleep(350); // past the shared double-click window of ClickUtils
        EditUserNameActivity screen = Robolectric.buildActivity(EditUserNameActivity.class).setup().get();
        // The name field opens filled from the stored user.
        assertEquals("小红", ((EditText) screen.findViewById(R.id.userNameText)).getText().toString());
        long before = updates();
        ((EditText) screen.findViewById(R.id.userNameText)).setText("   ");
        screen.findViewById(R.id.editUserNameBtn).performClick();
        // Checked at once rather than waited for, since a rejection is expected to happen before
        // any request.
        assertFalse(screen.isFinishing());
        assertEquals(before, updates());
        assertEquals("小红", ConfigUtil.INSTANCE.getUserInfo().getName());
    }
}
