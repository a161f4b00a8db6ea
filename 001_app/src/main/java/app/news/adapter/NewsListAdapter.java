/*
 * Shows a news feed in a RecyclerView with four kinds of rows: text rows, three-image gallery
 * rows, recommended rows with a wide head image, and a special choice strip. getItemViewType picks
 * a type number from each InformationObject, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it after checking the holder's class. Each holder saves the position it
 * was bound to and installs a click listener, which reaches the adapter's single itemClickListener
 * through the static accessors below. The special strip takes no item data and shows the list kept
 * in specialInfos.
 */
package app.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.special.SpecialChoiceLayout;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.Date;
import java.util.List;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import album.media.ChatTextHelper;
import app.info.format.FormatUtil;
import app.util.DisplayUtils;

public class NewsListAdapter extends BaseListAdapter<InformationObject, RecyclerView.ViewHolder> {
    /**
     * Half of the screen width left after a 12 dp margin on each side, computed once when the
     * class loads; with a 1080 px screen and 12 dp equal to 36 px it is (1080 - 72) / 2 = 504.
     */
    public static final int imageWidth = (DisplayUtils.getScreenWidth() - 2 * DisplayUtils.dpToPx(12)) / 2;
    /**
     * Read on every bind of the special choice row and handed to its layout as is; the adapter
     * never fills or checks it, so the caller must assign it before such a row binds.
     */
    public List<SpecialInfoObject> specialInfos;

    /**
     * Row for items with a nonzero iRecommendFlag, view type 3.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder{
        /**
         * Set by bind; the click listener reports this saved value rather than asking the
         * RecyclerView for the current position.
         */
        public int position;
        public GlideImageView headImage;
        public TextView tv_title;
        public View divider;


        public RecommendViewHolder(View itemView) {
            super(itemView);
            headImage = (GlideImageView)itemView.findViewById(R.id.iv_news_head);
            ViewGroup.LayoutParams layoutParams = headImage.getLayoutParams();
            layoutParams.height = imageWidth;
            headImage.setLayoutParams(layoutParams);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            divider = itemView.findViewById(R.id.divider);
            // The listener keeps a reference to this holder, so each click reads the position from
            // whichever bind last ran on it.
            itemView.setOnClickListener(new RecommendItemClickListener(this, NewsListAdapter.this));
            //推荐图片
            int screenWidth = DisplayUtils.getScreenWidth() - 2 * DisplayUtils.dpToPx(12);
            // The head image ends with this 16:9 height, assigned after the imageWidth height
            // above; with a 1008 px content width it is 1008 * 9 / 16 = 567 px.
            int imgHeight = screenWidth * 9 / 16;
            headImage.getLayoutParams().height = imgHeight;
        }

        public static int getPosition(RecommendViewHolder holder) {
            return holder.position;
        }

