/*
 * Binds SelectGameDetail entries to list rows that show a game avatar, the game name, a divider
 * and a check mark. The row whose position equals the public selectedIndex gets the selected check
 * image, and every other row gets the normal one. Callers change the selection by assigning that
 * field and then refreshing the list.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.SelectGameDetail;

public final class GameSelectSimpleAdapter extends SimpleListAdapter<SelectGameDetail> {

    /**
     * Position of the checked row. It starts at 0, so the first row shows as selected until a
     * caller assigns another value. A value outside the list leaves every row unchecked.
     */
    public int selectedIndex;
    private final int initialIndex;

    public GameSelectSimpleAdapter(Context context) {
        super(context);
        initialIndex = 0;
    }

    /**
     * A single view type lets any recycled row be reused for any position, which holds because
     * every row uses the same layout.
     */
    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final SelectGameDetail item = getItem(position);
        // Rows are reused. Every view below is reset on each call, so a recycled row never keeps
        // the avatar, divider or check state of its previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.item_game_select_simple, parent, false);
        }
        final AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(convertView, R.id.avatar_view_game);
        final TextView nameTxt = (TextView) ViewHolders.findView(convertView, R.id.name_txt);
        final View lineView = ViewHolders.findView(convertView, R.id.line_view);
        final ImageView checkView = (ImageView) ViewHolders.findView(convertView, R.id.iv_isSelect);

        avatarView.loadAvatarInternal(String.valueOf(item.getPcGameId()), 3, item.getPcSmallImgUrl(), R.drawable.game_default_head);
        nameTxt.setText(item.getPcGameName());
        // The first row hides its divider, so no line is drawn above the top entry.
        if (position == 0) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        //选中项
        if (position == selectedIndex) {
            checkView.setImageResource(R.drawable.ic_check_selected);
        } else {
            checkView.setImageResource(R.drawable.ic_check_normal);
        }
        return convertView;
    }
}
