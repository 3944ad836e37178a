/*
 * Drives the account screens through Robolectric against the API from StandIn.get(): third-party
 * login from the login screen and from the home's dialog, binding a phone with a code the server
 * sent, the personal page with its like button, the message lists and DefaultDialog. setUp clears
 * the stored user, so each test starts without a login, and a test that needs an account stores
 * one with logIn. Assertions read what the app saved in ConfigUtil, the texts on screen and the
 * requests the API recorded. StandIn.waitFor is used wherever the answer comes only after a click
 * or setup.
 */
package com.caltenex.kjshenqi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.BindPhoneActivity;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.activity.MsgDetailActivity;
import com.caltenex.kjshenqi.activity.PersonalCenterActivity;
import com.caltenex.kjshenqi.activity.ThirdLoginActivity;
import com.caltenex.kjshenqi.activity.UserInfoActivity;
import com.caltenex.kjshenqi.dialog.DefaultDialog;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.api.AccountRoutes;
import standin.api.ApiStandIn;

/** Log in, bind a phone, and a person's page, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Set in setUp from StandIn.get(); requested() searches the requests it recorded.
     */
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StandIn.get();
        // Clearing the stored user means no test inherits a login. The first test relies on this:
        // it expects getUserInfo to then report an account registered by device (registerByImei
        // true).
        ConfigUtil.INSTANCE.saveUserInfo(null);
    }

    /** The home's visitor registration and newcomer gift (the QQ test) answer in their test, not the next. */
    @After
    public void tearDown() throws Exception {
        StandIn.settle();
    }

    /**
     * Stores a user with the given id and a fixed name straight into ConfigUtil, skipping the
     * login screens. It is not private, so other classes in this package can call it.
     */
    static void logIn(long id) {
        UserEntity user = new UserEntity();
        user.setId(id);
        user.setName("小明");
        ConfigUtil.INSTANCE.saveUserInfo(user);
    }

    /**
     * True when any recorded request went to path and carried key with exactly value. Because
     * value.equals is called on the request's param, a missing param simply does not match. For
     * example, requested("catrequest/login", "type", "wx") matches a login request whose type is
     * "wx".
     */
    private boolean requested(String path, String key, String value) {
        return api.requests().stream().anyMatch(r -> r.path.equals(path) && value.equals(r.params.get(key)));
    }

    @Test
    public void weChatOnTheLoginScreenStoresTheAccountTheServerAnswers() throws Exception {
        // Before any login the stored account is a device-registered one, which the WeChat login
        // must then replace.
        assertTrue(ConfigUtil.INSTANCE.getUserInfo().getRegisterByImei());
        ThirdLoginActivity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_weixin_login).performClick();
        // The login screen finishing marks that the server's answer has been stored, so the stored
        // user is read only after this.
        assertTrue(StandIn.waitFor(login::isFinishing));
        UserEntity user = ConfigUtil.INSTANCE.getUserInfo();
        assertFalse(user.getRegisterByImei());
        assertEquals("微信用户", user.getUserName());
        assertTrue(user.getId() > 0);
        assertTrue(requested("catrequest/login", "openid", "standin-weixin-openid"));
        assertTrue(requested("catrequest/login", "type", "wx"));

        // the profile shows the sex as 男/女 and the account's head, a picture the stand-in serves
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(StandIn.texts(profile.getWindow().getDecorView()).contains("男"));
        ImageView head = profile.findViewById(R.id.headImage);
        // The head picture loads asynchronously, so the test waits for a drawable instead of
        // checking right away.
        assertTrue(StandIn.waitFor(() -> head.getDrawable() != null));
    }

    @Test
    public void theHomesLoginDialogSignsInWithQq() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // showLoginDialog is called directly rather than through a click. The latest dialog is
        // then the login dialog, whose prompt is checked next.
        main.showLoginDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请登录后使用", ((TextView) dialog.findViewById(R.id.useText)).getText().toString());
        dialog.findViewById(R.id.qq).performClick();
        // The dialog closes on the click itself, before the login answer arrives, which is why the
        // user name is awaited afterwards.
        assertFalse(dialog.isShowing());
        assertTrue(StandIn.waitFor(() -> "QQ用户".equals(ConfigUtil.INSTANCE.getUserInfo().getUserName())));
        assertTrue(requested("catrequest/login", "type", "qq"));
    }

    @Test
    public void aPhoneIsBoundOnlyWithTheCodeTheServerSent() throws Exception {
        logIn(1001);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        EditText phone = bind.findViewById(R.id.et_userName);
        EditText code = bind.findViewById(R.id.et_code);
        TextView getCode = bind.findViewById(R.id.tv_registerGetCode);
        phone.setText("13912345678");
        getCode.performClick();
        // The code the server sent for this number is read back from AccountRoutes; waiting on it
        // confirms the request went out. The get-code button being disabled after the send is
        // asserted next.
        assertTrue(StandIn.waitFor(() -> AccountRoutes.sentCode("13912345678") != null));
        assertTrue(StandIn.waitFor(() -> !getCode.isEnabled()));
        String sent = AccountRoutes.sentCode("13912345678");

        // Picks a wrong code whatever was sent: if the sent code is 0000 the test types 1111,
        // otherwise it types 0000, so this first bind must fail.
        code.setText(sent.equals("0000") ? "1111" : "0000");
        bind.findViewById(R.id.tv_bind).performClick();
        assertTrue(StandIn.waitFor(() -> "绑定失败".equals(ShadowToast.getTextOfLatestToast())));
        // A failed bind shows 绑定失败 and keeps the screen open, so the right code can then be tried
        // on the same screen.
        assertFalse(bind.isFinishing());

        code.setText(sent);
        bind.findViewById(R.id.tv_bind).performClick();
        assertTrue(StandIn.waitFor(bind::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMalformedPhoneOrAShortCodeSendsNothing() throws Exception {
        logIn(1002);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_userName)).setText("12345678901");
        bind.findViewById(R.id.tv_registerGetCode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_userName)).setText("13700000000");
        ((EditText) bind.findViewById(R.id.et_code)).setText("123");
        bind.findViewById(R.id.tv_bind).performClick();
        // Drains the main looper so any request the clicks queued would be recorded before the
        // negative checks. Without it, the asserts could pass only because nothing had run yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(requested("social/getAuthKey", "userId", "1002"));
        assertFalse(requested("social/getUpdatePhone", "phone", "13700000000"));
    }

    @Test
    public void theOwnPageShowsNatalPetsMedalsAndPostsAndLikesAPost() throws Exception {
        logIn(1001);
        // Opens the page on the logged-in user's own id, 1001, with tagType 0. The class name is
        // set on the intent so it names PersonalCenterActivity in this package.
        Intent intent = new Intent().putExtra("tagType", 0).putExtra("userId", 1001L);
        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class,
                intent.setClassName("com.caltenex.kjshenqi", PersonalCenterActivity.class.getName())).setup().get();
        View screen = page.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("今天的橘猫在桌面上睡着了")));
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("橘猫")));
        // Besides the post text and the pet name, the medal texts must appear once their answer
        // arrives.
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).containsAll(java.util.List.of("(1/4)", "初来乍到"))));

        TextView likes = screen.findViewById(R.id.tv_zanCount);
        // The count is read before the click. After a like request with likeStatus true, the shown
        // count must be one higher, for example "3" becomes "4"; the view is looked up again by id
        // to read it.
        String before = likes.getText().toString();
        screen.findViewById(R.id.like).performClick();
        assertTrue(StandIn.waitFor(() -> requested("social/getLikeOrNoLike", "likeStatus", "true")));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1),
                ((TextView) screen.findViewById(R.id.tv_zanCount)).getText().toString());
    }

    @Test
    public void theMessageListsShowCommentsAndLikesOnTheOwnPosts() throws Exception {
        logIn(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startActivity with 567 fires an intent whose int extra type is 567, the comment list.
        // The test takes that intent from the caller and builds the screen from it.
        MsgDetailActivity.startActivity(caller, 567);
        Intent comments = shadowOf(caller).getNextStartedActivity();
        MsgDetailActivity screen = Robolectric.buildActivity(MsgDetailActivity.class, comments).setup().get();
        View view = screen.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(view).contains("好可爱")));
        assertTrue(StandIn.texts(view).contains("求同款"));
        assertTrue(StandIn.texts(view).contains("评论"));

        // Type 568 opens the likes list; here the intent is built directly instead of through
        // startActivity.
        MsgDetailActivity likes = Robolectric.buildActivity(MsgDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("type", 568)).setup().get();
        View likeView = likes.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(likeView).contains("赞了你的动态")));
        assertTrue(StandIn.texts(likeView).contains("小红"));
        // The likes list names who liked the post (小红), not the logged-in user's own name.
        assertFalse(StandIn.texts(likeView).contains("小明"));
    }

    @Test
    public void theDefaultDialogShowsItsTextsAndReportsEachButton() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder heard = new StringBuilder();
        // The confirm callback and the close listener each append a marker, so the final string
        // records which of them ran and in what order.
        DefaultDialog dialog = new DefaultDialog(host, () -> { heard.append("sure;"); return null; })
                .setTitleText(" 提示 ").setMessageText("确定要关闭吗？").setConfirmText("关闭")
                .setCloseListener(() -> { heard.append("close;"); return null; });
        dialog.show();
        View view = dialog.getWindow().getDecorView();
        // The title is shown without the spaces it was given, and these three are the only texts
        // in the dialog, in this order.
        assertEquals(java.util.Arrays.asList("提示", "确定要关闭吗？", "关闭"), StandIn.texts(view));
        dialog.findViewById(R.id.confirmBtn).performClick();
        // Confirm both runs its callback and closes the dialog, so the dialog is shown again
        // before cancel is tried.
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.cancelBtn).performClick();
        // Confirm ran the sure callback and cancel ran the close listener, giving "sure;close;";
        // any other or extra callback would change the string.
        assertEquals("sure;close;", heard.toString());
    }
}
