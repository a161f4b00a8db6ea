/*
 * Presenter contract for category browsing: it exposes the selected games, refreshes or pages
 * categories, loads one category's content and marks a category selected. The callback reports
 * loaded or refreshed content, information modules, selected games, per-category state changes and
 * failures by error code.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.im.core.model.InformationModule;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;
import java.util.List;

public interface CategoryView extends ActivityPresenter {
    List<SelectGameDetail> getSelectedGames();

    void refreshCategories();

    void loadMoreCategories();

    boolean hasMoreCategories();

    void loadCategoryContent(long iCategoryId, String lazyGames, boolean iNoLoadNet);
    void setCategorySelected(long itemId);

    interface CategoryCallback {
        void onCategoryContentLoaded(List<GameCategoryContentInfo> infoList);

        void onCategoryContentRefreshed(List<GameCategoryContentInfo> infoList);

        void onInformationModulesLoaded(List<InformationModule> moduleList);

        void onCategoryLoadFailed(int errCode);

        void onSelectedGamesLoaded(ArrayList<SelectGameDetail> selectedGames);
        /**
         * The category id here is an int, while the view methods take long ids.
         */
        void onCategoryStateChanged(int iCategoryId, boolean state);
    }
}
