/*
 * Keeps the login game-mast screen's next button in step with the list selection. After each item
 * click, the button is enabled when the adapter has at least one selected item and disabled
 * otherwise.
 */
package app.login;

import android.view.View;

import com.syvitia.android.fenbevo.ui.login.LoginGameMastActivity;

import app.ui.recycler.BaseListAdapter.ItemClickListener;

public class GameMastItemCallback implements ItemClickListener {
    public final LoginGameMastActivity activity;

    public GameMastItemCallback(LoginGameMastActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (LoginGameMastActivity.getAdapter(activity).getSelectedCount() > 0) {
            LoginGameMastActivity.getNextButton(activity).setEnabled(true);
        } else {
            LoginGameMastActivity.getNextButton(activity).setEnabled(false);
        }
    }
}
