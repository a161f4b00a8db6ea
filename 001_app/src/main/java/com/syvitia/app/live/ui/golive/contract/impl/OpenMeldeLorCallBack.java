/*
 * Receives the server result of opening one gift bag for the presenter that created it, sends the
 * outcome to that presenter's view and takes one bag off its pending list. On failure it only
 * shows the server text and reports the unchanged count.
 */
package com.syvitia.app.live.ui.golive.contract.impl;

import android.text.TextUtils;

import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.im.bean.respones.MeldeLorOpenRespones;
import com.syvitia.livecore.im.bean.respones.MeldeLorResponse;
import com.syvitia.util2.LogUtils;

/**
 * Result of opening a gift bag. 0 coins goes to onMeldeLorReceived, and any other amount to
 * showMeldeLorDialog with the opener's follow state and name.
 */
public final class OpenMeldeLorCallBack extends LiveApiCallBack
{
    /**
     * Shares the view and pending-bag list with this presenter.
     */
    final GoLivePresenter presenter;
    /**
     * The bag being opened, passed back to the view with the result.
     */
    final MeldeLorResponse meldeLor;
    
    public OpenMeldeLorCallBack(final GoLivePresenter presenter, final ApiRecycler apiRecycler, final MeldeLorResponse meldeLor) {
        super(apiRecycler);
        this.presenter = presenter;
        this.meldeLor = meldeLor;
    }
    
    @Override
    public final void onResult(final int n, final String s, final Object o) {
        final MeldeLorOpenRespones meldeLorOpenRespones = (MeldeLorOpenRespones)o;
        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter openMeldeLor:code:" + n);
        // Acts only when a view is bound and a response came back; otherwise the pending list is
        // left as it is.
        if (n == 0) {
            if (this.presenter.view != null && meldeLorOpenRespones != null) {
                final int coins = meldeLorOpenRespones.coins;
                final int followed = meldeLorOpenRespones.followed;
                final String username = meldeLorOpenRespones.username;
                if (coins == 0) {
                    this.presenter.view.onMeldeLorReceived(this.meldeLor);
                }
                else {
                    this.presenter.view.showMeldeLorDialog(this.meldeLor, coins, followed, username);
                }
                // Removes the oldest bag in the list, not one matched by packetid as
                // receiveMeldeLorOver does, then reports what remains.
                if (this.presenter.mMeldeLorList != null && this.presenter.mMeldeLorList.size() > 0) {
                    this.presenter.mMeldeLorList.remove(0);
                    this.presenter.view.onMeldeLorRemaining(this.presenter.mMeldeLorList.size());
                }
            }
        }
        else {
            // On failure the list is unchanged, and the view is told the same count so it can
            // refresh.
            if (!TextUtils.isEmpty((CharSequence)s)) {
                ToastUtil.showTextToast(s);
            }
            if (this.presenter.view != null && this.presenter.mMeldeLorList != null) {
                this.presenter.view.onMeldeLorRemaining(this.presenter.mMeldeLorList.size());
            }
        }
    }
}
