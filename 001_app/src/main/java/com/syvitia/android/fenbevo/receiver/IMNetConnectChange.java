package com.syvitia.android.fenbevo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

/**
 * Connectivity changes for the IM connection. From Android 7.0 the connectivity broadcast reaches
 * only receivers registered at run time, so AppController registers this one once; when the
 * network comes back, the IM socket connects again (connectToServer does nothing while a connect
 * is running or the socket is up).
 */
public class IMNetConnectChange extends BroadcastReceiver {

    private static IMNetConnectChange instance;

    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new IMNetConnectChange();
            context.getApplicationContext().registerReceiver(instance,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && DeviceUtil.isNetworkConnected(context)) {
            LogUtils.debugLink("IMNetConnectChange: network connected, connect IM");
            CoreModuleHolder.getInstance().getSyncDataModule().connectToServer();
        }
    }
}
