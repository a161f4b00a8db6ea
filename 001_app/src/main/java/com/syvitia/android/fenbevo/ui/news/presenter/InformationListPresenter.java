package com.syvitia.android.fenbevo.ui.news.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.news.mvp.SpecialNewsView;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.response.GetSpecialInfoListResp;
import com.syvitia.android.im.core.response.InformationTimeLineResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.module.news.NewsManager;
import com.syvitia.im.core.module.specialinfo.SpecialInfoModule;

import news.information.InformationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InformationListPresenter extends PresenterDelegate implements
        SpecialNewsView {
    /**
     * Paging offsets for the two timelines. Each one is reset to 0 on a fresh load and replaced by
     * iNextSkip after each successful page.
     */
    long newsNextSkip;
    long specialNextSkip;
    SpecialNewsCallback view;

    public InformationListPresenter(SpecialNewsCallback callback) {
        view = callback;
    }

    @Override
    public final void reloadSpecialNews() {
        final String language = CoreModuleHolder.getInstance().getNewsManager().getLanguageCode();
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int iRet, Object data) {
                if (iRet == 0) {
                    // Categories are synced first, so loadSpecialNews reads the list for the
                    // current language.
                    loadSpecialNews();
                } else {
                    if (view == null) {
                        return;
                    }
                    view.onLoadFailed(iRet);
                }
            }
        };
        CoreModuleHolder.getInstance().getGameAssistantManager().fetchGameCategoriesForInfo(true, language, callback);
    }

    @Override
    public final void showEmptyView() {
        if (view != null) {
            // Shows the cached type 0 objects at once, then fetches a fresh first page.
            view.onSpecialInfoLoaded(
                    CoreModuleHolder.getInstance().getNewsManager().getCachedInfoObjectsType0(), null, true, true, false);
        }
        setLoadingMore(true);
    }

    @Override
    public final void setLoadingMore(final boolean isLoadNew) {
        if (isLoadNew) {
            newsNextSkip = 0;
        }
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int iRet, Object data) {

                final InformationTimeLineResp informationTimeLineResp = (InformationTimeLineResp) data;
                if (iRet == 0) {
                    if (view == null) {
                        return;
                    }
                    newsNextSkip = informationTimeLineResp.iNextSkip;
                    List<InformationObject> informationObjects = Arrays
                            .asList(informationTimeLineResp.ptInformationList);
                    List informationBanners = Arrays
                            .asList(informationTimeLineResp.ptBannerList);
                    view.onSpecialInfoLoaded(informationObjects,
                            informationBanners, false, isLoadNew,
                            informationTimeLineResp.iNextSkip != informationTimeLineResp.iSkip);
                } else {
                    view.onLoadFailed(iRet);
                }
            }
        };
        NewsManager news = CoreModuleHolder.getInstance().getNewsManager();
        news.loadTimeline(0, 0, 0, newsNextSkip, 0, null, callback);
    }

    @Override
    public final void hideEmptyView() {
        if (view == null) {
            return;
        }
        // The network refresh runs only when isReadyToUse reports true. Otherwise only the cached
        // type 1 list is shown.
        boolean cached = isReadyToUse(false);
        List<InformationObject> cachedInfoObjects = CoreModuleHolder.getInstance().getNewsManager().getCachedInfoObjectsType1();
        view.onNewsPageLoaded(cachedInfoObjects, cached, true, false);
        if (cached) {
            setRefreshing(true);
        }
    }

    @Override
    public final void setRefreshing(final boolean isLoadNews) {
        if (isLoadNews) {
            specialNextSkip = 0;
        }
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int iRet, Object data) {

                final InformationTimeLineResp informationTimeLineResp = (InformationTimeLineResp) data;
                if (view == null) {
                    return;
                }
                if (iRet == 0) {
                    List<InformationObject> list = Arrays
                            .asList(informationTimeLineResp.ptInformationList);
                    specialNextSkip = informationTimeLineResp.iNextSkip;
                    view.onNewsPageLoaded(list, false, isLoadNews,
                            informationTimeLineResp.iNextSkip != informationTimeLineResp.iSkip);

                } else {
                    view.onLoadFailed(iRet);
                }
            }
        };
        NewsManager news = CoreModuleHolder.getInstance().getNewsManager();
        news.loadTimeline(5, 0, 0, specialNextSkip, 0, null, callback);
    }

    @Override
    public final void setLanguage(String language) {
        CoreModuleHolder.getInstance().getNewsManager().setLanguageCode(language);
    }

    @Override
    public final void loadSpecialNews() {
        String language = CoreModuleHolder.getInstance().getNewsManager().getLanguageCode();
        // An empty or null language sends no categories to the view.
        if (!TextUtils.isEmpty(language)) {

            List<GameCategoryContentInfo> list = CoreModuleHolder.getInstance().getGameAssistantManager().getGameCategoryContents(language, true);
            // Puts the category of the last used game first, then the rest in list order. If no id
            // matches, the list keeps its order. Only the first category with that id is kept;
            // both loops skip any later ones.
            long lastGameId = InformationManager.getLongPreference(getAppContext(), "KEY_LAST_GAME", 0L);
            List<GameCategoryContentInfo> selected = new ArrayList<>();
            for (GameCategoryContentInfo categoryConfig : list) {
                if (lastGameId == categoryConfig.getIGameBelongId()) {
                    selected.add(categoryConfig);
                    break;
                }
            }
            for (GameCategoryContentInfo categoryConfig : list) {
                if (lastGameId != categoryConfig.getIGameBelongId()) {
                    selected.add(categoryConfig);
                }
            }
            if (view != null) {
                view.onCategoryLoaded(selected);
            }
        }
    }

    @Override
    public final boolean hasMoreSpecialNews() {
        return CoreModuleHolder.getInstance().getGameMgr().gamesChanged;
    }

    @Override
    public final void showErrorView() {
        CoreModuleHolder.getInstance().getSpecialInfoModule();
        SpecialInfoModule.getSpecialInfoList(SpecialInfoModule.COMMENT_TYPE_FIRST, 0L, null, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int err, Object data) {
                GetSpecialInfoListResp resp = (GetSpecialInfoListResp) data;
                // Stays null when the response holds no special items, and the view still receives
                // the call.
                List specialInfos = null;
                if (err == 0) {
                    //successful
                    if (resp.ptSpecialInfoList != null && resp.ptSpecialInfoList.length > 0) {
                        specialInfos = Arrays.asList(resp.ptSpecialInfoList);
                    }
                    InformationObject informationObject = new InformationObject();
                    // A placeholder entry with a fixed id, handed to the view with the special
                    // list.
                    informationObject.llId = "special_id";
                    // Moves the seat down by one, so a seat of 3 gives position 2.
                    long position = resp.iRecommentSeat - 1;
                    view.onSpecialNewsLoaded(position, specialInfos, informationObject);
                }
            }
        });
    }
}
