/*
 * Receives the Facebook share result for InviteShareActivity. Every outcome hides the loading
 * indicator, and success also shows a toast when the package com.facebook.katana is not installed.
 * Unlike the activity center callback, the activity stays open and no error message is shown.
 */
package share.social;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.share.InviteShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

public class InviteShareCallback implements FacebookCallback<Sharer.Result> {

    public final InviteShareActivity activity;

    public InviteShareCallback(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        if (!AppUtil.isAppInstalled(activity, "com.facebook.katana")) {
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }

        activity.showLoading(false);
    }

    @Override
    public void onCancel() {
        activity.showLoading(false);
    }

    @Override
    public void onError(FacebookException error) {
        activity.showLoading(false);
    }

}
