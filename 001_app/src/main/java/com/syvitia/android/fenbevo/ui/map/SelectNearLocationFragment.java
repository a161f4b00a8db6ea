/*
 * Lets the user pick a place near their current position and reports the choice to a host through
 * LocationSelectListener. Once fine-location permission is granted, it asks the location module
 * for a fix, shifts it, and has the presenter search nearby places. Results come back through the
 * NearPlaceView callbacks and fill a paged list. A Google map child fragment shows markers for the
 * fix and the chosen entry, with a static map image instead when Play services or the map is
 * missing. The fix, latLngText, nextPageToken and pendingPlaceName are shared by all these paths.
 * adjustLocationCoordinates must run before any search, because latLngText gates paging, the
 * search screen and later fixes.
 */
package com.syvitia.android.fenbevo.ui.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syvitia.android.fenbevo.adapter.NearLocationAdapter;
import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.model.NearLocationData;
import com.syvitia.android.fenbevo.ui.map.nearby.NearPlacePresenter;
import com.syvitia.android.fenbevo.ui.map.nearby.NearPlacePresenterImpl;
import com.syvitia.android.fenbevo.utils.geo.GeoPoint;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListContainer;

public class SelectNearLocationFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback, NearPlacePresenter.NearPlaceView {
    /**
     * Paging wrapper around the list; its handler repeats the nearby search with nextPageToken,
     * and each page result calls loadMoreFinish to set the footer state and optional message.
     */
    LoadMoreListContainer loadMoreHelper;
        private final String TAG = SelectNearLocationFragment.class.getSimpleName();
        private ListView locationListView;
        private View noLocationLayout;
        private ImageView myLocationImage;
        private ImageView mapImage;
        private RelativeLayout topLayout;
        /**
         * Screen size, read once in onCreate, used only to size the static map image and its URL.
         */
        private int screenWidth;
        private int screenHeight;
        private View noShowView;
        ImageView noShowSelectImage;
        private TextView noDataText;
        /**
         * Applied only when moveCamera is called with its flag set; other camera moves keep the
         * current zoom.
         */
        private final int zoomLevel = 15;
        private GoogleMap googleMap;
        SupportMapFragment mapFragment;
        private Marker myLocationMarker;
        private Marker selectedMarker;
        /**
         * Place name from showAddressText waiting to become the current-location entry;
         * createCurrentLocationBean resets it to "" so one name yields one entry.
         */
        private String pendingPlaceName;
        NearLocationAdapter nearLocationAdapter;
        /**
         * Empty before the first page; showNearbyPlaces reads that emptiness to recognise the
         * first page, then stores the token the next load-more sends.
         */
        String nextPageToken;
        /**
         * Starting search radius; each result page replaces it with the radius the presenter
         * reports.
         */
        int radius = 500;
        /**
         * Set in onDestroy; the presenter callbacks and the map setup check it and skip view work
         * afterwards.
         */
        boolean mIsDestroy = false;
        /**
         * Current fix. adjustLocationCoordinates overwrites its coordinates in place, so each
         * newly assigned fix must pass through that method exactly once.
         */
        LocationInfo locationInfo;
        /**
         * Set in onPause so onResume retries locating only after a real pause, not on the resume
         * that follows onCreateView's own request.
         */
        private boolean wasPaused = false;
        /**
         * When false, the "don't show" row is hidden, and each new current-location entry is
         * auto-selected and reported at once.
         */
        boolean showNoShowOption = true;
        /**
         * Preselected place from saved state or arguments; written back in onSaveInstanceState and
         * passed to every nearby search.
         */
        NearLocationBean selectedBean;
        public LocationSelectListener listener;
        /**
         * "lat,lng" of the shifted fix, null until the first fix; the load-more handler, the
         * search button and the location callback all check it.
         */
        String latLngText;

