/*
 * Renders each GroupStatisItem as one list row with an avatar, a game name and a count line built
 * from the item's group and talk-room totals. A row view is inflated only when the list supplies
 * none to recycle, and the three subviews are looked up through ViewHolders on every call.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.GroupStatisItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

public final class GameStatisAdapter extends SimpleListAdapter<GroupStatisItem> {
    public GameStatisAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_game_statis_list, parent, false);
        }
        AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(convertView, R.id.iv_avatar);
        TextView gameName = (TextView) ViewHolders.findView(convertView, R.id.tv_gamename);
        TextView tv_game_user_count = (TextView) ViewHolders.findView(convertView, R.id.tv_game_user_count);
        GroupStatisItem item = getItem(position);
        // A null item hides the recycled row, so it does not show values left over from its last
        // use.
        if (item == null) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            avatarView.displayAvatar(String.valueOf(item.iGameBelongId), 3, item.pcGameHeadImgUrl);
            gameName.setText(item.pcGameName);
            tv_game_user_count.setVisibility(View.VISIBLE);
            // Both totals are turned into strings and passed as the two arguments of the format
            // resource; for example, 4 groups and 2 rooms become "4" and "2".
            tv_game_user_count.setText(this.mContext.getResources().getString(R.string.group_newcomer_txt_entergroup, String.valueOf(item.iGroupsCount), String.valueOf(item.iTalkRoomsCount)));
        }
        return convertView;
    }
}
