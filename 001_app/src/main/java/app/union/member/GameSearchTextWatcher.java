/*
 * Watches the game search box and acts only when the box becomes empty. It resets the stored
 * keyword and the adapter filter, then restores the list either from the presenter's selected
 * games or through a fresh pull-to-refresh load. Non-empty text passes through without effect.
 */
package app.union.member;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;

import app.union.member2.UnionSelectGameView;

public class GameSearchTextWatcher implements TextWatcher {

    public final UnionSelectGameActivity activity;

    public GameSearchTextWatcher(UnionSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String value = "";
        // The trimmed text is assigned inside the test, so null, empty and whitespace-only input
        // all take the else branch.
        if (null != editable && !TextUtils.isEmpty(value = editable.toString().trim())) {
        } else {
            UnionSelectGameActivity.setSearchKeyword(activity, "");
            UnionSelectGameActivity.getGameAdapter(activity).filter(UnionSelectGameActivity.getSearchKeyword(activity));
            // With no selected games, null or empty, a refresh is started; otherwise the selected
            // games are shown directly and the loading view is hidden.
            if (((UnionSelectGameView) activity.getPresenter()).getSelectedGames() == null || ((UnionSelectGameView) activity.getPresenter()).getSelectedGames().isEmpty()) {
                UnionSelectGameActivity.getPullLayout(activity).autoRefresh();
            } else {
                UnionSelectGameActivity.getGameAdapter(activity).setItems(((UnionSelectGameView) activity.getPresenter()).getSelectedGames());
                activity.showLoadingView(false);
            }
        }
    }
}
