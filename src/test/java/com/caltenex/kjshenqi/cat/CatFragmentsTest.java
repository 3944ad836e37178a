/*
 * Hosts each cat fragment in FragmentContainerActivity, chosen by the TYPE extra, and checks it.
 * The garden must request its images, show its title and link to the translator. The translator's
 * shortcut clips and hold-to-play button are checked while ShadowMediaPlayer records which clip
 * files get opened. 喵仙人 must ask for a login before its tests. Touches are sent with press, which
 * builds a MotionEvent at the current uptime.
 */
package com.caltenex.kjshenqi.cat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity;
import com.caltenex.kjshenqi.activity.MainTestActivity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import standin.api.ApiStandIn;

/**
 * The cat fragments as FragmentContainerActivity hosts them (extra "TYPE"; route /app/catTest):
 * the cat garden, the cat-sound translator and 喵仙人.
 */
@RunWith(RobolectricTestRunner.class)
public class CatFragmentsTest {

    /**
     * Builds and sets up the host with the given TYPE, which picks the fragment; for example,
     * "CATVOICE" gives the translator titled 猫叫翻译器.
     */
    private static FragmentContainerActivity host(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("TYPE", type);
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    @Test
    public void theGardenShowsItsImagesAndLeadsToTheTranslator() throws Exception {
        ApiStandIn api = StandIn.get();
        FragmentContainerActivity garden = host("CatRIZZOAWD");

        // A value appears under the preference key CatRizzoawdFragment once the garden has its
        // answer; the next line checks the request was for type catGarden.
        assertTrue(StandIn.waitFor(() -> ConfigUtil.preferences().getString("CatRizzoawdFragment", null) != null));
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("banner/queryCatImg") && "catGarden".equals(r.params.get("type"))));
        assertEquals("猫咪乐园", ((TextView) garden.findViewById(R.id.title)).getText().toString());
        // the mini games and the novel are switched off
        assertEquals(View.GONE, garden.findViewById(R.id.small_game).getVisibility());
        assertEquals(View.GONE, garden.findViewById(R.id.read_book).getVisibility());

        // cat_transtion opens the translator as another FragmentContainerActivity with TYPE
        // CATVOICE.
        garden.findViewById(R.id.cat_transtion).performClick();
        Intent next = shadowOf(garden).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CATVOICE", next.getStringExtra("TYPE"));
    }

    @Test
    public void theTranslatorPlaysAShortcutsClipsInTurnAndAHoldByItsLength() throws Exception {
        StandIn.get();
        FragmentContainerActivity voice = host("CATVOICE");
        // dir has no trailing slash, so clip 5 is expected at the cache path ending
        // "audio/cat5.m4a".
        String dir = voice.getCacheDir().getPath() + "/audio/cat";
        List<Integer> played = new ArrayList<>();
        // as a device would, the player opens only clips that exist: those the app's start copied
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Clips 1 to 170 are checked. A match on an existing file records its number and
            // reports a 300 ms clip; any other source gets no media info.
            for (int i = 1; i <= 170; i++) {
                if (source.equals(DataSource.toDataSource(dir + i + ".m4a")) && new File(dir + i + ".m4a").isFile()) {
                    played.add(i);
                    return new ShadowMediaPlayer.MediaInfo(300, 0);
                }
            }
            return null;
        });
        assertEquals("猫叫翻译器", ((TextView) voice.findViewById(R.id.title)).getText().toString());
        TextView eat = voice.findViewById(R.id.baby_eat);
        TextView sleep = voice.findViewById(R.id.baby_sleep);

        eat.performClick();
        // While a shortcut plays, its label has colour 0xffea615d; once the clips end, both labels
        // are back at 0xff3e3e3e.
        assertEquals(0xffea615d, eat.getCurrentTextColor());
        sleep.performClick(); // ignored while playing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The eat shortcut played clip 5 and then clip 6, 300 ms each, so idling one second lets
        // both finish. The sleep click made during playback added nothing.
        assertEquals(List.of(5, 6), played);
        assertEquals(0xff3e3e3e, eat.getCurrentTextColor());
        assertEquals(0xff3e3e3e, sleep.getCurrentTextColor());
        // a clip that can't be opened is told of, and the shortcuts stay usable
        assertTrue(new File(dir + "123.m4a").delete());
        // With clip 123 deleted, baby_play's attempt fails and shows 播放失败.
        voice.findViewById(R.id.baby_play).performClick();
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        sleep.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // sleep then plays 56 and 67, added after 5 and 6; the failed play added no number.
        assertEquals(List.of(5, 6, 56, 67), played);

        // a hold under a second is too short; one of one to two seconds plays one clip
        View record = voice.findViewById(R.id.play_recoding);
        press(record, MotionEvent.ACTION_DOWN);
        press(record, MotionEvent.ACTION_UP);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        // The short hold played nothing, so the count stays at 4.
        assertEquals(4, played.size());
        press(record, MotionEvent.ACTION_DOWN);
        // Thread.sleep lets 1.1 s of wall time pass between down and up, which puts the hold in
        // the one-to-two-second range. Its clip may be any of 1 to 170, so only the range is
        // checked.
        Thread.sleep(1100);
        press(record, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, played.size());
        assertTrue(played.get(4) >= 1 && played.get(4) <= 170);
    }

    @Test
    public void miaoXianRenAsksForALoginBeforeItsTests() throws Exception {
        StandIn.get();
        FragmentContainerActivity miao = host("MIAOXIANREN");
        assertEquals("喵仙人", ((TextView) miao.findViewById(R.id.title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper is idled, the ad layout is hidden.
        assertEquals(View.GONE, miao.findViewById(R.id.adLayout).getVisibility());

        // a device account is no login
        ConfigUtil.INSTANCE.saveUserInfo(null);
        // For a device account, releasing on video_view_xinlis starts nothing and shows a dialog
        // instead.
        press(miao.findViewById(R.id.video_view_xinlis), MotionEvent.ACTION_UP);
        assertNull(shadowOf(miao).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());

        UserEntity user = ConfigUtil.getUserInfo();
        // Setting registerByImei to false on the stored account is enough to count as logged in
        // here. xinlis then opens MainTestActivity, and yuanfen opens FragmentContainerActivity
        // with TYPE AddFriendInfoType.
        user.setRegisterByImei(false);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        press(miao.findViewById(R.id.video_view_xinlis), MotionEvent.ACTION_UP);
        assertEquals(MainTestActivity.class.getName(), shadowOf(miao).getNextStartedActivity().getComponent().getClassName());
        press(miao.findViewById(R.id.video_view_yuanfen), MotionEvent.ACTION_UP);
        Intent matching = shadowOf(miao).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), matching.getComponent().getClassName());
        assertEquals("AddFriendInfoType", matching.getStringExtra("TYPE"));
    }

    /**
     * Dispatches one touch event of the given action at (10, 10), with down time equal to event
     * time, then recycles it. Tests send DOWN and UP separately to control a hold, or UP alone
     * where the view reacts on release.
     */
    private static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