        public void bind(int position, InformationObject info) {
            this.position = position;
            // Only the first cover's small image URL is passed on; a null or empty cover list
            // clears the bitmap so a recycled holder does not keep the previous item's picture.
            if (info.ptCoverList != null && info.ptCoverList.length > 0) {
                ImageShow.getInstance().a(getRecommendImageContext(NewsListAdapter.this), info.ptCoverList[0].pcSmallImgUrl, headImage);
            } else {
                headImage.setImageBitmap(null);
            }
            tv_title.setText(info.pcTitle);
            // Holders are reused, so both visibility states must be set on every bind; only the
            // row at position 0 hides its divider.
            if (position == 0){
                divider.setVisibility(View.GONE);
            }else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for view type 4, whose item view is a SpecialChoiceLayout created in code rather than
     * inflated.
     */
    private class SpecialChoiceViewHolder extends RecyclerView.ViewHolder{
        public SpecialChoiceLayout specialChoiceLayout;
        public SpecialChoiceViewHolder(View itemView) {
            super(itemView);
            // The item view itself is the layout, so this cast only holds for holders made by case
            // 4 of onCreateViewHolder.
            specialChoiceLayout = (SpecialChoiceLayout)itemView;
            //标题精彩专题
            specialChoiceLayout.setTitle(getSpecialContext(NewsListAdapter.this).getString(R.string.news_txt_subject));
        }

        /**
         * The position is not used; every special row shows the same specialInfos list.
         */
        public void bindChoice(int position){
            specialChoiceLayout.setData(getSpecialInfos(NewsListAdapter.this));
        }
    }

    /**
     * Row for view types 0 and 1 and any unknown type: one head image with title, time, reads,
     * comments, author and game avatar.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        public GlideImageView headImage;
        public TextView tv_title;
        public TextView tv_time;
        public TextView readsView;
        public TextView authorView;
        public TextView commentsView;
        public GlideImageView playIcon;
        public View divider;
        public AvatarImageView avatarView;
        public int position;

        public TextViewHolder(View convertView) {
            super(convertView);

            headImage = (GlideImageView) convertView.findViewById(R.id.iv_news_head);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            readsView = (TextView) convertView.findViewById(R.id.tv_reads);
            commentsView = (TextView) convertView.findViewById(R.id.tv_comments);
            authorView = (TextView) convertView.findViewById(R.id.tv_author);
            playIcon = (GlideImageView) convertView.findViewById(R.id.iv_play);
            divider = convertView.findViewById(R.id.divider);
            avatarView = (AvatarImageView) convertView.findViewById(R.id.av_game);

            convertView.setOnClickListener(new TextItemClickListener(this, NewsListAdapter.this));
        }

        public void bind(int position, InformationObject info) {
            this.position = position;
            // Same first-cover rule as the recommended row, but the image is cleared with
            // setImageDrawable.
            if (info.ptCoverList != null && info.ptCoverList.length > 0) {
                ImageShow.getInstance().a(getTextImageContext(NewsListAdapter.this), info.ptCoverList[0].pcSmallImgUrl, headImage);
            } else {
                headImage.setImageDrawable(null);
            }
            tv_title.setText(info.pcTitle);
            // iObjectType 3 is the value that getItemViewType maps to type 1, so only those text
            // rows show the play icon.
            if (info.iObjectType == 3) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
            // iCreateTime is treated as seconds and multiplied by the long literal 1000L, so the
            // product is computed as a long before reaching Date; 1500000000 becomes 1500000000000
            // ms.
            tv_time.setText(ChatTextHelper.formatTimeAgo(new Date(info.iCreateTime * 1000L), getTextDateContext(NewsListAdapter.this), R.string.moment_comment_date_now));
            // Reads go through FormatUtil.formatCount, while the comment count below is shown as
            // the plain number.
            readsView.setText(FormatUtil.formatCount(info.iScannedCount));
            commentsView.setText(String.valueOf(info.iTotalCommentCount));
            authorView.setText(info.pcNickname);
            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            avatarView.setAvatarGame(info.pcGameIcon);
        }

        public static int getPosition(TextViewHolder holder) {
            return holder.position;
        }

    }

    /**
     * Row for view type 2, which getItemViewType chooses only for items with more than one cover.
     */
    class GalleryViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_time;
        public TextView readsView;
        public TextView authorView;
        public TextView commentsView;
        public GlideImageView[] galleryImages;
        public LinearLayout galleryLayout;
        public View divider;
        public AvatarImageView avatarView;
        public int position;
        public GalleryViewHolder(View convertView) {
            super(convertView);

            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            readsView = (TextView) convertView.findViewById(R.id.tv_reads);
            authorView = (TextView) convertView.findViewById(R.id.tv_author);
            divider = convertView.findViewById(R.id.divider);
            // Fixed at three slots, so covers after the third are not shown.
            galleryImages = new GlideImageView[3];
            galleryImages[0] = (GlideImageView) convertView.findViewById(R.id.iv_image1);
            galleryImages[1] = (GlideImageView) convertView.findViewById(R.id.iv_image2);
            galleryImages[2] = (GlideImageView) convertView.findViewById(R.id.iv_image3);
            galleryLayout = (LinearLayout) convertView.findViewById(R.id.ll_gallery);
            avatarView = (AvatarImageView) convertView.findViewById(R.id.av_game);
            commentsView = (TextView) convertView.findViewById(R.id.tv_comments);
            convertView.setOnClickListener(new GalleryItemClickListener(this, NewsListAdapter.this));
        }

        public void bind(int position, InformationObject info) {
            this.position = position;
            if (info.ptCoverList != null && info.ptCoverList.length > 0) {
                int i;
                // Fills one slot per cover until the slots run out; with two covers slots 0 and 1
                // get images and the loop below hides slot 2.
                for (i = 0; i < info.ptCoverList.length; i++) {
                    if (i == galleryImages.length) {
                        break;
                    }
                    // a recycled holder may have hidden this slot before
                    galleryImages[i].setVisibility(View.VISIBLE);
                    ImageShow.getInstance().a(getGalleryImageContext(NewsListAdapter.this), info.ptCoverList[i].pcSmallImgUrl, galleryImages[i]);
                }
                // Continues from the index where the first loop stopped; INVISIBLE keeps the empty
                // slot's space in the layout instead of removing it.
                for (; i < galleryImages.length; i++) {
                    galleryImages[i].setVisibility(View.INVISIBLE);
                }
                galleryLayout.setVisibility(View.VISIBLE);
            } else {
                // Without covers the whole image strip is removed from the layout.
                galleryLayout.setVisibility(View.GONE);
            }

            tv_title.setText(info.pcTitle);
            // Unlike the text row, iCreateTime is passed unchanged to ChatTextHelper.formatTime,
            // together with the date_yesterday string resource.
            tv_time.setText(ChatTextHelper.formatTime(info.iCreateTime, getGalleryDateContext(NewsListAdapter.this), R.string.date_yesterday));
            readsView.setText(FormatUtil.formatCount(info.iScannedCount));
            authorView.setText(info.pcNickname);
            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            avatarView.setAvatarGame(info.pcGameIcon);
            commentsView.setText(String.valueOf(info.iTotalCommentCount));
        }

        public static int getPosition(GalleryViewHolder holder) {
            return holder.position;
        }

    }

