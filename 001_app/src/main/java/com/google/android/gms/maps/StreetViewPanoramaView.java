/*
 * Hosts a remote Street View panorama inside a FrameLayout by pairing this view with a delegate
 * that is created late. The nested creator b asks ak.an for an i delegate the first time jw runs
 * with a listener set and no delegate yet. It wraps that delegate in a, which forwards lifecycle
 * calls to it and places the remote view in this container. getStreetViewPanorama runs jw itself
 * and keeps the resulting g in aik, so every later call returns that same wrapper. Remote failures
 * surface as RuntimeRemoteException.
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
import com.google.android.gms.maps.a.ah;
import com.google.android.gms.maps.a.ak;
import com.google.android.gms.maps.a.l;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

public class StreetViewPanoramaView extends FrameLayout {
    /**
     * Creator that owns the delegate, built once per view with this view as the container.
     */
    private final b aij;
    /**
     * Cached panorama wrapper. It stays null until a delegate exists, and once set it is returned
     * without asking the delegate again.
     */
    private g aik;

    /**
     * Delays creating the delegate until a listener arrives through a(e). The container and
     * context are captured in the constructor and reused on each jw attempt.
     */
    static final class b extends com.google.android.gms.dynamic.b<StreetViewPanoramaView.a> {
        private final Context mContext;
        private final ViewGroup ahX;
        protected com.google.android.gms.dynamic.e<StreetViewPanoramaView.a> ahY;
        /**
         * Pending f entries that are walked once a delegate is created, then emptied so that none
         * is handled twice.
         */
        private final List<f> aiq = new ArrayList();
        private final StreetViewPanoramaOptions aip;

        /**
         * Runs only when a listener is set and Yw is still null, so calls from
         * getStreetViewPanorama after the first success do nothing. A RemoteException becomes
         * RuntimeRemoteException, while GooglePlayServicesNotAvailableException is caught with no
         * action and the caller sees no error.
         */
        public final void jw() {
            if (this.ahY != null && this.Yw == null) {
                try {
                    com.google.android.gms.maps.a.i delegate = ak.an(this.mContext).a(com.google.android.gms.dynamic.d.ai(this.mContext), (StreetViewPanoramaOptions) null);
                    this.ahY.a(new StreetViewPanoramaView.a(this.ahX, delegate));
                    // Registers one panorama listener on the new delegate for each pending callback.
                    for (f streetViewPanoramaReadyCallback : this.aiq) {
                        // Reads the wrapper back from Yw, and the cast expects it to hold an a.
                        StreetViewPanoramaView.a panoramaDelegate = (StreetViewPanoramaView.a) this.Yw;
                        try {
                            // The registered listener wraps whatever panorama delegate the remote
                            // side later reports in a new g.
                            panoramaDelegate.ail.a(new ah.a() {
                                @Override
                                public final void a(com.google.android.gms.maps.a.g streetViewPanoramaDelegate) throws RemoteException {
                                    new g(streetViewPanoramaDelegate);
                                }
                            });
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    }
                    // Emptied after the loop so the same entries are never registered a second
                    // time.
                    this.aiq.clear();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                } catch (GooglePlayServicesNotAvailableException e2) {
                }
            }
        }

        /**
         * Stores the listener and tries creation at once, because the context is already known
         * from the constructor.
         */
        @Override
        protected final void a(com.google.android.gms.dynamic.e<StreetViewPanoramaView.a> onCreateDelegateListener) {
            this.ahY = onCreateDelegateListener;
            jw();
        }

        b(ViewGroup container, Context context, StreetViewPanoramaOptions streetViewPanoramaOptions) {
            this.ahX = container;
            this.mContext = context;
            this.aip = null;
        }
    }

    /**
     * Adapts the remote i delegate to the l lifecycle interface. The six supported calls go
     * straight to ail and turn RemoteException into RuntimeRemoteException, while the three
     * fragment-only callbacks throw UnsupportedOperationException.
     */
    static final class a implements l {
        final com.google.android.gms.maps.a.i ail;
        /**
         * Remote view obtained in onCreate, and null before then.
         */
        private View aim;
        private final ViewGroup ahS;

        @Override
        public final void onCreate(Bundle bundle) {
            try {
                this.ail.onCreate(bundle);
                this.aim = (View) com.google.android.gms.dynamic.d.a(this.ail.jP());
                this.ahS.removeAllViews();
                this.ahS.addView(this.aim);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onDestroy() {
            try {
                this.ail.onDestroy();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onLowMemory() {
            try {
                this.ail.onLowMemory();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onPause() {
            try {
                this.ail.onPause();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onResume() {
            try {
                this.ail.onResume();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onSaveInstanceState(Bundle savedInstanceState) {
            try {
                this.ail.onSaveInstanceState(savedInstanceState);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void a(Activity activity, Bundle options, Bundle savedInstanceState) {
            throw new UnsupportedOperationException("onInflate not allowed on StreetViewPanoramaViewDelegate");
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            throw new UnsupportedOperationException("onCreateView not allowed on StreetViewPanoramaViewDelegate");
        }

        @Override
        public final void onDestroyView() {
            throw new UnsupportedOperationException("onDestroyView not allowed on StreetViewPanoramaViewDelegate");
        }

        public a(ViewGroup container, com.google.android.gms.maps.a.i streetViewPanoramaViewDelegate) {
            this.ail = w.ah(streetViewPanoramaViewDelegate);
            this.ahS = w.ah(container);
        }
    }

    /**
     * Returns the cached wrapper if there is one. Otherwise it runs jw and, if Yw is set
     * afterwards, wraps the result of jX. It returns null when Yw is still null, and then tries
     * again on the next call.
     */
    @Deprecated
    public final g getStreetViewPanorama() {
        if (this.aik != null) {
            return this.aik;
        }
        this.aij.jw();
        if (this.aij.Yw != null) {
            try {
                this.aik = new g(((a) this.aij.Yw).ail.jX());
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        return this.aik;
    }

    /**
     * Both constructors pass this view as the container, so the remote view is added directly
     * beneath it.
     */
    public StreetViewPanoramaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.aij = new b(this, context, null);
    }

    public StreetViewPanoramaView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.aij = new b(this, context, null);
    }
}
