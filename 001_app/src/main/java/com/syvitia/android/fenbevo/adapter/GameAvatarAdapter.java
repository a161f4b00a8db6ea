/*
 * Binds a list of GameAvatarBean into a RecyclerView with two kinds of cell. Beans whose type is 1
 * show a game-name heading, and any other type shows an avatar cell for the bean's head image.
 * Selection is one adapter position held in selectedPosition. Tapping an avatar stores its
 * position, passes the head image to the registered listener, then rebinds every cell so only that
 * position shows the selection marker and background.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GameAvatarBean;
import com.syvitia.android.im.core.model.SysHeadImgItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * 游戏头像选择界面adapter
 */
public final class GameAvatarAdapter extends BaseListAdapter<GameAvatarBean, RecyclerView.ViewHolder> {

    /**
     * Receives the head image of a tapped avatar; when it is null a tap still moves the selection
     * and refreshes the list.
     */
    protected OnAvatarClickListener itemClickListener3;

    /**
     * Adapter position of the selected avatar; -1 matches no position, so no cell shows the marker
     * until the first tap.
     */
    int selectedPosition = -1;

    public GameAvatarAdapter(Context context) {
        super(context);
    }

    public final void setOnAvatarClickListener(OnAvatarClickListener listener){
        this.itemClickListener3 = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // viewType is the bean's type field from getItemViewType: 1 inflates the heading layout,
        // and every other value inflates the grid avatar layout.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_select_game_avatar, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_grid_game_avatar, parent, false);
        }
        // One generic holder serves both layouts; child views are looked up on each bind through
        // ViewHolders.findView.
        return new ItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View convertView = holder.itemView;
        if (getItemViewType(position) == 1) {
            final GameAvatarBean item = getItems().get(position);
            TextView tvGametypeTitle = ViewHolders.findView(convertView, R.id.tv_gametype_title);
            tvGametypeTitle.setText(item.pcGameName);
        } else {
            final GameAvatarBean item = getItems().get(position);
            AvatarImageView ivAvatar = ViewHolders.findView(convertView, R.id.iv_avatar);
            ImageView selIconBtn = ViewHolders.findView(convertView, R.id.sel_icon_btn);
            View selBgView=ViewHolders.findView(convertView,R.id.bg_view);

            final SysHeadImgItem headImgItem = item.ptHeadImg;
            // Cells whose bean has no head image hide the avatar and marker and have no click
            // handler.
            if(headImgItem != null){
                ivAvatar.setVisibility(View.VISIBLE);
                // The small head-image URL is passed for both URL arguments.
                ivAvatar.setAutoAvatar(1, headImgItem.pcSmallHeadImgUrl, headImgItem.pcSmallHeadImgUrl);
                // Both branches set visibility explicitly because recycled cells would otherwise
                // keep the marker from a previously bound position.
                if(position == selectedPosition){
                    selIconBtn.setVisibility(View.VISIBLE);
                    selBgView.setVisibility(View.VISIBLE);
                }else {
                    selIconBtn.setVisibility(View.GONE);
                    selBgView.setVisibility(View.GONE);
                }
                // The listener captures this bind's position; the full refresh after each tap
                // rebinds every cell, so listeners stay in step with the current positions.
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        if(itemClickListener3 != null){
                            itemClickListener3.onClick(headImgItem);
                        }
                        // A full refresh is needed so the previously selected cell is rebound and
                        // hides its marker, not only the newly tapped one.
                        notifyDataSetChanged();
                    }
                });
            } else {
                // INVISIBLE keeps the cell's space in the grid, and the listener is cleared so a
                // recycled view can't fire a handler from an earlier avatar.
                ivAvatar.setVisibility(View.INVISIBLE);
                ivAvatar.setOnClickListener(null);
                selIconBtn.setVisibility(View.GONE);
                selBgView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Read for each position; both onCreateViewHolder and onBindViewHolder depend on this type
        // to choose the layout and the bind branch.
        return getItems().get(position).type;
    }

    /**
     * Implemented by the screen to receive the head image of the tapped avatar.
     */
    public interface OnAvatarClickListener {

        void onClick(SysHeadImgItem data);
    }
}
