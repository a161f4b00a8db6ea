/*
 * Binds a list of selectable games. The row whose position equals selectedPosition gets the
 * selected check drawable, and every other row gets the normal one. getView hands each item to
 * fillItemView, and the adapter reports a single view type so any recycled row can serve any
 * position. setSelectedPosition only stores the index and leaves redrawing to the caller.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class GameSelectAdapter extends BaseListAdapter<SelectGameDetail> {
    public final int defaultPosition = 0;
    /**
     * Starts at 0 by Java default, so the first row shows as selected until another index is set;
     * an index outside the list marks no row.
     */
    public int selectedPosition;

    public GameSelectAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition =  position;
    }

    /**
     * Inflates only when no recycled view is given. Avatar, name and check state are
     * then reset on every call so a reused view is fully rebound.
     */
    public final View fillItemView(View convertView, ViewGroup parent, int position, SelectGameDetail selectGameDetail) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_game_select_simple, parent, false);
        }
        // The row holds the views the simple game picker binds: avatar, name and check mark.
        AvatarImageView avatarView = ViewFinder.findView(convertView, R.id.avatar_view_game);
        TextView nameTxt = ViewFinder.findView(convertView, R.id.name_txt);
        ImageView rb_isSelect = ViewFinder.findView(convertView, R.id.iv_isSelect);
        // The game id goes in as a string key along with the small image URL, with
        // game_default_head passed as the default drawable.
        avatarView.loadAvatarInternal(String.valueOf(selectGameDetail.getPcGameId()), 3, selectGameDetail.getPcSmallImgUrl(), R.drawable.game_default_head);
        nameTxt.setText(selectGameDetail.getPcGameName());

        if (position == selectedPosition) {
            rb_isSelect.setImageResource(R.drawable.ic_check_selected);
        } else {
            rb_isSelect.setImageResource(R.drawable.ic_check_normal);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SelectGameDetail item = getItem(position);
        return fillItemView(convertView, parent, position, item);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
