/*
 * Shows one point on a Google map, with a marker and a line of description text under it. start
 * launches the activity only when Play services reports SUCCESS, and it passes the latitude,
 * longitude and description as intent extras. onCreate reads those values, adds a map fragment and
 * asks for the map asynchronously. When onMapReady delivers the map, updateMap draws the marker,
 * centres the camera and sets a click listener. onSaveInstanceState writes the same three keys, so
 * a recreated activity restores the same point.
 */
package com.syvitia.android.fenbevo.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

import modules.app.client.main.ui.map.LocationMapListener;

public class LocationMapActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Zoom level used only when moveCamera is called with isZoom true, as it is from updateMap.
     */
    public final int zoomLevel = 15;

    /**
     * The intent built by start, readIntentExtras and onSaveInstanceState all use these keys, so
     * the intent extras and the saved bundle share one layout.
     */
    public static String EXTRA_LATITUDE = "extrs_latitude";
    public static String EXTRA_LONGITUDE = "extrs_longitude";
    public static String EXTRA_DESC = "extrs_desc";

    public double fLatitude;
    public double fLongitude;
    public String desc;

    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;

    public TextView addressText;

    public static void start(Context context, double latitude, double longitude, String desc) {
        // When Play services is unavailable, the method returns without notice and no activity is
        // started.
        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (isAvailable != ConnectionResult.SUCCESS) {
            return;
        }

        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra(EXTRA_LATITUDE, latitude);
        intent.putExtra(EXTRA_LONGITUDE, longitude);
        intent.putExtra(EXTRA_DESC, desc);
        context.startActivity(intent);
    }

    public final void readIntentExtras(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so values restored after recreation win over
        // the launch extras.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }

        // For a missing key, Bundle returns 0.0 for the doubles and null for the description.
        fLatitude = savedInstanceState.getDouble(EXTRA_LATITUDE);
        fLongitude = savedInstanceState.getDouble(EXTRA_LONGITUDE);
        desc = savedInstanceState.getString(EXTRA_DESC);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_map_activity);
        setTitle(R.string.chat_btn_location);
        addressText = (TextView) findViewById(R.id.tv_address);

        readIntentExtras(savedInstanceState);
        setBackFinish();
        initMap();

        addressText.setText(desc);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putDouble(EXTRA_LATITUDE, fLatitude);
        savedInstanceState.putDouble(EXTRA_LONGITUDE, fLongitude);
        savedInstanceState.putString(EXTRA_DESC, desc);
    }

    public final void initMap() {
        GoogleMapOptions options = new GoogleMapOptions();
        // Ties the map's lifecycle to the fragment's view rather than to the fragment itself.
        options.useViewLifecycleInFragment(true);
        mapFragment = SupportMapFragment.newInstance(options);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_map, mapFragment);
        // Unlike commit, this does not throw if the activity state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
        // The map is delivered later through onMapReady on this activity.
        mapFragment.getMapAsync(this);
    }

    public final void updateMap() {
        // The map arrives asynchronously, so this guard skips work before it is ready or after the
        // activity has started finishing.
        if (isFinished() || isFinishing() || mapFragment == null || googleMap == null ) {
            return;
        }

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);

        // Removes any earlier marker, so repeated calls leave exactly one marker.
        googleMap.clear();
        LatLng latLng = new LatLng(fLatitude, fLongitude);
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location_sel)));
        // Passing true moves the camera without animation to the point at zoomLevel 15.
        moveCamera(fLatitude, fLongitude, true);

        googleMap.setOnMapClickListener(new LocationMapListener(this));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map must be stored before updateMap runs, because updateMap's guard rejects a null
        // googleMap.
        this.googleMap = googleMap;
        updateMap();
    }

    /**
     * Move to the new location
     */
    public final void moveCamera(double latitude, double longiude, boolean isZoom) {
        // The call is a no-op until the map has been delivered.
        if (googleMap == null) {
            return;
        }

        double moveLat = latitude;
        double moveLong = longiude;

        // Move map to the given position
        LatLng latLong = new LatLng(moveLat, moveLong);
        if (isZoom) {
            // Zooms the map to the specified level
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLong, zoomLevel));
        } else {
            // newLatLng recentres the map but keeps the current zoom.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLong));
        }
    }
}
