/*
 * Shows a network error toast when Wi-Fi is switched off; network state broadcasts are read but
 * produce no output.
 */
package com.syvitia.android.fenbevo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;

public class WifiStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (!info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                }
            }
        } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing state extra defaults to WIFI_STATE_DISABLED, so such a broadcast also
            // shows the toast; enabling, enabled and disabling states do not.
            if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED) == WifiManager.WIFI_STATE_DISABLED) {
                ToastUtil.showToast(R.string.chat_voicesim_txt_neterrortips);
            }
        }

    }
}
