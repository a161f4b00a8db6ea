/*
 * Presenter contract for a special news page. It reloads or pages special news, reports whether
 * more is left, switches the empty, error, loading and refreshing states, and sets the language.
 * The callback delivers header and body items, special news for an id, category content, news
 * pages and failures.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;

import java.util.List;

public interface SpecialNewsView extends ActivityPresenter {
    void reloadSpecialNews();

    boolean hasMoreSpecialNews();

    void showEmptyView();
    void hideEmptyView();
    void showErrorView();
    void loadSpecialNews();
    void setLoadingMore(boolean loadingMore);
    void setRefreshing(boolean refreshing);
    void setLanguage(String language);

    interface SpecialNewsCallback {
        void onSpecialInfoLoaded(List<InformationObject> headerInfos, List<InformationObject> infos, boolean isLoadMore, boolean isSuccess, boolean hasMore);
        void onSpecialNewsLoaded(long iId, List<SpecialInfoObject> specialInfoObjects, InformationObject informationObject);
        void onCategoryLoaded(List<GameCategoryContentInfo> contentInfos);
        void onNewsPageLoaded(List<InformationObject> resultList, boolean isSuccess, boolean isLoadMore, boolean hasMore);
        void onLoadFailed(int errCode);
    }
}
