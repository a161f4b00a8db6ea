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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The manifest's wifi receiver, handed the system's wifi state broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiStateReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ToastUtil.setContext(app);
    }

    private void deliver(int state) {
        Intent intent = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_WIFI_STATE, state);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wifiTurnedOffShowsTheNetworkErrorTip() {
        deliver(WifiManager.WIFI_STATE_DISABLED);
        assertEquals(app.getString(R.string.chat_voicesim_txt_neterrortips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiTurnedOnShowsNothing() {
        deliver(WifiManager.WIFI_STATE_ENABLED);
        assertNull(ShadowToast.getLatestToast());
    }
}
