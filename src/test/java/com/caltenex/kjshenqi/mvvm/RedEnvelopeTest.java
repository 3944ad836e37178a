/*
 * Drives the red-envelope chat under Robolectric. MainActivity reacts to an "openRedEnvelope" bus
 * event by starting RedEnvelopesChatActivity, whose first list line is a coin envelope that opens
 * RedEnvelopeRewardActivity with an "amount" extra. The tests cover a claim and its counter ending
 * in "/30", sending chat text, the daily limit reached by thirty debris claims, and the
 * amusement-park entry that refuses a user registered by IMEI. logIn must run before openChat
 * because both screens read the user saved through ConfigUtil.
 */
package com.caltenex.kjshenqi.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.model.vo.RedEnvelopeChatVO;
import com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopeRewardActivity;
import com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopesChatActivity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The red-envelope chat, from MainActivity's "openRedEnvelope" to the reward screen. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

    /**
     * Calls StandIn.get() first, then saves a user with the given id and a display name that the
     * reward screen is later expected to show.
     */
    private static void logIn(long id) throws Exception {
        StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(id);
        user.setName("小明");
        ConfigUtil.INSTANCE.saveUserInfo(user);
    }

    /**
     * Opens the chat the way the app does. Posting null on the bus makes MainActivity start the
     * chat, and Robolectric only queues that start, so the queued intent is replayed into a new
     * RedEnvelopesChatActivity to pass its extras on.
     */
    private static RedEnvelopesChatActivity openChat() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveEventBus.get("openRedEnvelope").post(null);
        // The start happens asynchronously, so the test waits until an intent is queued before it
        // takes it.
        StandIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(RedEnvelopesChatActivity.class.getName(), chat.getComponent().getClassName());
        ActivityController<RedEnvelopesChatActivity> controller = Robolectric.buildActivity(RedEnvelopesChatActivity.class, chat).setup();
        return controller.get();
    }

    @Test
    public void openACoinRedEnvelopeAndSeeTheReward() throws Exception {
        logIn(1001);
        RedEnvelopesChatActivity activity = openChat();
        // The counter ends in "/30" once the day's numbers have loaded. Its text is kept so the
        // test can see it change after the claim.
        assertTrue(StandIn.waitFor(() -> activity.mDataBinding.textView52.getText().toString().endsWith("/30")));
        String before = activity.mDataBinding.textView52.getText().toString();

        // Child 0 of the list is the coin envelope line, which starts unclaimed.
        View coinLine = activity.mDataBinding.recyclerView.getChildAt(0);
        assertTrue(StandIn.texts(coinLine).get(0).contains("点击领取"));
        coinLine.performClick();
        assertTrue(StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent reward = shadowOf(activity).getNextStartedActivity();
        // 0 is the default for a missing extra, so a positive amount shows the chat set it.
        int amount = reward.getIntExtra("amount", 0);
        assertTrue(amount > 0);
        // A claim changes the counter, and the same line then shows the claimed label.
        assertTrue(StandIn.waitFor(() -> !activity.mDataBinding.textView52.getText().toString().equals(before)));
        assertTrue(StandIn.texts(activity.mDataBinding.recyclerView.getChildAt(0)).get(0).contains("已领取"));

        // A reward screen built from the same intent shows the user's name, the amount and the
        // coin label.
        RedEnvelopeRewardActivity shown = Robolectric.buildActivity(RedEnvelopeRewardActivity.class, reward).setup().get();
        assertTrue(StandIn.texts(shown.mDataBinding.getRoot()).containsAll(java.util.List.of("小明", String.valueOf(amount), "萌币")));
    }

    @Test
    public void sendingTypesALineAndClearsTheBoxButABlankOneIsNotSent() throws Exception {
        logIn(1001);
        RedEnvelopesChatActivity activity = openChat();
        // The line count is taken first; a blank text of three spaces must leave it unchanged.
        int lines = activity.mViewModel.getChatList().getValue().size();
        activity.mDataBinding.editTextTextPersonName.setText("   ");
        activity.mDataBinding.button2.performClick();
        assertEquals(lines, activity.mViewModel.getChatList().getValue().size());

        activity.mDataBinding.editTextTextPersonName.setText("谢谢红包");
        activity.mDataBinding.button2.performClick();
        // Once the input box is empty the send has finished, and the new message sits at index
        // lines, right after the earlier ones.
        StandIn.waitFor(() -> activity.mDataBinding.editTextTextPersonName.getText().length() == 0);
        assertEquals("", activity.mDataBinding.editTextTextPersonName.getText().toString());
        assertEquals("谢谢红包", activity.mViewModel.getChatList().getValue().get(lines).getText());
    }

    /** Coins and debris share one daily limit; past it the chat says so and no reward opens. */
    @Test
    public void pastTheDailyLimitNoRewardOpens() throws Exception {
        logIn(1002);
        RedEnvelopesChatActivity activity = openChat();
        // Thirty debris claims through the view model use up the same limit of 30 that the counter
        // shows. Each claim is awaited until its entity is marked received before the next one
        // starts.
        for (int i = 0; i < 30; i++) {
            RedEnvelopeChatVO debris = new RedEnvelopeChatVO(RedEnvelopeChatVO.otherUniversalDebrisRedEnvelope, "", null, null, false, 0);
            activity.mViewModel.openRedEnvelope(debris);
            assertTrue(StandIn.waitFor(() -> Boolean.TRUE.equals(debris.isRedEnvelopeReceive())));
        }
        // Drains every start queued by those claims, so the later null check sees only what the
        // coin tap starts.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        // A coin tap past the limit must only show a toast, start nothing and leave the line
        // unclaimed.
        activity.mDataBinding.recyclerView.getChildAt(0).performClick();
        assertTrue(StandIn.waitFor(() -> "今天的红包已经领完了".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(StandIn.texts(activity.mDataBinding.recyclerView.getChildAt(0)).get(0).contains("点击领取"));
    }

    /** The amusement park tab opens the chat; a guest (registered by IMEI) is asked to log in instead. */
    @Test
    public void theAmusementParkOpensTheChatButAGuestIsAskedToLogIn() throws Exception {
        logIn(1001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(4).performClick();
        StandIn.waitFor(() -> main.findViewById(R.id.imageView94) != null);
        main.findViewById(R.id.imageView94).performClick();
        assertEquals(RedEnvelopesChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The saved user is flagged as registered by IMEI, so the same tap now starts nothing and
        // shows a dialog.
        UserEntity guest = ConfigUtil.INSTANCE.getUserInfo();
        guest.setRegisterByImei(true);
        ConfigUtil.INSTANCE.saveUserInfo(guest);
        main.findViewById(R.id.imageView94).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
