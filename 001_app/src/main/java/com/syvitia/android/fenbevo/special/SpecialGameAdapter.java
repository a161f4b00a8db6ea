/*
 * Binds game entries to cards that show an icon, name, description, a 16:9 cover area and up to
 * three buttons: download or open, profile, and play. The adapter itself is the click listener for
 * every button, and each button carries its row position as a tag. onClick looks up the game at
 * that position and acts on the button's id: it opens the game profile, opens the app or its store
 * page, or reports a play request to playClickListener. Install state comes from
 * SpecialGameItem.isInstalled, which the caller fills in.
 */
package com.syvitia.android.fenbevo.special;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivity;
import com.syvitia.android.im.core.model.SpecialGameObj;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 游戏列表数据显示的adapter
 */
public final class SpecialGameAdapter extends BaseListAdapter<SpecialGameItem, RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Receives only play taps for games that have a video URL; when it is null, play taps do
     * nothing.
     */
    public OnPlayClickListener playClickListener;
    /**
     * The card width is the screen width minus 10dp on each side. onBindViewHolder uses it to
     * derive the cover height.
     */
    private int itemWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(10.0F) * 2;
    private DisplayImageOptions imageOptions = ImageOptions.getDefaultOptions();

    public SpecialGameAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_special_game, viewGroup, false);
        view.setTag(new GameViewHolder(view));
        return new GameViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GameViewHolder holder = (GameViewHolder) viewHolder;
        SpecialGameItem item = getItems().get(position);
        final SpecialGameObj game = item.game;

        holder.avatarImg.loadAvatarWithType(game.pcSmallIconUrl, R.drawable.game_default_head);
        holder.gameNameTxt.setText(game.pcGameName);
        holder.contentTxt.setText(game.pcGameDesc);

        // The download/open button appears only when there is a download URL. Installed games get
        // a green "open" label, and the rest get a blue "download" label.
        if (!TextUtils.isEmpty(game.pcDownloadUrl)) {
            holder.downTxt.setVisibility(View.VISIBLE);
            if (item.isInstalled) {
                holder.downTxt.setBackgroundResource(R.drawable.btn_green_radius);
                holder.downTxt.setText(R.string.groupshare_btn_open);
            } else {
                holder.downTxt.setBackgroundResource(R.drawable.btn_blue_radius);
                holder.downTxt.setText(R.string.common_download);
            }
        } else {
            holder.downTxt.setText("");
            holder.downTxt.setVisibility(View.GONE);
        }

        // The profile link is shown only for a positive game id, so an id of 0 or less hides it.
        holder.profileTxt.setVisibility(game.iGameId > 0 ? View.VISIBLE : View.GONE);

        RelativeLayout layout = holder.videoOutLayout;
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The cover height is a 16:9 ratio of the card width, using integer division. For example,
        // an itemWidth of 1060 gives 1060 * 9 / 16 = 596.
        params.height = itemWidth * 9 / 16;
        layout.setLayoutParams(params);
        // Games with a video show the overlay and the play button. Their background prefers the
        // big cover, then the video thumbnail, and falls back to plain black.
        if (!TextUtils.isEmpty(game.pcVideoUrl)) {
            holder.infoMonkImg.setVisibility(View.VISIBLE);
            holder.playImg.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(game.pcBigCoverUrl)) {
                LiveImageHelper.displayImage(game.pcBigCoverUrl, holder.infoBgImg, imageOptions);
            } else if (!TextUtils.isEmpty(game.pcVideoThumb)) {
                LiveImageHelper.displayImage(game.pcVideoThumb, holder.infoBgImg, imageOptions);
            } else {
                holder.infoBgImg.setImageResource(R.color.black);
            }
        } else {
            // Games without a video hide the overlay and play button, and show only the big cover
            // or black.
            holder.infoMonkImg.setVisibility(View.GONE);
            holder.playImg.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(game.pcBigCoverUrl)) {
                ImageLoader.getInstance().displayImage(game.pcBigCoverUrl, holder.infoBgImg, imageOptions);
            } else {
                holder.infoBgImg.setImageResource(R.color.black);
            }
        }

        // These tags are the only link from a button back to its row, and onClick reads them to
        // find the game.
        holder.downTxt.setTag(position);
        holder.playImg.setTag(position);
        holder.profileTxt.setTag(position);

        // One shared listener serves all rows, and onClick tells the buttons apart by view id.
        holder.playImg.setOnClickListener(this);
        holder.profileTxt.setOnClickListener(this);
        holder.downTxt.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The position read here is the one stored when the row was last bound.
        int tag = (int) v.getTag();
        SpecialGameObj game = getItems().get(tag).game;
        // Items whose game is null are ignored for every button.
        if (game != null) {
            switch (v.getId()) {
                case R.id.profile_txt: {
                    GameProfileActivity.start(mContext, game.iGameId, game.pcGameName, game.pcSmallCoverUrl);
                    break;
                }
                case R.id.down_txt: {
                    // mContext is cast to Activity here, so the adapter must be built with an
                    // activity context.
                    ClipboardUtils.openAppOrStore((Activity) mContext, game.pcPackageName, game.pcDownloadUrl);
                    break;
                }
                case R.id.play_img: {
                    // A tap passes the row position and not the game, so the listener must look
                    // the item up itself.
                    if (playClickListener != null && !TextUtils.isEmpty(game.pcVideoUrl)) {
                        playClickListener.onPlayClick(tag);
                    }
                    break;
                }
            }
        }
    }

    public interface OnPlayClickListener {
        void onPlayClick(int pos);
    }

    public final class GameViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarImg;
        TextView gameNameTxt;
        TextView profileTxt;
        TextView downTxt;
        TextView contentTxt;

        RelativeLayout videoOutLayout;
        FrameLayout videoFragmentLayout;
        RelativeLayout videoInfoLayout;
        ImageView infoBgImg;
        ImageView infoMonkImg;
        ImageView playImg;

        GameViewHolder(View convertView) {
            super(convertView);
            avatarImg = (AvatarImageView) convertView.findViewById(R.id.avatar_img);
            gameNameTxt = (TextView) convertView.findViewById(R.id.game_name_txt);
            profileTxt = (TextView) convertView.findViewById(R.id.profile_txt);
            downTxt = (TextView) convertView.findViewById(R.id.down_txt);
            contentTxt = (TextView) convertView.findViewById(R.id.content_txt);
            videoOutLayout = (RelativeLayout) convertView.findViewById(R.id.video_out_layout);
            videoFragmentLayout = (FrameLayout) convertView.findViewById(R.id.fragment_video);
            videoInfoLayout = (RelativeLayout) convertView.findViewById(R.id.video_info_layout);
            infoBgImg = (ImageView) convertView.findViewById(R.id.info_bg_img);
            infoMonkImg = (ImageView) convertView.findViewById(R.id.info_monk_imt);
            playImg = (ImageView) convertView.findViewById(R.id.play_img);
        }
    }


}
