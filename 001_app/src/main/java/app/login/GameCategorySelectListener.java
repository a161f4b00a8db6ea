/*
 * Toggles a game category in the focus screen's adapter when it is tapped. Tapping a selected
 * category removes it by its belong id. An unselected category with iIsSimpleServer equal to 1 is
 * selected directly. Any other value shows loading and asks the presenter for game details,
 * leaving the selection to a later callback.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.LoginGameFocusActivity;
import com.syvitia.android.im.core.model.GameCategory;

import login.gamefocus.adapter.GameFocusAdapter;

public class GameCategorySelectListener implements GameFocusAdapter.CategoryClickListener {

    public final LoginGameFocusActivity loginGameFocusActivity;

    public GameCategorySelectListener(LoginGameFocusActivity activity) {
        loginGameFocusActivity = activity;
    }

    @Override
    public void onCategoryClick(int position, GameCategory gameCategory) {
        if (LoginGameFocusActivity.getAdapter(loginGameFocusActivity).isSelected(gameCategory)) {
            LoginGameFocusActivity.getAdapter(loginGameFocusActivity).
                    removeSelectedGame(gameCategory.iGameBelongId);
            LoginGameFocusActivity.getAdapter(loginGameFocusActivity).refreshItem(position);
        } else {
            if (gameCategory.iIsSimpleServer != 1L) {
                loginGameFocusActivity.showLoading(true);
                loginGameFocusActivity.getPresenter().requestGameDetails(gameCategory.iGameBelongId);
                // The early return skips refreshState, since nothing has been selected yet.
                return;
            }
            LoginGameFocusActivity.getAdapter(loginGameFocusActivity).selectCategory(gameCategory);
            LoginGameFocusActivity.getAdapter(loginGameFocusActivity).refreshItem(position);
        }
        LoginGameFocusActivity.refreshState(loginGameFocusActivity);
    }
}
