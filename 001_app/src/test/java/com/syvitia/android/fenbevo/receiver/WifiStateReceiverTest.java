/*
 * Sends the system's Wi-Fi state broadcast twice, first with the enabled state and then with the
 * disabled one. It checks the toasts shown through ToastUtil: none after enabling, and the network
 * error tip after disabling.
 */
package com.syvitia.android.fenbevo.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The manifest's Wi-Fi receiver: Wi-Fi switched off tells the user the network is gone, on says nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiStateReceiverTest {

    @Test
    public void wifiTurnedOffShowsTheNetworkErrorTip() {
        Application app = RuntimeEnvironment.getApplication();
        // ToastUtil shows its toasts through the context given here, so the context is set before
        // any broadcast is sent.
        ToastUtil.setContext(app);

        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        // No toast has been shown earlier in this test, so a toast here could only have come from
        // the enabled broadcast.
        assertNull(ShadowToast.getLatestToast());

        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.chat_voicesim_txt_neterrortips), ShadowToast.getTextOfLatestToast());
    }
}
