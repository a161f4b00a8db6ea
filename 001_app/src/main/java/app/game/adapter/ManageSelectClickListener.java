/*
 * When tapped, passes the AdminItem captured at construction to onAdminSelected on the
 * GameAdminAdapter's listener field. If that field is null, the tap is ignored.
 */
package app.game.adapter;

import android.view.View;

import app.game.community.AdminItem;

public class ManageSelectClickListener implements View.OnClickListener {

    private final GameAdminAdapter adapter;
    private final GameAdminAdapter.AdminViewHolder holder;
    private final AdminItem item;

    public ManageSelectClickListener(GameAdminAdapter.AdminViewHolder holder, GameAdminAdapter adapter,AdminItem item) {
        this.holder=holder;
        this.adapter=adapter;
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAdminSelected(item);
        }
    }
}
