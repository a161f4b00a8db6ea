/*
 * Backs a RecyclerView that lists the comments on one moment. Each row is drawn by
 * CommentViewHolder.bindData from the MomentComment at its position. It parses the comment's JSON
 * reply list into at most three nested replies, builds the content text (reply prefix, topic
 * links, emoji, then any translation), loads an attached image, and places the hot and latest
 * section headers using counters from setCommentCounts. The mutators find a comment by id in the
 * shared items list, change it (re-serializing the reply JSON where needed) and call refreshItem
 * for that row. Clicks go to the MomentCommentListener from setListener. The title-count click
 * reads mMoment, so bindMoment must run before that row is tapped.
 */
package app.moment.comment.detail;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.moment.MomentLikeActivity;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.CommonComment1;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.util.DisplayUtils;
import app.chat.room.ConvertUtil;
import app.ui.util.EmojiUtils;
import app.ui.util.ViewUtils;
import album.media.MomentTextUtils;
import album.media.TimeFormatUtil;
import app.chat.link.ProfileLinkSpan;
import app.skin3.SkinManager;
import app.imageshow.glide.ViewTags;
import app.compat.RtlCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows come from BaseListAdapter's items list. Several methods here call get, set and remove on
 * that list directly, so an index found in one loop is used straight away before the row is
 * refreshed.
 */
public class MomentCommentAdapter extends BaseListAdapter<MomentComment, RecyclerView.ViewHolder> {

    /**
     * Kept from the constructor and returned by getViewType. onCreateViewHolder does not use it,
     * and every row is inflated from the same layout.
     */
    public int viewType;

    public final Activity mActivity;
    public int screenHeight;
    public int screenWidth;
    public int photoMaxWidth;
    public int photoMaxHeight;
    public int photoMargin;
    public float availableWidth;
    public int imagePadding;
    public LayoutInflater inflater;
    /**
     * A value of -1 means no row shows the load-more bar. Otherwise bindData shows the bar only on
     * this row and hides the divider of the row above it.
     */
    public int loadMorePosition = -1;
    /**
     * Values of zero or below turn highlighting off. When it is set, bindData makes the divider
     * INVISIBLE, not GONE, on the matching row and on the row just before it.
     */
    public long highlightCommentId = -1;

    public String selfUserId;
    public Handler mHandler = new Handler();
    public int clickPosition = -1;
    /**
     * Number of hot comments. When it is above zero, row 0 gets the hot header, and the latest
     * header moves to hotCommentIndex + 1.
     */
    public long hotCommentCount = 0;
    public long totalCommentCount = 0;
    public long rewardTitleCount = 0;
    public String momentUserName;
    /**
     * Position of the last hot row. The more-hot button appears here, and the latest section
     * starts on the next row.
     */
    public int hotCommentIndex = -1;
    public AccountInfo momentAccountInfo;

    public String replyUserName;
    public String currentUserName;
    public MomentCommentListener listener;

    public int pendingIndex = -1;
    public AccountInfo currentAccount;

    public String mUnionId;
    public int momentSource;
    public Moment mMoment;

    public int defaultStep = 1;

    public HashMap<String, TranslateBean> translations = new HashMap<>();

