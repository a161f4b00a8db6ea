/*
 * Shows a single switch for a followed user's push-show flag; callers start it with
 * launchForResult, passing the current flag and the user name. Pressing the switch shows a loading
 * dialog and asks PushShowPresenter to set the opposite of pushShow. pushShow itself changes only
 * through the static setPushShow. finish returns the flag as it stands to the caller.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.CommonL12;

import app.profile.listener.ProfileFriendSettingListener;
import app.profile.presenter.PushShowPresenter;
import com.syvitia.app.framework.util.ToastUtil;

/**
 * setting
 *
 */

public class ProfileFriendSettingActivity extends BaseSkinActivity<PushShowPresenter> implements CompoundButton.OnCheckedChangeListener{

    public CommonL12 rightSwitchItem;
    public boolean pushShow = false;
    public String followUserName = null;

    /**
     * A missing intent keeps the defaults false and null. An empty user name shows a toast and
     * finishes, but finish does not end this method, so the switch is still set below.
     */
    public final void initViews() {
        setTitle(R.string.more_btn_setting);
        rightSwitchItem = (CommonL12) findViewById(R.id.cl_no_rtmp);
        rightSwitchItem.setSwitchListener(this);
        //get data
        Intent intent = getIntent();
        if (intent != null) {
            this.pushShow = intent.getBooleanExtra("keyIsPushShow", false);
            this.followUserName = intent.getStringExtra("keyFollowUserName");
        }
        if(TextUtils.isEmpty(this.followUserName)) {
            ToastUtil.show(R.string.err_msg_login_invalid_account);
            finish();
        }

        rightSwitchItem.setRightSwitch(pushShow);
    }

    public static void launchForResult(Activity activity, boolean isPushShow, String followUserName, int requestCode){
        Intent intent = new Intent(activity, ProfileFriendSettingActivity.class);
        intent.putExtra("keyIsPushShow", isPushShow);
        intent.putExtra("keyFollowUserName", followUserName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Every finish, including the early one from initViews, returns RESULT_OK with pushShow as
     * currently stored under keyResultIsPushShow.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("keyResultIsPushShow", pushShow);
        setResult(RESULT_OK, intent);

        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_friend_setting);
        setBackFinish();

        initViews();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a user press sends a request; changes made in code, such as setRightSwitch in
        // initViews, are ignored.
        if (!buttonView.isPressed()) {
            return;
        }
        if (buttonView.getId() == R.id.sc_switch) {
            // The switch sits two levels inside its CommonL12 row, so the grandparent's id
            // identifies which row was toggled.
            CommonL12 vi = (CommonL12) buttonView.getParent().getParent();
            if (vi.getId() == R.id.cl_no_rtmp) {
                // switch
                showLoadingDialog(getResources().getString(R.string.msg_waiting), true, false);
                // Requests the opposite of the stored flag rather than isChecked; the stored flag
                // changes only through setPushShow.
                getPresenter().setPushShow(!this.pushShow, this.followUserName);
            }
        }
    }

    @Override
    public PushShowPresenter createPresenter() {
        return new PushShowPresenter(new ProfileFriendSettingListener(this));
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setPushShow(ProfileFriendSettingActivity activity, boolean pushShow) {
        activity.pushShow = pushShow;
        return pushShow;
    }

    public static CommonL12 getRightSwitchItem(ProfileFriendSettingActivity activity) {
        return activity.rightSwitchItem;
    }

    public static boolean isPushShow(ProfileFriendSettingActivity activity) {
        return activity.pushShow;
    }

}
