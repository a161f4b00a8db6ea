/*
 * Receives Facebook share results for SocialShareHelper, and every outcome clears the waiting
 * state of the helper's activity. Success also shows a toast when the package com.facebook.katana
 * is missing, and passes the result to the helper's share listener.
 */
package share.social;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

public class ShareCallback implements FacebookCallback<Sharer.Result> {
    public final SocialShareHelper helper;

    public ShareCallback(SocialShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        if (!AppUtil.isAppInstalled(helper.getActivity(), "com.facebook.katana")) {
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }

        helper.getActivity().showWaiting(false);

        // The listener is optional. Without one, a success shows only as the toast.
        if (helper.getShareListener() != null) {
            helper.getShareListener().onShareResult(result);
        }
    }

    @Override
    public void onCancel() {
        helper.getActivity().showWaiting(false);
    }

    @Override
    public void onError(FacebookException error) {
        helper.getActivity().showWaiting(false);
    }

}
