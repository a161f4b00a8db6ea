/*
 * Shows a remote map in a support Fragment by forwarding fragment lifecycle callbacks to a
 * delegate created late. The creator b builds the delegate once it has both an Activity, from
 * onAttach or onInflate, and a creation listener. It wraps the delegate in a and replays any
 * queued e entries onto it. Each lifecycle override either calls the wrapper directly when Yw is
 * set or hands the call to the creator. Map options travel in a Bundle under the key MapOptions,
 * filled either by the static factory or from layout attributes. getMap wraps the result of jO in
 * a c and reuses that wrapper for as long as the remote binder stays the same.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.w;
import com.google.android.gms.dynamic.b$2;
import com.google.android.gms.dynamic.b$3;
import com.google.android.gms.dynamic.b$4;
import com.google.android.gms.dynamic.b$5;
import com.google.android.gms.dynamic.b$6;
import com.google.android.gms.maps.a.aj;
import com.google.android.gms.maps.a.ak;
import com.google.android.gms.maps.a.k;
import com.google.android.gms.maps.a.x;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    /**
     * Public creator, so its aia queue can be filled from outside before any delegate exists.
     */
    public final b air = new b(this);
    /**
     * Last map wrapper handed out by getMap, replaced when the remote map binder changes.
     */
    private c ahR;

    /**
     * Adapts the remote d delegate to the k lifecycle interface. Every call forwards to ais and
     * rethrows RemoteException as RuntimeRemoteException.
     */
    public static final class a implements k {
        final com.google.android.gms.maps.a.d ais;
        private final Fragment VS;

        @Override
        public final void a(Activity activity, Bundle bundle, Bundle bundle2) {
            GoogleMapOptions opts = (GoogleMapOptions) bundle.getParcelable("MapOptions");
            try {
                this.ais.a(com.google.android.gms.dynamic.d.ai(activity), opts, bundle2);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        /**
         * Registers a remote listener that wraps each map delegate it receives in a fresh c before
         * passing it on. Callers therefore get a new wrapper, not the one cached by getMap.
         */
        public final void a(final e callback) {
            try {
                this.ais.a(new x.a() {
                    @Override
                    public final void a(com.google.android.gms.maps.a.b mapDelegate) throws RemoteException {
                        callback.a(new c(mapDelegate));
                    }
                });
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            // Passes the inflater and the parent to the delegate, which builds the view, and casts
            // what comes back to View.
            try {
                return (View) com.google.android.gms.dynamic.d.a(this.ais.a(com.google.android.gms.dynamic.d.ai(layoutInflater), com.google.android.gms.dynamic.d.ai(viewGroup), bundle));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onCreate(Bundle bundle) {
            try {
                Bundle bundle2 = bundle;
                if (bundle2 == null) {
                    bundle2 = new Bundle();
                }
                // Forwards the map options from the fragment arguments to the delegate.
                Bundle arguments = this.VS.bc;
                // Both checks are needed, because a fragment inflated from a layout may have no
                // arguments at all, and one that has arguments may lack the key.
                if (arguments != null && arguments.containsKey("MapOptions")) {
                    aj.a(bundle2, "MapOptions", arguments.getParcelable("MapOptions"));
                }
                this.ais.onCreate(bundle2);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onResume() {
            try {
                this.ais.onResume();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onPause() {
            try {
                this.ais.onPause();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onDestroyView() {
            try {
                this.ais.onDestroyView();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onDestroy() {
            try {
                this.ais.onDestroy();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onLowMemory() {
            try {
                this.ais.onLowMemory();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onSaveInstanceState(Bundle bundle) {
            try {
                this.ais.onSaveInstanceState(bundle);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        public a(Fragment fragment, com.google.android.gms.maps.a.d delegate) {
            this.ais = w.ah(delegate);
            this.VS = w.ah(fragment);
        }
    }

    /**
     * Delays creating the delegate until an Activity comes from onAttach or onInflate and a
     * listener comes through a(e). Whichever of the two arrives last triggers creation.
     */
    public static final class b extends com.google.android.gms.dynamic.b<SupportMapFragment.a> {
        private Activity ce;
        private final Fragment VS;
        protected com.google.android.gms.dynamic.e<SupportMapFragment.a> ahY;
        /**
         * Public queue of e entries, replayed onto the first delegate and then cleared.
         */
        public final List<e> aia = new ArrayList();

        /**
         * Needs three conditions: an Activity, a listener, and no delegate yet. It first calls
         * d.am to set up the camera and bitmap factories, then asks for a delegate. A null
         * delegate changes nothing, so the queue survives for a later attempt.
         * GooglePlayServicesNotAvailableException is caught with no action.
         */
        public final void jw() {
            if (this.ce != null && this.ahY != null && this.Yw == null) {
                try {
                    d.am(this.ce);
                    com.google.android.gms.maps.a.d delegate = ak.an(this.ce).g(com.google.android.gms.dynamic.d.ai(this.ce));
                    if (delegate != null) {
                        this.ahY.a(new SupportMapFragment.a(this.VS, delegate));
                        // Each queued entry is attached to the wrapper read back from Yw, and
                        // clearing the queue afterwards prevents a second registration.
                        for (e onMapReady : this.aia) {
                            ((SupportMapFragment.a) this.Yw).a(onMapReady);
                        }
                        this.aia.clear();
                    }
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                } catch (GooglePlayServicesNotAvailableException e2) {
                }
            }
        }

        @Override
        protected final void a(com.google.android.gms.dynamic.e<SupportMapFragment.a> onCreateDelegateListener) {
            this.ahY = onCreateDelegateListener;
            jw();
        }

        b(Fragment fragment) {
            this.VS = fragment;
        }
    }

    /**
     * Puts the options in the fragment arguments under MapOptions, the key the wrapper's onCreate
     * looks for.
     */
    public static SupportMapFragment a(GoogleMapOptions googleMapOptions) {
        SupportMapFragment supportMapFragment = new SupportMapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", googleMapOptions);
        supportMapFragment.setArguments(bundle);
        return supportMapFragment;
    }

    @Deprecated
    public final c getMap() {
        com.google.android.gms.maps.a.d delegate;
        this.air.jw();
        if (this.air.Yw == null) {
            delegate = null;
        } else {
            delegate = ((a) this.air.Yw).ais;
        }
        c googleMap = null;
        if (delegate != null) {
            try {
                com.google.android.gms.maps.a.b mapDelegate = delegate.jO();
                if (mapDelegate != null) {
                    // Reuses the wrapper while it still wraps the same remote map.
                    if (this.ahR == null || this.ahR.ahz.asBinder() != mapDelegate.asBinder()) {
                        this.ahR = new c(mapDelegate);
                    }
                    googleMap = this.ahR;
                }
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        return googleMap;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.air.ce = activity;
        this.air.jw();
    }

    @Override
    public final void onInflate(Activity activity, AttributeSet attributeSet, Bundle savedInstanceState) {
        super.onInflate(activity, attributeSet, savedInstanceState);
        this.air.ce = activity;
        this.air.jw();
        GoogleMapOptions fromAttributes = GoogleMapOptions.c(activity, attributeSet);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", fromAttributes);
        com.google.android.gms.dynamic.b creator = this.air;
        creator.a(savedInstanceState, new b$2(creator, activity, bundle, savedInstanceState));
    }

    @Override
    public final void onDestroy() {
        com.google.android.gms.dynamic.b creator = this.air;
        if (creator.Yw != null) {
            creator.Yw.onDestroy();
        } else {
            creator.be(1);
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(SupportMapFragment.class.getClassLoader());
        }
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.google.android.gms.dynamic.b creator = this.air;
        creator.a(savedInstanceState, new b$3(creator, savedInstanceState));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.google.android.gms.dynamic.b creator = this.air;
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        creator.a(savedInstanceState, new b$4(creator, frameLayout, inflater, container, savedInstanceState));
        // Without a delegate, shows the Play services error text and an optional action button.
        if (creator.Yw == null) {
            Context context = frameLayout.getContext();
            // The single status code chooses both the message text and the button label.
            int isGooglePlayServicesAvailable = com.google.android.gms.common.c.X(context);
            String errorString = com.google.android.gms.common.internal.g.c(context, isGooglePlayServicesAvailable, com.google.android.gms.common.c.ab(context));
            String errorButtonLabel = com.google.android.gms.common.internal.g.d(context, isGooglePlayServicesAvailable);
            LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
            // Orientation 1 stacks the text above the button, and -2 sizes each view to wrap its
            // content.
            linearLayout.setOrientation(1);
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            frameLayout.addView(linearLayout);
            TextView textView = new TextView(frameLayout.getContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            textView.setText(errorString);
            linearLayout.addView(textView);
            // The button is added only when a label exists, and its click handler receives the
            // context and the status code.
            if (errorButtonLabel != null) {
                Button button = new Button(context);
                button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                button.setText(errorButtonLabel);
                linearLayout.addView(button);
                button.setOnClickListener(new b$5(context, isGooglePlayServicesAvailable));
            }
        }
        // Making the container clickable keeps touches from falling through to the views beneath
        // it.
        frameLayout.setClickable(true);
        return frameLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        com.google.android.gms.dynamic.b creator = this.air;
        creator.a(null, new b$6(creator));
    }

    @Override
    public final void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.setClassLoader(SupportMapFragment.class.getClassLoader());
        }
        super.onSaveInstanceState(outState);
        com.google.android.gms.dynamic.b creator = this.air;
        if (creator.Yw != null) {
            creator.Yw.onSaveInstanceState(outState);
        } else if (creator.Yx != null) {
            outState.putAll(creator.Yx);
        }
    }

    @Override
    public final void onPause() {
        com.google.android.gms.dynamic.b creator = this.air;
        if (creator.Yw != null) {
            creator.Yw.onPause();
        } else {
            creator.be(5);
        }
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        com.google.android.gms.dynamic.b creator = this.air;
        if (creator.Yw != null) {
            creator.Yw.onLowMemory();
        }
        super.onLowMemory();
    }

    @Override
    public final void onDestroyView() {
        com.google.android.gms.dynamic.b creator = this.air;
        if (creator.Yw != null) {
            creator.Yw.onDestroyView();
        } else {
            creator.be(2);
        }
        super.onDestroyView();
    }
}
