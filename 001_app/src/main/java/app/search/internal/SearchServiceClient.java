/*
 * Connects to the lightweight AppDataSearch service through BoundServiceClient, supplying the
 * start action, the interface descriptor and the minimum APK version the base class needs. The
 * binder it receives is turned into a zzab: a same-process implementation is used directly, and a
 * remote one is wrapped in a zzac proxy.
 */
package app.search.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.common.api.ApiClient;
import app.common.internal.BoundServiceClient;
import app.common.internal.ServiceClientSettings;

import com.google.android.gms.internal.icing.zzab;
import com.google.android.gms.internal.icing.zzac;

/**
 * Provides access to the AppDataSearch service.
 */
public final class SearchServiceClient extends BoundServiceClient {

  public SearchServiceClient(Context context, Looper looper, ServiceClientSettings gmsClientSupport,
      ApiClient.ConnectionListener connectionCallbacks,
      ApiClient.ConnectionFailureListener onConnectionFailedListener) {
    super(context, looper, 19, gmsClientSupport, connectionCallbacks, onConnectionFailedListener);
  }

  @Override
  public final IInterface createServiceInterface(IBinder iBinder) {
    // A null binder yields null rather than a proxy around nothing.
    if (iBinder == null) {
      return null;
    }
    // queryLocalInterface returns an object only when the binder lives in this process and
    // registered this descriptor; otherwise it returns null and the proxy path is taken.
    IInterface queryLocalInterface = iBinder
        .queryLocalInterface("com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch");
    // The instanceof check both rejects a local object of another type and avoids wrapping a
    // same-process implementation in a proxy.
    if (queryLocalInterface instanceof zzab) {
      return (zzab) queryLocalInterface;
    }
    return new zzac(iBinder);
  }

  @Override
  public final String getServiceDescriptor() {
    // Must match the descriptor passed to queryLocalInterface above, so the local lookup and the
    // base class agree on the interface.
    return "com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch";
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.icing.LIGHTWEIGHT_INDEX_SERVICE";
  }

  @Override
  public final int getMinApkVersion() {
    return 12451000;
  }
}
