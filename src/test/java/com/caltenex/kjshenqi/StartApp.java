/*
 * Runs the app under Robolectric against the local API server and follows up to five screens it
 * opens in turn. It then prints the visible text and writes a PNG of the last screen.
 */
package com.caltenex.kjshenqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the API stand-in, launches the app's launcher (or the
 * activity named by -Dactivity, with -Dextras=key=value,...), follows the screens it opens, then
 * prints the text the screen shows and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + StandIn.get().baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        // With no -Dactivity, the package's launch intent is used. Otherwise -Dextras pairs become
        // string extras: "a=1,b=x=y" gives a="1" and b="x=y", and a pair with no "=" is dropped.
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(context, name));
            for (String pair : System.getProperty("extras", "").split(",")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) intent.putExtra(kv[0], kv[1]);
            }
        }
        Activity activity = null;
        // Stops after five activities, or as soon as the last one started nothing new.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("started " + cls.getName());
            // The condition never holds, so this runs the main looper for all 200 rounds of 50 ms,
            // giving each screen ten seconds to load.
            StandIn.waitFor(() -> false);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("screen shows: " + StandIn.texts(screen));
        // At least 1 by 1, because Bitmap.createBitmap rejects a zero width or height, as a screen
        // has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
