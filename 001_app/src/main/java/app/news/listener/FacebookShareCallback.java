/*
 * Ends the loading indicator for every share outcome reported by the Facebook SDK. Only a success
 * can also show a toast.
 */
package app.news.listener;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.news.NewsShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

public class FacebookShareCallback implements FacebookCallback<Sharer.Result> {

    public final NewsShareActivity activity;

    public FacebookShareCallback(NewsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // The success toast appears only when AppUtil reports the package com.facebook.katana as
        // not installed.
        if (!AppUtil.isAppInstalled(activity, "com.facebook.katana"))
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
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
