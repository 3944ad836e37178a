/*
 * Sends JPush custom-message broadcasts to the app's own package and checks NotificationManager
 * afterwards. A message that is not JSON posts nothing under id 133. A JSON message with title and
 * message is shown under id 133 on channel "111", with that title and text. The main looper is
 * idled after each broadcast so the receiver runs before the check.
 */
package com.caltenex.kjshenqi.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    @Test
    public void aCustomPushMessageIsShownOnTheAppsChannelAndABrokenOneIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "not json"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The broken message is sent first, so a missing notification 133 cannot come from the
        // valid one.
        assertNull(shadowOf(manager).getNotification(133));

        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "{\"title\":\"新宠物上线\",\"message\":\"快来领养橘猫\",\"path\":\"/app/main\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Notification shown = shadowOf(manager).getNotification(133);
        assertEquals("111", shown.getChannelId());
        assertEquals("新宠物上线", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("快来领养橘猫", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
