/*
 * Gives every SpecialNewsCallback method an empty body. A subclass overrides only the callbacks it
 * needs, and every other result is dropped.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;

import java.util.List;

public class EmptySpecialNewsCallback implements SpecialNewsView.SpecialNewsCallback {
    @Override
    public void onSpecialInfoLoaded(List<InformationObject> headerInfos, List<InformationObject> infos, boolean isLoadMore, boolean isSuccess ,boolean hasMore) {

    }

    @Override
    public void onSpecialNewsLoaded(long iId, List<SpecialInfoObject> specialInfoObjects, InformationObject informationObject) {

    }

    @Override
    public void onCategoryLoaded(final List<GameCategoryContentInfo> contentInfos) {

    }

    @Override
    public void onNewsPageLoaded(List<InformationObject> infoList, boolean isLoadMore, boolean isSuccess, boolean hasMore) {

    }

    @Override
    public void onLoadFailed(int errCode) {
    }
}
