/*
 * Binds a news feed of InformationObject items to one of four row layouts, picking the layout per
 * item in getItemViewType and filling it in onBindViewHolder. A synthetic item whose llId is
 * "special_id" stands for a topic block, and its content comes from the shared specialInfos list.
 * insertItem and appendItem replace that list, while removeSpecialItem empties it. Both insert
 * paths first drop the first existing special item, then add the new item and refresh the whole
 * list. Row clicks go to the base class itemClickListener with the position each holder captured
 * at bind time.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.news.util.CommentFormatUtils;
import com.syvitia.android.fenbevo.ui.special.SpecialChoiceLayout;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

public final class NewsFeedAdapter extends BaseListAdapter<InformationObject, RecyclerView.ViewHolder> {
    /**
     * Half of the screen width left after 12 dp on each side, computed once when the class loads;
     * e.g. on a 1080 px screen where dpToPx(12) returns 36, (1080 - 72) / 2 = 504 px.
     */
    private static final int itemWidth = (ScreenUtil.getScreenWidth() - 2 * ScreenUtil.dpToPx(12.0F)) / 2;
    private LayoutInflater layoutInflater;
    /**
     * Data for the special-choice row, held by reference, so clearing it in removeSpecialItem also
     * empties the list object the caller passed in.
     */
    private List<SpecialInfoObject> specialInfos;

    public NewsFeedAdapter(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * index must lie in 0..count-1, so this cannot add at the end (appendItem does that) and does
     * nothing on an empty feed or a null item. Because the special item is removed first, index
     * applies to the shortened list; e.g. with five items where position 1 is special, index 3
     * lands just before what was position 4.
     */
    public final void insertItem(InformationObject newsFeed, int index, List<SpecialInfoObject> specialInfos) {
        if (newsFeed != null && index >= 0 && index < getItemCount()) {
            removeSpecialItem();
            this.specialInfos = specialInfos;
            items.add(index, newsFeed);
            notifyDataSetChanged();
        }
    }

    public final void appendItem(InformationObject newsFeed, List<SpecialInfoObject> specialInfos) {
        if (newsFeed != null) {
            removeSpecialItem();
            this.specialInfos = specialInfos;
            items.add(newsFeed);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first item whose llId equals "special_id" and clears the current specialInfos;
     * the break ends the loop right after the removal, so the bound taken before it is never
     * reached on the shortened list. It does not notify the adapter itself; the two insert methods
     * follow it with notifyDataSetChanged.
     */
    public final void removeSpecialItem() {
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            if (getItems().get(i).llId.equals("special_id")) {
                getItems().remove(i);
                if (specialInfos != null) {
                    specialInfos.clear();
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types 0 (text) and 1 (video) share the text layout, and the video look comes only from
        // the play icon toggled in onBindViewHolder; any unknown type also falls back to the text
        // layout.
        switch (viewType) {
            case 0:
            case 1:
                View view = layoutInflater.inflate(R.layout.item_news_txt, parent, false);
                viewHolder = new TextHolder(view);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.item_news_gallery, parent, false);
                viewHolder = new NewsGalleryHolder(view);
                break;
            case 3:
                view = layoutInflater.inflate(R.layout.item_news_recommend, parent, false);
                viewHolder = new RecommendHolder(view);
                break;
            case 4:
                // The special-choice row is built in code rather than inflated from a layout
                // resource.
                SpecialChoiceLayout choiceLayout = new SpecialChoiceLayout(mContext);
                viewHolder = new SpecialChoiceHolder(choiceLayout);
                break;
            default:
                view = layoutInflater.inflate(R.layout.item_news_txt, parent, false);
                viewHolder = new TextHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than view type, which works because onCreateViewHolder
        // maps each type to exactly one holder class.
        if (holder instanceof TextHolder) {
            InformationObject item = items.get(position);
            TextHolder holder1 = (TextHolder) holder;
            holder1.position = position;
            // Without a cover a null URL is still handed to the loader, so a recycled row's image
            // view is reloaded rather than left alone with its previous picture.
            if (item.ptCoverList != null && item.ptCoverList.length > 0) {
                ImageLoader.getInstance().displayImage(item.ptCoverList[0].pcSmallImgUrl, holder1.coverImage, ImageOptions.getDefaultOptions());
            } else {
                ImageLoader.getInstance().displayImage(null, holder1.coverImage, ImageOptions.getDefaultOptions());
            }
            holder1.titleView.setText(item.pcTitle);
            // iObjectType 3 is the video case in getItemViewType, so only those rows show the play
            // icon.
            if (item.iObjectType == 3L) {
                holder1.playIcon.setVisibility(View.VISIBLE);
            } else {
                holder1.playIcon.setVisibility(View.GONE);
            }
            // iCreateTime is multiplied by 1000 because Date takes milliseconds, which treats the
            // field as seconds; e.g. 1,500,000,000 becomes 1,500,000,000,000 ms.
            holder1.timeView.setText(ChatTextUtils.formatTimeAgo(new Date(item.iCreateTime * 1000L), mContext, R.string.moment_comment_date_now));
            holder1.readsView.setText(CommentFormatUtils.formatCount(item.iScannedCount));
            holder1.commentsView.setText(String.valueOf(item.iTotalCommentCount));
            holder1.authorView.setText(item.pcNickname);
            // The first row hides its divider so no line sits above the top item.
            if (position == 0) {
                holder1.divider.setVisibility(View.GONE);
            } else {
                holder1.divider.setVisibility(View.VISIBLE);
            }
            holder1.avatarView.loadAvatarWithType(item.pcGameIcon, R.drawable.game_default_head);
        } else if (holder instanceof NewsGalleryHolder) {
            InformationObject item = items.get(position);
            NewsGalleryHolder holder2 = (NewsGalleryHolder) holder;
            holder2.bind(position, item);
        } else if (holder instanceof RecommendHolder) {
            InformationObject item = items.get(position);
            RecommendHolder holder2 = (RecommendHolder) holder;
            holder2.position = position;
            if (item.ptCoverList != null && item.ptCoverList.length > 0) {
                ImageLoader.getInstance().displayImage(item.ptCoverList[0].pcSmallImgUrl, holder2.coverImage, ImageOptions.getDefaultOptions());
            } else {
                ImageLoader.getInstance().displayImage(null, holder2.coverImage, ImageOptions.getDefaultOptions());
            }
            holder2.titleView.setText(item.pcTitle);
            if (position == 0) {
                holder2.divider.setVisibility(View.GONE);
            } else {
                holder2.divider.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof SpecialChoiceHolder) {
            SpecialChoiceHolder holder2 = (SpecialChoiceHolder) holder;
            // Every special-choice row shows the adapter's single specialInfos list, whatever its
            // position.
            holder2.choiceLayout.setData(specialInfos);
        }
    }

    // 0: text, 1: video, 2: gallery, 3: recommend, 4: special choice
    @Override
    public final int getItemViewType(int position) {
        InformationObject item = getItems().get(position);
        // Checks run in priority order: the recommend flag wins, then video, then cover count. For
        // example, an item with iObjectType 3 and three covers is type 1, not gallery. Type 4
        // needs both a null cover list and the "special_id" llId, and gallery needs at least two
        // covers, so a single cover gives type 0.
        if (item.iRecommendFlag != 0) {
            return 3;
        }
        if (item.iObjectType == 3L) {
            return 1;
        }
        if (item.ptCoverList == null) {
            if ("special_id".equals(item.llId)) {
                return 4;
            }
            return 0;
        }
        if (item.ptCoverList.length > 1) {
            return 2;
        }
        return 0;
    }

    private final class TextHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleView;
        TextView timeView;
        TextView readsView;
        TextView commentsView;
        TextView authorView;
        ImageView playIcon;
        AvatarImageView avatarView;
        View divider;
        /**
         * Updated on every bind and read by the click listener, so a click reports the row's
         * latest bound position.
         */
        int position;

        public TextHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_news_head);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            readsView = (TextView) itemView.findViewById(R.id.tv_reads);
            commentsView = (TextView) itemView.findViewById(R.id.tv_comments);
            authorView = (TextView) itemView.findViewById(R.id.tv_author);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            divider = itemView.findViewById(R.id.divider);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.av_game);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    private final class NewsGalleryHolder extends RecyclerView.ViewHolder {
        private ImageView[] galleryImages;
        private LinearLayout galleryLayout;
        private TextView titleView;
        private TextView timeView;
        private TextView readsView;
        private TextView commentsView;
        private TextView authorView;
        private AvatarImageView avatarView;
        private View divider;
        private int position;

        public NewsGalleryHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            readsView = (TextView) itemView.findViewById(R.id.tv_reads);
            authorView = (TextView) itemView.findViewById(R.id.tv_author);
            divider = itemView.findViewById(R.id.divider);
            // Fixed at three slots to match iv_image1 to iv_image3; bind never shows more covers
            // than this.
            galleryImages = new ImageView[3];
            galleryImages[0] = (ImageView) itemView.findViewById(R.id.iv_image1);
            galleryImages[1] = (ImageView) itemView.findViewById(R.id.iv_image2);
            galleryImages[2] = (ImageView) itemView.findViewById(R.id.iv_image3);
            galleryLayout = (LinearLayout) itemView.findViewById(R.id.ll_gallery);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.av_game);
            commentsView = (TextView) itemView.findViewById(R.id.tv_comments);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }

        /**
         * Fills up to three cover slots from ptCoverList and hides the whole strip when there are
         * none.
         */
        public void bind(int position, InformationObject newsFeed) {
            this.position = position;

            if (newsFeed.ptCoverList != null && newsFeed.ptCoverList.length > 0) {
                int i = 0;
                // Stops at whichever is shorter, the cover list or the three slots, and i carries
                // over so the next loop blanks the rest; e.g. two covers show slots 0 and 1 and
                // make slot 2 invisible, and five covers show only the first three.
                for (; i < newsFeed.ptCoverList.length && i != galleryImages.length; i++) {
                    galleryImages[i].setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(newsFeed.ptCoverList[i].pcSmallImgUrl, galleryImages[i], ImageOptions.getDefaultOptions());
                }
                for (; i < galleryImages.length; i++) {
                    // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                    galleryImages[i].setVisibility(View.INVISIBLE);
                }
                galleryLayout.setVisibility(View.VISIBLE);
            } else {
                galleryLayout.setVisibility(View.GONE);
            }
            titleView.setText(newsFeed.pcTitle);
            // Unlike the text row, the raw iCreateTime goes to formatTimestampShort with no
            // scaling to milliseconds.
            timeView.setText(ChatTextUtils.formatTimestampShort(newsFeed.iCreateTime, mContext, R.string.date_yesterday));
            readsView.setText(CommentFormatUtils.formatCount(newsFeed.iScannedCount));
            authorView.setText(newsFeed.pcNickname);
            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            avatarView.loadAvatarWithType(newsFeed.pcGameIcon, R.drawable.game_default_head);
            commentsView.setText(String.valueOf(newsFeed.iTotalCommentCount));
        }
    }

    private final class RecommendHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleView;
        View divider;
        int position;

        public RecommendHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_news_head);
            // The cover height is first set to itemWidth through its layout params; the assignment
            // at the end of the constructor then overwrites it on the same params object.
            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
            layoutParams.height = itemWidth;
            coverImage.setLayoutParams(layoutParams);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            divider = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
            // Final cover height is 16:9 of the full width between the 12 dp margins; e.g. with a
            // 1008 px width, 1008 * 9 / 16 = 567 px.
            int width = ScreenUtil.getScreenWidth() - 2 * ScreenUtil.dpToPx(12.0F);
            int itemHeight = width * 9 / 16;
            coverImage.getLayoutParams().height = itemHeight;
        }
    }

    private final class SpecialChoiceHolder extends RecyclerView.ViewHolder {
        SpecialChoiceLayout choiceLayout;

        public SpecialChoiceHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder passes a SpecialChoiceLayout as the item
            // view; the title is set once here, not on each bind.
            choiceLayout = (SpecialChoiceLayout) itemView;
            choiceLayout.setTitle(mContext.getString(R.string.news_txt_subject));
        }
    }
}
