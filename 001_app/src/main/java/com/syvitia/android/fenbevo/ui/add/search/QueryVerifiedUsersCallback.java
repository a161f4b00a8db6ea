/*
 * Delivers a user-verification query to AddFriendPresenter's view. On success,
 * FriendRequestModule.toUserNames converts the VerifyUserResult array to user names; otherwise
 * onVerifyFailed gets the error code.
 */
package com.syvitia.android.fenbevo.ui.add.search;

import com.syvitia.android.im.core.model.VerifyUserResult;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.contact.FriendRequestModule;

public final class QueryVerifiedUsersCallback extends ResultCallback<VerifyUserResult[]> {
    final AddFriendPresenter presenter;

    public QueryVerifiedUsersCallback(AddFriendPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int error, VerifyUserResult[] result) {
        if (presenter.view != null) {
            if (error == 0) {
                presenter.view.onUsersVerified(FriendRequestModule.toUserNames(result));
            } else {
                // No user name is known on this path, so null is passed and the view's
                // onVerifyFailed must accept a null name.
                presenter.view.onVerifyFailed(error, null);
            }
        }
    }
}
