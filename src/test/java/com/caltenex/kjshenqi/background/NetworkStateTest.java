/*
 * Checks that NetworkStateManager's state LiveData reports only changes in connectivity. Two
 * disconnect broadcasts in a row give a single false, and the connect that follows gives a single
 * true. Before each CONNECTIVITY_ACTION broadcast the active network is set through the
 * ConnectivityManager shadow, and the main looper is idled so the broadcast is handled.
 */
package com.caltenex.kjshenqi.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import com.obnevex.jetpackmvvm.network.manager.NetState;
import com.obnevex.jetpackmvvm.network.manager.NetworkStateManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    @Test
    public void observersHearWhenTheNetworkGoesAndComesBackAndNothingElse() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<Boolean> heard = new ArrayList<>();
        NetworkStateManager.Companion.getInstance().getMNetworkStateCallback().observeForever(state -> heard.add(state.isSuccess()));
        // observeForever can hand the observer the current value at once, so the list is cleared
        // to keep only what the broadcasts cause.
        heard.clear();

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The repeated disconnect must not be reported a second time; the final list would show an
        // extra false if it were.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Only this change back to connected may add a true.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(false, true), heard);
    }
}
