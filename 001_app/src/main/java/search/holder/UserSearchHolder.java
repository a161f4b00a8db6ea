/*
 * Fills a search row for either a user or a game result from one NetSearchBean. bind first clears
 * identity and sets the keyword. It then picks user or game avatar styling by searchType and sets
 * the name in a way that depends on which sub-objects are present. Last, it shows a state label
 * whose text also depends on searchType. Row taps go to onItemMore.
 */
package search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.search.NetSearchType;
import com.syvitia.im.core.module.search.model.NetSearchBean;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.search.ui.adapter.NetSearchAdapter;
import app.view.adapter.ViewFinder;

public class UserSearchHolder extends RecyclerView.ViewHolder {
    public AvatarImageView avatarView;
    public OfficeTextView nameView;
    public TextView stateView;

    public UserSearchHolder(View itemView) {
        super(itemView);
        avatarView = ViewFinder.findView(itemView, R.id.avatar_view);
        nameView = ViewFinder.findView(itemView, R.id.tv_name);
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
        // For SEARCH_USER, the identity flag from contactItem replaces the zeros set above, and
        // the avatar uses the user name and sex. In that case contactItem must be present. Every
        // other type gets the game avatar.
        if (item.searchType == NetSearchType.SEARCH_USER) {
            long userIdentity = item.contactItem.iIdentityFlag;
            nameView.setIdentity(userIdentity);
            avatarView.setIdentity(userIdentity);
            avatarView.setAvatarUser(item.contactItem.tUserName.pcBuff, item.contactItem.iSex, avatar);
        } else {
            avatarView.setAvatarGame(avatar);
        }

        String name = item.getNickName();
        // Medals are applied when gameRoomItem is present, but the name is then set again below.
        // That call is setNameWithUser when contactItem exists and setName otherwise.
        if (item.gameRoomItem != null) {
            nameView.setNameWithMedals(name, item.gameRoomItem.tMedals.ptMedalList);
        }

        if (item.contactItem != null)
            nameView.setNameWithUser(name, item.contactItem.tUserName.pcBuff);
        else
            nameView.setName(name);

        // The label is hidden first so a reused holder drops an old label. It is shown only when
        // iState is true and the type is SEARCH_GAME (unfollow text) or SEARCH_USER (friends
        // text); any other type leaves it hidden.
        stateView.setVisibility(View.GONE);
        if (item.searchType == NetSearchType.SEARCH_GAME) {
            if (item.iState) {
                stateView.setText(R.string.profile_btn_unfollow);
                stateView.setVisibility(View.VISIBLE);
            }
        } else if (item.searchType == NetSearchType.SEARCH_USER) {
            if (item.iState) {
                stateView.setText(R.string.common_friends_p);
                stateView.setVisibility(View.VISIBLE);
            }
        }

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemMore(item);
            }
        });
    }
}