        /**
         * Only the first usable fix is handled. Later fixes are ignored once latLngText is set or
         * once the list holds more than the restored entry.
         */
        LocationModule.LocationCallback locationListener = new LocationModule.LocationCallback() {
            @Override
            public boolean onLocation(LocationInfo location) {
                FragmentActivity activity = getSafeActivity();
                if (activity != null) {
                    // A non-null fix is used only while no earlier fix has produced latLngText.
                    if (location != null && latLngText == null) {
                        if (nearLocationAdapter.getCount() <= 1) {
                            locationInfo = location;
                            adjustLocationCoordinates();
                            noLocationLayout.setVisibility(View.GONE);
                            // With Play services the map camera follows the fix inside
                            // adjustLocationCoordinates; without them the static image is drawn
                            // here, and only while the fragment is visible.
                            if (!isHidden() && !isGooglePlayServicesAvailable(activity)) {
                                showMapImage();
                            }
                        }
                    } else if (location == null && nearLocationAdapter.isEmpty()) {
                        noLocationLayout.setVisibility(View.VISIBLE);
                        loadMoreHelper.loadMoreFinish(nearLocationAdapter.isEmpty(), false, null);
                    }
                }
                return false;
            }
        };

        @Override
        protected ActivityPresenter createPresenter() {
            NearPlacePresenterImpl presenterImpl = new NearPlacePresenterImpl(this);
            presenterImpl.mUnbindJniOnPause = false;
            return presenterImpl;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Saved state wins over arguments. The saved key is always written in
            // onSaveInstanceState, so getBoolean without a default reads back the stored value.
            if (savedInstanceState != null) {
                selectedBean = (NearLocationBean) savedInstanceState.getSerializable("extrs_result_location_info");
                showNoShowOption = savedInstanceState.getBoolean("extrs_isshow_dontshow");
            } else if (getArguments() != null) {
                selectedBean = (NearLocationBean) getArguments().getSerializable("extrs_result_location_info");
                showNoShowOption = getArguments().getBoolean("extrs_isshow_dontshow", true);
            }
            screenWidth = ScreenUtil.getScreenWidth();
            screenHeight = ScreenUtil.getScreenHeight();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_selectlocation, null);
            locationListView = (ListView) rootView.findViewById(R.id.select_location_listview);
            noDataText = (TextView) rootView.findViewById(R.id.select_location_nodata_txt);
            noShowSelectImage = (ImageView) rootView.findViewById(R.id.select_location_noshow_sel_img);
            noShowView = rootView.findViewById(R.id.select_location_noShow_view);
            topLayout = (RelativeLayout) rootView.findViewById(R.id.select_location_top_layout);
            mapImage = (ImageView) rootView.findViewById(R.id.map_img);
            noLocationLayout = rootView.findViewById(R.id.select_location_nolocation_layout);
            myLocationImage = (ImageView) rootView.findViewById(R.id.mylocation_img);
            View searchView = rootView.findViewById(R.id.select_location_search_view);
            ViewUtil.setClickEffect(searchView, true);
            searchView.setOnClickListener(this);
            rootView.findViewById(R.id.select_location_noShow_view).setOnClickListener(this);
            rootView.findViewById(R.id.select_location_openlocation_btn).setOnClickListener(this);
            myLocationImage.setOnClickListener(this);

            // The "don't show" row is hidden only when the host disables that option.
            if (!showNoShowOption) {
                noShowView.setVisibility(View.GONE);
            }
            noLocationLayout.setVisibility(View.GONE);

