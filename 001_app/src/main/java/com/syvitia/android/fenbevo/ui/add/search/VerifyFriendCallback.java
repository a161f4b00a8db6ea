/*
 * Reports a single friend verification to AddFriendPresenter's view and ignores the result array.
 */
package com.syvitia.android.fenbevo.ui.add.search;

import com.syvitia.android.im.core.model.VerifyUserResult;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class VerifyFriendCallback extends ResultCallback<VerifyUserResult[]> {
    final AddFriendPresenter presenter;

    public VerifyFriendCallback(AddFriendPresenter presenter, ApiRecycler apiModuleObserver) {
        super(apiModuleObserver);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int error, VerifyUserResult[] result) {
        if (presenter.view != null) {
            if (error == 0) {
                // The name comes from presenter.userName, so it must be set before the request
                // whose reply arrives here.
                presenter.view.onFriendVerified(presenter.userName);
            } else {
                // The error path passes an empty string as the user name, where
                // QueryVerifiedUsersCallback passes null.
                presenter.view.onVerifyError(error, "");
            }
        }
    }
}
