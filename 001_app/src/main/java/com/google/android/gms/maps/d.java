/*
 * Sets up the camera update factory and the bitmap descriptor factory from the maps creator, and
 * does nothing once that has succeeded.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.w;
import com.google.android.gms.maps.a.ak;
import com.google.android.gms.maps.a.o;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class d {
    private static boolean aib = false;

    /**
     * Returns 0 on success or when setup is already done. On
     * GooglePlayServicesNotAvailableException it returns that error code. aib becomes true only
     * after both factories are set, so this failure or a RemoteException leaves it false and a
     * later call tries again.
     */
    public static synchronized int am(Context context) {
        int i = 0;
        synchronized (d.class) {
            w.j(context, "Context is null");
            if (!aib) {
                try {
                    o mapsCreator = ak.an(context);
                    try {
                        b.ahy = w.ah(mapsCreator.kg());
                        BitmapDescriptorFactory.zza(mapsCreator.kh());
                        aib = true;
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                } catch (GooglePlayServicesNotAvailableException e2) {
                    i = e2.errorCode;
                }
            }
        }
        return i;
    }
}