            // init loadmore listview
            loadMoreHelper = PullRefreshHelper.createListLoadMore(locationListView, R.string.cube_views_load_more_click_to_load_more);
            loadMoreHelper.setLoadMoreHandler(new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    // Before the first fix sets latLngText, a load-more request does nothing.
                    if (!TextUtils.isEmpty(latLngText)) {
                        ((NearPlacePresenter) getPresenter()).searchNearby(latLngText, radius, nextPageToken, selectedBean);
                    }
                }
            });
            // Sets the footer to a finished state before any search has run.
            loadMoreHelper.loadMoreFinish(true, true, null);

            nearLocationAdapter = new NearLocationAdapter(getActivity());
            locationListView.setAdapter(nearLocationAdapter);

            locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NearLocationBean bean = (NearLocationBean) parent.getItemAtPosition(position);
                    // Placeholder rows still waiting for a location only show the locating message
                    // and cannot be selected.
                    if (bean.isLoadingLocation) {
                        ToastUtil.showMessageRes(R.string.nearby_autorefresh_getlocation);
                    } else {
                        if (showNoShowOption) {
                            noShowSelectImage.setVisibility(View.GONE);
                        }
                        // Selection, then a marker with zoom, then the report to the host, so the
                        // host sees the marker already placed.
                        nearLocationAdapter.selectLocation(bean);
                        showMarkers(bean, true);
                        if (listener != null) {
                            listener.onLocationPicked(bean, true);
                        }
                    }
                }
            });

            // A preselected place with a name becomes the first, already selected row, and the
            // "don't show" check is hidden. The count reaches the host only if the listener was
            // set before the view was created.
            if (selectedBean != null && !TextUtils.isEmpty(selectedBean.name)) {
                selectedBean.isSelected = true;
                noShowSelectImage.setVisibility(View.GONE);
                nearLocationAdapter.addLocation(selectedBean);
                if (listener != null) {
                    listener.onCountChanged(nearLocationAdapter.getCount());
                }
            }
            if (getSafeActivity() != null) {
                // Everything that needs a location waits for this grant; a denial leaves the list
                // in its initial state.
                PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        FragmentActivity activity = getSafeActivity();
                        LocationModule locMoulde = CoreModuleHolder.getInstance().getLocationModule();
                        // A non-null return is used at once; otherwise the fix is awaited through
                        // locationListener.
                        locationInfo = locMoulde.requestLocation(locationListener);
                        if (locationInfo != null) {
                            loadMoreHelper.performLoadMore();
                            adjustLocationCoordinates();
                        } else {
                            // Location provider off: show the settings prompt and stop paging.
                            // Provider on but no fix yet: show the locating message in the footer.
                            if (!locMoulde.isProviderAvailable()) {
                                noLocationLayout.setVisibility(View.VISIBLE);
                                loadMoreHelper.setLoadMoreEnabled(false);
                            } else {
                                loadMoreHelper.showMessage(getString(R.string.nearby_autorefresh_getlocation));
                            }
                        }
                        if (isGooglePlayServicesAvailable(activity)) {
                            // Skips adding a child fragment once onDestroy has run.
                            if (!mIsDestroy) {
                                GoogleMapOptions op = new GoogleMapOptions();
                                // The map follows the child fragment's view lifecycle;
                                // onDestroyView removes the fragment and drops both references.
                                op.useViewLifecycleInFragment(true);
                                mapFragment = SupportMapFragment.newInstance(op);
                                getChildFragmentManager().beginTransaction().replace(R.id.map_fl, mapFragment).commitAllowingStateLoss();
                                mapFragment.getMapAsync(SelectNearLocationFragment.this);
                            }
                        } else {
                            // play service is not available. use static map instead
                            showMapImage();
                        }

                    }

                    @Override
                    public void onPermissionDenied(String permission) {
                    }
                });
            }
            return rootView;
        }

        final void showMapImage() {
            if (locationInfo != null) {
                topLayout.setVisibility(View.GONE);
                mapImage.setVisibility(View.VISIBLE);
                mapImage.setOnClickListener(this);
                // Quarter of the screen height, or height/4.5 on screens wider than 1000 px. For
                // example, 1080×1920 gives 1920/4.5 = 426 px, and 720×1280 gives 1280/4 = 320 px.
                int height = screenHeight / 4;
                if (screenWidth > 1000) {
                    height = (int) ((double) screenHeight / 4.5);
                }
                mapImage.getLayoutParams().height = height;
                // The image URL is built from the shifted fix and the same width and height the
                // view gets.
                String imgUrl = ((NearPlacePresenter) getPresenter()).getStaticMapUrl(locationInfo.fLatitude, locationInfo.fLongitude, screenWidth, height);
                ImageLoader.getInstance().displayImage(imgUrl, mapImage, ImageOptions.defaultOptions());
            }
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // initMap ignores the passed map and reads it from mapFragment; onResume calls the
            // same method.
            initMap();
        }

        private void initMap() {
            if (getSafeActivity() != null) {
                // Runs once per map fragment; onDestroyView resets both fields so a recreated view
                // gets a new map.
                if (mapFragment != null && googleMap == null) {
                    googleMap = mapFragment.getMap();
                    if (googleMap != null) {
                        topLayout.setVisibility(View.VISIBLE);
                        mapImage.setVisibility(View.GONE);
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        googleMap.getUiSettings().setCompassEnabled(true);
                        googleMap.getUiSettings().setZoomControlsEnabled(true);
                        // The map's own location layer is off; showMarkers draws the fix as its
                        // own marker instead.
                        googleMap.setMyLocationEnabled(false);
                        // Without a fix yet, adjustLocationCoordinates moves the camera when one
                        // arrives.
                        if (locationInfo != null) {
                            moveCamera(locationInfo.fLatitude, locationInfo.fLongitude, true);
                        }
                        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                            @Override
                            public void onMapClick(LatLng latLng) {
                                // With no rows, a map tap only shows a message: the no-data text
                                // if it is visible, otherwise the locating message.
                                if (nearLocationAdapter.getCount() == 0) {
                                    if (noDataText.isShown()) {
                                        ToastUtil.showMessage(noDataText.getText().toString());
                                    } else {
                                        ToastUtil.showMessageRes(R.string.nearby_autorefresh_getlocation);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onListCleared();
                                    }
                                    if (showNoShowOption) {
                                        noShowSelectImage.setVisibility(View.GONE);
                                    }
                                    // The tapped entry carries the locating message as its name
                                    // until resolveAddress answers.
                                    NearLocationBean bean = nearLocationAdapter.updateCurrentLocation(latLng.latitude
                                            , latLng.longitude, getString(R.string.nearby_autorefresh_getlocation), true, false);
                                    // Marks this entry as coming from a map tap rather than from
                                    // the nearby results.
                                    bean.isGoogleMap = true;
                                    // The marker moves to the tapped point without changing zoom,
                                    // then the presenter is asked for that point's address.
                                    showMarkers(bean, false);
                                    ((NearPlacePresenter) getPresenter()).resolveAddress(latLng.latitude, latLng.longitude, locationInfo);
                                }
                            }
                        });
                    } else {
                        // map is not available. use static map instead
                        showMapImage();
                    }
                }
            }
        }

        // offset the coordinates when they lie inside China's bounds
        final void adjustLocationCoordinates() {
            // Without a fix nothing happens: no search, no latLngText.
            if (locationInfo != null) {
                double lat = locationInfo.fLatitude;
                double lng = locationInfo.fLongitude;
                GeoPoint trPoint = new GeoPoint();
                // Outside this latitude/longitude box the fix is kept unchanged; for example, lat
                // 48.85, lng 2.35 fails lng ≥ 72.004 and passes straight through.
                if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
                    trPoint.lat = lat;
                    trPoint.lng = lng;
                } else {
                    // Offsets from the reference point lng 105, lat 35; for example, lng 116.4,
                    // lat 39.9 gives x = 11.4, y = 4.9.
                    double x = lng - 105.0;
                    double y = lat - 35.0;
                    // Raw latitude and longitude shifts built from polynomial and sine terms of x
                    // and y; the next lines turn them into degrees.
                    double dlat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                            + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                            + (20.0 * Math.sin(Math.PI * y) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                            + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(Math.PI * y / 30.0)) * 2.0 / 3.0;
                    double dlng = y * (0.1 * x) + (300.0 + x + 2.0 * y + 0.1 * x * x) + 0.1 * Math.sqrt(Math.abs(x))
                            + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                            + (20.0 * Math.sin(Math.PI * x) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                            + (Math.sin(x / 30.0 * Math.PI) * 300.0 + 150.0 * Math.sin(x / 12.0 * Math.PI)) * 2.0 / 3.0;
                    // Scale factors that depend on the fix's latitude; dlat and dlng are divided
                    // by them to get degree offsets added to the fix.
                    double radlat = lat / 180.0 * Math.PI;
                    double magic = Math.sin(radlat);
                    magic = 1 - 0.00669342162296594323 * magic * magic;
                    double sqrtmagic = Math.sqrt(magic);
                    dlat = (dlat * 180.0) / ((6378245.0 * (1 - 0.00669342162296594323)) / (magic * sqrtmagic) * Math.PI);
                    dlng = (dlng * 180.0) / (6378245.0 / sqrtmagic * Math.cos(radlat) * Math.PI);
                    trPoint.lat = lat + dlat;
                    trPoint.lng = lng + dlng;
                }
                // Overwrites the fix in place, so every later use, including marker comparisons,
                // sees the shifted coordinates.
                locationInfo.fLatitude = trPoint.lat;
                locationInfo.fLongitude = trPoint.lng;
                // For example, lat 39.9, lng 116.4 becomes "39.9,116.4".
                latLngText = locationInfo.fLatitude + "," + locationInfo.fLongitude;
                // The place name is resolved unless the preselected entry already is the current
                // location; the answer arrives through showAddressText.
                if (selectedBean == null || !selectedBean.isCurrentLocation) {
                    ((NearPlacePresenter) getPresenter()).resolveLocationText(locationInfo);
                }
                // The jump-to-my-location button only makes sense with a live map.
                if (isGooglePlayServicesAvailable(getSafeActivity())) {
                    myLocationImage.setVisibility(View.VISIBLE);
                }
                // get nearby place
                ((NearPlacePresenter) getPresenter()).searchNearby(latLngText, radius, nextPageToken, selectedBean);
                // Zooms to level 15 on the fix; this does nothing until the map exists.
                moveCamera(locationInfo.fLatitude, locationInfo.fLongitude, true);
            }
        }

    @Override
    public void onResume() {
        super.onResume();
        // Returns without change once googleMap is set, so repeating it on every resume is
        // harmless.
        initMap();

        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                // if GPS is off or available later, restart it
                if (locationInfo == null && nearLocationAdapter != null && nearLocationAdapter.getCount() <= 1) {
                    // Only after a pause, for example when coming back from the location settings
                    // opened by the button; the flag is cleared so one resume means one retry.
                    if (wasPaused) {
                        wasPaused = false;
                        LocationInfo location = CoreModuleHolder.getInstance().getLocationModule().requestLocation(locationListener);
                        if (location != null) {
                            locationInfo = location;
                            // Same handling as locationListener: shift the fix, search, and hide
                            // the settings prompt.
                            adjustLocationCoordinates();
                            noLocationLayout.setVisibility(View.GONE);
                            if (!isGooglePlayServicesAvailable(getSafeActivity())) {
                                showMapImage();
                            }
                        } else if (!CoreModuleHolder.getInstance().getLocationModule().isProviderAvailable()) {
                            noLocationLayout.setVisibility(View.VISIBLE);
                            loadMoreHelper.setLoadMoreEnabled(false);
                        } else {
                            // Provider on but no fix yet: hide the prompt and show the locating
                            // message while locationListener waits.
                            noLocationLayout.setVisibility(View.GONE);
                            loadMoreHelper.loadMoreFinish(true, true, null);
                            loadMoreHelper.showMessage(getString(R.string.nearby_autorefresh_getlocation));
                        }
                    }
                }
            }

            @Override
            public void onPermissionDenied(String permission) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before cleanup so late presenter callbacks skip their view work.
        mIsDestroy = true;
        clearMarkers();
        if (googleMap != null) {
            googleMap.clear();
        }
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }
        // Stops further fixes reaching locationListener after the fragment is gone.
        CoreModuleHolder.getInstance().getLocationModule().removeListener(locationListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapFragment != null) {
            // Removes the child map and drops both references so initMap builds a fresh one for a
            // new view.
            getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
            mapFragment = null;
            googleMap = null;
        }
    }

    // set markers on current location and selected location
        private void showMarkers(NearLocationBean bean, boolean moveCamera) {
            // Without a live map (static image mode) no markers are drawn.
            if (bean != null && googleMap != null) {
                try {
                    clearMarkers();
                    // Clears all map overlays as well as the two tracked markers before redrawing.
                    googleMap.clear();
                    LatLng latLng = null;
                    int iconRes = R.drawable.icon_map_large;
                    // If the entry sits exactly on the fix, only one marker is drawn, using the
                    // selected-location icon. Otherwise the fix gets its own marker plus a generic
                    // marker for the entry.
                    if (locationInfo != null && bean.latitude == locationInfo.fLatitude && bean.longitude == locationInfo.fLongitude) {
                        iconRes = R.drawable.ic_map_location_sel;
                    } else if (locationInfo != null) {
                        // set current location marker
                        latLng = new LatLng(locationInfo.fLatitude, locationInfo.fLongitude);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location));
                        myLocationMarker = googleMap.addMarker(markerOptions);
                    }
                    // set selected location marker
                    latLng = new LatLng(bean.latitude, bean.longitude);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng).title(bean.name).snippet(bean.address).icon(BitmapDescriptorFactory.fromResource(iconRes));
                    selectedMarker = googleMap.addMarker(markerOptions);

                    // move camera
                    moveCamera(bean.latitude, bean.longitude, moveCamera);
                } catch (Exception e) {
                }
            }
        }

        /**
         * Removes the tracked markers from the map; the fields keep their old references.
         */
        private void clearMarkers() {
            if (myLocationMarker != null) {
                myLocationMarker.remove();
            }

            if (selectedMarker != null) {
                selectedMarker.remove();
            }
        }

        private void moveCamera(double lat, double lng, boolean isAnimation) {
            if (googleMap != null) {
                LatLng latLng = new LatLng(lat, lng);
                // True applies zoom level 15 with the move; false recentres at the current zoom.
                // Both move instantly through moveCamera.
                if (isAnimation) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                }
            }
        }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same keys as the arguments, so onCreate reads either source the same way.
        outState.putSerializable("extrs_result_location_info", selectedBean);
        outState.putBoolean("extrs_isshow_dontshow", showNoShowOption);
    }

    /**
     * Reports false for a null context, for any status other than SUCCESS, and when the check
     * itself throws.
     */
    static boolean isGooglePlayServicesAvailable(Context context) {// 判断当前手机是否支持google
        boolean available = false;
        if (context != null) {
            try {
                available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return available;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 matches the one passed to SearchNearPlaceActivity.start in
                // onClick.
                case 1:
                    if (null != data) {
                        NearLocationBean bean = (NearLocationBean) data.getSerializableExtra("extrs_result_location_info");
                        // selectLocation returns the row of the chosen place, and the list scrolls
                        // to it.
                        int position = nearLocationAdapter.selectLocation(bean);
                        locationListView.setSelection(position);
                        if (showNoShowOption) {
                            noShowSelectImage.setVisibility(View.GONE);
                        }
                        if (listener != null) {
                            listener.onLocationPicked(bean, true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_location_search_view:
                // The search screen needs the shifted centre text; before the first fix only the
                // locating message is shown.
                if (latLngText != null) {
                    SearchNearPlaceActivity.start(this, 1, latLngText);
                } else {
                    ToastUtil.showMessageRes(R.string.nearby_autorefresh_getlocation);
                }
                break;
            case R.id.mylocation_img:
                if (locationInfo != null) {
                    moveCamera(locationInfo.fLatitude, locationInfo.fLongitude, true);
                }
                break;
            case R.id.select_location_noShow_view:
                // "Don't show" clears any selection, shows its own check, and reports no location
                // with false.
                nearLocationAdapter.clearSelection();
                noShowSelectImage.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onLocationPicked(null, false);
                }
                break;
            case R.id.select_location_openlocation_btn:
                ClipboardUtils.openLocationSettings(getActivity());
                break;
            default:
                break;
        }
    }

        private NearLocationBean createCurrentLocationBean() {
            NearLocationBean bean = null;
            // Builds an entry only when a name is pending and it differs from the preselected
            // entry's name, so a restored current location is not listed twice. Otherwise it
            // returns null.
            if (!TextUtils.isEmpty(pendingPlaceName) && (selectedBean == null || !pendingPlaceName.equals(selectedBean.name))) {
                bean = new NearLocationBean();
                // The id is the current time in milliseconds, distinct from ids in search results.
                bean.id = String.valueOf(System.currentTimeMillis());
                bean.latitude = locationInfo.fLatitude;
                bean.longitude = locationInfo.fLongitude;
                bean.name = pendingPlaceName;
                bean.address = getString(R.string.location_txt_gps_location);

                // Without the "don't show" option the current location is selected by default.
                if (!showNoShowOption) {
                    // auto select current location, in case of directly select location;
                    bean.isSelected = true;
                }
                bean.isCurrentLocation = true;
                // Consuming the name makes later calls return null until a new name arrives.
                pendingPlaceName = "";
                LogUtils.debug(TAG, "NearLocationBean_latlng:" + bean.latitude + "," + bean.longitude);
            }
            return bean;
        }

    @Override
    public void showAddressText(String name) {
        // Empty names and answers arriving after onDestroy are ignored.
        if (!TextUtils.isEmpty(name) && !mIsDestroy) {
            pendingPlaceName = name;
            // With an empty list the name stays pending, and showNearbyPlaces adds the entry
            // along with the first page.
            if (nearLocationAdapter != null && nearLocationAdapter.getCount() > 0) {
                NearLocationBean bean = createCurrentLocationBean();
                if (bean != null) {
                    // Written straight into the adapter's list and followed by
                    // notifyDataSetChanged, so it lands at position 0.
                    nearLocationAdapter.list.add(0, bean);
                    nearLocationAdapter.notifyDataSetChanged();
                    showMarkers(bean, true);
                    if (listener != null && !showNoShowOption) {
                        listener.onLocationPicked(bean, true);
                    }
                }
            }
        }
    }

    @Override
    public void showAddress(double latitude, double longitude, String name) {
        if (!mIsDestroy) {
            // Puts the given name and coordinates on the adapter's current-location entry, redraws
            // its marker without zoom, and scrolls the list to the top.
            NearLocationBean bean = nearLocationAdapter.updateCurrentLocation(latitude, longitude, name, false, true);
            showMarkers(bean, false);

            locationListView.setSelection(0);

            if (listener != null && !showNoShowOption) {
                listener.onLocationPicked(bean, true);
            }
        }
    }

    @Override
    public void showNearbyPlaces(NearLocationData data, int radius) {
        if (!mIsDestroy) {
            this.radius = radius;
            // On the first page only, the preselected place gets its marker and zoom.
            if (selectedBean != null && TextUtils.isEmpty(nextPageToken)) {
                showMarkers(selectedBean, true);
            }
            // Stored before the rows are added, so the next load-more asks for the following page.
            nextPageToken = data.nextPageToken;

            // A name that arrived before any rows existed is added here, ahead of the page's
            // places.
            if (!TextUtils.isEmpty(pendingPlaceName)) {
                // add current location;
                NearLocationBean bean = createCurrentLocationBean();
                if (bean != null) {
                    nearLocationAdapter.addLocation(bean);
                    showMarkers(bean, true);
                    if (listener != null && !showNoShowOption) {
                        listener.onLocationPicked(bean, true);
                    }
                }
            }
            // Page with rows: append them, and close paging with the no-more message if the
            // presenter says all data is loaded. An empty page after earlier rows also ends
            // paging. An empty page with an empty list leaves the footer as is and shows the
            // no-data text below.
            if (data.list.size() > 0) {
                nearLocationAdapter.addLocations(data.list);
                if (data.isAllData) {
                    loadMoreHelper.loadMoreFinish(false, false, getString(R.string.custom_listview_txt_nomore));
                }else {
                    loadMoreHelper.loadMoreFinish(false, true, null);
                }
            } else if (nearLocationAdapter.getCount() > 0) {
                loadMoreHelper.loadMoreFinish(false, false, getString(R.string.custom_listview_txt_nomore));
            }
            // The list and the no-data text swap places; the list is restored only if the no-data
            // text is showing.
            if (nearLocationAdapter.getCount() == 0) {
                locationListView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            } else {
                if (noDataText.isShown()) {
                    locationListView.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                }
            }
            if (listener != null) {
                // Reported after every page, including empty ones.
                listener.onCountChanged(nearLocationAdapter.getCount());
            }
        }
    }

    /**
     * Text search results are not used on this screen.
     */
    @Override
    public void showTextSearchResults(NearLocationData fromBdata, int radius, String nextPageToken) {
    }

    /**
     * Callbacks to the host, which sets the public listener field; every call site checks it for
     * null first.
     */
    public interface LocationSelectListener {

        /**
         * Called on a map tap with rows present, before the tapped point becomes the current
         * entry.
         */
        public void onListCleared();

        /**
         * called after a location is selected
         *
         * @param bean
         * @param isLocationSelected true: user has selected a valid location; false: user has selected NO_SHOW option
         */
        public void onLocationPicked(NearLocationBean bean, boolean isLocationSelected);

        /**
         * Receives the adapter's row count after the preselected row is added and after each
         * result page.
         */
        public void onCountChanged(int size);
    }
}
