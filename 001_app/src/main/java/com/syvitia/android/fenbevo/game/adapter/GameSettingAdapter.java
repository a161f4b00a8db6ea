/*
 * Shows a user's games as a grid of square tiles, four per row, in a RecyclerView, where an entry
 * flagged isAddGame becomes an add button instead of a game image. The constructor works out the
 * tile size once, and every GameViewHolder applies it to its image and button. Binding picks the
 * image or the add button and the text color from each item. It also stores the item as a view
 * tag, so the click handlers read it back without keeping the adapter position.
 */
package com.syvitia.android.fenbevo.game.adapter;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivity;
import com.syvitia.android.fenbevo.ui.profile.UserGameFocusActivity;
import com.syvitia.android.fenbevo.ui.profile.detail.ProfileGamesPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;

/**
 * The adapter is its own click listener, but only for the add button. Game tiles get their own
 * listener at bind time.
 */
public final class GameSettingAdapter extends BaseListAdapter<UserGameInfo, RecyclerView.ViewHolder> implements View.OnClickListener {
    private SkinViewProvider imageLoader;
    /**
     * The side length in pixels of every square tile. It is set once in the constructor and read
     * by each GameViewHolder.
     */
    private int itemWidth;

    public GameSettingAdapter(Context context, SkinViewProvider imageLoader) {
        super(context);
        this.imageLoader = imageLoader;
        // This is the screen width minus two outer margins, three gaps between four tiles and
        // 16dp, split four ways with integer division. For example, with a 1080px screen, a 30px
        // margin, a 20px spacing and 16dp = 48px: (1080 - 60 - 60 - 48) / 4 = 228px.
        itemWidth = (ScreenUtil.getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.game_my_margin) * 2
                - mContext.getResources().getDimensionPixelSize(R.dimen.game_my_spacing) * 3 - ScreenUtil.dpToPx(16.0F)) / 4;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_settting, parent, false);
        convertView.setTag(new GameViewHolder(convertView));
        return new GameViewHolder(convertView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        GameViewHolder holder = (GameViewHolder) holder1;
        UserGameInfo item = getItems().get(position);
        SkinItem skintext = SkinUtils.wrapView(holder.gameNameText, imageLoader);
        // Both branches set the visibility of both views, because a recycled holder may still show
        // the state of a different item.
        if (item.isAddGame) {
            holder.gameImage.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addButton.setOnClickListener(this);
            // The add entry uses color t17 for its text and normal games use t16. Wrapping through
            // SkinUtils lets the color follow the current skin.
            SkinUtils.setTextColor(skintext, R.color.skin_color_t17);
        } else {
            SkinUtils.setTextColor(skintext, R.color.skin_color_t16);
            holder.addButton.setVisibility(View.GONE);
            holder.gameImage.setVisibility(View.VISIBLE);
            holder.gameImage.setTag(item);
            holder.gameImage.loadAvatarWithType(item.getGameSmallHeadImgUrl(), R.drawable.game_default_head);
        }
        holder.gameNameText.setText(item.getGameName());
        // The item is stored on the tile so the listener reads the current item from the view when
        // clicked, rather than a position that may have changed.
        holder.bgLayout.setTag(item);
        holder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserGameInfo item = (UserGameInfo) v.getTag();
                if (item != null) {
                    // An item whose iFlag has the MODE_ALTERNATE bit set counts as disabled, and
                    // clicking it does nothing.
                    boolean isDisable = ValueUtils.hasFlag(item.getIFlag(), ProfileGamesPresenter.MODE_ALTERNATE);
                    if (!item.isAddGame && !isDisable) {
                        // Logs the analytics event first, then opens the game profile with the
                        // game's id, name and small head image URL.
                        IGGAgent.getInstance().onEvent("04010301");
                        GameProfileActivity.start(mContext, item.getIGameBeloneId(), item.getGameName(), item.getGameSmallHeadImgUrl());
                    }
                }
            }
        });
    }

    @Override
    public final void onClick(View v) {
        // Only the add button is registered with this listener, so add_img is the only id handled.
        switch (v.getId()) {
            case R.id.add_img: {
                IGGAgent.getInstance().onEvent("04010302");
                // This needs the adapter's context to be an Activity, or the cast throws
                // ClassCastException.
                UserGameFocusActivity.start((Activity) mContext, false);
                break;
            }
        }
    }

    public final class GameViewHolder extends RecyclerView.ViewHolder {

        LinearLayout bgLayout;
        AvatarImageView gameImage;
        PressedImageButton addButton;
        TextView gameNameText;

        public GameViewHolder(View convertView) {
            super(convertView);
            bgLayout = (LinearLayout) convertView.findViewById(R.id.bg_layout);
            gameImage = (AvatarImageView) convertView.findViewById(R.id.game_img);
            addButton = (PressedImageButton) convertView.findViewById(R.id.add_img);
            gameNameText = (TextView) convertView.findViewById(R.id.game_name_txt);
            // The image and the add button are forced to the same itemWidth square, so add tiles
            // and game tiles line up in the grid.
            gameImage.getLayoutParams().width = itemWidth;
            gameImage.getLayoutParams().height = itemWidth;
            addButton.getLayoutParams().width = itemWidth;
            addButton.getLayoutParams().height = itemWidth;
        }
    }
}
