/*
 * Obtains a device location for registered callbacks, preferring the Google Play services fused
 * provider and falling back to the platform LocationManager. requestLocation picks a provider, may
 * return a recent known fix at once, registers the callback, then scheduleLocationRequest asks for
 * one fresh fix and posts a 20-second timeout on the main-thread handler. A fix arrives through
 * onLocationChanged, which stops all updates and pending tasks and passes it to dispatchLocation.
 * dispatchLocation notifies callbacks at most once per request on the UI thread and saves the
 * coordinates to preferences, which getKnownLocation uses as its last fallback.
 */
package app.game.storage;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.location.LocationRequest;
import com.syvitia.im.core.module.system.model.LocationInfo;

import app.presenter.PresenterBase;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import bolts.Task;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.acra.ACRA;

public class LocationModule extends PresenterBase implements LocationListener, GoogleApiClient.ConnectionCallbacks
{
    /**
     * Main-looper handler, so the timeout and stop tasks run on the UI thread; shutdown and
     * onLocationChanged cancel both.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public LocationManager locationManager;
    /**
     * Result of getProvider at the last requestLocation; hasProviderSet only reports whether it
     * was non-empty.
     */
    public String provider;
    /**
     * Set by each requestLocation and cleared by the first dispatch that notifies, so later fixes
     * for the same request do not call back again.
     */
    public boolean needUpdate = true;
    /**
     * Time of the last non-null dispatched fix; requestLocation reuses a known location within
     * three minutes of it.
     */
    public long lastUpdateTime = 0L;
    public long requestTime = 0L;
    /**
     * A Vector, so single adds, removes and reads are synchronized; addCallback keeps entries
     * non-null and unique.
     */
    public List<LocationCallback> mCallbacks = new Vector<LocationCallback>();
    /**
     * Created once and reposted rather than recreated, so removeCallbacks can find the pending
     * instance.
     */
    public Runnable timeoutTask = new LocationTimeoutTask(this);
    /**
     * Created lazily by scheduleStopUpdates and reused afterwards.
     */
    public Runnable stopTask;
    public GoogleApiClient googleApi;
    public LocationRequest locationRequest;
    /**
     * Fused-provider listener, created once in requestGoogleUpdates so stopGoogleUpdates removes
     * the same instance.
     */
    public com.google.android.gms.location.LocationListener locationCallback;

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        this.shutdown();
    }

    /**
     * Registers this object for one fix from the named provider; the null looper means the calling
     * thread's looper delivers it. Any throwable, such as a missing permission, yields false so
     * requestFromSystem can try the next provider.
     */
    public final boolean requestProviderUpdate(final String provider) {
        try {
            this.locationManager.requestSingleUpdate(provider, this, null);
            return true;
        }
        catch (final Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    /**
     * Picks the best enabled platform provider in the order gps, network, passive, returning null
     * when the manager is missing or none is enabled. Example: gps disabled and network enabled
     * gives "network". The loop only logs each enabled provider.
     */
    public final String getProvider() {
        this.ensureLocationManager();
        if (this.locationManager == null) {
            return null;
        }
        final Iterator<String> iterator = this.locationManager.getProviders(true).iterator();
        while (iterator.hasNext()) {
            LogUtils.error("LocationModule", "loc provider: " + iterator.next());
        }
        if (!this.locationManager.isProviderEnabled("network") && !this.locationManager.isProviderEnabled("gps") && !this.locationManager.isProviderEnabled("passive")) {
            return null;
        }
        String bestProvider;
        if (this.locationManager.isProviderEnabled("gps")) {
            bestProvider = "gps";
        }
        else if (this.locationManager.isProviderEnabled("network")) {
            bestProvider = "network";
        }
        else {
            bestProvider = null;
            if (this.locationManager.isProviderEnabled("passive")) {
                bestProvider = "passive";
            }
        }
        return bestProvider;
    }

    /**
     * Returns a last known location without requesting a new one: the fused provider first when
     * connected, then the platform's last known fixes, then the coordinates saved by
     * dispatchLocation. Null only when all three are empty.
     */
    public LocationInfo getKnownLocation() {
        Location location = this.getGoogleLastLocation();
        String source = "google api";
        if (location == null) {
            this.ensureLocationManager();
            if (this.locationManager != null) {
                // try gps, then network, then passive; any failure stops the lookup
                try {
                    location = this.locationManager.getLastKnownLocation("gps");
                    source = "gps";
                    if (location == null) {
                        location = this.locationManager.getLastKnownLocation("network");
                        source = "network";
                    }
                    if (location == null) {
                        location = this.locationManager.getLastKnownLocation("passive");
                        source = "passive";
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    ACRA.getErrorReporter().handleException(e);
                }
            }
        }
        LocationInfo localLocation;
        if (location != null) {
            localLocation = new LocationInfo(location);
        }
        else {
            // Falls back to the preferences written by dispatchLocation, which may be older than
            // any live fix.
            localLocation = this.getLocalLocation();
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("getLastKnownLocation：").append(source);
        String coordsText;
        if (localLocation != null) {
            coordsText = " log,lat:" + localLocation.fLongitude + "," + localLocation.fLatitude;
        }
        else {
            coordsText = "";
        }
        LogUtils.error("LocationModule", sb.append(coordsText).toString());
        return localLocation;
    }

    /**
     * Only asks the fused provider while the client is connected; errors are printed and treated
     * as no location.
     */
    public final Location getGoogleLastLocation() {
        if (this.isGoogleApiConnected()) {
            LogUtils.debug("LocationModule", "GoogleApi: LastLocation");
            try {
                return LocationServices.FusedLocationApi.getLastLocation(this.googleApi);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return null;
    }

    public final LocationInfo getLocalLocation() {
        LogUtils.error("LocationModule", "getLocationFromLocal");
        final PrefsConfig instance = MingleConfig.getInstance();
        // -1000 lies outside both coordinate ranges, so it marks a missing value and both keys
        // must be present. The key spellings "longitude" and "Latitude" must match what
        // dispatchLocation writes.
        final float longitude = instance.getFloat("longitude", -1000.0f);
        final float latitude = instance.getFloat("Latitude", -1000.0f);
        if (-1000.0f != longitude && -1000.0f != latitude) {
            final LocationInfo locationInfo = new LocationInfo();
            locationInfo.fLongitude = longitude;
            locationInfo.fLatitude = latitude;
            return locationInfo;
        }
        return null;
    }

    /**
     * Counts only gps and network as active; a device with passive alone gives false here but true
     * from hasAnyProvider. isActiveProvider compares case-insensitively and gives false for null.
     */
    public boolean hasActiveProvider() {
        return isActiveProvider(this.getProvider());
    }

    public static boolean isActiveProvider(final String name) {
        return "gps".equalsIgnoreCase(name) || "network".equalsIgnoreCase(name);
    }

    public boolean hasProviderSet() {
        return !TextUtils.isEmpty(this.provider);
    }

    public boolean hasAnyProvider() {
        return !TextUtils.isEmpty(this.getProvider());
    }

    /**
     * Cancels every outstanding request and both pending handler tasks before dispatching, so one
     * fix ends the request and the timeout cannot fire afterwards.
     */
    @Override
    public void onLocationChanged(final Location location) {
        LogUtils.error("LocationModule", "onLocationChanged: " + (location != null));
        this.stopGoogleUpdates();
        this.locationManager.removeUpdates(this);
        if (this.mHandler != null) {
            this.mHandler.removeCallbacks(this.timeoutTask);
            this.mHandler.removeCallbacks(this.stopTask);
        }
        this.dispatchLocation(new LocationInfo(location));
    }

    /**
     * Fetches the system service once; it stays null when there is no context, which callers
     * check.
     */
    public final void ensureLocationManager() {
        if (this.locationManager == null && this.mContext != null) {
            this.locationManager = (LocationManager)this.mContext.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * Google updates are removed before disconnecting because stopGoogleUpdates acts only while
     * the client is connected.
     */
    public void shutdown() {
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
        }
        this.stopGoogleUpdates();
        if (this.googleApi != null) {
            this.googleApi.disconnect();
        }
        this.mCallbacks.clear();
        if (this.mHandler != null) {
            this.mHandler.removeCallbacks(this.timeoutTask);
            this.mHandler.removeCallbacks(this.stopTask);
        }
    }

    // returns 1 when connected, -1 while still connecting, 0 when unavailable
    public final int tryConnectGoogleApi() {
        LogUtils.debug("LocationModule", "tryConnect GoogleApi");
        if (this.isGoogleApiConnected()) {
            return 1;
        }
        final Context mContext = this.mContext;
        // Any availability result other than success (0) means the fused provider cannot be used.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) != 0) {
            return 0;
        }
        // Built once: one update, a 10-second interval and a 5-second fastest interval.
        if (this.locationRequest == null) {
            (this.locationRequest = new LocationRequest()).setNumUpdates(1);
            this.locationRequest.setInterval(10000L);
            this.locationRequest.setFastestInterval(5000L);
            this.locationRequest.setPriority(100);
        }
        // The client registers this object for connection callbacks, so onConnected requests
        // updates once an asynchronous connect completes.
        if (this.googleApi == null) {
            final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mContext);
            builder.addApi(LocationServices.API);
            builder.addConnectionCallbacks(this);
            this.googleApi = builder.build();
        }
        LogUtils.debug("LocationModule", "connecting GoogleApi");
        this.googleApi.connect();
        // connect() usually returns before connecting finishes, giving -1; the request then
        // happens in onConnected.
        if (this.googleApi.isConnecting()) {
            return -1;
        }
        return this.isGoogleApiConnected() ? 1 : 0;
    }

    public final boolean isGoogleApiConnected() {
        return this.googleApi != null && this.googleApi.isConnected();
    }

    @Override
    public void onConnected(final Bundle bundle) {
        LogUtils.debug("LocationModule", "onConnected");
        this.requestGoogleUpdates();
    }

    @Override
    public void onConnectionSuspended(final int cause) {
    }

    /**
     * True only when the client is already connected and updates were requested. Both -1 (still
     * connecting) and 0 return false, so scheduleLocationRequest also asks the platform providers
     * while the fused request waits for onConnected.
     */
    public final boolean connectAndRequest() {
        try {
            if (this.tryConnectGoogleApi() == 1) {
                this.requestGoogleUpdates();
                return true;
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * The timeout is removed before reposting, so at most one is pending, and none is posted when
     * neither path started a request. Example: a request started at time T times out at T plus 20
     * seconds unless onLocationChanged cancels it first.
     */
    public final void scheduleLocationRequest() {
        LogUtils.error("LocationModule", "requestLocation");
        if (this.connectAndRequest() || this.requestFromSystem()) {
            this.mHandler.removeCallbacks(this.timeoutTask);
            this.mHandler.postDelayed(this.timeoutTask, 20000L);
        }
    }

    /**
     * GPS is tried first. Network is requested only if no GPS request succeeded, and passive only
     * if neither succeeded. For example, GPS enabled and accepted means network and passive are
     * never asked. If nothing was accepted, the listener is removed.
     */
    public final boolean requestFromSystem() {
        LogUtils.error("LocationModule", "request Location From System");
        // Requires locationManager to be set; requestLocation ensures this before scheduling.
        final boolean gpsEnabled = this.locationManager.isProviderEnabled("gps");
        final boolean networkEnabled = this.locationManager.isProviderEnabled("network");
        final boolean passiveEnabled = this.locationManager.isProviderEnabled("passive");
        boolean requestedGps;
        if (gpsEnabled) {
            requestedGps = this.requestProviderUpdate("gps");
        }
        else {
            requestedGps = false;
        }
        boolean requestedNetwork = requestedGps;
        if (networkEnabled) {
            requestedNetwork = (requestedGps || this.requestProviderUpdate("network"));
        }
        boolean requestedPassive = requestedNetwork;
        if (passiveEnabled) {
            requestedPassive = (requestedNetwork || this.requestProviderUpdate("passive"));
        }
        if (!requestedPassive) {
            this.locationManager.removeUpdates(this);
        }
        return requestedPassive;
    }

    /**
     * Called from connectAndRequest when the client is already connected and from onConnected
     * after an asynchronous connect; errors are only printed.
     */
    public final void requestGoogleUpdates() {
        if (this.locationCallback == null) {
            this.locationCallback = new GoogleLocationListener(this);
        }
        LogUtils.debug("LocationModule", "GoogleApi: requestLocationUpdates");
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(this.googleApi, this.locationRequest, this.locationCallback);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Restarts a 50-second countdown: a second call within that time cancels the pending stop task
     * and posts it again, so the stop runs 50 seconds after the last call.
     */
    public final void scheduleStopUpdates() {
        if (this.stopTask == null) {
            this.stopTask = new LocationStopTask(this);
        }
        else {
            this.mHandler.removeCallbacks(this.stopTask);
        }
        this.mHandler.postDelayed(this.stopTask, 50000L);
    }

    /**
     * Does nothing when the client is not connected.
     */
    public final void stopGoogleUpdates() {
        if (this.isGoogleApiConnected()) {
            LogUtils.debug("LocationModule", "GoogleApi: stop Location");
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(this.googleApi, this.locationCallback);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public final void addCallback(final LocationCallback locationCallback) {
        if (locationCallback != null && !this.mCallbacks.contains(locationCallback)) {
            this.mCallbacks.add(locationCallback);
        }
    }

    public void removeCallback(final LocationCallback locationCallback) {
        this.mCallbacks.remove(locationCallback);
    }

    /**
     * Hands filtering and delivery to LocationFilterTask, run on the UI thread through Bolts
     * whatever the calling thread.
     */
    public final void notifyCallbacks(final LocationInfo locationInfo) {
        Task.call(new LocationFilterTask(this, locationInfo), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Without a context returns null; without a provider returns getKnownLocation and registers
     * nothing. Otherwise it returns a known location if the last update was under three minutes
     * ago, else null and the callback is kept for the fresh fix; either way a new fix is
     * scheduled.
     */
    public LocationInfo requestLocation(final LocationCallback locationCallback) {
        if (this.mContext == null) {
            return null;
        }
        this.ensureLocationManager();
        this.provider = this.getProvider();
        if (this.locationManager == null || TextUtils.isEmpty(this.provider)) {
            LogUtils.error("LocationModule", "no location Provider");
            return this.getKnownLocation();
        }
        this.needUpdate = true;
        this.requestTime = TimeUtils.currentMillis();
        LocationInfo knownLocation = null;
        // a location updated within the last three minutes is reused
        if (this.requestTime <= this.lastUpdateTime + 180000L) {
            knownLocation = this.getKnownLocation();
            if (knownLocation != null) {
                // Example: last update at 100,000 ms and a request at 250,000 ms gives 250,000 <=
                // 280,000, so the known fix is returned and the callback is not added.
                this.needUpdate = false;
            }
        }
        if (this.needUpdate) {
            this.addCallback(locationCallback);
        }
        this.scheduleLocationRequest();
        return knownLocation;
    }

    /**
     * A null fix falls back to getKnownLocation. Only a non-null result refreshes lastUpdateTime
     * and the saved coordinates, while callbacks are notified, with null passed on as is, only
     * while needUpdate is set and at least one callback is registered.
     */
    public final void dispatchLocation(LocationInfo knownLocation) {
        if (knownLocation == null) {
            knownLocation = this.getKnownLocation();
        }
        if (knownLocation != null) {
            this.lastUpdateTime = TimeUtils.currentMillis();
        }
        if (this.needUpdate && this.mCallbacks.size() > 0) {
            this.needUpdate = false;
            this.notifyCallbacks(knownLocation);
        }
        if (knownLocation != null) {
            final PrefsConfig instance = MingleConfig.getInstance();
            // These values feed getLocalLocation; the doubles are narrowed to float.
            instance.putFloat2("Latitude", (float)knownLocation.fLatitude);
            instance.putFloat2("longitude", (float)knownLocation.fLongitude);
            instance.commitChanges();
        }
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }

    @Override
    public void onProviderEnabled(final String provider) {
    }

    @Override
    public void onProviderDisabled(final String provider) {
    }

    /**
     * Static pass-throughs that forward to the instance's handler, methods and callback list.
     */
    public static Handler accessHandler(final LocationModule locationModule) {
        return locationModule.mHandler;
    }

    public static void accessScheduleStopUpdates(final LocationModule locationModule) {
        locationModule.scheduleStopUpdates();
    }

    public static void accessStopGoogleUpdates(final LocationModule locationModule) {
        locationModule.stopGoogleUpdates();
    }

    public static void accessEnsureLocationManager(final LocationModule locationModule) {
        locationModule.ensureLocationManager();
    }

    public static LocationManager accessLocationManager(final LocationModule locationModule) {
        return locationModule.locationManager;
    }

    public static List accessCallbacks(final LocationModule locationModule) {
        return locationModule.mCallbacks;
    }

    public static void accessDispatchLocation(final LocationModule locationModule, final LocationInfo locationInfo) {
        locationModule.dispatchLocation(locationInfo);
    }

    public interface LocationCallback
    {
        boolean onLocation(final LocationInfo locationInfo);
    }
}
