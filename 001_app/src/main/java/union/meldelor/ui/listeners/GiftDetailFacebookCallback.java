/*
 * Handles the outcome of a Facebook share started from the gift detail share screen. Success,
 * cancel and error all call setBusy(false), so the busy state ends however the share ends.
 */
package union.meldelor.ui.listeners;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.union.meldelor.GiftDetailShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

public class GiftDetailFacebookCallback implements FacebookCallback<Sharer.Result> {

    private final GiftDetailShareActivity activity;

    public GiftDetailFacebookCallback(GiftDetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // The success toast appears only when the package com.facebook.katana is not installed;
        // with it installed, success only clears busy.
        if (!AppUtil.isAppInstalled(activity, "com.facebook.katana")) {
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }
        activity.setBusy(false);
    }

    @Override
    public void onCancel() {
        activity.setBusy(false);
    }

    @Override
    public void onError(FacebookException error) {
        activity.setBusy(false);
    }

}
