/*
 * Fills one contact search row from a NetSearchBean and sends its taps to the adapter's listener.
 * bind clears the identity on the name and avatar views and passes the search keyword to the name
 * view. It then sets the avatar and name. Depending on the item's state flag, it shows either the
 * state label or the action button. Taps on the row go to onItemMore, and taps on the action
 * button go to onItemAction with the position captured at bind.
 */
package search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.im.core.module.search.model.NetSearchBean;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.search.ui.adapter.NetSearchAdapter;

public class ContactSearchHolder extends RecyclerView.ViewHolder {

    public AvatarImageView avatarView;
    public OfficeTextView nameView;
    public TextView stateView, actionView;

    /**
     * The click lambdas read this field when a tap happens, so a listener set after bind still
     * gets the clicks; while it is null, taps do nothing.
     */
    public NetSearchAdapter.NetSearchItemListener listener;

    public void setListener(NetSearchAdapter.NetSearchItemListener listener) {
        this.listener = listener;
    }

    public void bind(int position, NetSearchBean item, String keyword) {

        // Identity is reset to 0 on every bind, because RecyclerView reuses holders across rows.
        nameView.setIdentity(0);
        avatarView.setIdentity(0);
        nameView.setKeyWordLowerCase(keyword);

        String avatar = item.getAvatarUrl();
        avatarView.setAvatarPubUser(item.pubUserName, avatar);

        String name = item.getNickName();
        nameView.setName(name);

        // Only one of the two views is visible: a true iState shows the state label and hides the
        // action button, and false does the reverse.
        if (item.iState) {
            stateView.setVisibility(View.VISIBLE);
            actionView.setVisibility(View.GONE);
        } else {
            stateView.setVisibility(View.GONE);
            actionView.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemMore(item);
            }
        });

        // position is fixed when bind runs, so onItemAction receives the position the row had at
        // that bind.
        actionView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemAction(position, item);
            }
        });
    }

    protected ContactSearchHolder() {
        super(null);
    }
}
