/*
 * Drives the native socket connection through JavaCallC and passes its results to NotifyCallback
 * listeners. connectToServer gives the native layer the configured default server plus the last
 * address a connect reported, then starts an automatic connect unless one is running or a
 * connection exists. A result code of 101 stores the reported address and re-authenticates before
 * listeners are told; other codes go straight to listeners. A native timer started by
 * startConnectTimer calls onTimer, which re-sends the connect broadcast and probes servers.
 */
package com.syvitia.im.core.module.system;

import android.content.Intent;
import android.text.TextUtils;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.async.AsyncTaskContinuation;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.notify.NotifyCallback;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.util.NetworkProbe;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

import bolts.Task;

public class SocketConnectModule extends ListenerModule<NotifyCallback> {

	private static final String TAG = "SocketConnectModule";

	long connectStartTime = 0;

	public SocketConnectModule() {
	}

	public static boolean isDoConnecting() {
		return JavaCallC.IsDoConnecting();
	}

    /**
     * Returns false while the device has no network, without asking the native layer.
     */
    public final boolean isConnected() {
        boolean connected = false;
        //network check
        if(!DeviceUtil.isNetworkConnected(mContext)) {
            LogUtils.debugLink("SocketConnectModule isNetworkOnline false");
            return false;
        }
        connected = JavaCallC.IsConnect();

        return connected;
    }

	/**
	 * Synchronized so that two callers cannot interleave setting the server list and starting the
	 * connect.
	 */
	public final synchronized void connectToServer() {
		String serverAddrs[] = null;
		int serverPorts[] = null;
		String servAddr = MingleConfig.getInstance().getString("server_addr_curr", "");
		String serverAddress = AppConfig.serverAddress;
		// the last server reported by a successful connect is tried in addition to the default one
		if (!TextUtils.isEmpty(servAddr) && servAddr.contains(":")) {
			serverAddrs = new String[2];
			serverPorts = new int[2];
			int index = servAddr.lastIndexOf(":");
			serverAddrs[1] = servAddr.substring(0, index);
			serverPorts[1] = ValueUtils.parseInt(servAddr.substring(index + 1, servAddr.length()));

			String[] split = serverAddress.split(":");
			serverAddrs[0] = split[0];
			serverPorts[0] = ValueUtils.parseInt(split[1]);
		} else {
			serverAddrs = new String[1];
			serverPorts = new int[1];
			String[] split = serverAddress.split(":");
			serverAddrs[0] = split[0];
			serverPorts[0] = ValueUtils.parseInt(split[1]);
		}
		JavaCallC.SetSrvInfo(serverAddrs, serverPorts);
		LogUtils.debug(TAG, "JavaCallC.AutoConnectSrv(), strServerIP = " + serverAddrs + " , strServerPort = " + serverPorts);
		if (!JavaCallC.IsDoConnecting() && !isConnected()) {
			JavaCallC.AutoConnectSrv();
		}
	}

	public final void onSocketConnectResult(final int nCode, final String msg) {
		LogUtils.debug("N2A", "n2a_socketConn_nCode:" + nCode + ",msg:" + msg);
		// Code 101 carries the connected server address in msg. Any other code is only forwarded
		// to listeners.
		if(101!=nCode) {
			dispatchToListeners(new AsyncCallbackTask() {
				@Override
				public void notifyListener(CallbackMarker callback) throws Exception {
					((NotifyCallback) callback).onConnectResult(nCode, msg);
				}
			});
		}else{
			// The address is saved and reauth is called in this task; listeners get the result
			// through the continuation given with it.
			dispatchTask(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					if(101==nCode) {
						MingleConfig config = MingleConfig.getInstance();
						config.putString2("server_addr_curr", msg);
						config.apply();
						core.getLoginModule().reauth();
					}
					return null;
				}
			}, new AsyncTaskContinuation() {
				@Override
				public void notifyListener(Object result, CallbackMarker callback) throws Exception {
					((NotifyCallback) callback).onConnectResult(nCode, msg);
				}
			});
		}
	}

	public final void sendConnectBroadcast() {
			Intent intent = new Intent("com.syvitia.android.fenbevo.connect");
			// Limited to this app's own package, so only its receivers get the broadcast.
			intent.setPackage(mContext.getPackageName());
			mContext.sendBroadcast(intent);
		NetworkProbe.probeServers();
	}

	public final void startConnectTimer(){
		Task.callInBackground(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				LogUtils.errorLink(TAG + ": startConnectBroadcast");
				// Runs on a background thread so the native call does not block the caller. Timer
				// id 1 is the one stopConnectTimer removes.
				JavaCallC.SetTimer(1, 10);
				return null;
			}
		});
	}

	public final void stopConnectTimer(){
		Task.callInBackground(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				LogUtils.errorLink(TAG + ": stopConnectBroadcast");
				JavaCallC.RemoveTimer(1);
				return null;
			}
		});
 	}

	/** A tick of the connect timer that startConnectTimer sets: sends the connect broadcast again. */
	public final void onTimer() {
		sendConnectBroadcast();
	}
}