    /**
     * Computes the screen-based sizes once, so later rotation or resize is not seen by rows bound
     * afterwards.
     */
    public MomentCommentAdapter(Activity activity, int viewType) {
        super(activity);
        this.viewType = viewType;
        mActivity = activity;
        // Taken once at construction. refreshUserInfo and findFirstOtherUserIndex both use this
        // snapshot.
        currentAccount = CoreProvider.getInstance().getAccountModule().getCurrentAccount();
        selfUserId= MingleConfig.getLanguageCode();
        screenHeight= DisplayUtils.getScreenHeight();
        screenWidth = DisplayUtils.getScreenWidth();
        // Caps for an attached image: one third of the screen width and one quarter of its height.
        // For a 1080x1920 screen that gives 360 and 480 pixels.
        photoMaxWidth = screenWidth / 3;
        photoMaxHeight = screenHeight / 4;
        Resources resource = activity.getResources();
        photoMargin = resource.getDimensionPixelSize(R.dimen.moment_photo_margin);
        float margin = resource.getDimension(R.dimen.MiddleMargin);
        float iconWidth = resource.getDimension(R.dimen.avatar_lst_item);
        float rightWidth = resource.getDimension(R.dimen.moment_photo_margin_right);
        // Width left beside the avatar column: the screen minus three middle margins, the avatar
        // width and the right margin. bindImage divides it into thirds.
        availableWidth = screenWidth - 3 * margin - iconWidth - rightWidth;
        imagePadding = (int)resource.getDimension(R.dimen.moment_image_item_padding);
        inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Only stores the index and does not refresh any row, so the caller has to notify the list for
     * the bar to move. Pass -1 to hide it.
     */
    public void setLoadMorePosition(int loadMorePostion) {
        this.loadMorePosition = loadMorePostion;
    }

    /**
     * 根据评论id 找到 列表中对应的position位置
     */
    public int findPositionByCommentId(long commentid) {
        // A linear scan that returns the first match, so with duplicate ids the earliest row wins.
        // It returns -1 when nothing matches.
        for (int index = 0, size = getItemCount(); index < size; index++) {
            if (items.get(index).getCommentId() == commentid) {
                return index;
            }
        }
        return -1;
    }

    public void setHighlightCommentId(long highlightCommentId) {
        this.highlightCommentId = highlightCommentId;
    }

    public int getLoadMorePositionIndex() {
        return loadMorePosition;
    }

    /**
     * Returns the first row whose author user name differs from the current account's, or -1 when
     * there is no account or every row belongs to that user. Item user names must be non-null,
     * since equals is called on them.
     */
    public int findFirstOtherUserIndex() {
        if (currentAccount != null) {
            for (int index = 0, size = getItemCount(); index < size; index++) {
                if (!getItems().get(index).getUserName().equals(currentAccount.getUserName())) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * 更新用户信息
     */
    public void refreshUserInfo() {
        // Each comment is reset against the same account and union before its own row is
        // refreshed, so a list of n items gets n single-row refreshes.
        for (int index = 0; index < getItemCount(); index++) {
            getItems().get(index).reSetUserInfo(currentAccount, mUnionId);
            refreshItem(index);
        }
    }

    /**
     * A named subclass keeps the generic List<SnsReplyCommentInfo> type at runtime, so Gson builds
     * SnsReplyCommentInfo objects and not plain maps.
     */
    private class ReplyInfoTypeToken extends TypeToken<List<SnsReplyCommentInfo>> {
    }

    /**
     * Finds and wires its views once in the constructor. bindData then re-runs for each position
     * the holder is reused for, so every view it touches has to be reset on each path.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
        /** The adapter that made this holder (its listeners and items). */
        public final MomentCommentAdapter owner = MomentCommentAdapter.this;
        public final MomentCommentAdapter adapter = MomentCommentAdapter.this;

        /**
         * Returns the position stored by the last bindData call on that holder.
         */
        public static int getPosition(CommentViewHolder holder) {
            return holder.position;
        }


        public RelativeLayout itemBackground;
        public ClickPreventableTextView contentText;
        public AvatarImageView avatarImage;
        /**
         * Set first thing in bindData. The click and long-click handlers pass it to the listener
         * as the row index.
         */
        public int position;

        public CommonComment1 commentView;
        public LinearLayout hotTitleLayout;
        public TextView hotTitleName;
        public TextView hotTitleCount;
        public TextView moreHotButton;

        public RelativeLayout pointsLayout;
        public TextView pointsText;

        public RecyclerView replyRecycler;
        public ReplyCommentAdapter replyAdapter;
        public TextView moreText;
        public View divider;
        public TextView rewardTitleText;
        public TextView rewardTitleCountText;
        public LinearLayout titleNumLayout;
        public RelativeLayout loadMoreLayout;
        public LinearLayout replyLayout;

        public View translateLayout;
        public GlideImageView translateImage;
        public AnimationDrawable translateDrawable;
        public GlideImageView gifIcon;

        public CommentViewHolder(View itemView) {
            super(itemView);
            itemBackground = (RelativeLayout)itemView.findViewById(R.id.rl_bg);
            loadMoreLayout = (RelativeLayout)itemView.findViewById(R.id.rl_load_more_up);
            contentText = (ClickPreventableTextView)itemView.findViewById(R.id.tv_content);
            translateLayout = itemView.findViewById(R.id.ll_comment_translate);
            translateImage = (GlideImageView)itemView.findViewById(R.id.iv_translate_anim);
            // The cast needs the image's drawable to be an AnimationDrawable. If there is no
            // drawable yet, the field stays null and updateTranslationState reads it again later.
            translateDrawable = (AnimationDrawable)translateImage.getDrawable();
            avatarImage = (AvatarImageView)itemView.findViewById(R.id.comment_img);
            gifIcon = (GlideImageView) itemView.findViewById(R.id.gif_iv);
            gifIcon.setVisibility(View.GONE);
            divider = itemView.findViewById(R.id.divider);
            hotTitleLayout = (LinearLayout)itemView.findViewById(R.id.ll_comment_like_title);
            hotTitleName = (TextView)itemView.findViewById(R.id.txt_comment_name);
            hotTitleCount = (TextView)itemView.findViewById(R.id.txt_comment_count);
            hotTitleLayout.setVisibility(View.GONE);
            moreHotButton = (TextView)itemView.findViewById(R.id.txt_more_hot_comment);

            titleNumLayout = (LinearLayout)itemView.findViewById(R.id.layout_title_num);
            rewardTitleCountText = (TextView) itemView.findViewById(R.id.tv_reward_title_count);
            rewardTitleText = (TextView) itemView.findViewById(R.id.tv_reward_title);

            commentView=(CommonComment1)itemView.findViewById(R.id.cc_comment1);

            // This holder handles plain clicks for the content, the load-more bar and the
            // title-count strip. Only the content also gets a long click.
            contentText.setOnClickListener(this);
            contentText.setOnLongClickListener(this);
            loadMoreLayout.setOnClickListener(this);
            titleNumLayout.setOnClickListener(this);
            // In left-to-right layouts the content is pinned to the top-left. In RTL the gravity
            // from the layout is kept.
            if (!RtlCompat.isRtlLayout()) {
                contentText.setGravity(Gravity.TOP | Gravity.LEFT);
            }

            pointsLayout = (RelativeLayout)itemView.findViewById(R.id.rl_points);
            pointsText = (TextView)itemView.findViewById(R.id.tv_points);

            replyLayout=(LinearLayout)itemView.findViewById(R.id.ll_reply);
            replyRecycler = (RecyclerView)itemView.findViewById(R.id.rv_replys);
            moreText = (TextView)itemView.findViewById(R.id.tv_more);

            // The nested reply list is a vertical linear list. Its adapter is created the first
            // time bindReplies runs.
            replyRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
            commentView.setICommonComment1(new CommentActionCallback(this, MomentCommentAdapter.this));

            moreHotButton.setOnClickListener(new HotCommentClickListener(this, MomentCommentAdapter.this));
            replyRecycler.setOnClickListener(new CommentReplyClickListener(this, MomentCommentAdapter.this));
            moreText.setOnClickListener(new CommentReplyButtonListener(this, MomentCommentAdapter.this));
        }

        public void bindData(int position) {
            // Stored before any listener or tag is set, so the handlers created below and onClick
            // see the row now being bound.
            this.position = position;
            final MomentComment comment = getItems().get(position);

            // The divider starts hidden and is then made INVISIBLE in three cases: the highlighted
            // row, the row before it, and the last row. For example, with highlightCommentId 42 at
            // position 5, rows 4 and 5 both get INVISIBLE.
            divider.setVisibility(View.GONE);
            if(highlightCommentId>0){
                if(comment.getCommentId()==highlightCommentId){
                    divider.setVisibility(View.INVISIBLE);
                }
                if(getItemCount()>position+1 && getItems().get(position+1).getCommentId()==highlightCommentId){
                    divider.setVisibility(View.INVISIBLE);
                }
            }
            if(position==(getItemCount()-1)){
                divider.setVisibility(View.INVISIBLE);
            }
            // The nickname is drawn with emoji at 12dp and handed to the header widget in
            // bindComment further down.
            SpannableStringBuilder nickSpan= EmojiUtils.buildOfficeSpannable(mActivity,comment.showNickName,0,DisplayUtils.dpToPx(12));
            // Shows a "+N" badge only for a positive reward count; for example, 7 shows "+7". The
            // text is cleared otherwise so a reused holder does not keep the old value.
            if (comment.getIRewardCount() > 0) {
                pointsLayout.setVisibility(View.VISIBLE);
                pointsText.setText("+");
                pointsText.append(String.valueOf(comment.getIRewardCount()));
            } else {
                pointsLayout.setVisibility(View.GONE);
                pointsText.setText("");
            }

            Gson gson = new Gson();
            try {
                // Gson returns null for a null string, and that falls into the branch that hides
                // the reply area. Malformed JSON throws JsonSyntaxException, which is caught below
                // so the rest of the row still binds.
                List<SnsReplyCommentInfo> pllSnsReplyCommentInfo = gson.fromJson(comment.getPtReplyList(), new ReplyInfoTypeToken().getType());

                if (pllSnsReplyCommentInfo != null && pllSnsReplyCommentInfo.size() != 0) {
                    // The more-replies text is shown when the server total is above the parsed
                    // count or above three. For example, total 5 with 3 parsed shows it, and total
                    // 2 with 2 parsed hides it.
                    if (comment.getITotalReplyCount() > pllSnsReplyCommentInfo.size() || comment.getITotalReplyCount() > 3) {
                        moreText.setVisibility(View.VISIBLE);
                    } else {
                        moreText.setVisibility(View.GONE);
                    }
                    replyLayout.setVisibility(View.VISIBLE);
                    bindReplies(this, comment, position, pllSnsReplyCommentInfo);
                } else {
                    moreText.setVisibility(View.GONE);
                    replyLayout.setVisibility(View.GONE);
                }
            } catch (JsonSyntaxException e) {
            }

            SpannableStringBuilder stringBuilder = null;
            //回复评论
            if (comment.getReplyId() != 0) {
                String nickName = comment.showReplyNickName;
                if (!TextUtils.isEmpty(nickName)) {

                    // The text size in pixels is used both for the emoji in the nickname and for
                    // the link span, so they match the content text.
                    int contentTextSize = (int) contentText.getTextSize();
                    stringBuilder = new SpannableStringBuilder(mActivity.getString(R.string.moments_comments_reply));
                    SpannableStringBuilder spanables = EmojiUtils.buildOfficeSpannable(mActivity, nickName, 0, contentTextSize);
                    if (spanables != null) {
                        ProfileLinkSpan nickSpan1 = new ProfileLinkSpan(comment.getReplyUserName(),
                                "", ConvertUtil.toLong(mUnionId), mActivity, 1, spanables.toString(), false, contentTextSize);
                        spanables.setSpan(nickSpan1, 0, spanables.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(spanables);
                        stringBuilder.append(": ");
                    }
                }
            }
            CharSequence originText = comment.getContent();
            // A comment with iIllegal 1 shows the deleted-comment string instead of its content.
            // bindImage also hides its image.
            if(comment.getIIllegal()==1){
                contentText.setText(R.string.comment_delet_txt);
            }else {
                if (!TextUtils.isEmpty(originText)) {
                    // The content is trimmed, then topic links are added, then emoji are applied.
                    // bindTranslation uses the same steps for translated text.
                    String trimmedText = originText.toString().trim();
                    CharSequence content = MomentTextUtils.applyTopicLinks(mContext, comment.getITagCount().intValue(), comment.getPllTagId(), comment.getPcTagJson(), null, 5, trimmedText, selfUserId, 0);
                    Spannable spannable = EmojiUtils.applyEmojiToText(mContext, content, (int) contentText.getTextSize());

                    contentText.setText(spannable);
                    MomentTextUtils.getLineCount(mActivity, contentText, comment.getUserName(), -1, 500);
                } else {
                    contentText.setText("");
                }
            }

            // The prefix goes in front by appending the text already set onto the builder. It runs
            // after both branches, so a deleted-comment placeholder also gets the prefix.
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(contentText.getText());
                contentText.setText(stringBuilder);
            }

            // getStatus must not return null here, because comparing the Integer with 13 unboxes
            // it.
            Integer status = comment.getStatus();
            // Empty text hides the view, except for status 13 or 15. In those cases the view stays
            // visible to carry the warning icon.
            if (contentText.getText().length() <= 0 && status != 13 && status != 15) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.VISIBLE);
                if (status == 13 || status == 15) {
                    Resources res = mActivity.getResources();
                    int dimension = res.getDimensionPixelSize(R.dimen.moment_comment_send_error);

                    // The two placeholder characters are covered by an ImageSpan, so only the
                    // warning drawable shows. It is drawn as a dimension-by-dimension square on
                    // the text baseline.
                    SpannableString spanString = new SpannableString("iv");
                    Drawable d = android.support.v4.content.ContextCompat.getDrawable(mActivity, R.drawable.ic_warning_orange_min);
                    if (d != null) {
                        d.setBounds(0, 0, dimension, dimension);
                        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The space keeps the icon apart from the last character of the text.
                    contentText.append(" ");
                    contentText.append(spanString);
                }
                // Without LinkMovementMethod, the profile and topic link spans in the text would
                // not get taps.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            bindImage(comment, position);

            // Three flags are passed straight to the header widget: reply count over 100, author
            // equal to the moment's owner, and identity flag bit 1 set. For example, iReplyCount
            // 101 gives hasLoadMore true.
            boolean hasLoadMore = comment.getIReplyCount() > 100;
            boolean addFollow = !TextUtils.isEmpty(momentUserName) && momentUserName.equals(comment.getUserName());
            boolean hasJump = ConvertUtil.hasFlag(comment.getIIdentityFlag(), 1L);
            // The stored timestamp is multiplied by 1000 before it is formatted as a relative
            // date.
            commentView.bindComment(comment.getPcHeadImg(),nickSpan,comment.getUserName(),
                    TimeFormatUtil.formatRelativeDate(comment.getTimestamp()*1000L, mActivity),
                    comment.getITotalLikeCount().intValue(),comment.getILikeFlag()==1,hasLoadMore,addFollow,hasJump);

            // This runs after the content is set and may replace contentText with the translation.
            // It does nothing for status 13 or 15.
            bindTranslation(comment);
            // The row position is stored as the default tag on the content and the load-more bar,
            // so code that reads the tag can find the row.
            ViewTags.setDefaultTag(contentText, position);
            ViewTags.setDefaultTag(loadMoreLayout, position);
            ViewUtils.setupLongClickGuard(contentText);

            // Only the row equal to loadMorePosition shows the bar. Every other row hides it,
            // which resets reused holders.
            if(loadMorePosition==position){
                loadMoreLayout.setVisibility(View.VISIBLE);
            }else {
                loadMoreLayout.setVisibility(View.GONE);
            }
            // The row just above the load-more row drops its divider, but only when that next row
            // exists.
            if(getItemCount()>position+1){
                if((position+1)==loadMorePosition){
                    divider.setVisibility(View.INVISIBLE);
                }
            }
            // Row 0 gets the hot header when there are hot comments, and the title-count strip is
            // hidden there.
            if(position==0 && hotCommentCount>0){
                titleNumLayout.setVisibility(View.GONE);
                hotTitleName.setText(R.string.lpost_txt_commenthot);
                hotTitleCount.setText(String.valueOf(hotCommentCount));
                hotTitleLayout.setVisibility(View.VISIBLE);
            }else{
                hotTitleLayout.setVisibility(View.GONE);
            }
            // The more-hot button appears only on the last hot row and only when there are more
            // than four hot comments. It is tagged with the comment so its listener can read it.
            if(position==hotCommentIndex && hotCommentCount>4){
                ViewTags.setDefaultTag(moreHotButton, comment);
                moreHotButton.setVisibility(View.VISIBLE);
            }else{
                moreHotButton.setVisibility(View.GONE);
            }
            // lastIndex is the first row of the latest section. For example, hotCommentCount 3 and
            // hotCommentIndex 2 give lastIndex 3, whose header shows total minus hot, such as 20 -
            // 3 = 17. With no hot comments, row 0 gets the latest header.
            int lastIndex=0;
            if(hotCommentCount>0){
                lastIndex=hotCommentIndex+1;
            }
            if(position==lastIndex){
                hotTitleName.setText(R.string.lpost_txt_commentlast);
                hotTitleCount.setText(String.valueOf(totalCommentCount-hotCommentCount));
                hotTitleLayout.setVisibility(View.VISIBLE);
                rewardTitleText.setVisibility(View.VISIBLE);
                // Shows the reward title count when it is positive and "0" otherwise.
                if(rewardTitleCount>0){
                    rewardTitleCountText.setText(String.valueOf(rewardTitleCount));
                }else{
                    rewardTitleCountText.setText("0");
                }
                titleNumLayout.setVisibility(View.VISIBLE);
            }
        }

        public final void bindImage(MomentComment comment, final int position) {
            // The attached image is shown only when there is a URL and the comment is not marked
            // illegal. Otherwise both the image and the GIF badge are hidden.
            if(!TextUtils.isEmpty(comment.imgShowUrl) && comment.getIIllegal() != 1){
                avatarImage.setVisibility(View.VISIBLE);
                avatarImage.setMyTag(comment);
                // showUrlType 6 turns on the GIF badge. Any other type hides it.
                if(comment.showUrlType==6){
                    gifIcon.setVisibility(View.VISIBLE);
                }else {
                    gifIcon.setVisibility(View.GONE);
                }
                // One third of the width left after two photo margins. It is passed to the load
                // listener.
                int itemWidth = (int) ((availableWidth - photoMargin * 2) / 3);
                int width = comment.showUrlWidth;
                int height = comment.showUrlHeight;
                if (width < height) {
                    if (height > photoMaxHeight) {
                        width = photoMaxHeight * width / height;
                        height = photoMaxHeight;
                    }
                } else if (height < width) {
                    if (width > photoMaxWidth) {
                        height = photoMaxWidth * height / width;
                        width = photoMaxWidth;
                    }
                } else if (width == height) {
                    if (width > photoMaxWidth) {
                        width = photoMaxWidth;
                        height = photoMaxWidth;
                    }
                }

                // The image view is fixed at a 120dp square with FIT_CENTER. The skin placeholder
                // shows until the load finishes.
                avatarImage.getLayoutParams().width=DisplayUtils.dpToPx(120);
                avatarImage.getLayoutParams().height= DisplayUtils.dpToPx(120);
                avatarImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                avatarImage.setImageDrawable(SkinManager.getPlaceholder(mActivity));

                // The load is asynchronous. Its listener gets this holder, the comment and
                // itemWidth.
                ImageShow.getInstance().displayBitmapInView(mActivity, comment.imgShowUrl, avatarImage,
                        new CommentImageLoadListener2(this,comment,itemWidth));

                // Fresh click and long-click listeners are attached on each bind, so they hold the
                // current comment's holder and position.
                avatarImage.setOnClickListener(new CommentImageClickListener2(this));
                avatarImage.setOnLongClickListener(new CommentLongClickListener2(this,position));
            }else{
                avatarImage.setVisibility(View.GONE);
                gifIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Returns true while a translation is in progress. It then shows the loading animation;
         * otherwise it hides and stops it. bindTranslation uses the result to leave the text alone
         * until the translation arrives.
         */
        public final boolean updateTranslationState(MomentComment comment) {
            boolean isAnim = false;
            if (comment.isTranslationIng()) {
                translateLayout.setVisibility(View.VISIBLE);
                translateImage.setVisibility(View.VISIBLE);
                // Reads the drawable again if the constructor found none.
                if(translateDrawable==null){
                    translateDrawable = (AnimationDrawable)translateImage.getDrawable();
                }
                if (translateDrawable != null) {
                    translateDrawable.start();
                }
                isAnim = true;
            } else {
                translateLayout.setVisibility(View.GONE); //需要置为GONE
                if(translateDrawable !=null){
                    translateDrawable.stop();
                }
                translateImage.setVisibility(View.GONE);
            }
            return isAnim;
        }

        public final void bindTranslation(MomentComment comment) {
            // Null comments and status 13 or 15 return before anything changes, so the translation
            // views keep their current visibility.
            if(comment==null || comment.getStatus()==13 || comment.getStatus()==15) return;
            // Hidden first so a holder reused from a translating row does not keep showing the
            // loading animation.
            translateLayout.setVisibility(View.GONE); //需要置为GONE
            // When the translation is not meant to be shown, the original text set in bindData
            // stays.
            if (!comment.isTranslationShow()) return;
            // While translating, only the animation is shown and the original text is left in
            // place.
            if (updateTranslationState(comment)) return;
            CharSequence originText = comment.getTranslation();
            // An empty translation leaves the current text unchanged.
            if (originText != null && originText.length() > 0) {
                // Same trim, topic-link and emoji steps as the original content. setText replaces
                // the whole text, so the reply prefix from bindData is not shown with a
                // translation.
                String trimmedText = originText.toString().trim();
                CharSequence content = MomentTextUtils.applyTopicLinks(mContext, comment.getITagCount().intValue(), comment.getPllTagId(), comment.getPcTagJson(), null, 5, trimmedText, selfUserId, 0);
                Spannable spannable = EmojiUtils.applyEmojiToText(mContext, content, (int)contentText.getTextSize());
                contentText.setText(spannable);
                MomentTextUtils.getLineCount(mActivity, contentText, comment.getUserName(), -1, 500);
            }
        }

        @Override
        public void onClick(View v) {

            // Dispatches on the clicked view's id. Content and load-more clicks go to the listener
            // only when one is set.
            switch(v.getId()) {
                case R.id.tv_content:
                    if (position >= 0 && listener != null) {
                        listener.onContentClick(position, v);
                    }
                    break;
                case R.id.rl_load_more_up:
                    if(position>=0 && listener != null){
                        listener.onLoadMoreClick(position,v);
                    }
                    break;
                case R.id.layout_title_num:
                    // Logs an analytics event, opens the like list for the bound moment, then logs
                    // a second event. mMoment must be set by bindMoment first.
                    IGGAgent.getInstance().onEvent("07040008");
                    MomentLikeActivity.start(mActivity, mMoment.getMomentId(), 6, mMoment.getUnionId(), 2);
                    IGGAgent.getInstance().onEvent("03031000");
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Always returns true, so the long press is consumed even for other views or a
            // negative position.
            if (v.getId() != R.id.tv_content || position < 0) {
                return true;
            }
            if (listener != null) {
                listener.onContentLongClick(position, v);
            }
            // Marks the view in its TAG_LONG_CLICK tag so code reading that tag can tell a long
            // press happened.
            v.setTag(R.id.TAG_LONG_CLICK, true);
            return true;
        }

        public final void bindReplies(CommentViewHolder holder, MomentComment comment, int position, List<SnsReplyCommentInfo> pllSnsReplyCommentInfo) {
            // The nested adapter is created once per holder and reused when the holder is rebound.
            // The item callback gets the position from the first bind.
            if (holder.replyAdapter == null) {
                holder.replyAdapter = new ReplyCommentAdapter(mActivity, momentUserName, listener,comment);
                holder.replyAdapter.setItemClickListener(new ReplyItemClickCallback(this, holder.replyAdapter, position));
                holder.replyRecycler.setAdapter(holder.replyAdapter);
            }
            // selectedPosition and replyId are refreshed on every bind, so the reused adapter
            // points at the current comment.
            holder.replyAdapter.selectedPosition=holder.position;
            holder.replyAdapter.replyId=comment.getCommentId();
            List<SnsReplyCommentInfo> pllCommentShowList = new ArrayList<>();

            if (pllSnsReplyCommentInfo == null || pllSnsReplyCommentInfo.size() <= 0) {
                pllSnsReplyCommentInfo = new ArrayList<>();
            }
            // 最多显示三条回复
            if (pllSnsReplyCommentInfo != null && pllSnsReplyCommentInfo.size() > 0) {
                int i = 0;
                // Copies entries and stops after index 2, so five replies give three shown and two
                // give two.
                for (SnsReplyCommentInfo commentInfo : pllSnsReplyCommentInfo) {
                    pllCommentShowList.add(commentInfo);
                    if (i == 2) {
                        break;
                    }
                    i++;
                }
            }
            // The moment owner's and comment author's names go to the reply adapter before its
            // items are replaced.
            holder.replyAdapter.setUserNames(momentUserName, comment.getUserName());
            holder.replyAdapter.setItems(pllCommentShowList);
        }
    }

    /**
     * 添加回复
     */
    public void addReplyToComment(MomentComment bindData, SnsReplyCommentInfo addComment) {
        // The new reply's parent is the row whose commentId equals bindData's replyId. Nothing
        // happens when that row is not in the list.
        if(bindData==null || addComment==null || items==null){
            return;
        }
        int commentBindPosition = -1;
        MomentComment commentBind = null;
        for (int i = 0; i < items.size(); i++) {
            commentBind = new MomentComment();
            if (bindData.getReplyId().equals(items.get(i).getCommentId())) {
                commentBindPosition = i;
                commentBind = items.get(i);
                break;
            }
        }
        if (commentBindPosition == -1) {
            return;
        }
        Gson gson = new Gson();
        try {
            // Parses the stored replies, appends the new one, writes the JSON back and raises the
            // total by one. If parsing throws, the exception is caught and the comment and its
            // count stay unchanged.
            List<SnsReplyCommentInfo> pllSnsReplyCommentInfo = gson.fromJson(commentBind.getPtReplyList(), new TypeToken<ArrayList<SnsReplyCommentInfo>>(){}.getType());
            if (pllSnsReplyCommentInfo == null) {
                pllSnsReplyCommentInfo = new ArrayList<>();
            }
            pllSnsReplyCommentInfo.add(addComment);
            commentBind.setPtReplyList(gson.toJson(pllSnsReplyCommentInfo));
            commentBind.setITotalReplyCount(commentBind.getITotalReplyCount() + 1);
            items.set(commentBindPosition, commentBind);
            refreshItem(commentBindPosition);
        } catch (JsonSyntaxException e) {
        }
    }

    /**
     * Removes by equals and triggers no refresh, so the caller must notify the list.
     */
    public void removeComment(MomentComment comment) {
        items.remove(comment);
    }

    /**
     * Replaces the first row with the same comment id at the same index and refreshes it. Returns
     * false when no row matches.
     */
    public boolean updateComment(MomentComment comment) {
        for (int i = 0; i < items.size(); i++) {
            if (comment.getCommentId().equals(items.get(i).getCommentId())) {
                items.remove(i);
                items.add(i, comment);
                refreshItem(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a posted reply comment into an SnsReplyCommentInfo and appends it to its parent's
     * reply JSON. Unlike addReplyToComment, a parse failure still raises the total and refreshes
     * the row. Returns false when the parent is not listed.
     */
    public boolean appendReplyComment(MomentComment bindData) {
        if(items!=null){
            int commentBindPosition = -1;
            MomentComment commentBind = null;
            for (int i = 0; i < items.size(); i++) {
                commentBind = new MomentComment();
                if (bindData.getReplyId().equals(items.get(i).getCommentId())) {
                    commentBindPosition = i;
                    break;
                }
            }
            if (commentBindPosition == -1) {
                return false;
            }
            SnsReplyCommentInfo addComment = new SnsReplyCommentInfo();
            // iReplyCommentId takes the parent comment id from bindData's replyId, the same id
            // used to find the row.
            addComment.iReplyCommentId = bindData.getReplyId();
            addComment.pcContent = bindData.getContent();
            addComment.pcUserName = bindData.getUserName();
            addComment.pcNickName = bindData.getNickName();
            addComment.pcWithNickname = bindData.getReplyNickName();
            addComment.pcWithUsername = bindData.getReplyUserName();
            addComment.iCreateTime = bindData.getTimestamp();
            commentBind = items.get(commentBindPosition);
            try {
                Gson gson = new Gson();
                List<SnsReplyCommentInfo> pllSnsReplyCommentInfo = gson.fromJson(commentBind.getPtReplyList(), new TypeToken<ArrayList<SnsReplyCommentInfo>>(){}.getType());
                if (pllSnsReplyCommentInfo == null) {
                    pllSnsReplyCommentInfo = new ArrayList<>();
                }
                pllSnsReplyCommentInfo.add(addComment);
                commentBind.setPtReplyList(gson.toJson(pllSnsReplyCommentInfo));
            }catch (JsonSyntaxException e){
            }
            commentBind.setITotalReplyCount(commentBind.getITotalReplyCount() + 1);
            items.set(commentBindPosition, commentBind);
            refreshItem(commentBindPosition);
            return true;
        }
        return false;
    }

    /**
     * momentId is compared with each comment id as decimal text, so "42" matches comment 42. The
     * matching row gets the new like flag and total, then is refreshed. Returns false when nothing
     * matches.
     */
    public boolean updateLikeState(String momentId, long flag, long count) {
        if(items!=null){
            int commentBindPosition = -1;
            MomentComment commentBind = null;
            for (int i = 0; i < items.size(); i++) {
                commentBind = new MomentComment();
                if (momentId.equals(String.valueOf(items.get(i).getCommentId()))) {
                    commentBindPosition = i;
                    break;
                }
            }
            if (commentBindPosition == -1) {
                return false;
            }
            commentBind = items.get(commentBindPosition);
            commentBind.setILikeFlag(flag);
            commentBind.setITotalLikeCount(count);
            items.set(commentBindPosition, commentBind);
            refreshItem(commentBindPosition);
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this layout, whatever viewType is passed in.
        View view = inflater.inflate(R.layout.item_moment_comment_detail_new, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommentViewHolder)holder).bindData(position);
    }

    /**
     * Must run before rows are tapped or before names link, since the title click and reply prefix
     * read these fields. moment must be non-null, and its user name becomes the owner name for the
     * follow flag.
     */
    public void bindMoment(String unionId, Moment moment, int source, AccountInfo momentAccountInfo) {
        mUnionId = unionId;
        mMoment = moment;
        momentSource = source;
        momentUserName = moment.getUserName();
        this.momentAccountInfo = momentAccountInfo;
    }

    /**
     * 删除回复
     */
    public void removeReply(SnsReplyCommentInfo commentInfo, long commentId) {
        // A null reply or a zero comment id returns at once.
        if(commentInfo==null || commentId==0){
            return;
        }
        int selectedIndex = -1;
        MomentComment comment = null;
        for (int i = 0; i < items.size(); i++) {
            comment = new MomentComment();
            if (commentId == items.get(i).getCommentId()) {
                selectedIndex = i;
                comment = items.get(i);
                break;
            }
        }
        if (selectedIndex == -1) {
            return;
        }
        Gson gson = new Gson();
        // The comment's reply JSON must parse to a list here, since size is read without a null
        // check.
        List<SnsReplyCommentInfo> pllSnsReplyCommentInfo = gson.fromJson(comment.getPtReplyList(), new TypeToken<ArrayList<SnsReplyCommentInfo>>(){}.getType());
        // Only the first three entries, the ones bindReplies shows, are searched. The first entry
        // with a matching iReplyCommentId is removed and the total drops by one. For example, with
        // five stored replies, a match at index 4 is not found.
        int size = 3;
        if (pllSnsReplyCommentInfo.size() < size) {
            size = pllSnsReplyCommentInfo.size();
        }
        for (int j = 0; j < size; j++) {
            SnsReplyCommentInfo snsReplyCommentInfo = pllSnsReplyCommentInfo.get(j);
            if (snsReplyCommentInfo.iReplyCommentId == commentInfo.iReplyCommentId) {
                pllSnsReplyCommentInfo.remove(j);
                try {
                    comment.setPtReplyList(gson.toJson(pllSnsReplyCommentInfo));
                    comment.setITotalReplyCount(comment.getITotalReplyCount() - 1);
                    items.set(selectedIndex, comment);
                    refreshItem(selectedIndex);
                }catch (JsonSyntaxException e){

                }
                break;
            }
        }

    }

    /**
     * Stores the hot-section end and the three counts that bindData uses for headers. It does not
     * refresh any row.
     */
    public void setCommentCounts(int index,long hotCommentCount, long totalCommentCount, long rewardTitleCount) {
        this.hotCommentIndex=index;
        this.hotCommentCount = hotCommentCount;
        this.totalCommentCount = totalCommentCount;
        this.rewardTitleCount = rewardTitleCount;
    }

    public void setListener(MomentCommentListener listener) {
        this.listener = listener;
    }

    /**
     * The holder calls onContentClick, onLoadMoreClick and onContentLongClick directly. The
     * listener is also passed to ReplyCommentAdapter when it is created.
     */
    public interface MomentCommentListener {
        void onImageClick(View v);
        void onLoadMoreClick(int position,View v);
        void onReplyDelete(SnsReplyCommentInfo info, MomentComment comment);
        void onContentClick(int position,View v);
        void onContentLongClick(int position,View v);
        boolean onViewLongClick(View v,int position);
        void onReplyClick(View v, int position, SnsReplyCommentInfo comment);
        void onReport(SnsReplyCommentInfo comment, MomentComment comment3);
        void onLikeClick(int position);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public MomentCommentListener getListener() {
        return listener;
    }

    public Moment getMoment() {
        return mMoment;
    }

    /** Replaces the moment only; the union, source and account set by bindMoment stay. */
    public void setMoment(Moment moment) {
        mMoment = moment;
    }

    public int getMomentSource() {
        return momentSource;
    }

    /** The union of the moment whose comments are listed. */
    public String getUnionId3() {
        return mUnionId;
    }

    public int getViewType() {
        return viewType;
    }

    public AccountInfo getCurrentAccount() {
        return currentAccount;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    /** Moves the end of the hot section (the row after which the latest comments start). */
    public void setHotCount(int index) {
        // Changes only the index. The counts from setCommentCounts stay as they are.
        this.hotCommentIndex = index;
    }
}
