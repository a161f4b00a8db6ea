/*
 * Receives the Facebook share result for ActivitiesCenterShareActivity. On success it closes the
 * activity with RESULT_OK and a result intent. Cancel or error only hide loading, and an error
 * also shows a failure toast.
 */
package share.social;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.share.ActivitiesCenterShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

public class ActivitiesCenterShareCallback implements FacebookCallback<Sharer.Result> {
    public final ActivitiesCenterShareActivity activity;

    public ActivitiesCenterShareCallback(ActivitiesCenterShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // The success toast appears only when the package com.facebook.katana is not installed.
        if (!AppUtil.isAppInstalled(activity, "com.facebook.katana")) {
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }

        activity.showLoading(false);
        Intent data = new Intent();
        data.putExtra("extrs_share_type", 1);
        data.putExtra("extrs_share_rs", 1);
        // setResult comes before finish so that the starting activity receives the share type and
        // result extras.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.showLoading(false);
    }

    @Override
    public void onError(FacebookException error) {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.chat_forward_msg_failure);
    }

}
