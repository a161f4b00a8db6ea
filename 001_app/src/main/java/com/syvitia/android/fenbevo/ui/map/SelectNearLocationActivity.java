/*
 * Hosts a SelectNearLocationFragment and passes the place it picks back to the caller. The
 * show-option flag and the current location come from saved state (falling back to the intent) or
 * from the intent. They are passed to the fragment as arguments. The fragment's listener then sets
 * the chosen bean and its isShow flag as a RESULT_OK result and finishes.
 */
package com.syvitia.android.fenbevo.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;

public class SelectNearLocationActivity extends BaseActivity {

    private boolean showDontShowOption = true;
    private NearLocationBean selectedLocation;


    public static void start(Activity activity, int requestCode, NearLocationBean location) {
        Intent intent = new Intent(activity, SelectNearLocationActivity.class);
        // This launcher always asks for the show option; the activity also defaults it to true
        // when the extra is missing.
        intent.putExtra("extrs_isshow_dontshow", true);
        intent.putExtra("extrs_result_location_info", location);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);

        if (savedInstanceState != null) {
            // Values are read from the saved bundle when present and otherwise from the original
            // intent, so a missing key still falls back to the launch data.
            showDontShowOption = savedInstanceState.getBoolean("extrs_isshow_dontshow", getIntent().getBooleanExtra("extrs_isshow_dontshow", true));
            selectedLocation = (NearLocationBean)(savedInstanceState.containsKey("extrs_result_location_info") ? savedInstanceState.getSerializable("extrs_result_location_info") : getIntent().getSerializableExtra("extrs_result_location_info"));
        } else {
            showDontShowOption = getIntent().getBooleanExtra("extrs_isshow_dontshow", true);
            selectedLocation = (NearLocationBean)getIntent().getSerializableExtra("extrs_result_location_info");
        }

        setTitle(R.string.libs_select_location);

        setBackFinish();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A new fragment is created on every onCreate, including after recreation, and replace()
        // removes any fragment already in the container.
        SelectNearLocationFragment fragment = new SelectNearLocationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extrs_isshow_dontshow", showDontShowOption);
        bundle.putSerializable("extrs_result_location_info", selectedLocation);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.select_location_fragment, fragment, "SelectNearLocationFragment");
        fragmentTransaction.commit();

        // commit() only schedules the transaction, so this listener is attached before the
        // fragment runs its lifecycle callbacks.
        fragment.listener = new SelectNearLocationFragment.LocationSelectListener() {
            @Override
            public final void onCountChanged(int count) {

            }

            @Override
            public final void onLocationPicked(NearLocationBean nearLocationBean, boolean isShow) {
                Intent data = new Intent();
                // The caller reads both the isShow flag and the picked location from these keys.
                data.putExtra("extrs_result_location_isshow", isShow);
                data.putExtra("extrs_result_location_info", nearLocationBean);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public final void onListCleared() {

            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes, not auto-repeats; false is returned for every key,
        // so the event is never marked as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }

        return false;
    }
}
