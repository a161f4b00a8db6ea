/*
 * Pages news information into a list view through one news manager timeline call used in two
 * modes: by category and timestamp (first argument 1) and by search text (first argument 2). Both
 * modes share one skip offset, which refresh resets and each response moves to its iNextSkip. Both
 * deliver the list, the refresh flag and whether more pages remain.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.InformationListView;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.response.InformationTimeLineResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InfoTimelinePresenter extends PresenterDelegate implements InformationListView {

    InformationListView.InformationListCallback view;
    /**
     * Offset of the next page, shared by category and search loads, so switching modes without a
     * refresh goes on from the other mode's offset.
     */
    long nextSkip;

    public InfoTimelinePresenter(InformationListCallback view) {
        this.view = view;
    }

    @Override
    public void loadInformationList(long iCategoryID, long timestamp, boolean refresh) {
        if (refresh) {
            nextSkip = 0;
        }
        CoreModuleHolder.getInstance().getNewsManager().loadTimeline(1, iCategoryID, timestamp, nextSkip, 0, null, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                InformationTimeLineResp resp = (InformationTimeLineResp) data;
                if (errCode == 0) {
                    if (view != null) {
                        List<InformationObject> list;
                        if (resp.ptInformationList != null) {
                            // Arrays.asList gives a fixed-size list backed by the response array;
                            // a null array becomes an empty list, so the view never gets null.
                            list = Arrays.asList(resp.ptInformationList);
                        } else {
                            list = new ArrayList<InformationObject>();
                        }
                        nextSkip = resp.iNextSkip;
                        // More remains when the next skip differs from the skip answered: skip 0,
                        // next 20 → true; skip 40, next 40 → false.
                        view.onInformationListLoaded(list, refresh, resp.iNextSkip != resp.iSkip);
                    }
                } else if (view != null) {
                    view.onLoadFailed(errCode);
                }
            }
        });
    }

    @Override
    public void showLoading(String searchContent, boolean refresh) {
        if (refresh) {
            nextSkip = 0;
        }
        // Search passes 0 for category and timestamp, and passes the text where the category load
        // passes null.
        CoreModuleHolder.getInstance().getNewsManager().loadTimeline(2, 0, 0, nextSkip, 0, searchContent, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                InformationTimeLineResp resp = (InformationTimeLineResp) data;
                if (errCode == 0) {
                    if (view != null) {
                        List<InformationObject> list;
                        if (resp.ptInformationList != null) {
                            list = Arrays.asList(resp.ptInformationList);
                        } else {
                            list = new ArrayList<InformationObject>();
                        }
                        nextSkip = resp.iNextSkip;
                        // Same paging rule as the category load: the offset moves before the view
                        // is told, and equal skips mean no more pages.
                        view.onInformationListLoaded(list, refresh, resp.iNextSkip != resp.iSkip);
                    }
                } else if (view != null) {
                    view.onLoadFailed(errCode);
                }
            }
        });
    }
}
