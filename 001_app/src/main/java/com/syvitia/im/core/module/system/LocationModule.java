/*
 * Gives callers the device location. It prefers the Google fused location API when Play services
 * are present, then the platform LocationManager providers, then a latitude/longitude pair saved
 * in MingleConfig. requestLocation returns a fix under three minutes old at once; otherwise it
 * registers the callback, starts a single update and arms fallbackTask for 20 seconds. A fix from
 * either API arrives in onLocationChanged, which stops all updates and timers before
 * notifyLocation hands the fix to listeners on the UI thread and saves it. If no fix comes,
 * fallbackTask notifies with the best last-known location, and timeoutTask removes the updates 50
 * seconds later.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.syvitia.im.core.module.BaseModule;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.util2.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import bolts.Task;
import org.acra.ACRA;

public class LocationModule extends BaseModule implements LocationListener,
		GoogleApiClient.ConnectionCallbacks {

	private static final String TAG = "LocationModule";

	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * True while registered callbacks wait for a result. notifyLocation delivers only while this
	 * is set and then clears it, so waiting callbacks get one notification per request.
	 */
	private boolean requestPending = true;
	/**
	 * Wall-clock milliseconds of the last notification that carried a location. The starting 0
	 * makes the three-minute shortcut fail until a first fix exists.
	 */
	private long lastLocationTime = 0;
	private long requestTime = 0;

	/**
	 * Callbacks waiting for a fix. A callback stays registered only while its onLocation returns
	 * true.
	 */
	List<LocationCallback> listeners = new Vector<LocationCallback>();

	LocationManager locationManager;
	/**
	 * Cached by requestLocation. hasProvider reads only this cached value, while
	 * isProviderAvailable asks the location manager again.
	 */
	private String provider;
	private LocationRequest locationRequest;
	private GoogleApiClient googleApiClient;

	/**
	 * On collection, stops both update sources, drops all listeners and cancels both timers.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		stopGoogleLocationUpdates();
		if (googleApiClient != null) {
			googleApiClient.disconnect();
		}
		listeners.clear();

		if (mHandler != null) {
			mHandler.removeCallbacks(fallbackTask);
			mHandler.removeCallbacks(timeoutTask);
		}
	}

	public final boolean hasProvider() {
		return !TextUtils.isEmpty(provider);
	}

	public final boolean isProviderAvailable() {
		return !TextUtils.isEmpty(getProvider());
	}

	public static boolean isGpsOrNetwork(String strProvider) {
		return LocationManager.GPS_PROVIDER.equalsIgnoreCase(strProvider)
				|| LocationManager.NETWORK_PROVIDER.equalsIgnoreCase(strProvider);
	}

	/**
	 * Picks the first enabled provider in the order GPS, network, passive, or null when none is
	 * enabled or no location manager exists. For example, with GPS off and network on it returns
	 * the network provider. The loop over enabled providers only logs them.
	 */
	public final String getProvider() {
		initLocationManager();

		String provider = null;
		if (locationManager != null) {
			List<String> list = locationManager.getProviders(true);
			for (String p : list) {
				LogUtils.error(TAG, "loc provider: " + p);
			}

			if(!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
					&& !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
					&& !locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
				return provider;
			}
			if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				provider = LocationManager.GPS_PROVIDER;
			}else if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
				provider = LocationManager.NETWORK_PROVIDER;
			}else if(locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)){
				provider = LocationManager.PASSIVE_PROVIDER;
			}
		}
		return provider;
	}

	/**
	 * Tries the fused last location, then the last-known fix of the GPS, network and passive
	 * providers, and finally the saved profile values. When every source is empty, from names the
	 * passive provider, the last one tried. An exception here, such as a denied permission, is
	 * reported and the saved profile is used instead.
	 */
	public final LocationInfo getLocationInfo() {
		Location location = getGoogleLastLocation();
		String from = "google api";

		if (location == null) {
			initLocationManager();
			if (locationManager != null) {
				try {
					if (location == null) {
						location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						from = LocationManager.GPS_PROVIDER;
					}
					if (location == null) {
						location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						from = LocationManager.NETWORK_PROVIDER;
					}
					if (location == null) {
						location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
						from = LocationManager.PASSIVE_PROVIDER;
					}
				} catch (Exception e) {
					e.printStackTrace();
					ACRA.getErrorReporter().handleException(e, false);
				}
			}
		}
		LocationInfo locInfo = null;
		if (location != null) {
			locInfo = new LocationInfo(location);
		}else{
			LogUtils.error(TAG, "getLocationFromLocal");
			locInfo = getLocFromProfile();
		}

		LogUtils.error(TAG, "getLastKnownLocation：" + from
			+ (locInfo != null ? (" log,lat:" + locInfo.fLongitude + "," + locInfo.fLatitude) : ""));
		return locInfo;
	}

	/**
	 * Returns null when there is no context. When no provider is enabled, it returns the
	 * last-known location without registering the callback or starting an update. Otherwise it
	 * returns a location only if the last fix is under three minutes old; in every other case it
	 * returns null and the result comes through the callback.
	 */
	public final LocationInfo requestLocation(LocationCallback listener) {
		if (mContext == null) {
			return null;
		}

		LocationInfo locInfo = null;
		initLocationManager();
		provider = getProvider();
		if(locationManager == null
				|| TextUtils.isEmpty(provider)){
			LogUtils.error(TAG, "no location Provider");
			locInfo = getLocationInfo();
			return locInfo;
		}

		requestPending = true;
		requestTime = System.currentTimeMillis();
		// a location obtained within the last 3 minutes is returned right away
		if (requestTime <= lastLocationTime + 180000) {
			locInfo = getLocationInfo();
			if (locInfo != null) {
				requestPending = false;
			}
		}

		// Added only while a result is still owed; a callback that is already registered is not
		// added twice.
		if (requestPending && listener != null) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}

		boolean init = false;
		LogUtils.error(TAG, "requestLocation");
		// This succeeds only when the client is already connected; while it is still connecting,
		// the system providers are asked as well.
		if(tryConnectGoogleApi()){
			init = true;
		}else{
			LogUtils.error(TAG, "request Location From System");
			boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			boolean passiveProvider = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);

			// the next provider is only asked if no earlier request succeeded
			if (gpsEnabled) {
				if (requestSingleUpdate(LocationManager.GPS_PROVIDER)) {
					init = true;
				}
			}
			if (providerEnabled) {
				if (!init && requestSingleUpdate(LocationManager.NETWORK_PROVIDER)) {
					init = true;
				}
			}
			if (passiveProvider) {
				if (!init && requestSingleUpdate(LocationManager.PASSIVE_PROVIDER)) {
					init = true;
				}
			}

			// With no request accepted, this clears any registration, and no fallback timer is
			// armed, so the callbacks wait for a later request.
			if(!init) {
				locationManager.removeUpdates(this);
			}

		}

		if (init) {
			// Removed first so that only one fallback is ever pending, even when requests come in
			// quick succession.
			mHandler.removeCallbacks(fallbackTask);
			mHandler.postDelayed(fallbackTask, 20000);
		}
		return locInfo;
	}


	/**
	 * Returns false when the request throws, for example for a missing permission. The null looper
	 * makes callbacks run on the calling thread's looper.
	 */
	private boolean requestSingleUpdate(String provider) {
		boolean request = true;
		try {
			locationManager.requestSingleUpdate(provider, this, null);
		} catch (Throwable e) {
			e.printStackTrace();
			request = false;
		}
		return request;
	}

	@Override
	public void onLocationChanged(Location location) {
		LogUtils.error(TAG, "onLocationChanged: " + (location != null) );

		stopGoogleLocationUpdates();
		locationManager.removeUpdates(this);
		if (mHandler != null) {
			mHandler.removeCallbacks(fallbackTask);
			mHandler.removeCallbacks(timeoutTask);
		}
 		notifyLocation(new LocationInfo(location));
	}

	@Override
	public void onProviderDisabled(String providerName) {
	}

	@Override
	public void onProviderEnabled(String providerName) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Creates the system location manager lazily, and only once a context exists.
	 */
	final void initLocationManager() {
		if (locationManager == null	&& mContext != null) {
			locationManager	= (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		}
	}

	/**
	 * A null info, as passed by fallbackTask, is replaced by the best last-known or saved
	 * location. lastLocationTime is updated even when that location came from the saved profile.
	 */
	private void notifyLocation(final LocationInfo info) {
		final LocationInfo locInfo = info != null ? info : getLocationInfo();
		if (locInfo != null) {
			lastLocationTime = System.currentTimeMillis();
		}

		// Callbacks run on the UI thread through the bolts executor; a callback that returns false
		// is removed. They are called even when the location is null.
		if (requestPending && listeners.size() > 0) {
			requestPending = false;
			Task.call(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					for (Iterator<LocationCallback> iterator = listeners.iterator(); iterator
							.hasNext();) {
						LocationCallback callback = iterator.next();
						if (callback != null) {
							if (!callback.onLocation(locInfo)) {
								iterator.remove();
							}
						}
					}
					return null;
				}
			}, Task.UI_THREAD_EXECUTOR);
		}

		if(locInfo!=null) {
			// Saved under the same key spellings that getLocFromProfile reads, and saved whether
			// or not any callback was waiting.
			MingleConfig config = MingleConfig.getInstance();
			config.putFloat2("Latitude", (float) locInfo.fLatitude);
			config.putFloat2("longitude", (float) locInfo.fLongitude);
			config.commit();
		}

	}

	/**
	 * A value of -1000 is outside any valid latitude or longitude range, so it marks "not saved";
	 * both values must be present to build a result. Comparing -1000f with -1000.0 is exact
	 * because the value is representable.
	 */
	private LocationInfo getLocFromProfile() {
		float longitude = (float) -1000.0;
		float latitude = (float) -1000.0;

		LocationInfo locInfo = null;
		MingleConfig config = MingleConfig.getInstance();
		longitude = config.getFloat("longitude",  (float) -1000.0);
		latitude = config.getFloat("Latitude",  (float) -1000.0);

		if(-1000.0 != longitude && -1000.0 != latitude) {
			locInfo = new LocationInfo();
			locInfo.fLongitude = longitude;
			locInfo.fLatitude = latitude;
		}

		return locInfo;
	}

	/**
	 * Returns true only when the client is already connected, or when connect() leaves it
	 * connected at once; fused updates are then requested. While the connection is still pending
	 * it returns false, and onConnected requests the updates later. Any throwable also gives
	 * false.
	 */
	private boolean tryConnectGoogleApi() {
		try {
			LogUtils.debug(TAG, "tryConnect GoogleApi");
			boolean connected = isGoogleApiConnected();
			if (!connected) {
				Context context = getAppContext();
				if (GoogleApiAvailability.getInstance()
						.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
					if (locationRequest == null) {
						// Create the LocationRequest object
						locationRequest = LocationRequest.create()
								.setInterval(10000).setFastestInterval(5000);
						// One high-accuracy update. The intervals matter only until that single
						// update arrives.
						locationRequest.setNumUpdates(1);
						locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
					}

					if (googleApiClient == null) {
						googleApiClient = new GoogleApiClient.Builder(
								context)
								.addApi(LocationServices.API)
								.addConnectionCallbacks(this)
								.build();
					}

					LogUtils.debug(TAG, "connecting GoogleApi");
					googleApiClient.connect();

					if (googleApiClient.isConnecting()) {
						connected = false;
					} else {
						connected = isGoogleApiConnected() ? true : false;
					}
				}
			}

			if (connected) {
				requestGoogleLocationUpdates();
				return true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	private boolean isGoogleApiConnected() {
		return googleApiClient != null && googleApiClient.isConnected();
	}


	private Location getGoogleLastLocation() {
		Location location = null;
		if (isGoogleApiConnected()) {
			LogUtils.debug(TAG, "GoogleApi: LastLocation");
			try {
				location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return location;
	}

	private com.google.android.gms.location.LocationListener fusedLocationCallback;

	/**
	 * The listener is created once and reused, so that removeLocationUpdates is given the same
	 * object that was registered.
	 */
	private void requestGoogleLocationUpdates() {
		if(fusedLocationCallback == null) {
			fusedLocationCallback =
					new com.google.android.gms.location.LocationListener() {
						@Override
						public void onLocationChanged(Location location) {
							LogUtils.debug(TAG, "GoogleApi: onLocationChanged: " + location );
							LocationModule.this.onLocationChanged(location);
						}
					};
		}

		LogUtils.debug(TAG, "GoogleApi: requestLocationUpdates");
		try {
			LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest,
					fusedLocationCallback);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	final void stopGoogleLocationUpdates() {
		if (isGoogleApiConnected()) {
			LogUtils.debug(TAG, "GoogleApi: stop Location");
			try {
				LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, fusedLocationCallback);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Completes a connection that tryConnectGoogleApi left pending. The system providers may
	 * already be running, and whichever source delivers first stops both.
	 */
	@Override
	public final void onConnected(Bundle connectionHint) {
		LogUtils.debug(TAG, "onConnected");
		requestGoogleLocationUpdates();
	}

	@Override
	public final void onConnectionSuspended(int cause) {
	}

	/**
	 * Runs 20 seconds after a request with no fix. Updates stay active for another 50 seconds, but
	 * a late fix then only updates lastLocationTime and the saved values, because requestPending
	 * is already false. timeoutTask is created once and re-armed on each run.
	 */
	private Runnable fallbackTask = new Runnable() {
		@Override
		public void run() {
			mHandler.removeCallbacks(this);
			notifyLocation(null);

			if (timeoutTask == null) {
				timeoutTask = new Runnable() {
					@Override
					public void run() {
						stopGoogleLocationUpdates();
						initLocationManager();
						locationManager.removeUpdates(LocationModule.this);
					}
				};
			} else {
				mHandler.removeCallbacks(timeoutTask);
			}
			mHandler.postDelayed(timeoutTask, 50 * 1000);
		}
	};

	private Runnable timeoutTask;

	public final void removeListener(LocationCallback listener) {
		listeners.remove(listener);
	}

	/**
	 * notifyLocation calls this on the UI thread, and the location can be null when no source has
	 * a fix.
	 */
	public interface LocationCallback {
		/**
		 * @return true to stay registered for further locations
		 */
		public boolean onLocation(LocationInfo location);
	}

}
