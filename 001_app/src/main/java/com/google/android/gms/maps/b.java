/*
 * Builds a_2 camera updates from a LatLng, optionally with a zoom, by calling the static delegate
 * ahy that d.am sets. ju reads ahy through w.j with an initialization message, and remote errors
 * become RuntimeRemoteException.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.w;
import com.google.android.gms.maps.a.a;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class b {
    static a ahy;

    public static a_2 a(LatLng latLng) {
        try {
            return new a_2(ju().c(latLng));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static a_2 a(LatLng latLng, float zoom) {
        try {
            return new a_2(ju().b(latLng, zoom));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    private static a ju() {
        return w.j(ahy, "CameraUpdateFactory is not initialized");
    }
}
