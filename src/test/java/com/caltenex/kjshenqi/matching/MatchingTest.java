/*
 * Drives the matching screens under Robolectric against the ApiStandIn server. Each test first
 * logs a user in through the shared singletons ConfigUtil, UserExtDataUtils and
 * RuntimeVariableUtils, then builds an activity and waits for server data to render. It then
 * clicks through the UI and checks both what is shown and which requests the server recorded.
 * Other users' actions are sent as raw HTTP POSTs before the screen opens, so the lists already
 * hold them when they load. Login must run before any activity is built, because the screens read
 * that shared state during setup. Payment paths are expected to stop at the missing-WeChat toast
 * with no order created.
 */
package com.caltenex.kjshenqi.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.MatchesDetailActivity;
import com.caltenex.kjshenqi.activity.MessageActivity;
import com.caltenex.kjshenqi.activity.PiPeiCeShiTiActivity;
import com.caltenex.kjshenqi.activity.SeeMatchOrLikeActivity;
import com.caltenex.kjshenqi.activity.YuanFenPeiDuiActivity;
import com.caltenex.kjshenqi.dialog.MatchingGuideDialog;
import com.caltenex.kjshenqi.entity.MatchesMessageEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.entity.UserExtDataEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;
import com.caltenex.kjshenqi.utils.SharedPrefencesConstant;
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils;
import com.caltenex.kjshenqi.utils.UserExtDataUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;

/** CP matching: cards, the tacit test, the match lists, messages and one's own profile. */
@RunWith(RobolectricTestRunner.class)
public class MatchingTest {

    /**
     * Sets the logged-in state every screen reads: the user id through ConfigUtil, one's own
     * matching profile (null for a user with none yet) and one's own sex. It also resets selectSex
     * to empty so a filter left in the singleton by an earlier test does not carry over. Returns
     * the shared ApiStandIn so the caller can inspect recorded requests.
     */
    private static ApiStandIn login(long id, UserExtDataEntity profile, String mySex) throws Exception {
        ApiStandIn api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(id);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        UserExtDataUtils.getIstance().userExtDataEntity = profile;
        RuntimeVariableUtils.getInstace().UserMySex = mySex;
        RuntimeVariableUtils.getInstace().selectSex = "";
        return api;
    }

    /**
     * Builds a profile with a fixed age of "24" and a WeChat id derived from the uid; for example,
     * uid "2002" gives "wx_2002".
     */
    private static UserExtDataEntity profile(String uid, String nickname, String sex, String qq) {
        UserExtDataEntity p = new UserExtDataEntity();
        p.setUid(uid);
        p.setNickname(nickname);
        p.setSex(sex);
        p.setAge("24");
        p.setQq(qq);
        p.setWeixin("wx_" + uid);
        return p;
    }

