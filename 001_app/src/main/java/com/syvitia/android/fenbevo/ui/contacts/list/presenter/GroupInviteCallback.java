/*
 * Result callback that ends the presenter's refresh on its view whatever the result code or data,
 * bound to the given api recycler through the superclass.
 */
package com.syvitia.android.fenbevo.ui.contacts.list.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class GroupInviteCallback extends ResultCallback {
    final GroupMemberPresenter presenter;

    public GroupInviteCallback(GroupMemberPresenter groupMemberPresenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = groupMemberPresenter;
    }

    @Override
    public final void onResult(int success, Object data) {
        // The view field can be null, so it is read through the presenter and checked on each
        // result.
        if (this.presenter.view != null) {
            this.presenter.view.onRefreshComplete();
        }
    }
}
