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

/** The manifest's wifi receiver warns of the lost network when wifi is switched off, not when it comes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiStateReceiverTest {

    @Test
    public void wifiSwitchedOffShowsTheNetworkWarning() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtil.setContext(app);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.chat_voicesim_txt_neterrortips), ShadowToast.getTextOfLatestToast());
    }
}
