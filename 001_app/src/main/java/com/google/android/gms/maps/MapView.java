/*
 * Hosts a map view inside a FrameLayout through a lazily created map. Inner class b holds the
 * options read from layout attributes, and jw asks ak.an for a delegate, wraps it in inner class a
 * and hands it to the stored creator; any listeners queued in aia are then registered on the
 * delegate and the queue is cleared. Inner class a forwards lifecycle calls to the delegate, and
 * its onCreate puts the delegate's view into the container. getMap triggers the same creation and
 * caches a c built from the delegate.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.w;
import com.google.android.gms.maps.a.ak;
import com.google.android.gms.maps.a.k;
import com.google.android.gms.maps.a.x;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final b ahQ;
    /**
     * Set on the first successful getMap and returned unchanged by later calls.
     */
    private c ahR;

    /**
     * Forwards view lifecycle calls to ahT and rethrows each RemoteException as an unchecked
     * RuntimeRemoteException; the inflate, create-view and destroy-view callbacks throw
     * UnsupportedOperationException instead.
     */
    static final class a implements k {
        final com.google.android.gms.maps.a.e ahT;
        private final ViewGroup ahS;
        private View ahU;

        public a(ViewGroup container, com.google.android.gms.maps.a.e delegate) {
            this.ahT = (com.google.android.gms.maps.a.e) w.ah(delegate);
            this.ahS = (ViewGroup) w.ah(container);
        }

        @Override
        public final void a(Activity activity, Bundle savedInstanceState, Bundle extras) {
            throw new UnsupportedOperationException("onInflate not allowed on MapViewDelegate");
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            try {
                // The delegate must run onCreate before jP is asked for its view.
                this.ahT.onCreate(savedInstanceState);
                this.ahU = (View) com.google.android.gms.dynamic.d.a(this.ahT.jP());
                // All existing children of the container are removed first, so after this call the
                // delegate's view is its only child.
                this.ahS.removeAllViews();
                this.ahS.addView(this.ahU);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            throw new UnsupportedOperationException("onCreateView not allowed on MapViewDelegate");
        }

        @Override
        public final void onDestroy() {
            try {
                this.ahT.onDestroy();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onDestroyView() {
            throw new UnsupportedOperationException("onDestroyView not allowed on MapViewDelegate");
        }

        @Override
        public final void onLowMemory() {
            try {
                this.ahT.onLowMemory();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onPause() {
            try {
                this.ahT.onPause();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onResume() {
            try {
                this.ahT.onResume();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onSaveInstanceState(Bundle savedInstanceState) {
            try {
                this.ahT.onSaveInstanceState(savedInstanceState);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    static final class b extends com.google.android.gms.dynamic.b<MapView.a> {
        protected com.google.android.gms.dynamic.e<MapView.a> ahY;
        private final ViewGroup ahX;
        private final Context mContext;
        private final List<e> aia = new ArrayList<>();
        private final GoogleMapOptions ahZ;

        b(ViewGroup container, Context context, GoogleMapOptions options) {
            this.ahX = container;
            this.mContext = context;
            this.ahZ = options;
        }

        @Override
        protected final void a(com.google.android.gms.dynamic.e<MapView.a> creator) {
            this.ahY = creator;
            jw();
        }

        /**
         * Creates the remote map once, then hands the map to the queued callbacks.
         */
        public final void jw() {
            // Runs only when a creator is set and Yw is still null, so repeated calls after a
            // successful creation do nothing.
            if (this.ahY != null && this.Yw == null) {
                try {
                    // d.am is called before the delegate is requested; a
                    // GooglePlayServicesNotAvailableException from anywhere in this try block ends
                    // creation quietly.
                    d.am(this.mContext);
                    com.google.android.gms.maps.a.e mapDelegate = ak.an(this.mContext).a(com.google.android.gms.dynamic.d.ai(this.mContext), this.ahZ);
                    // If ak.an returns no delegate, nothing is created and the queued listeners
                    // stay queued for a later call.
                    if (mapDelegate != null) {
                        this.ahY.a(new MapView.a(this.ahX, mapDelegate));
                        for (final e listener : this.aia) {
                            MapView.a viewDelegate = (MapView.a) this.Yw;
                            try {
                                // Each queued listener gets its own callback, which wraps the
                                // delegate it receives in a new c and passes that to the listener.
                                viewDelegate.ahT.a(new x.a() {
                                    @Override
                                    public final void a(com.google.android.gms.maps.a.b delegate) throws RemoteException {
                                        listener.a(new c(delegate));
                                    }
                                });
                            } catch (RemoteException e) {
                                throw new RuntimeRemoteException(e);
                            }
                        }
                        // Emptying the queue keeps the listeners from being registered again by a
                        // later call.
                        this.aia.clear();
                    }
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Without Play services the map is simply not created.
                }
            }
        }
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view itself is passed as the container, so the delegate's view ends up as a child of
        // this MapView; options may be null when no attributes were given.
        this.ahQ = new b(this, context, GoogleMapOptions.c(context, attrs));
        setClickable(true);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ahQ = new b(this, context, GoogleMapOptions.c(context, attrs));
        setClickable(true);
    }

    @Deprecated
    public final c getMap() {
        if (this.ahR != null) {
            return this.ahR;
        }
        // Tries to create the map first, so getMap also works before any creator callback has done
        // so.
        this.ahQ.jw();
        // Returns null when creation has not happened, for example without a creator or when Play
        // services are unavailable; a later call tries again.
        if (this.ahQ.Yw == null) {
            return null;
        }
        try {
            // Builds a c from the delegate's jO and caches it in ahR.
            this.ahR = new c(((a) this.ahQ.Yw).ahT.jO());
            return this.ahR;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
