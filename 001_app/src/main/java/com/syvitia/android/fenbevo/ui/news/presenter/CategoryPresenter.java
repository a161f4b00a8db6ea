/*
 * Presenter behind a category screen that loads news categories, the information module list and
 * the games under a selected category, and follows or unfollows games. Each request goes through a
 * core manager or ApiManager with a ResultCallback tied to this presenter's ApiRecycler, and
 * results reach the CategoryCallback view. The only state kept here is the last game list loaded
 * for a selected category, which getSelectedGames returns.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.CategoryView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetInformationModulesReq;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.news.ModuleListCallback;
import com.syvitia.im.core.module.news.NewsManager;

import java.util.ArrayList;
import java.util.List;

public final class CategoryPresenter extends PresenterDelegate implements CategoryView {

    CategoryCallback view;
    /**
     * Last list from setCategorySelected; null until one succeeds, and a failed load leaves it
     * unchanged.
     */
    List<SelectGameDetail> selectedGames;

    public CategoryPresenter(CategoryCallback view) {
        this.view = view;
    }

    @Override
    public void refreshCategories() {
        String language = CoreModuleHolder.getInstance().getNewsManager().getLanguageCode();
        CoreModuleHolder.getInstance().getGameAssistantManager().fetchGameCategoriesForInfo(false, language, new CategoryLoadCallback(this, getApiRecycler()));
    }

    @Override
    public void loadMoreCategories() {
        NewsManager newsManager = CoreModuleHolder.getInstance().getNewsManager();
        // Gets the module list after ModuleListCallback, which is built with the news manager; a
        // failure only shows an error toast and the view is not told.
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                List list = (List) data;
                if (errCode == 0) {
                    if (view != null) {
                        view.onInformationModulesLoaded(list);
                    }
                } else {
                    ErrorMessages.tryShowErrorToast(errCode);
                }
            }
        };
        GetInformationModulesReq req = new GetInformationModulesReq();
        // The request carries no fields and is sent straight through ApiManager rather than
        // through a NewsManager method.
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationModules, req, new ModuleListCallback(newsManager, callback));
    }

    @Override
    public void setCategorySelected(long iCategoryId) {
        // Language here comes from the app context through LanguageUtil, not the news manager's
        // language code used by the other loads.
        String language = LanguageUtil.getLanguage(getAppContext());
        CoreModuleHolder.getInstance().getGameAssistantManager().fetchSelectGameDetails(iCategoryId, language, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                ArrayList<SelectGameDetail> gameDetails = (ArrayList<SelectGameDetail>) data;
                if (errCode == 0) {
                    // Stored before the view is told, so getSelectedGames already returns the new
                    // list inside onSelectedGamesLoaded.
                    selectedGames = gameDetails;
                    view.onSelectedGamesLoaded(gameDetails);
                } else {
                    // A failure shows an error toast; selectedGames keeps its previous value.
                    ErrorMessages.showErrorToast(errCode);
                }
            }
        });
    }

    @Override
    public List<SelectGameDetail> getSelectedGames() {
        // Returns the stored list itself, so changes the caller makes show up in later reads.
        return selectedGames;
    }

    @Override
    public void loadCategoryContent(long iCategoryID, String language, boolean bFollow) {
        // Not followed yet: the game is added by its package id (passed in as language), with
        // record id 0; iCategoryID is not used on that path. Followed: the game of that belong id
        // is removed.
        if (!bFollow) {
            CoreModuleHolder.getInstance().getAccountManager().setUserGame(0, language, false, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object data) {
                    // The flag tells the view which direction was tried: false after adding. The
                    // code is passed as is, 0 on success.
                    if (view != null) {
                        view.onCategoryStateChanged(errCode, false);
                    }
                }
            });
        } else {
            CoreModuleHolder.getInstance().getAccountManager().deleteUserGame(iCategoryID, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object data) {
                    // true marks the removal path; the error code, 0 on success, is passed through
                    // unchanged.
                    if (view != null) {
                        view.onCategoryStateChanged(errCode, true);
                    }
                }
            });
        }
    }

    @Override
    public boolean hasMoreCategories() {
        // Reads the flag the game module keeps (set when a game is followed or unfollowed) rather
        // than any state kept in this presenter.
        return CoreModuleHolder.getInstance().getGameMgr().gamesChanged;
    }

}
