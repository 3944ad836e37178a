package com.caltenex.kjshenqi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import standin.api.ApiStandIn;

/** Starts the API stand-in once for the test JVM, points the app at it, and reads screens. */
public final class StandIn {
    private static ApiStandIn server;

    public static synchronized ApiStandIn get() throws Exception {
        if (server == null) {
            // Retrofit hands its callbacks to the main thread, as on a device, only when it sees
            // the Android VM by this name
            System.setProperty("java.vm.name", "Dalvik");
            server = ApiStandIn.start(0);
            System.setProperty("api.url", server.baseUrl());
            System.setProperty("pay.url", server.baseUrl());
            System.setProperty("qiniu.url", server.baseUrl());
            System.setProperty("screen.url", server.baseUrl() + "res/");
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Waits for the app's calls still out (RetrofitUtil's client) and runs their answers on the main
     * looper, so that none lands in the next test (Robolectric clears the looper between tests, not
     * what arrives later) and replaces what that test stored.
     */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.caltenex.kjshenqi.request.base.RetrofitUtil.getDefaultRetrofit().callFactory()).dispatcher();
        // a call's answer is on the looper before the call counts as finished
        if (!waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle())) throw new AssertionError("calls still out");
    }

    /** WeChat as installed, so the app's WeChat pay goes on to place its order (billing still never pays). */
    public static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // WeChat's SDK reads the signatures; these are not WeChat's own
        weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature(new byte[] {1})};
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The text of every shown TextView under the view, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