    /** Another user's action, sent to the stand-in as the app would. */
    private static void post(ApiStandIn api, String path, String... kv) throws Exception {
        // kv must hold key/value pairs, since kv[i + 1] is read for every even i. For example,
        // ("myuid", "2003", "uid", "1002") gives "myuid=2003&uid=1002"; only values are
        // URL-encoded, so "90%" is sent as "90%25".
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(api.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) { os.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        // Reading the response code sends the request, and asserting 200 makes a rejected action
        // fail here rather than later as a missing list entry.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /**
     * True when any recorded request hit path with params[key] equal to value; value.equals is
     * called on the non-null argument, so a request lacking the key just does not match.
     */
    private static boolean recorded(ApiStandIn api, String path, String key, String value) {
        return api.requests().stream().anyMatch(r -> r.path.equals(path) && value.equals(r.params.get(key)));
    }

    /** Like StandIn.waitFor, but moves the main looper's clock on too (refresh and drawer animations). */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each advancing the main looper by 100 ms of virtual time and then
        // sleeping 20 ms of real time so background network threads can deliver. That allows about
        // 20 s of looper time and at least 4 s of real time before giving up with false.
        for (int i = 0; i < 200; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    private static List<String> texts(Activity a) {
        // Texts are gathered from the whole decor view, so assertions do not depend on which child
        // view holds a string.
        return StandIn.texts(a.getWindow().getDecorView());
    }

    @Test
    public void cardsShowTheOtherSexAndARightSwipeOpensTheTacitTest() throws Exception {
        // A male user, so the cards are expected to show women only; 阿杰 is a male profile in the
        // later tests, so his absence checks the sex filter.
        ApiStandIn api = login(3101, profile("3101", "阿明", "男", "31013101"), "男");
        YuanFenPeiDuiActivity a = Robolectric.buildActivity(YuanFenPeiDuiActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(a).contains("小红") && texts(a).contains("小雨")));
        assertFalse(texts(a).contains("阿杰"));
        assertTrue(texts(a).contains("只看女生"));

        // the one-time guide shows until it is closed
        MatchingGuideDialog guide = (MatchingGuideDialog) ShadowDialog.getLatestDialog();
        // The guide is the most recent dialog because it opens with the screen; closing it must
        // persist ISSHOWMATCHINGTIPS as true.
        guide.findViewById(R.id.btn_close_tips).performClick();
        assertTrue(SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.ISSHOWMATCHINGTIPS, false));

        RecyclerView cards = a.findViewById(R.id.user_card_container);
        // The adapter's last position is treated as the top card, so the swipe targets itemCount -
        // 1 and the name is read from that holder.
        int top = cards.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(top);
        String name = ((android.widget.TextView) holder.itemView.findViewById(R.id.tv_username)).getText().toString();
        // ItemTouchHelper keeps its callback in the private field mCallback, and it is attached as
        // the RecyclerView's first item decoration. Reading the field lets the test call onSwiped
        // directly instead of simulating a drag gesture.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) f.get(cards.getItemDecorationAt(0));
        swipe.onSwiped(holder, ItemTouchHelper.RIGHT);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PiPeiCeShiTiActivity.class.getName(), next.getComponent().getClassName());
        // The swiped card's profile reaches the tacit test through
        // RuntimeVariableUtils.userExtDataEntity rather than the intent, so its nickname must
        // equal the name read from the top card.
        assertEquals(name, RuntimeVariableUtils.getInstace().userExtDataEntity.getNickname());
        String uid = RuntimeVariableUtils.getInstace().userExtDataEntity.getUid();
        // The like is sent asynchronously as addUser with type "right", the card's uid and one's
        // own uid 3101, hence the wait.
        assertTrue(waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("addUser")
                && "right".equals(r.params.get("type")) && uid.equals(r.params.get("uid")) && "3101".equals(r.params.get("myuid")))));
    }

    @Test
    public void theSexFilterReloadsTheCards() throws Exception {
        // A female user, so the first load shows male cards only.
        ApiStandIn api = login(3105, profile("3105", "小美", "女", "31053105"), "女");
        YuanFenPeiDuiActivity a = Robolectric.buildActivity(YuanFenPeiDuiActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(a).contains("阿杰")));
        assertFalse(texts(a).contains("小红"));

        a.findViewById(R.id.select_container).performClick();
        // The sex filter opens a PopupWindow, which is reached through the application's shadow
        // rather than the activity's views.
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.see_all).performClick();
        assertEquals("查看全部", ((android.widget.TextView) a.findViewById(R.id.select_sex)).getText().toString());
        assertTrue(waitFor(() -> texts(a).contains("小红")));
        // Choosing "all" relabels the selector and reloads userlist with this uid and with no sex
        // parameter at all.
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("userlist") && "3105".equals(r.params.get("uid")) && !r.params.containsKey("sex")));
    }

    @Test
    public void answeringLikeTheOtherUserMatchesAndPayingStaysUnpaid() throws Exception {
        ApiStandIn api = login(3102, profile("3102", "小刚", "男", "31023102"), "男");
        // The profile being tested against must be in RuntimeVariableUtils before the activity is
        // built, as answerAllFirst also does.
        RuntimeVariableUtils.getInstace().userExtDataEntity = profile("2002", "小雨", "女", "20022002");
        PiPeiCeShiTiActivity a = Robolectric.buildActivity(PiPeiCeShiTiActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(a).contains("周末你更想怎么过？")));
        ListView answers = a.findViewById(R.id.answer_container_list);
        // There are five questions, and clicking position 0 each time matches every answer of 小雨,
        // which gives the 100% result. The recorded childQuestId "5" shows the fifth answer was
        // sent.
        for (int i = 0; i < 5; i++) {
            answers.performItemClick(null, 0, 0); // 小雨 answered the first option each time
        }
        assertTrue(texts(a).contains("100%"));
        assertTrue(texts(a).contains("你们很默契哦！"));
        // A full match is reported asynchronously as addUserSuccess naming the other user's uid.
        assertTrue(waitFor(() -> recorded(api, "addUserSuccess", "uid", "2002")));
        assertTrue(recorded(api, "addUserAnswer", "childQuestId", "5"));

        a.findViewById(R.id.btn_unlock_info).performClick(); // not VIP: the pay panel
        assertEquals(View.VISIBLE, a.findViewById(R.id.pay_money_unlock_container).getVisibility());
        a.findViewById(R.id.one_item_container).performClick();
        a.findViewById(R.id.btn_confirm_pay).performClick();
        // WeChat is not installed in Robolectric, so payment stops at this toast, no order reaches
        // the server and the screen stays open.
        assertEquals("未安装微信, 请先安装微信!", ShadowToast.getTextOfLatestToast());
        assertTrue(api.orders().isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aLowScoreOffersAnotherCardAndRecordsNoMatch() throws Exception {
        ApiStandIn api = login(3103, profile("3103", "小强", "男", "31033103"), "男");
        RuntimeVariableUtils.getInstace().userExtDataEntity = profile("2003", "大卫", "男", "20032003");
        PiPeiCeShiTiActivity a = Robolectric.buildActivity(PiPeiCeShiTiActivity.class).setup().get();
        // 大卫 is male like the user, and only two answers are given before a 50% score appears.
        assertTrue(waitFor(() -> texts(a).contains("你更喜欢猫还是狗？")));
        ListView answers = a.findViewById(R.id.answer_container_list);
        answers.performItemClick(null, 0, 0); // 大卫: 都喜欢
        answers.performItemClick(null, 2, 2); // 大卫: 不吃辣
        assertTrue(texts(a).contains("50%"));
        // A low score shows the change-one button, which closes the test screen so another card
        // can be picked, and no addUserSuccess is recorded for 3103.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_change_one).getVisibility());
        a.findViewById(R.id.btn_change_one).performClick();
        assertTrue(a.isFinishing());
        assertFalse(recorded(api, "addUserSuccess", "myuid", "3103"));
    }

    @Test
    public void matchedUsersShowTheirContactsAndLikersArePaidFor() throws Exception {
        ApiStandIn api = login(2003, profile("2003", "大卫", "男", "20032003"), "男");
        // These POSTs seed the lists: 2003 matched 1002 at 90%, and 2001 swiped right on 2003.
        post(api, "addUserSuccess", "myuid", "2003", "uid", "1002", "rate", "90%");
        post(api, "addUser", "myuid", "2001", "uid", "2003", "type", "right");

        // The TYPE extra chooses the list shown: "match" lists mutual matches with their contacts,
        // and "mymatch" lists users who liked one.
        Intent match = new Intent().putExtra("TYPE", "match");
        SeeMatchOrLikeActivity m = Robolectric.buildActivity(SeeMatchOrLikeActivity.class, match).setup().get();
        assertTrue(waitFor(() -> texts(m).contains("小红")));
        assertTrue(texts(m).contains("已匹配的"));
        assertTrue(texts(m).contains("默契值：90%"));
        // The contact line is compared exactly, including the two spaces the screen puts inside "Q
        // Q".
        assertTrue(texts(m).contains("Q  Q：12345678  微信：hong_2020"));

        Intent mine = new Intent().putExtra("TYPE", "mymatch");
        SeeMatchOrLikeActivity l = Robolectric.buildActivity(SeeMatchOrLikeActivity.class, mine).setup().get();
        assertTrue(waitFor(() -> texts(l).contains("阿杰")));
        assertTrue(texts(l).contains("我匹配的"));
        // A liker's WeChat id must not appear anywhere before paying.
        assertFalse(texts(l).stream().anyMatch(t -> t.contains("jie_2001")));
        ListView list = l.findViewById(R.id.match_container);
        // The first row's pay button opens a dialog; its single-item option ends at the same
        // missing-WeChat toast with no order.
        list.getChildAt(0).findViewById(R.id.btn_go_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_one).performClick();
        assertEquals("未安装微信, 请先安装微信!", ShadowToast.getTextOfLatestToast());
        assertTrue(api.orders().isEmpty());
    }

    @Test
    public void messagesListMatchesAndOpenOneMarksItRead() throws Exception {
        ApiStandIn api = login(2001, profile("2001", "阿杰", "男", "20012001"), "男");
        // 1002 (小红) matched 2001 at 85%, which produces one message for 2001.
        post(api, "addUserSuccess", "myuid", "1002", "uid", "2001", "rate", "85%");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(a).contains("小红和你的默契值达到了85%")));
        RecyclerView list = a.findViewById(R.id.listView);
        View row = list.getChildAt(0);
        // readedIcon is visible while the message is unread. Opening the row starts the detail
        // screen with the entity as a Serializable extra, and the icon hides only after an
        // asynchronous update, hence the wait.
        assertEquals(View.VISIBLE, row.findViewById(R.id.readedIcon).getVisibility());
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MatchesDetailActivity.class.getName(), next.getComponent().getClassName());
        MatchesMessageEntity entity = (MatchesMessageEntity) next.getSerializableExtra("entity");
        assertEquals("小红", entity.getNickname());
        assertTrue(waitFor(() -> list.getChildAt(0).findViewById(R.id.readedIcon).getVisibility() == View.GONE));

        // The detail screen is built from the very intent that was started, so it gets the same
        // entity and shows the WeChat id from it.
        MatchesDetailActivity d = Robolectric.buildActivity(MatchesDetailActivity.class, next).setup().get();
        assertTrue(texts(d).contains("微信：hong_2020"));
    }

    @Test
    public void editingOneselfChecksTheContactsBeforeSaving() throws Exception {
        ApiStandIn api = login(2002, profile("2002", "小雨", "女", "20022002"), "女");
        YuanFenPeiDuiActivity a = Robolectric.buildActivity(YuanFenPeiDuiActivity.class).setup().get();
        android.widget.TextView qq = a.findViewById(R.id.my_qq_num); // in the drawer
        // The drawer already shows one's own QQ from the login profile, before any editing.
        assertEquals("Q  Q：20022002", qq.getText().toString());
        View edit = a.findViewById(R.id.edit_my_info);
        // edit_my_info toggles: the first click opens the form and each later click submits it.
        edit.performClick();
        ((EditText) a.findViewById(R.id.et_my_name)).setText("小雨");
        ((EditText) a.findViewById(R.id.et_my_age)).setText("23");
        ((EditText) a.findViewById(R.id.et_my_qqnum)).setText("123");
        ((EditText) a.findViewById(R.id.et_my_wechat_num)).setText("yu_2002");
        edit.performClick();
        // A QQ of "123" is rejected locally with a toast, and no updateUserData request is sent.
        assertEquals("请输入正确的QQ号", ShadowToast.getTextOfLatestToast());
        assertFalse(recorded(api, "updateUserData", "uid", "2002"));

        ((EditText) a.findViewById(R.id.et_my_qqnum)).setText("87654321");
        edit.performClick();
        // After a successful save the drawer text updates from the new QQ, which is asynchronous,
        // hence the wait before checking the toast and the recorded age.
        assertTrue(waitFor(() -> qq.getText().toString().equals("Q  Q：87654321")));
        assertEquals("资料提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recorded(api, "updateUserData", "age", "23"));
        assertNotNull(UserExtDataUtils.getIstance().userExtDataEntity);
    }

    @Test
    public void aNewHeadPhotoIsUploadedAndSavedWithTheProfile() throws Exception {
        ApiStandIn api = login(2003, profile("2003", "大卫", "男", "20032003"), "男");
        YuanFenPeiDuiActivity a = Robolectric.buildActivity(YuanFenPeiDuiActivity.class).setup().get();
        View edit = a.findViewById(R.id.edit_my_info);
        edit.performClick();
        ((EditText) a.findViewById(R.id.et_my_name)).setText("大卫");
        ((EditText) a.findViewById(R.id.et_my_age)).setText("28");
        ((EditText) a.findViewById(R.id.et_my_qqnum)).setText("20032003");
        ((EditText) a.findViewById(R.id.et_my_wechat_num)).setText("david_2003");
        // Selecting a photo starts the picker for a result. The test writes a file and returns it
        // through PictureSelector.putIntentResult as if the user had chosen it.
        a.findViewById(R.id.click_select_photo).performClick();
        File photo = new File(a.getCacheDir(), "head.png");
        Files.write(photo.toPath(), "new head".getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        assertTrue(waitFor(() -> !RuntimeVariableUtils.getInstace().token.isEmpty())); // asked for as the page opened
        // The submit comes only after the token is set, so the photo upload runs as part of this
        // save.
        edit.performClick();
        assertTrue(waitFor(() -> "资料提交成功".equals(ShadowToast.getTextOfLatestToast())));
        // The head parameter of updateUserData holds the key the photo was stored under in the
        // server's qiniu store, and that file's bytes must be exactly what the test wrote.
        String key = api.requests().stream().filter(r -> r.path.equals("updateUserData") && "2003".equals(r.params.get("uid"))).findFirst().get().params.get("head");
        assertEquals("new head", new String(api.qiniu.files.get(key), StandardCharsets.UTF_8));
    }

    /**
     * Sets the profile to test against, builds the tacit test, waits until the answer list has an
     * adapter (questions loaded) and picks the first option five times. For 小雨 this always scores
     * 100%.
     */
    private static PiPeiCeShiTiActivity answerAllFirst(UserExtDataEntity other) throws Exception {
        RuntimeVariableUtils.getInstace().userExtDataEntity = other;
        PiPeiCeShiTiActivity a = Robolectric.buildActivity(PiPeiCeShiTiActivity.class).setup().get();
        ListView answers = a.findViewById(R.id.answer_container_list);
        assertTrue(waitFor(() -> answers.getAdapter() != null));
        for (int i = 0; i < 5; i++) answers.performItemClick(null, 0, 0); // 小雨's answers are all the first option
        return a;
    }

    @Test
    public void aVipSeesAMatchThreeTimesADay() throws Exception {
        ApiStandIn api = login(3106, profile("3106", "小亮", "男", "31063106"), "男");
        UserEntity vip = ConfigUtil.INSTANCE.getUserInfo();
        // Sets the VIP flag on the saved user, since the unlock button is expected to open the
        // match directly for a VIP instead of showing the pay panel.
        vip.setVip(1);
        ConfigUtil.INSTANCE.saveUserInfo(vip);
        // The count applies only when the stored date is today's, formatted as yyyy-MM-dd. With
        // CURRENTCOUNT at 3, one more free view is allowed and the next is refused.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.SAVEINFOTIME, today);
        SharedPrefencesUtils.getIstance().saveIntData(SharedPrefencesConstant.CURRENTCOUNT, 3); // two seen today

        PiPeiCeShiTiActivity third = answerAllFirst(profile("2002", "小雨", "女", "20022002"));
        third.findViewById(R.id.btn_unlock_info).performClick();
        Intent next = shadowOf(third).getNextStartedActivity();
        // The third view opens the detail screen with a moqi of "100%", finishes the test screen
        // and records addVipSeeInfo for 3106.
        assertEquals(MatchesDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100%", ((MatchesMessageEntity) next.getSerializableExtra("entity")).getMoqi());
        assertTrue(third.isFinishing());
        assertTrue(waitFor(() -> recorded(api, "addVipSeeInfo", "myuid", "3106")));

        PiPeiCeShiTiActivity fourth = answerAllFirst(profile("2002", "小雨", "女", "20022002"));
        fourth.findViewById(R.id.btn_unlock_info).performClick();
        // The fourth view in the same day is refused with a toast and starts no activity.
        assertEquals("今天免费查看次数已用完，请明天再来", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(fourth).getNextStartedActivity());
    }

    @Test
    public void aTestThatCannotLoadOffersARetry() throws Exception {
        ApiStandIn api = login(3107, profile("3107", "小林", "男", "31073107"), "男");
        // Uid 9999 has no questions on the server, so loading fails and the error view appears.
        RuntimeVariableUtils.getInstace().userExtDataEntity = profile("9999", "无名", "女", "99999999");
        PiPeiCeShiTiActivity a = Robolectric.buildActivity(PiPeiCeShiTiActivity.class).setup().get();
        assertTrue(waitFor(() -> a.findViewById(R.id.loading_error).getVisibility() == View.VISIBLE));
        // The count is taken after the error shows, so the retry must add exactly one
        // queryQuestByUid request.
        long before = api.requests().stream().filter(r -> r.path.equals("queryQuestByUid")).count();
        a.findViewById(R.id.tv_refrash).performClick();
        assertTrue(waitFor(() -> api.requests().stream().filter(r -> r.path.equals("queryQuestByUid")).count() == before + 1));
    }

    @Test
    public void noMessagesShowsTheEmptyState() throws Exception {
        login(3108, profile("3108", "小周", "男", "31083108"), "男");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // User 3108 has no matches, so the empty-state text is shown.
        assertTrue(waitFor(() -> texts(a).contains("暂无消息")));
    }

    @Test
    public void loadingPastTheLastPageSaysAllIsLoaded() throws Exception {
        ApiStandIn api = login(3109, profile("3109", "小吴", "男", "31093109"), "男");
        // There is exactly one match for 3109, so the first page holds everything. autoLoadMore
        // then asks for page 2, gets nothing back, shows the all-loaded toast and keeps the first
        // page's row.
        post(api, "addUserSuccess", "myuid", "3109", "uid", "2002", "rate", "80%");
        SeeMatchOrLikeActivity m = Robolectric.buildActivity(SeeMatchOrLikeActivity.class, new Intent().putExtra("TYPE", "match")).setup().get();
        assertTrue(waitFor(() -> texts(m).contains("小雨")));
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = m.findViewById(R.id.smart_refresh);
        refresh.autoLoadMore();
        assertTrue(waitFor(() -> "数据已全部加载完毕".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("getMatchData") && "3109".equals(r.params.get("myuid")) && "2".equals(r.params.get("page"))));
        assertTrue(texts(m).contains("小雨"));
    }
    @Test
    public void theProfileFormUploadsThreePhotosAndCreatesTheProfile() throws Exception {
        // User 1001 has no matching profile yet, hence the null profile and the empty sex.
        ApiStandIn api = login(1001, null, ""); // a user of the stand-in with no matching profile yet
        com.caltenex.kjshenqi.activity.CatTestActivity cat = Robolectric.buildActivity(com.caltenex.kjshenqi.activity.CatTestActivity.class).setup().get();
        // cp_test starts FragmentContainerActivity with the form, and building it from that
        // started intent keeps its extras.
        cat.findViewById(R.id.cp_test).performClick();
        Activity form = Robolectric.buildActivity(com.caltenex.kjshenqi.activity.FragmentContainerActivity.class, shadowOf(cat).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> form.findViewById(R.id.select_photo_container) != null));
        android.widget.GridView grid = form.findViewById(R.id.select_photo_container);
        // The grid starts with a single cell; after three photos are picked its adapter holds 4
        // items.
        assertTrue(waitFor(() -> grid.getChildCount() == 1));
        grid.getChildAt(0).findViewById(R.id.select_photo).performClick();
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            File photo = new File(form.getCacheDir(), "photo" + i + ".png");
            Files.write(photo.toPath(), ("photo " + i).getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setCompressPath(photo.getPath()); // the picker compresses as asked
            picked.add(media);
        }
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 4));
        // btn_next leaves the photo page for the details page.
        form.findViewById(R.id.btn_next).performClick();

        form.findViewById(R.id.spinner_show_text).performClick();
        ListView sexes = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.spinner_item_select);
        // Position 1 in the sex list picks 女, which the saved profile shows after submitting.
        sexes.performItemClick(null, 1, 1);
        ((EditText) form.findViewById(R.id.user_nickname)).setText("小樱");
        ((EditText) form.findViewById(R.id.user_age)).setText("20");
        ((EditText) form.findViewById(R.id.user_qq)).setText("10011001");
        ((EditText) form.findViewById(R.id.user_wechat_num)).setText("ying_1001");
        form.findViewById(R.id.btn_complete).performClick();
        assertTrue(waitFor(() -> "资料提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(YuanFenPeiDuiActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("女", UserExtDataUtils.getIstance().userExtDataEntity.getSex());
        // The head parameter of createUserData is the upload keys joined by commas in the order
        // picked, so key i must hold the bytes "photo " + (i + 1).
        String[] keys = api.requests().stream().filter(r -> r.path.equals("createUserData")).findFirst().get().params.get("head").split(",");
        assertEquals(3, keys.length);
        for (int i = 0; i < 3; i++) {
            assertEquals("photo " + (i + 1), new String(api.qiniu.files.get(keys[i]), StandardCharsets.UTF_8));
        }
    }
}
