/*
 * Reports a tap on a GameManageAdapter row to the adapter's listener, with the position and
 * AdminItem captured when bindItem ran.
 */
package app.game.adapter;

import android.view.View;

import app.game.community.AdminItem;

public class ManageItemClickListener implements View.OnClickListener {

    private final GameManageAdapter adapter;
    private final GameManageAdapter.ManageViewHolder holder;
    private final int position;
    private final AdminItem item;

    public ManageItemClickListener(GameManageAdapter.ManageViewHolder holder, GameManageAdapter adapter, int position, AdminItem item) {
       this.holder=holder;
        this.adapter=adapter;
        this.position=position;
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        // With no listener set the tap is ignored; the listener is looked up on each click.
        if (adapter.getListener() != null) {
            adapter.getListener().onItemClicked(position,item);
        }
    }
}
