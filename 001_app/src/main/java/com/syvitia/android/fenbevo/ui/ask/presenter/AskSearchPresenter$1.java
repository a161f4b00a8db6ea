/*
 * Handles one search response for AskSearchPresenter, passing the hits to the view and storing the
 * server's skip value for the next page.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import com.syvitia.android.im.core.response.AskSearchResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

import java.util.ArrayList;
import java.util.Arrays;

public final class AskSearchPresenter$1 extends ResultCallback {
    final String keyword;
    final boolean refresh;

    public AskSearchPresenter$1(AskSearchPresenter presenter, ApiRecycler recycler, String keyword, boolean refresh) {
        super(recycler);
        this.presenter = presenter;
        this.keyword = keyword;
        this.refresh = refresh;
    }

    final AskSearchPresenter presenter;

    @Override
    public void onResult(int errCode, Object reObj)
    {
        AskSearchResponse response = (AskSearchResponse)reObj;
        // An error, a null response or an empty hit list all report null with hasMore false, and
        // iSkip is left unchanged.
        if(errCode != 0 || response == null || response.ptList == null || response.ptList.length <= 0) {
            if(presenter.view != null)
                presenter.view.onSearchResult(keyword, refresh, errCode, null, false);
        } else {
            // More results exist while the hit count exceeds the skip offset: 25 hits with skip 20
            // give true, while 20 hits with skip 20 give false.
            boolean hasMore = response.iHitCount > response.iSkip;
            presenter.iSkip = (int) response.iSkip;
            if(presenter.view != null)
                presenter.view.onSearchResult(keyword, refresh, errCode, new ArrayList(Arrays.asList(response.ptList)), hasMore);
        }
    }
}
