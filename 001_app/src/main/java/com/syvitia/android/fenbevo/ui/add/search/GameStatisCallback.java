/*
 * Handles the reply to UnionModule.queryGameStatis started by
 * ContactSearchPresenter.loadGameStatis, passing the returned items to the presenter's view as a
 * list.
 */
package com.syvitia.android.fenbevo.ui.add.search;

import com.syvitia.android.im.core.model.GroupStatisItem;
import com.syvitia.android.im.core.response.QueryGameStatisResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

import java.util.Arrays;
import java.util.List;

public final class GameStatisCallback extends ResultCallback {
    final ContactSearchPresenter presenter;

    public GameStatisCallback(ContactSearchPresenter presenter, ApiRecycler apiModuleObserver) {
        super(apiModuleObserver);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int error, Object response) {
        // The cast runs before the error check, but the response fields are only read when error
        // is 0 and a view is attached.
        QueryGameStatisResponse statisResponse = (QueryGameStatisResponse) response;
        if (error == 0 && presenter.view != null) {
            // A count of zero makes no view call at all, not even one with an empty list.
            if (statisResponse.iCount > 0) {
                List<GroupStatisItem> results = Arrays.asList(statisResponse.ptList);
                presenter.view.onGroupStatisLoaded(results);
            }
        }
    }
}
