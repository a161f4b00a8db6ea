/*
 * Passes a follow-button tap on a GameManageAdapter row to the adapter's listener, together with
 * the row's follow button and the AdminItem captured at bind time.
 */
package app.game.adapter;

import android.view.View;

import app.game.community.AdminItem;

public class ManageFollowClickListener implements View.OnClickListener {
    private final GameManageAdapter adapter;
    private final GameManageAdapter.ManageViewHolder holder;
    private final AdminItem item;

    public ManageFollowClickListener(GameManageAdapter.ManageViewHolder holder, GameManageAdapter adapter, AdminItem item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets the tap.
        if (adapter.getListener() != null) {
            adapter.getListener().onFollowClicked(holder.followButton, item);
        }

    }

}
