/*
 * Receives network game search results for AffiliationPresenter. On success, each result that has
 * a gameItem becomes a type 2 row appended to the presenter's searchResultList, and the whole list
 * goes to onSearchResultLoaded. On failure, the error code and isRefresh go to onPageLoaded
 * instead.
 */
package app.sns.moment;

import com.syvitia.android.fenbevo.model.SearchPostSnsAffiliationBean;
import com.syvitia.im.core.module.search.model.NetSearchBean;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.search.SearchState;

import java.util.List;

public class SearchGameCallback extends CacheHolder<SearchState> {

    final AffiliationPresenter presenter;
    final boolean isRefresh;

    public SearchGameCallback(AffiliationPresenter presenter, RefTracker refs, boolean isRefresh){
        super(refs);
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onEvent2(int errorCode, SearchState state) {
        if(errorCode == 0){
            if (state.results != null && !state.results.isEmpty()){
                for (NetSearchBean bean : state.results) {
                    // Results without a gameItem are skipped, so fewer rows than results may be
                    // added.
                    if(bean.gameItem != null){
                        SearchPostSnsAffiliationBean itemBean = new SearchPostSnsAffiliationBean();
                        itemBean.type = 2;
                        itemBean.gameCategory = bean.gameItem;
                        presenter.searchResultList.add(itemBean);
                    }
                }
            }
            // The flag passed on is state.hasMore. The follow skip advances only
            // when that flag is true.
            boolean moreResult = state.hasMore;
            if(moreResult) presenter.iFollowSkip = state.iSkip;
            if(presenter.listener != null) presenter.listener.onSearchResultLoaded(presenter.searchResultList, moreResult);
        } else {
            // On an error searchResultList and iFollowSkip are left as they were.
            if(presenter.listener != null) presenter.listener.onPageLoaded(errorCode, isRefresh);
        }
    }
}
