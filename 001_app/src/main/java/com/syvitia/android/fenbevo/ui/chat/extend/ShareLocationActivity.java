/*
 * Lets the user pick a nearby place in an embedded SelectNearLocationFragment and returns it to
 * the caller. The title bar's send button starts disabled; fragment callbacks store the picked
 * name and coordinates in fields and switch the button on or off. Tapping send builds a static map
 * URL from the stored coordinates and returns it, with the name and coordinates, as RESULT_OK. The
 * static accessors at the end read and write those same fields from outside the instance.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.ui.map.GoogleMapsLocator;
import com.syvitia.android.fenbevo.ui.map.SelectNearLocationFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.util2.LogUtils;

public class ShareLocationActivity extends BaseActivity implements View.OnClickListener {

    private SelectNearLocationFragment locationFragment;
    /**
     * Set by onLocationPicked or the static setters. Until then the name is null and both
     * coordinates are 0.0.
     */
    String locationName;
    double latitude;
    double longitude;
    private GoogleMapsLocator mapUrlBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_location);
        setTitle(R.string.libs_select_location);
        setBackFinish();
        setTitleRightImage(R.drawable.skin_ic_titlebar_send_icon);
        setTitleRightImageBtnClickListener(this);
        // Stays disabled until a location is picked, so send cannot return the default 0.0
        // coordinates through normal use.
        setTitleRightEnable(false);
        locationFragment = new SelectNearLocationFragment();
        Bundle b = new Bundle();
        b.putBoolean("extrs_isshow_dontshow", false);
        locationFragment.setArguments(b);
        FrameLayout ll_location_layout = (FrameLayout) findViewById(R.id.ll_location_layout);
        ll_location_layout.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ll_location_layout, locationFragment, "TAB_ADDRESS");
        // commitAllowingStateLoss does not throw if the activity state was already saved. In that
        // case the added fragment can be lost on restore.
        transaction.commitAllowingStateLoss();
        // Set right after commit. Because the commit runs asynchronously on the main thread, the
        // listener is in place before the fragment starts.
        locationFragment.listener = new SelectNearLocationFragment.LocationSelectListener() {
            @Override
            public void onCountChanged(int newCount) {
                // Re-enables send only if a name was already picked. A count change before any
                // pick leaves it disabled.
                if(!TextUtils.isEmpty(locationName)) {
                    setTitleRightEnable(true);
                }
            }

            @Override
            public void onLocationPicked(NearLocationBean locationData, boolean showDontShow) {
                // A null pick is ignored and keeps the previous selection.
                if (locationData != null) {
                    latitude = locationData.latitude;
                    longitude = locationData.longitude;
                    locationName = locationData.name;
                    setTitleRightEnable(true);

                }
            }

            @Override
            public void onListCleared() {
                // Only disables the button. The stored name and coordinates stay, and a later
                // count change can re-enable send with them.
                setTitleRightEnable(false);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right_btn:
                LogUtils.debug("log", "\u7d93\u7def\u5ea62:" + latitude + "," + longitude);
                Intent intent = new Intent();
                // Created on the first send and reused after that.
                if (mapUrlBuilder == null) {
                    mapUrlBuilder = new GoogleMapsLocator();
                }
                // The URL uses the stored coordinates with a fixed 348 by 240 size. The extra keys
                // here are what the caller must read.
                intent.putExtra("map_url", mapUrlBuilder.getStaticMapUrl(latitude, longitude, 348, 240, true));
                intent.putExtra("map_location_name", locationName);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                setResult(RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Static accessors for the fields shared by the fragment listener and onClick, so other code
     * can read the name and preset the selection.
     */
    public static String getLocationName(ShareLocationActivity owner) {
        return owner.locationName;
    }

    public static void setLatitude(ShareLocationActivity owner, double value) {
        owner.latitude = value;
    }

    public static void setLocationName(ShareLocationActivity owner, String value) {
        owner.locationName = value;
    }

    public static void setLongitude(ShareLocationActivity owner, double value) {
        owner.longitude = value;
    }
}
