/*
 * Screen hosting the gift store fragment under the tag "norberia". The title bar's right button
 * opens the user's own gifts when a network is available. When the screen is opened through
 * startForResult, the marker 88 in mType makes both back paths report RESULT_OK. Both back paths
 * also record the current gift-update time as the last one before finishing.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.DeviceUtil;

public class NorbeRiaProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds 88 when the screen was opened for a result, and 0 otherwise.
     */
    private int mType;
	private long lastUpdateTime = 0;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NorbeRiaProfileActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int maxNum, int requestCode){
    	 Intent intent = new Intent();
         intent.setClass(activity, NorbeRiaProfileActivity.class);
         // The value 88 is the marker that onCreate reads back into mType.
         intent.putExtra("mypoints_intent", 88);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norberia_profile);

        // After recreation mType comes from the saved bundle that onSaveInstanceState writes, not
        // from the intent.
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt("mypoints_intent");
        } else {
            mType = getIntent().getIntExtra("mypoints_intent",0);
        }

        setTitle(R.string.store_txt_title);
        setBackClickListener(this);
        setTitleRightImage(R.drawable.skin_ic_titlebar_gifts);
        setTitleRightImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
                    IggAgent.getInstance().onEvent("04020409");
                    NorbeRiaMyActivity.start(NorbeRiaProfileActivity.this);
                } else {
                    ToastUtil.showNoNetwork();
                }
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the old fragment, so the tag check avoids
        // adding a second one.
        if (fragmentManager.findFragmentByTag("norberia") == null) {
            NorbeRiaFragment fragment = new NorbeRiaFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.gift_fragment, fragment, "norberia");
            // Unlike commit(), this does not throw if the activity state has already been saved.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mypoints_intent", mType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_title_bar_back:
            // Only callers using startForResult receive RESULT_OK.
            if (mType == 88) {
                setResult(Activity.RESULT_OK);
            }
            updateLastGiftTime();
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down and returns true, so the default back handling does not run
        // as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mType == 88) {
                setResult(Activity.RESULT_OK);
            }
            updateLastGiftTime();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies the stored current gift-update time into the last-update time preference.
     */
    private void updateLastGiftTime() {
    	long lastTime = SharedPreferencesUtils.getGiftUpdateLastTime(this);
    	long curTime = SharedPreferencesUtils.getGiftUpdateCurTime(this);
    	SharedPreferencesUtils.saveGiftUpdateLastTime(this, curTime);
    }
}
