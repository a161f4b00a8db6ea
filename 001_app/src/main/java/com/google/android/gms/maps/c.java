/*
 * Wraps the remote map delegate ahz and forwards camera updates, marker additions and clear,
 * turning each RemoteException into RuntimeRemoteException.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.w;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.internal.zzf;

public final class c {
    /**
     * Public so that SupportMapFragment can compare binders and reuse this wrapper.
     */
    public final com.google.android.gms.maps.a.b ahz;

    public interface a {
        void b(LatLng latLng);
    }

    private h ahA;

    /**
     * Passes the delegate held in the a_2 straight to the map.
     */
    public final void a(a_2 update) {
        try {
            this.ahz.b(update.zzaOw);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    protected c(com.google.android.gms.maps.a.b map) {
        this.ahz = w.ah(map);
    }

    /**
     * Returns null when the delegate gives no marker, otherwise a new Marker on each call.
     */
    public final Marker a(MarkerOptions options) {
        try {
            zzf markerDelegate = this.ahz.b(options);
            if (markerDelegate != null) {
                return new Marker(markerDelegate);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void clear() {
        try {
            this.ahz.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Builds the h wrapper on first use and returns the same one afterwards, so jI is asked at
     * most once per c unless it throws.
     */
    public final h jv() {
        try {
            if (this.ahA == null) {
                this.ahA = new h(this.ahz.jI());
            }
            return this.ahA;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
