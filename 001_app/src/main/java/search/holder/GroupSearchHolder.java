/*
 * Fills one group search row: the avatar, the highlighted name with medals, the tag from roomItem,
 * and a joined label when the item's state flag is set. The constructor looks up the four child
 * views once, and bind then runs for each item shown. A tap on the row calls onItemMore, and a tap
 * on the tag text calls onItemClick, so the two areas lead to different callbacks.
 */
package search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.search.model.NetSearchBean;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.search.ui.adapter.NetSearchAdapter;
import app.view.adapter.ViewFinder;

public class GroupSearchHolder extends RecyclerView.ViewHolder {
    public AvatarImageView avatarView;
    public OfficeTextView nameView;
    public TextView groupNameView;
    public TextView stateView;

    public GroupSearchHolder(View itemView) {
        super(itemView);
        avatarView = ViewFinder.findView(itemView, R.id.avatar_view);
        nameView = ViewFinder.findView(itemView, R.id.tv_name);
        groupNameView = ViewFinder.findView(itemView, R.id.tv_group_game_name);
        stateView = ViewFinder.findView(itemView, R.id.tv_state);
    }

    public NetSearchAdapter.NetSearchItemListener listener;

    public void setListener(NetSearchAdapter.NetSearchItemListener listener) {
        this.listener = listener;
    }

    public void bind(NetSearchBean item, String keyword) {

        nameView.setIdentity(0);
        avatarView.setIdentity(0);
        nameView.setKeyWordLowerCase(keyword);

        String avatar = item.getAvatarUrl();
        avatarView.setAvatarGroup(avatar);
        String name = item.getNickName();

        // This needs item.roomItem and its tMedals to be non-null. The tag shown below comes from
        // the same roomItem.
        nameView.setNameWithMedals(name, item.roomItem.tMedals.ptMedalList);
        groupNameView.setText(item.roomItem.pcTag);

        // The label is hidden first and shown again only when iState is true, so a reused holder
        // does not keep a joined label from an earlier group.
        stateView.setVisibility(View.GONE);
        if (item.iState) {
            stateView.setText(R.string.search_txt_gjoined);
            stateView.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemMore(item);
            }
        });

        // The tag view handles its own taps, so tapping it triggers onItemClick and not the row's
        // onItemMore.
        groupNameView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }
}