    /**
     * Created in the constructor; all holder layouts except the special row are inflated with it.
     */
    public LayoutInflater inflater;

    public NewsListAdapter(Context context) {
        super(context);
        // mContext comes from the base class, so super(context) has to run before this line.
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * All of these static accessors return the same inherited itemClickListener or mContext, and
     * each peek and get pair reads the same field, so text, gallery and recommended rows all
     * report to one listener, each with its own saved position.
     */
    public static BaseListAdapter.OnItemClickListener peekTextItemListener(NewsListAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static BaseListAdapter.OnItemClickListener peekRecommendItemListener(NewsListAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static BaseListAdapter.OnItemClickListener getRecommendItemListener(NewsListAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static Context getRecommendImageContext(NewsListAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getSpecialContext(NewsListAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Returns specialInfos unchanged, null included, as a raw List.
     */
    public static List getSpecialInfos(NewsListAdapter adapter) {
        return adapter.specialInfos;
    }

    public static BaseListAdapter.OnItemClickListener getTextItemListener(NewsListAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static Context getTextImageContext(NewsListAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getTextDateContext(NewsListAdapter adapter) {
        return adapter.mContext;
    }

    public static BaseListAdapter.OnItemClickListener peekGalleryItemListener(NewsListAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static BaseListAdapter.OnItemClickListener getGalleryItemListener(NewsListAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static Context getGalleryImageContext(NewsListAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getGalleryDateContext(NewsListAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins: a recommend flag beats everything,
        // then iObjectType 3, then the cover count, then the special id. An item with no flag,
        // iObjectType 1 and two covers gets type 2; the same item with one cover, or with an empty
        // cover array and llId "special_id", gets type 0.
        InformationObject item = (InformationObject) getItems().get(position);
        if(item.iRecommendFlag != 0){
            return 3;
        }
        if (item.iObjectType == 3) {
            return 1;
        }
        if(item.ptCoverList != null){
            if (item.ptCoverList.length > 1) {
                return 2;
            }else{
                return 0;
            }
        }else {
            // Special rows are recognized only when ptCoverList is null; equals is called on the
            // literal, so a null llId gives type 0.
            if("special_id".equals(item.llId)){
                return 4;
            }else {
                return 0;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch goes by holder class, not view type, so types 0 and 1 both reach
        // TextViewHolder.bind.
        if (viewHolder instanceof TextViewHolder) {
            InformationObject item = items.get(position);
            ((TextViewHolder) viewHolder).bind(position, item);
        } else if (viewHolder instanceof GalleryViewHolder) {
            InformationObject item = items.get(position);
            ((GalleryViewHolder) viewHolder).bind(position, item);
        }else if(viewHolder instanceof RecommendViewHolder){
            InformationObject item = items.get(position);
            ((RecommendViewHolder) viewHolder).bind(position, item);
        }else if(viewHolder instanceof SpecialChoiceViewHolder){
            ((SpecialChoiceViewHolder) viewHolder).bindChoice(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemLayout;
        switch (viewType) {
            // Types 0 and 1 share the text layout; the play icon that sets them apart is shown or
            // hidden in bind.
            case 0:
            case 1:
                itemLayout = inflater.inflate(R.layout.item_news_txt, parent, false);
                viewHolder = new TextViewHolder(itemLayout);
                break;
            case 2:
                itemLayout = inflater.inflate(R.layout.item_news_gallery, parent, false);
                viewHolder = new GalleryViewHolder(itemLayout);
                break;
            case 3:
                itemLayout = inflater.inflate(R.layout.item_news_recommend, parent, false);
                viewHolder = new RecommendViewHolder(itemLayout);
                break;
            case 4:
                // Built in code from mContext and not inflated against parent, so it gets no
                // layout params from parent here.
                SpecialChoiceLayout specialChoiceLayout = new SpecialChoiceLayout(mContext);
                viewHolder = new SpecialChoiceViewHolder(specialChoiceLayout);
                break;
            // Any other type falls back to a text row, so this method never returns null.
            default:
                itemLayout = inflater.inflate(R.layout.item_news_txt, parent, false);
                viewHolder = new TextViewHolder(itemLayout);
                break;
        }
        return viewHolder;
    }
}
