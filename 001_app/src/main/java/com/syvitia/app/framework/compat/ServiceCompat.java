/*
 * Starts and stops services in a way that depends on SDK level. Below Android O it calls
 * startService and stopService directly. On O and later it binds to the target and delivers the
 * intent through an IIntentService binder. A shared concurrent map keeps one
 * PendingServiceConnection per target class name; that connection holds the latest intent and
 * dispatches it once the binder connects. Subclasses return an IntentBinder from onBind on O and
 * later, and onHandleIntent replays a delivered intent through onStartCommand.
 */
package com.syvitia.app.framework.compat;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.syvitia.app.framework.service.IIntentService;

import app.notify2.IntentBinder;
import lib.core.app.framework.compat.IServiceCompat;
import app.util.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceCompat extends Service implements IServiceCompat {
	public static final String TAG = ServiceCompat.class.getSimpleName();
	/**
	 * Keyed by the target component's class name. An entry is removed only in stopCompatService,
	 * after its unbind succeeds.
	 */
	public static final Map<String, PendingServiceConnection> connections = new ConcurrentHashMap<>();
	
	@Override
	public final IBinder onBind(Intent intent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return new IntentBinder(this);
		}
		return null;
	}

	public void onHandleIntent(Intent intent) throws RemoteException {
		// Flags and startId are both passed as 0, since the intent comes by binder rather than by
		// a start request.
		onStartCommand(intent, 0, 0);
	}

	public static class PendingServiceConnection implements ServiceConnection{

		public IIntentService service;
		public Intent mIntent;

		public boolean isConnected() {
			// pingBinder fails when the remote process has died. A stale binder then counts as
			// disconnected, and the next dispatch rebinds.
			return service != null && service.asBinder().pingBinder();
		}

		public final void dispatchPendingIntent(){
			if (mIntent != null && service != null) {
				try {
					service.onNewIntent(mIntent);
				} catch (Exception e) {
					// Remote call failures are only logged. The intent stays in mIntent and is
					// sent again on the next connect.
					Logger.e(TAG, e.getMessage());
				}
			}
		}

		public void bindAndDispatch(Context context, Intent intent){
			// The intent is stored before binding so onServiceConnected can deliver it. A second
			// call before connection replaces the first intent, which is then never sent.
			mIntent = intent;
			if (intent != null) {
				if (isConnected()) {
					dispatchPendingIntent();
				} else{
					try {
						// BIND_AUTO_CREATE creates the service if it is not running. Bind failures
						// are printed and swallowed, so the intent waits in mIntent.
						context.bindService(intent, this, BIND_AUTO_CREATE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
			service = IIntentService.Stub.asInterface(iBinder);
			// Delivers whatever intent was stored while the bind was pending.
			dispatchPendingIntent();
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			// Clearing service makes isConnected false, so the next bindAndDispatch binds again.
			service = null;
		}
	}

	public static void startCompatService(Context context, Intent service){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Context appContext = context.getApplicationContext();
			if (appContext != null
					&& service != null 
					&& service.getComponent() != null) {
				String className = service.getComponent().getClassName();
				if (!TextUtils.isEmpty(className)) {
					PendingServiceConnection conn = connections.get(className);
					if (conn == null) {
						conn = new PendingServiceConnection();
						// putIfAbsent settles a race where two threads both missed on get. The
						// loser adopts the winner's connection, so only one is kept per class
						// name.
						PendingServiceConnection existing = connections.putIfAbsent(className, conn);
						if (existing != null) {
							conn = existing;
						}
					}
					conn.bindAndDispatch(appContext, service);
				}
			}
		} else {
			context.startService(service);
		}
	}

	public static void stopCompatService(Context context, Intent service){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Context appContext = context.getApplicationContext();
			if (appContext != null && service != null && service.getComponent() != null) {
				String className = service.getComponent().getClassName();
				if (!TextUtils.isEmpty(className)) {
					PendingServiceConnection conn = connections.get(className);
					if (conn != null) {
						try {
							// The map entry is removed only after unbindService returns. If unbind
							// throws, the entry stays and will be reused.
							appContext.unbindService(conn);
							connections.remove(className);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			context.stopService(service);
		}
	}
}
