/*
 * Renders mixed search results in a RecyclerView, choosing each layout from the SearchInfoBean's
 * type: 1 is a moment row, -2 a group heading with an optional progress bar, -3 a footer, and 0 or
 * any other value a news row. onBindViewHolder then dispatches on the holder's class. Moment text
 * is built once into bean.cacheContent by chaining keyword highlighting, mention, emoji and topic
 * spans, and is rebuilt only when bean.refresh is set. Each holder keeps the position of its last
 * bind so its click listener can report it through the inherited itemClickListener. searchKeyword
 * is read on every bind, so it must be set before rows are bound for highlighting to apply.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SearchInfoBean;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.KeywordHighlighter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.system.MingleConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

public final class SearchInfoAdapter extends BaseListAdapter<SearchInfoBean, RecyclerView.ViewHolder> {
    /**
     * Set to the same context passed to the superclass constructor; the inflater and every string
     * and span lookup use it.
     */
    Context mContext;
    private LayoutInflater inflater;
    /**
     * Highlighted in news titles, news descriptions and moment text. Changing it doesn't rebuild
     * cached moment text unless the bean's refresh flag is also set.
     */
    public String searchKeyword;

    /**
     * One flag shared by every group heading row; change it through setProgressVisible so the rows
     * are rebound.
     */
    boolean progressVisible;

    /**
     * Language key read once at construction and passed to the topic-span step; a later language
     * change needs a new adapter.
     */
    String systemKey;

    public SearchInfoAdapter(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.systemKey = MingleConfig.getLanguageOrDefault();
    }

    @Override
    public final int getItemViewType(final int position) {
        return getItems().get(position).type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        // Each view type gets its own holder class, and onBindViewHolder identifies the row kind
        // by that class.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.item_search_info_sns, parent, false);
                return new SnsHolder(view);
            case -2:
                view= inflater.inflate(R.layout.search_local_group_item, parent, false);
                return new GroupHolder(view);
            case 0:
                view = inflater.inflate(R.layout.item_search_info_news, parent, false);
                return new NewsHolder(view);
            case -3:
                view = inflater.inflate(R.layout.search_local_foot_item, parent, false);
                return new FooterHolder(view);
            // Unlisted types fall back to the news layout and holder.
            default:
                view = inflater.inflate(R.layout.item_search_info_news, parent, false);
                return new NewsHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, so the bean at this position must have the same type as
        // when the holder was created.
        if (holder instanceof SnsHolder) {
            SearchInfoBean bean = items.get(position);
            SnsHolder h = (SnsHolder)holder;
            Moment bo = bean.snsInfo;
            // Stored so the click listener set in the constructor reports the position of the
            // latest bind.
            h.position = position;
            MomentMedia objectInfo ;
            if (bo.medias != null && bo.medias.size() > 0) {
                int imageCount = bo.medias.size();
                // count is the smaller of the media count and the four image slots; for example, 6
                // medias give count 4.
                int count = (imageCount>h.imageViews.length)?h.imageViews.length:imageCount;
                for (int i = 0; i < count; i++) {
                    h.imageViews[i].setVisibility(View.VISIBLE);
                    objectInfo = bo.medias.get(i);
                    ImageLoader.getInstance().displayImage(objectInfo.getUrlSmall(), h.imageViews[i], ImageOptions.getDefaultOptions());
                }
                // With more medias than slots, all four slots are filled and the label shows the
                // total, e.g. 6 medias give "+6".
                if (imageCount > h.imageViews.length) {
                    h.moreImagesText.setVisibility(View.VISIBLE);
                    String value = String.format(Locale.ENGLISH, "+%d", imageCount);
                    h.moreImagesText.setText(value);
                } else {
                    // Unused slots become INVISIBLE, not GONE, so the images keep their positions
                    // in the row; a recycled holder may have shown them before.
                    for (int i = count; i < h.imageViews.length; i++) {
                        h.imageViews[i].setVisibility(View.INVISIBLE);
                    }
                    h.moreImagesText.setVisibility(View.GONE);
                }
                h.imagesLayout.setVisibility(View.VISIBLE);
            } else {
                h.imagesLayout.setVisibility(View.GONE);
            }


            // Building the spans is costly, so the result is cached on the bean and the refresh
            // flag forces one rebuild.
            if (bean.cacheContent == null || bean.refresh){
                bean.refresh = false;
                // Mentions and emoji are sized to the description's text size.
                int emijiSize = (int) h.descText.getTextSize();
                String content = bean.displayStr;
                SpannableString highlighted = KeywordHighlighter.highlightWithResColor(mContext, content, searchKeyword, false);
                CharSequence withMentions = SpanUtils.applyMomentAtMentions(mContext, 0, highlighted, bo, emijiSize);
                Spannable withEmoji = EmojiParser.parse(mContext, withMentions, emijiSize);
                // Each step takes the previous step's result: keyword highlight on plain text,
                // then mentions, emoji and finally topics, so highlighting must run first on the
                // plain string.
                bean.cacheContent = SpanUtils.applyMomentTopicSpans(mContext, 0, bo, withEmoji,systemKey);
            }
            h.descText.setText(bean.cacheContent);

            h.nameText.setText(bo.getNickName());
            // The moment timestamp is in seconds and is multiplied by 1000 for a millisecond time.
            h.timeText.setText(TimeUtils.formatRelativeTime(bo.getTimestamp()
                    * 1000L, mContext));
            h.avatarView.loadAvatarWithType(bo.getHeadImgUrl(), R.drawable.ic_contact_default_male);
            h.linkText.setVisibility(View.GONE);

            // A flag of 1 shows the rewards label with the view price; any other value hides it.
            if (bo.getICanViewFlag() == 1) {
                h.rewardsText.setText(mContext.getString(
                        R.string.circle_posts_txt_rewards, String.valueOf(bo.getIViewPrice())));
                h.rewardsText.setVisibility(View.VISIBLE);
            } else {
                h.rewardsText.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bean.link)){
                h.linkText.setText(bean.link);
                h.linkText.setVisibility(View.VISIBLE);
            }else{
                h.linkText.setVisibility(View.GONE);
            }
            if (bo.momentVideo != null) {
                h.videoLayout.setVisibility(View.VISIBLE);
                ImageLoader
                        .getInstance()
                        .displayImage(bo.momentVideo.getThumburl(), h.videoThumb,
                                ImageOptions.getDefaultOptions());
            } else {
                h.videoLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof NewsHolder) {
            SearchInfoBean bean = items.get(position);
            NewsHolder h = (NewsHolder)holder;
            h.position = position;
            InformationObject info = bean.newsInfo;
            // ptCoverList must be non-null; the first cover's small image is shown.
            if (info.ptCoverList.length > 0) {
                ImageLoader.getInstance().displayImage(info.ptCoverList[0].pcSmallImgUrl, h.coverImage, ImageOptions.getDefaultOptions());
            } else {
                // A null URI is still passed so the loader rebinds this ImageView instead of
                // leaving a recycled row's cover.
                ImageLoader.getInstance().displayImage(null, h.coverImage, ImageOptions.getDefaultOptions());
            }

            if(!TextUtils.isEmpty(info.pcTitle)){
                h.titleView.setText(KeywordHighlighter.highlightWithResColor(mContext, info.pcTitle, searchKeyword, false));
            }else{
                h.titleView.setText("");
            }

            // An empty description hides the text view instead of leaving a blank line.
            if(!TextUtils.isEmpty(bean.displayStr)){
                h.descText.setVisibility(View.VISIBLE);
                h.descText.setText(KeywordHighlighter.highlightWithResColor(mContext,bean.displayStr,searchKeyword,false));
            }else{
                h.descText.setVisibility(View.GONE);
            }

            // Only object type 3 shows the play icon over the cover.
            if (info.iObjectType == 3) {
                h.playIcon.setVisibility(View.VISIBLE);
            } else {
                h.playIcon.setVisibility(View.GONE);
            }
            h.timeText.setText(ChatTextUtils.formatTimestampShort(info.iCreateTime, mContext, R.string.date_yesterday));
            h.authorText.setText(info.pcNickname);
        } else if(holder instanceof GroupHolder)  {
            SearchInfoBean bean = items.get(position);
            GroupHolder h = (GroupHolder) holder;
            h.titleText.setText(bean.displayStr);
            // Every group heading shows or hides its progress bar together, following the shared
            // flag.
            if(progressVisible){
                h.progressBar.setVisibility(View.VISIBLE);
            }else{
                h.progressBar.setVisibility(View.GONE);
            }
        } else if(holder instanceof FooterHolder) {
            SearchInfoBean bean = items.get(position);
            FooterHolder h = (FooterHolder)holder;
            h.position = position;
            // At most 5 results shows a count label; above that shows the show-more button.
            // Example: 3 shows the label with "3", and 8 shows the button.
            if(bean.count <=5){
                h.showCountText.setText(mContext.getString(R.string.contacs_btn_showmore2, String.valueOf(bean.count)));
                h.showCountText.setVisibility(View.VISIBLE);
                h.showMoreButton.setVisibility(View.GONE);
            } else{
                h.showMoreButton.setVisibility(View.VISIBLE);
                h.showCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Footer row; its show-more button reports the bean's itemType instead of a position.
     */
    private final class FooterHolder extends RecyclerView.ViewHolder {
        public TextView showMoreButton;
        public TextView showCountText;

        /**
         * Updated on each bind and read by the button's click listener.
         */
        public int position;

        public FooterHolder(View itemView) {
            super(itemView);

            showMoreButton = this.itemView.findViewById(R.id.tv_showmore);
            showCountText = this.itemView.findViewById(R.id.tv_showdatacnt);

            showMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reads the bean at the stored position when clicked, so the list must
                        // still hold that position; the itemType goes through onItemLongClick.
                        itemClickListener.onItemLongClick(getItems().get(position).itemType);
                    }

                }
            });
        }
    }

    /**
     * Group heading row with a title and a progress bar driven by progressVisible.
     */
    private final class GroupHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public ProgressBar progressBar;


        public GroupHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_group_title);
            progressBar = itemView.findViewById(R.id.prg_title);
        }
    }

    /**
     * Moment row with up to four image slots, a video thumbnail, a link line and a rewards label.
     */
    private final class SnsHolder extends RecyclerView.ViewHolder {
        private View divider;
        AvatarImageView avatarView;
        TextView descText;
        TextView timeText;
        TextView nameText;
        ImageView[] imageViews;
        LinearLayout imagesLayout;
        TextView moreImagesText;
        TextView linkText;
        FrameLayout videoLayout;
        ImageView videoThumb;
        TextView rewardsText;

        int position;

        public SnsHolder(View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.search_divider);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            descText = itemView.findViewById(R.id.tv_desc);
            timeText = itemView.findViewById(R.id.tv_time);
            nameText = itemView.findViewById(R.id.tv_name);
            // Four fixed slots; onBindViewHolder caps the shown medias at this array's length.
            imageViews = new ImageView[4];
            imageViews[0] = itemView.findViewById(R.id.image1);
            imageViews[1] = itemView.findViewById(R.id.image2);
            imageViews[2] = itemView.findViewById(R.id.image3);
            imageViews[3] = itemView.findViewById(R.id.image4);
            imagesLayout = itemView.findViewById(R.id.ll_images);
            moreImagesText = itemView.findViewById(R.id.tv_image_more);
            linkText =  itemView.findViewById(R.id.tv_link_title);
            videoLayout = itemView.findViewById(R.id.fl_video);
            videoThumb = itemView.findViewById(R.id.iv_video_thumb);
            rewardsText = itemView.findViewById(R.id.tv_reads_rewards_more);

            // Set once per holder; the listener reads the position field at click time, so
            // rebinding changes what it reports.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * News row with a cover image, play icon, title, description, author and time.
     */
    private final class NewsHolder extends RecyclerView.ViewHolder {
        private View divider;
        TextView titleView;
        ImageView coverImage;
        ImageView playIcon;
        TextView descText;
        TextView authorText;
        TextView timeText;

        int position;

        public NewsHolder(final View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.search_divider);
            titleView = itemView.findViewById(R.id.tv_title);
            coverImage = itemView.findViewById(R.id.iv_news_head);
            playIcon = itemView.findViewById(R.id.iv_play);
            descText = itemView.findViewById(R.id.tv_desc);
            authorText = itemView.findViewById(R.id.tv_author);
            timeText = itemView.findViewById(R.id.tv_time);

            // Same pattern as the moment row: the listener reports the position stored by the last
            // bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * A full refresh rebinds every group heading so the new flag takes effect.
     */
    public final void setProgressVisible(boolean showProgress){
        this.progressVisible = showProgress;
        notifyDataSetChanged();
    }
}
