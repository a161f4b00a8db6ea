/*
 * Sends a stored array of entries to the search service in a single call, and reports the Status
 * result through a zzai.zzd wrapper built around this callback.
 */
package app.search.internal;

import android.os.RemoteException;

import app.common.api.ApiClient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.icing.zzab;
import com.google.android.gms.internal.icing.zzai;
import com.google.android.gms.internal.icing.zzx;

public final class BatchCallback extends zzai.b_2<Status> {
    public final zzx[] entries;

    public BatchCallback(zzai client, ApiClient googleApiClient, zzx[] zzxArr) {
        super(googleApiClient);
        this.entries = zzxArr;
    }

    @Override
    public final void a(zzab service) throws RemoteException {
        // The middle argument is always null; the entries array is passed exactly as it was given
        // to the constructor.
        service.zza(new zzai.zzd(this),
                null,
                this.entries);
    }
}
