/*
 * Applies game category results to the login game-focus screen's adapter, empty view, next button
 * and game picker dialog. Loaded categories replace the adapter items. Loaded game details for a
 * category either set or clear its selected game directly or, when there are several, let the user
 * pick in a dialog that is created once and reused. Errors are reported as new-sign step events or
 * shown through ErrorMessages.
 */
package app.login;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.login.LoginGameFocusActivity;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.error.ErrorMessages;
import app.analytics.event.NewSignStepEvent;
import app.profile.listener.SelectGameDialog;
import login.gameselect.view.GameCategoryView.CategoryListener;

import java.util.ArrayList;
import java.util.List;

public class GameFocusCallback implements CategoryListener {
    public final LoginGameFocusActivity activity;

    public GameFocusCallback(LoginGameFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showCategories(List<GameCategory> categories) {
        activity.showLoading(false);
        LoginGameFocusActivity.getAdapter(activity).setItems(categories);
        // The empty view shows only for an empty list; the next button is recomputed after the new
        // items are set.
        if (categories.size() == 0) {
            activity.showEmptyView(true);
        } else {
            activity.showEmptyView(false);
        }
        LoginGameFocusActivity.updateNextButton(activity);
    }

    @Override
    public void onCategorySelected(int status, long categoryId) {
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(status);
    }

    @Override
    public void onCategoryRemoved(int status) {
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(status);
        // Removal shows the empty view whatever the status is.
        activity.showEmptyView(true);
    }

    @Override
    public void onGameDetailsLoaded(long categoryId, ArrayList<SelectGameDetail> arrayList) {
        activity.showLoading(false);
        // The detail count picks the path: 0 clears the category's selected game, 1 selects its pc
        // game id (null when that entry is null), and 2 or more open the picker dialog.
        if (arrayList.isEmpty()) {
            LoginGameFocusActivity.getAdapter(activity).setSelectedGame(categoryId, null);
            LoginGameFocusActivity.getAdapter(activity).notifyDataSetChanged();
            LoginGameFocusActivity.updateNextButton(activity);
        } else if (arrayList.size() == 1) {
            LoginGameFocusActivity.getAdapter(activity).setSelectedGame(categoryId, arrayList.get(0) != null ? arrayList.get(0).getPcGameId() : null);
            LoginGameFocusActivity.getAdapter(activity).notifyDataSetChanged();
            LoginGameFocusActivity.updateNextButton(activity);
        } else {
            SelectGameBean bean = new SelectGameBean();
            // The details are copied into a new list on the bean, so the dialog does not share the
            // caller's list.
            bean.mGameDetails = new ArrayList<>();
            bean.mGameDetails.addAll(arrayList);
            if (LoginGameFocusActivity.getSelectGameDialog(activity) == null) {
                LoginGameFocusActivity.setSelectGameDialog(activity, new SelectGameDialog());
            }
            // The listener gets this callback and the category id, so a choice made in the dialog
            // can be tied back to this category.
            LoginGameFocusActivity.getSelectGameDialog(activity).show(activity, bean, true, new GameDetailSelectListener(this, categoryId));
        }
    }

    @Override
    public void onCategoryError(int reason) {
        // Reason 0 is not reported as an error; the next button is refreshed in either case.
        if (reason != 0) {
            NewSignStepEvent.report("error", 1, String.valueOf(reason));
        }
        LoginGameFocusActivity.refreshNextButton(activity);
    }
}
