/*
 * Hosts a sync adapter for the system sync framework. onCreate builds a single process-wide
 * SyncAdapter under a class lock, onBind returns that adapter's binder, and the adapter's sync
 * callback only writes a log line.
 */
package com.syvitia.android.fenbevo.keeplive;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/**
 * 
 * Service to handle Account sync. It instantiates the syncadapter and returns its
 * IBinder.
 * 
 */
public class SyncService extends Service {
  /**
   * Static so that every instance of the service in the process shares one adapter. onBind depends
   * on onCreate having already set it.
   */
  public static SyncAdapter syncAdapter = null;

  @Override
  public IBinder onBind(Intent intent) {
    return syncAdapter.getSyncAdapterBinder();
  }

  @Override
  public void onCreate() {
    Log.d("SyncService", "SyncService::onCreate()");

    // Locking on the class stops two service instances from each building a separate adapter.
    synchronized (SyncService.class) {
      if (syncAdapter == null)
        syncAdapter = new SyncAdapter(getApplicationContext(), true);
    }
  }

  private class SyncAdapter extends AbstractThreadedSyncAdapter {
    public SyncAdapter(Context context, boolean autoInitialize) {
      super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
        ContentProviderClient provider, SyncResult syncResult) {
      Log.e("SyncService", "SyncService::onPerformSync()");
    }
  }
}
