/*
 * Lets the user type a city or pick the device's detected location, then returns the choice to the
 * caller as the activity result. onCreate prefills the input from the intent extras and keeps a
 * counter of the trimmed length against 30 in step with the text. Once fine location permission is
 * granted, it asks the location module for a fix. A fix arrives either as requestLocation's return
 * value or later through the callback; both paths fill in place fields off the UI thread, then
 * write a joined address into the label. Tapping the title-bar button or the filled label ends the
 * screen with RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.im.core.util.LocationUtil;

public class CitySelectActivity extends BaseActivity {
    TextView locationView;

    private EditText cityInput;
    TextView charCountView;

    private String initialCity;
    private String initialCountry;

    /**
     * Latest fix, written both by requestLocation's return value and by every callback, including
     * a null one; the label's click handler reads it, so while it is null a tap on the label does
     * nothing.
     */
    LocationInfo location;
    /**
     * Kept in a field so onFinish can hand the same instance to removeListener.
     */
    LocationModule.LocationCallback locationListener;

    /**
     * 前往选择城市界面
     */
    public static void startCitySelect(Activity activity, String country, String city, int okCode) {
        // Passes the current city and country so the input can be prefilled. The result comes back
        // under the given request code.
        activity.startActivityForResult(new Intent(activity, CitySelectActivity.class)
                .putExtra("city_name", city)
                .putExtra("country_name", country),
                okCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            initialCity = intent.getStringExtra("city_name");
            initialCountry = intent.getStringExtra("country_name");
        }

        // Set up front so that leaving by back, or by any path other than the two OK actions,
        // reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.activity_city_select);
        setTitle(R.string.me_profile_txt_city);
        setBackFinish();
        findTitleTextById(R.string.btn_ok);
        setTitleRightTextBtnClickListener(clickListener);
        locationView = (TextView) findViewById(R.id.tv_location);

        cityInput = (EditText) findViewById(R.id.et_selected_city);
        charCountView = (TextView) findViewById(R.id.et_selected_city_chars);

        locationView.setOnClickListener(clickListener);

        // Prefers the city and falls back to the country: with city null and country "Spain" the
        // box shows Spain, and when both are empty it is cleared.
        String inputText = TextUtils.isEmpty(initialCity) ? initialCountry : initialCity;
        if (TextUtils.isEmpty(inputText)) cityInput.setText(null);
        else cityInput.setText(inputText);

        // Shows the trimmed length paired with 30, so "  Rome " counts as 4; the watcher below
        // repeats the same computation after every edit.
        int length = cityInput.getText().toString().trim().length();
        charCountView.setText(RtlHelper.formatIntPair(length, 30));
        cityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().trim().length();
                charCountView.setText(RtlHelper.formatIntPair(length, 30));
            }
        });

        //实例化位置
        locationView.setText(R.string.me_profile_txt_gpsloading);
        final LocationModule locationModule = CoreModuleHolder.getInstance().getLocationModule();

        // Called by the location module with each fix; it stores the fix, even null, and for a
        // non-null one resolves and shows the address. It returns false in every case.
        locationListener = new LocationModule.LocationCallback() {
            @Override
            public boolean onLocation(final LocationInfo locationInfo) {
                location = locationInfo;
                if (locationInfo != null) {
                    // A final local copy is needed by the anonymous classes below and pins this
                    // call's fix, so a later callback overwriting the field cannot change what
                    // this task formats.
                    final LocationInfo location = locationInfo;
                    Task.callInBackground(new Callable() {
                        @Override
                        public Object call() throws Exception {
                            // Runs off the UI thread; the city, province and country fields are
                            // read only in the continuation, after this call has returned.
                            LocationUtil.fillLocationInfo(getApplicationContext(), location);
                            return null;
                        }
                    }).continueWith(new Continuation() {
                        @Override
                        public Object then(Task task) throws Exception {
                            // Joins the non-empty parts with ", " in the order city, province,
                            // country: city Lyon, no province and country France give "Lyon,
                            // France", and a province alone gives just that province.
                            String addr = location.strCity;
                            if (!TextUtils.isEmpty(location.strProvince)) {
                                if (TextUtils.isEmpty(addr)) {
                                    addr = location.strProvince;
                                } else {
                                    addr = addr + ", " + location.strProvince;
                                }
                            }
                            if (!TextUtils.isEmpty(location.strCountry)) {
                                if (TextUtils.isEmpty(addr)) {
                                    addr = location.strCountry;
                                } else {
                                    addr = addr + ", " + location.strCountry;
                                }
                            }
                            // With no part known the label shows the failure text and is disabled,
                            // so it stops delivering taps; this continuation runs on the UI thread
                            // because it touches views.
                            if (TextUtils.isEmpty(addr)) {
                                locationView.setEnabled(false);
                                locationView.setText(R.string.profile_me_location_failure_txt);
                            } else {
                                locationView.setEnabled(true);
                                locationView.setText(addr);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR, null);
                }
                return false;
            }
        };

        // Location is requested only after fine location permission is granted; on denial the
        // label keeps its loading text.
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                location = locationModule.requestLocation(locationListener);
                // A null result while a provider exists leaves the loading text in place and waits
                // for the callback; the failure text appears at once only when there is no
                // provider.
                if (location == null) {
                    if (!locationModule.hasProvider()) {
                        locationView.setEnabled(false);
                        locationView.setText(R.string.profile_me_location_failure_txt);
                    }
                } else {
                    if (location != null) {
                        Task.callInBackground(new Callable() {
                            @Override
                            public Object call() throws Exception {
                                LocationUtil.fillLocationInfo(getApplicationContext(), location);
                                return null;
                            }
                        }).continueWith(new Continuation() {
                            @Override
                            public Object then(Task task) throws Exception {
                                // Same address joining and enable or disable rule as in the
                                // callback above.
                                String addr = location.strCity;
                                if (!TextUtils.isEmpty(location.strProvince)) {
                                    if (TextUtils.isEmpty(addr)) {
                                        addr = location.strProvince;
                                    } else {
                                        addr = addr + ", " + location.strProvince;
                                    }
                                }
                                if (!TextUtils.isEmpty(location.strCountry)) {
                                    if (TextUtils.isEmpty(addr)) {
                                        addr = location.strCountry;
                                    } else {
                                        addr = addr + ", " + location.strCountry;
                                    }
                                }
                                if (TextUtils.isEmpty(addr)) {
                                    locationView.setEnabled(false);
                                    locationView.setText(R.string.profile_me_location_failure_txt);
                                } else {
                                    locationView.setEnabled(true);
                                    locationView.setText(addr);
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR, null);
                    }
                }
            }

            @Override
            public void onPermissionDenied(String permission) {
            }
        });
    }

    /**
     * Built in the field initializer, so it already exists when onCreate hands it to the title bar
     * and to the label; it serves both the title-bar OK button and the location label.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The typed text goes back under country_name with city_name null; an empty box sends
            // an empty country_name instead.
            if (v.getId() == R.id.title_bar_right_txt_btn) {
                if (TextUtils.isEmpty(cityInput.getText())) {
                    setResult(RESULT_OK, new Intent()
                            .putExtra("country_name", "")
                            .putExtra("city_name", (String) null));
                } else {
                    setResult(RESULT_OK, new Intent()
                            .putExtra("country_name", cityInput.getText().toString())
                            .putExtra("city_name", (String) null));
                }
                finish();
            }

            switch (v.getId()) {
                case R.id.tv_location:
                    // Only a non-null fix ends the screen, returning its country and city;
                    // otherwise the tap is ignored.
                    if (location != null) {
                        setResult(RESULT_OK, new Intent()
                                .putExtra("country_name", location.strCountry)
                                .putExtra("city_name", location.strCity));
                        finish();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected final void onFinish() {
        super.onFinish();

        // Removes the same callback instance passed to requestLocation in onCreate, so the
        // location module stops calling into this finished screen.
        CoreModuleHolder.getInstance().getLocationModule().removeListener(locationListener);
    }
}
