/*
 * Result listener that ignores the error code and data and only tells the presenter's view, when
 * one is set, that loading failed.
 */
package com.syvitia.android.fenbevo.ui.contacts.groupinvite;

import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.module.callback.Listeners;

public final class InviteFailureListener extends ResultListener {
    final GroupMemberInvitePresenter    presenter;

    public InviteFailureListener(GroupMemberInvitePresenter presenter, Listeners moduleListeners) {
        super(moduleListeners);
        this.presenter = presenter;
    }

    @Override
    public final void onData(int errCode, Object data) {
        // Reads the presenter's view at call time, so a view set after construction is used.
        if (presenter.view != null)
        presenter.view.onLoadFailed();
    }
}
