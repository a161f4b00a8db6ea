/*
 * Callback stub for the sign-in service in which every handler throws
 * UnsupportedOperationException. Only c is non-final, so it is the one handler a subclass can
 * replace. In c.java, an anonymous subclass overrides c to complete a pending result, and any
 * other callback still fails loudly.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.api.Status;

// Callback base that rejects every call; subclasses override only the one they expect.
public class a extends f.a
{
    @Override
    public final void a(final GoogleSignInAccount googleSignInAccount, final Status status) throws RemoteException {
        // Throwing exposes a callback the caller never asked for, instead of dropping it silently.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void a(final Status status, final SignInAccount signInAccount) throws RemoteException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void a(final Status status, final String s, final String s2, final long n) throws RemoteException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void b(final Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /**
     * This is the only overridable handler; it is also final-free so a subclass can route the
     * status onward.
     */
    @Override
    public void c(final Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void d(final Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
