/*
 * Binds a list of InformationObject news entries into a RecyclerView using three row layouts: a
 * single-cover text row (also used for videos, which add a play icon), a gallery row with up to
 * three covers, and a recommendation row with a large cover. getItemViewType picks the layout for
 * each item, onCreateViewHolder inflates it and onBindViewHolder fills it. Each holder stores the
 * position it was last bound to, so its click handlers can report the row or look up the item
 * through the shared clickListener. updateGameFocus changes matching items in place and then
 * redraws the whole list.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.news.callback.InformationClickListener;
import com.syvitia.android.fenbevo.ui.news.util.CommentFormatUtils;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;

public final class NewsGameAdapter extends BaseListAdapter<InformationObject, RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_VIDEO shares the text layout.
     */
    private final int TYPE_TEXT = 0;
    private final int TYPE_VIDEO = 1;
    private final int TYPE_GALLERY = 2;
    // Half of the screen width without the 12dp margins on both sides
    private final static int imageHeight = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(12) * 2 ) / 2;

    private final int TYPE_RECOMMEND = 3;

    /**
     * Created from mContext in the constructor and used by onCreateViewHolder for every layout.
     */
    private LayoutInflater inflater;


    /**
     * Receives row clicks and game-header clicks from every holder; it may be null, in which case
     * those clicks are ignored.
     */
    public InformationClickListener clickListener;

    public NewsGameAdapter(Context context) {
        super(context);

        inflater = LayoutInflater.from(mContext);

    }

    /**
     * Sets iFocusGame to 1 when sucess is true and to 0 otherwise, on every item whose iGameId
     * matches, so several entries for the same game stay consistent. A full notifyDataSetChanged
     * is used because any number of rows, at positions not tracked here, may have changed.
     */
    public void updateGameFocus(long gameId, boolean sucess) {
        for (InformationObject object : items) {
            if(object.iGameId == gameId) {
                object.iFocusGame =  sucess ? 1 : 0;
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The order of checks matters: a recommended item is shown as a recommendation even if it
        // is a video or has many covers; next, iObjectType 3 means video; otherwise more than one
        // cover selects the gallery. Example: flag 0, type 1 and two covers gives TYPE_GALLERY,
        // while the same item with one cover or a null list gives TYPE_TEXT.
        InformationObject item = getItems().get(position);
        if (item.iRecommendFlag != 0) {
            return TYPE_RECOMMEND;
        } else if (item.iObjectType == 3) {
            return TYPE_VIDEO;
        } else {
            if (item.ptCoverList != null) {
                if (item.ptCoverList.length > 1) {
                    return TYPE_GALLERY;
                }
            }
        }
        return TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            // Video and text items share one layout; the only difference is the play icon set in
            // onBindViewHolder.
            case TYPE_VIDEO:
            case TYPE_TEXT:
                view = inflater.inflate(R.layout.item_news_txt_game, parent, false);
                viewHolder = new GameTextViewHolder(view);
                break;
            case TYPE_GALLERY:
                view = inflater.inflate(R.layout.item_news_gallery_game, parent, false);
                viewHolder = new GameGalleryViewHolder(view);
                break;
            case TYPE_RECOMMEND:
                view = inflater.inflate(R.layout.item_news_recommend_game, parent, false);
                viewHolder = new GameRecommendViewHolder(view);
                break;
            // Unknown view types fall back to the text layout, so a holder is always returned.
            default:
                view = inflater.inflate(R.layout.item_news_txt_game, parent, false);
                viewHolder = new GameTextViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the view type, selects the binding branch, so video and text items
        // take the same path.
        if (holder instanceof GameTextViewHolder) {
            InformationObject item = items.get(position);
            GameTextViewHolder viewHolder = (GameTextViewHolder) holder;
            // Stored so the click listeners created in the constructor report the row this
            // recycled holder currently shows.
            viewHolder.position = position;
            if (item.ptCoverList != null && item.ptCoverList.length > 0) {
                ImageLoader.getInstance().displayImage(item.ptCoverList[0].pcSmallImgUrl, viewHolder.coverImage, ImageOptions.defaultOptions());
            } else {
                // Calling the loader with a null URL, rather than skipping the call, lets it
                // cancel this view's earlier load and apply the options' empty-URL behaviour
                // instead of leaving a recycled row's old cover.
                ImageLoader.getInstance().displayImage(null, viewHolder.coverImage, ImageOptions.defaultOptions());
            }
            viewHolder.titleView.setText(item.pcTitle);

            // The same iObjectType 3 test that selects TYPE_VIDEO in getItemViewType decides
            // whether the play icon shows.
            if (item.iObjectType == 3) {
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playIcon.setVisibility(View.GONE);
            }
            // iCreateTime is multiplied by 1000 because Date takes milliseconds, so it is treated
            // as seconds here; the gallery holder instead passes it unconverted to
            // formatTimestampShort.
            viewHolder.timeView.setText(ChatTextUtils.formatTimeAgo(new Date(item.iCreateTime * 1000),
                    mContext,R.string.moment_comment_date_now));
            // Unlike the gallery row, the read count here has no read label appended.
            viewHolder.readsView.setText(CommentFormatUtils.formatCount(item.iScannedCount));
            viewHolder.commentsView.setText(String.valueOf(item.iTotalCommentCount));
            viewHolder.authorView.setText(item.pcNickname);
            viewHolder.avatarView.loadAvatarWithType(item.pcGameIcon, R.drawable.game_default_head);
            viewHolder.gameNameView.setText(item.pcGameName);

        } else if (holder instanceof GameGalleryViewHolder) {
            InformationObject item = items.get(position);
            GameGalleryViewHolder viewHolder = (GameGalleryViewHolder) holder;
            // Gallery binding lives in the holder itself, while the other two holders are filled
            // directly in this method.
            viewHolder.bindData(position, item);

        } else if (holder instanceof GameRecommendViewHolder) {
            InformationObject item = items.get(position);
            GameRecommendViewHolder viewHolder = (GameRecommendViewHolder) holder;
            viewHolder.position = position;
            if (item.ptCoverList != null && item.ptCoverList.length > 0) {
                ImageLoader.getInstance().displayImage(item.ptCoverList[0].pcSmallImgUrl, viewHolder.coverImage, ImageOptions.defaultOptions());
            } else {
                ImageLoader.getInstance().displayImage(null, viewHolder.coverImage, ImageOptions.defaultOptions());
            }
            // Recommendation rows show only the cover and the title.
            viewHolder.titleView.setText(item.pcTitle);

        }
    }


    /**
     * Row for text and video items. Its handlers read the adapter's clickListener at click time,
     * so a listener set after the holder was created still applies.
     */
    private final class GameTextViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        TextView gameNameView;
        private TextView moreView;
        ImageView coverImage;
        TextView titleView;
        TextView timeView;
        TextView readsView;
        TextView commentsView;
        TextView authorView;
        ImageView playIcon;
        private RelativeLayout gameHeadLayout;

        int position;

        public GameTextViewHolder(View itemView) {
            super(itemView);

            avatarView = (AvatarImageView) itemView.findViewById(R.id.av_game);
            gameNameView  = (TextView) itemView.findViewById(R.id.tv_game_name);
            moreView = (TextView) itemView.findViewById(R.id.tv_more);

            coverImage = (ImageView) itemView.findViewById(R.id.iv_news_head);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            readsView = (TextView) itemView.findViewById(R.id.tv_reads);

            commentsView = (TextView) itemView.findViewById(R.id.tv_comments);
            authorView = (TextView) itemView.findViewById(R.id.tv_author);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            gameHeadLayout = (RelativeLayout) itemView.findViewById(R.id.game_head_rl);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });

            // Header clicks look the item up by the stored position and pass the whole object
            // rather than the index.
            gameHeadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        InformationObject object = getItems().get(position);
                        clickListener.onInformationClick(object);
                    }
                }
            });
        }

    }

    /**
     * Row for items with more than one cover, showing up to three of them side by side.
     */
    private final class GameGalleryViewHolder extends RecyclerView.ViewHolder {
        private AvatarImageView avatarView;
        private TextView gameNameView;
        private TextView titleView;
        private TextView timeView;
        private TextView readsView;
        private TextView authorView;
        private TextView commentsView;
        private int position;
        private ImageView[] imageViews;
        private LinearLayout galleryLayout;
        private RelativeLayout gameHeadLayout;

        public GameGalleryViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.av_game);
            gameNameView = (TextView) itemView.findViewById(R.id.tv_game_name);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            readsView = (TextView) itemView.findViewById(R.id.tv_reads);
            authorView = (TextView) itemView.findViewById(R.id.tv_author);
            commentsView = (TextView) itemView.findViewById(R.id.tv_comments);
            gameHeadLayout = (RelativeLayout) itemView.findViewById(R.id.game_head_rl);

            // Exactly three slots; bindData never shows more covers than this array holds.
            imageViews = new ImageView[3];
            imageViews[0] = (ImageView)itemView.findViewById(R.id.iv_image1);
            imageViews[1] = (ImageView)itemView.findViewById(R.id.iv_image2);
            imageViews[2] = (ImageView)itemView.findViewById(R.id.iv_image3);
            galleryLayout = (LinearLayout) itemView.findViewById(R.id.ll_gallery);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
            gameHeadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        InformationObject object = getItems().get(position);
                        clickListener.onInformationClick(object);
                    }
                }
            });
        }

        /**
         * Records the position for the click handlers, then fills the cover slots and text fields
         * from item.
         */
        public void bindData(int position, InformationObject item) {
            this.position = position;
            if (item.ptCoverList != null && item.ptCoverList.length > 0) {
                int j = 0;
                // j counts the slots filled. Three covers fill slots 0-2 and j ends at 3; two
                // covers fill slots 0-1, j is 2 and slot 2 is hidden below; five covers stop at
                // the break when i reaches 3.
                for (int i = 0; i < item.ptCoverList.length; i++) {
                    if (i != imageViews.length) {
                        imageViews[i].setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(item.ptCoverList[i].pcSmallImgUrl, imageViews[i], ImageOptions.defaultOptions());
                    } else {
                        break;
                    }
                    j++;
                }
                // Hide the image slots without a cover
                for (int i = j; i< imageViews.length; i++) {
                    // INVISIBLE still takes up layout space, so the covers that are shown keep the
                    // same place they have in a full row.
                    imageViews[i].setVisibility(View.INVISIBLE);
                }

                galleryLayout.setVisibility(View.VISIBLE);
            } else {
                // With no covers the whole image strip is removed from the layout.
                galleryLayout.setVisibility(View.GONE);
            }

            titleView.setText(item.pcTitle);

            timeView.setText(ChatTextUtils.formatTimestampShort(item.iCreateTime,
                    mContext,R.string.date_yesterday));

            // The formatted read count followed by the localized read label.
            String readStr = CommentFormatUtils.formatCount(item.iScannedCount) + mContext.getString(R.string.news_txt_read);
            readsView.setText(readStr);

            authorView.setText(item.pcNickname);

            avatarView.loadAvatarWithType(item.pcGameIcon, R.drawable.game_default_head);

            gameNameView.setText(item.pcGameName);

            commentsView.setText(String.valueOf(item.iTotalCommentCount));
        }
    }

    /**
     * Row for recommended items: a cover sized to imageHeight and a title, with only the whole-row
     * click.
     */
    private final class GameRecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleView;

        int position;

        public GameRecommendViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_news_head);
            // The height is set once per holder here rather than on each bind, so all
            // recommendation covers share the same height.
            ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
            lp.height = imageHeight;
            coverImage.setLayoutParams(lp);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
        }

    }

}
