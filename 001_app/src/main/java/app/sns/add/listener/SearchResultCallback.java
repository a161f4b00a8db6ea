/*
 * Applies search outcomes from AffiliationPresenter to the game-or-union search screen. It fills
 * the adapter with the items and current keyword, switches load-more on the pull-refresh helper,
 * and chooses between the list and the empty view. It also re-enables the search box that was
 * disabled while loading. onPageLoaded reports a return code either as empty-view text or as a
 * toast.
 */
package app.sns.add.listener;

import com.syvitia.android.fenbevo.model.SearchPostSnsAffiliationBean;
import com.syvitia.android.fenbevo.ui.sns.add.SearchGameOrUnionActivity;

import app.sns.moment.AffiliationPresenter;
import app.error.ErrorMessages;

import java.util.List;

public class SearchResultCallback implements AffiliationPresenter.AffiliationListener {
    public final SearchGameOrUnionActivity activity;

    public SearchResultCallback(SearchGameOrUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAffiliationsLoaded(List<SearchPostSnsAffiliationBean> beanList) {
        // Load-more is switched off whether or not a list arrived, and a null list leaves the
        // adapter unchanged.
        SearchGameOrUnionActivity.getPullRefreshHelper(activity).setLoadMoreEnabled(false);
        if (beanList != null) {
            SearchGameOrUnionActivity.getSearchAdapter(activity).setKeyWord(SearchGameOrUnionActivity.getKeyWord(activity));
            SearchGameOrUnionActivity.getSearchAdapter(activity).setItems(beanList);
        }
    }

    @Override
    public void onPageLoaded(int retCode, boolean showInEmptytView) {
        // After an error, load-more is enabled again so the next page can still be requested.
        SearchGameOrUnionActivity.getPullRefreshHelper(activity).setLoadMoreEnabled(true);
        if (showInEmptytView) {
            activity.getEmptyView().setEmptyViewTxt(ErrorMessages.get(retCode));
            activity.setEmptyViewVisible(true);
        } else {
            ErrorMessages.showErrorToast(retCode);
        }

        SearchGameOrUnionActivity.getSearchEditText(activity).setEnabled(true);
    }

    @Override
    public void onSearchResultLoaded(List<SearchPostSnsAffiliationBean> beanList, boolean currentPageNoData) {
        // 页面销毁的时候不需要再操作
        if (SearchGameOrUnionActivity.isActivityFinished(activity)) {
            return;
        }

        SearchGameOrUnionActivity.getSearchAdapter(activity).setKeyWord(SearchGameOrUnionActivity.getKeyWord(activity));
        SearchGameOrUnionActivity.getSearchAdapter(activity).setItems(beanList);

        // beanList must be non-null, since it was passed to setItems and is queried here. An empty
        // list ends loading through loadCompleteEmpty and shows the no-data view.
        if (beanList.isEmpty()) {
            SearchGameOrUnionActivity.getPullRefreshHelper(activity).loadCompleteEmpty(currentPageNoData, "");
            activity.getEmptyView().showNoData();
            activity.setEmptyViewVisible(true);
        } else {
            // With results, load-more stays enabled only when currentPageNoData is true, as the
            // presenter passed it.
            SearchGameOrUnionActivity.getPullRefreshHelper(activity).setLoadMoreEnabled(currentPageNoData);
            activity.setEmptyViewVisible(false);
        }

        SearchGameOrUnionActivity.getSearchEditText(activity).setEnabled(true);
    }
}
