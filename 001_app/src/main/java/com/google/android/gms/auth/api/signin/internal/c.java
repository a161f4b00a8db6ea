/*
 * Entry points for the sign-in API. a returns the Intent held by the client registered under QE,
 * and b runs local steps (n.he for the context, then hm on every client from hl) before queueing a
 * remote request whose callback completes a Status result. i rebuilds a result object from an
 * Intent's extras.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.w;
import com.google.android.gms.internal.v;

public final class c implements com.google.android.gms.auth.api.signin.a
{
    @Override
    public final Intent a(final com.google.android.gms.common.api.b apiClient) {
        w.ah(apiClient);
        return apiClient.a(com.google.android.gms.auth.api.a.QE).hc();
    }
    
    @Override
    public final com.google.android.gms.common.api.c<Status> b(final com.google.android.gms.common.api.b apiClient) {
        // These local steps run synchronously before the remote call is queued, so they happen
        // even if that call later fails.
        n.W(apiClient.getContext()).he();
        for (final com.google.android.gms.common.api.b apiClient2 : com.google.android.gms.common.api.b.hl()) {
            apiClient2.hm();
        }
        return apiClient.a(new a<Status>(apiClient) {
            @Override
            protected final void a(final com.google.android.gms.common.api.a.c client) throws RemoteException {
                final d signInClient = (d) client;
                // Captured because, inside the anonymous callback below, this would refer to the
                // callback and not the pending result.
                final a<Status> pendingResult = this;
                ((g) signInClient.hz()).b(new com.google.android.gms.auth.api.signin.internal.a() {
                    // Only c is overridden, so the request expects exactly this status callback;
                    // any other reply throws in the base class.
                    @Override
                    public final void c(final Status status) throws RemoteException {
                        pendingResult.b(status);
                    }
                }, apiClient.a(com.google.android.gms.auth.api.a.QE).SW);
            }

            // R is Status here, so a bare status already is the full result and is returned
            // unchanged.
            @Override
            protected final Status e(final Status status) {
                return status;
            }
        });
    }
    
    @Override
    public final com.google.android.gms.auth.api.signin.b i(final Intent intent) {
        com.google.android.gms.auth.api.signin.b result = null;
        Status status = null;
        // An Intent with neither extra gives null, while one with either key always gives a result
        // object.
        if (intent == null || (!intent.hasExtra("googleSignInStatus") && !intent.hasExtra("googleSignInAccount"))) {
            result = null;
        }
        else {
            final GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)intent.getParcelableExtra("googleSignInAccount");
            final Status status2 = (Status)intent.getParcelableExtra("googleSignInStatus");
            // A present account replaces any stored status with Status.Uv. With no account, the
            // stored status is used, possibly null; for example, an account and no status extra
            // give (account, Uv).
            if (googleSignInAccount != null) {
                status = Status.Uv;
            }
            else {
                status = status2;
            }
            result = new com.google.android.gms.auth.api.signin.b(googleSignInAccount, status);
        }
        return result;
    }
    
    /**
     * Ties every queued call in this class to the QE API, with d as the client type passed to a.
     */
    abstract class a<R extends com.google.android.gms.common.api.e> extends v.a<R, d>
    {
        public a(final com.google.android.gms.common.api.b apiClient) {
            super(com.google.android.gms.auth.api.a.QE, apiClient);
        }
    }
}
