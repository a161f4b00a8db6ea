/*
 * Displays a list of comments on a moment and keeps each comment's inline reply list in step with
 * local edits. The adapter turns each MomentComment into a row with its author header, a text that
 * may carry a reply prefix, mentions and emoji, an optional picture, a reward badge, a translation
 * block and up to three replies. Replies live in each comment as a Gson-serialized list, so
 * addReply, replyToComment and removeReply all parse that JSON, change the list and the total
 * reply count, write it back and call refreshItem. setData should run before binding, because the
 * rows read the union id and the current user name it stores. Row and reply taps go to the
 * CommentActionListener given to setListener, and each holder's position field tells which row
 * they came from.
 */
package app.moment.hotcomment.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.CommonComment1;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.MomentTextUtils;
import album.media.TimeFormatUtil;
import app.chat.link.ProfileLinkSpan;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.compat.RtlCompat;
import app.imageshow.glide.ViewTags;
import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.resources.strings.CoreProvider;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.EmojiUtils;
import app.ui.util.ViewUtils;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentCommentAdapter extends BaseListAdapter<MomentComment, RecyclerView.ViewHolder> {

    /**
     * Host activity used for inflating, resources, strings and starting detail screens; the static
     * getActivity below hands it to outside code.
     */
    public final Activity activity;
    public LayoutInflater inflater;
    /**
     * Upper bounds for the comment picture: a third of the screen width and a quarter of the
     * screen height, both set in the constructor.
     */
    public int maxImageWidth;
    public int maxImageHeight;
	public int screenHeight;
	public int screenWidth;
    public AccountInfo accountInfo;
    public int photoMargin;
    /**
     * Width left for the picture column once the margins and the avatar are taken off; setupImage
     * divides it into a three-column cell size.
     */
    public float availableWidth;
    public Handler mHandler = new Handler();
    /**
     * selectedPosition, secondaryText and pendingKeyword are only written here, through the static
     * setters at the end of the class.
     */
    public int selectedPosition = -1;
    public String secondaryText;
    public String pendingKeyword;
    public CommentActionListener listener;
    public String mUnionId;
    public String userName;
    public String sessionId;
    public String extraInfo;
    /**
     * Count shown next to the hot-comments header on row 0; while it is 0, bindData sets no hot
     * header text and hides the more-hot link.
     */
    public long hotCommentCount = 0;
    public long lastCommentCount = 0;
    /**
     * Index of the last hot comment: its row shows the more-hot link, and the latest-comments
     * header goes on the row after it.
     */
    public int hotPosition = -1;
    public int lastClickedPosition = -1;
    public int commentType;
    public int listMode = 1;

    public MomentCommentAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        // The account is read once at construction; bindData falls back to an empty UserInfo when
        // it is null, and the click handlers use it to build profile data.
        accountInfo = CoreProvider.getInstance().getAccountModule().getAccountInfo();

        screenHeight = DisplayUtils.getScreenHeight();
        screenWidth = DisplayUtils.getScreenWidth();
        maxImageWidth = screenWidth / 3;
        maxImageHeight = screenHeight / 4;
        Resources res = activity.getResources();
        photoMargin = res.getDimensionPixelSize(R.dimen.moment_photo_margin);
        float lmargin = res.getDimension(R.dimen.MiddleMargin);
        float avatarWidth = res.getDimension(R.dimen.avatar_lst_item);
        float rMargin = res.getDimension(R.dimen.moment_photo_margin_right);
        // Example: with a 1080 px screen, 16 px middle margins, a 48 px avatar and a 16 px right
        // margin, this gives 1080 - 48 - 48 - 16 = 968 px.
        availableWidth = screenWidth - lmargin * 3 - avatarWidth - rMargin;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Appends a reply that arrived from outside to the comment whose commentId equals the given
     * moment's replyId, so the match is on the parent comment and not on the moment itself.
     */
    public void addReply(MomentComment moment, SnsReplyCommentInfo snsReplyComment) {
        if (moment == null || snsReplyComment == null || items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            MomentComment rcmoment = new MomentComment();
            // The ids are compared with equals, so a null replyId on the moment would throw here
            // instead of skipping the row.
            if (moment.getReplyId().equals(items.get(i).getCommentId())) {
                rcmoment = items.get(i);
                Gson mGson = new Gson();
                List<SnsReplyCommentInfo> mlist = null;
                try {
                    // A null or empty stored list parses to null and is replaced by a new list;
                    // text that is not valid JSON throws JsonSyntaxException, and the catch below
                    // then leaves the row untouched.
                    mlist = mGson.fromJson(rcmoment.getPtReplyList(), new TypeToken<List<SnsReplyCommentInfo>>() {
                    }.getType());

                    if (mlist == null) {
                        mlist = new ArrayList<>();
                    }
                    mlist.add(snsReplyComment);
                    rcmoment.setPtReplyList(mGson.toJson(mlist));
                    // The total counter is raised on its own, so it can grow beyond the stored
                    // list; bindData then compares the two to decide whether the more-replies link
                    // shows.
                    rcmoment.setITotalReplyCount(rcmoment.getITotalReplyCount() + 1);
                    items.set(i, rcmoment);
                    refreshItem(i);
                    // Only the first matching comment is updated.
                    break;
                } catch (JsonSyntaxException e) {
                    return;
                }

            }
        }
    }

    /**
     * Returns the row index of the first comment with this id, or -1 when none matches; the loop
     * runs up to getItemCount while reading items directly.
     */
    public int findPositionByCommentId(long commentID) {
        int size = getItemCount();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (items.get(i).getCommentId() == commentID) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Builds a reply by the current account to the comment with the same commentId, stores it in
     * that comment's reply list and returns true; it returns false when items is null or no row
     * matches.
     */
    public boolean replyToComment(MomentComment com, AccountInfo accountInfo, String content) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                MomentComment rcmoment = new MomentComment();
                if (com.getCommentId().equals(items.get(i).getCommentId())) {
                    SnsReplyCommentInfo snsReplyComment = new SnsReplyCommentInfo();
                    // The new reply points at the target comment's replyId and takes the current
                    // time in seconds as creation time.
                    snsReplyComment.iReplyCommentId = com.getReplyId();
                    snsReplyComment.pcContent = content;
                    snsReplyComment.pcUserName = accountInfo.getUserName();
                    snsReplyComment.pcNickName = accountInfo.getNickName();
                    // The pcWith fields record who is being answered: the target comment's
                    // nickname and user name.
                    snsReplyComment.pcWithNickname = com.getNickName();
                    snsReplyComment.pcWithUsername = com.getUserName();
                    snsReplyComment.iCreateTime = System.currentTimeMillis() / 1000;
                    rcmoment = items.get(i);
                    Gson mGson = new Gson();
                    // Unlike addReply, nothing catches a parse error here, so a malformed stored
                    // list throws to the caller.
                    List<SnsReplyCommentInfo> mlist = mGson.fromJson(rcmoment.getPtReplyList(),
                            new TypeToken<List<SnsReplyCommentInfo>>() {
                            }.getType());
                    if (mlist == null) {
                        mlist = new ArrayList<>();
                    }
                    mlist.add(snsReplyComment);
                    rcmoment.setPtReplyList(mGson.toJson(mlist));
                    rcmoment.setITotalReplyCount(rcmoment.getITotalReplyCount() + 1);
                    items.set(i, rcmoment);
                    refreshItem(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hands the reply's iReplyCommentId and the comment's commentId to removeReply, which reads
     * them as its comment_id and reply_id parameters in that order.
     */
    public void deleteReply(MomentComment momentComment, SnsReplyCommentInfo snsReplyComment) {
        if (momentComment == null || snsReplyComment == null) {
            return;
        }
        removeReply(snsReplyComment.iReplyCommentId, momentComment.getCommentId());
    }

    /**
     * Looks up the row whose commentId equals comment_id, then removes the first reply whose
     * iReplyCommentId equals reply_id. A zero in either argument makes it do nothing.
     */
    public void removeReply(long comment_id, long reply_id) {

        if (comment_id == 0 || reply_id == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            MomentComment rcmoment = new MomentComment();
            if (comment_id == items.get(i).getCommentId()) {
                rcmoment = items.get(i);
                Gson mGson = new Gson();
                List<SnsReplyCommentInfo> mlist = mGson.fromJson(rcmoment.getPtReplyList(),
                        new TypeToken<List<SnsReplyCommentInfo>>() {
                        }.getType());
                // only the first three replies are shown
                int size = 3;
                // Only the first three stored replies are searched; for example, with five replies
                // a match at index 4 is not removed.
                if (mlist.size() < 3) {
                    size = mlist.size();
                }
                for (int j = 0; j < size; j++) {
                    SnsReplyCommentInfo mreply = mlist.get(j);
                    if (mreply.iReplyCommentId == reply_id) {
                        // The total counter drops by one only when a reply is actually removed
                        // from the list.
                        mlist.remove(j);
                        try {
                            rcmoment.setPtReplyList(mGson.toJson(mlist));
                            rcmoment.setITotalReplyCount(rcmoment.getITotalReplyCount() - 1);
                            items.set(i, rcmoment);
                            refreshItem(i);
                        } catch (JsonSyntaxException e) {
                        }
                        return;
                    }

                }
                // The method stops after the first row whose id matches, whether or not a reply
                // was removed.
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, and the view type argument is ignored.
        View itemView = inflater.inflate(R.layout.item_moment_comment_detail_new, viewGroup, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder u, int i) {
        CommentViewHolder holder = (CommentViewHolder) u;
        // All binding lives in the holder, which also records the position for its click
        // callbacks.
        holder.bindData(i);
    }

    /**
     * Stores the context that rows and callbacks read: the union id used for user info and
     * membership, the current user name used for own-comment and reply checks, and the comment id
     * and uuid kept as sessionId and extraInfo.
     */
    public void setData(String unionId, String userName, String commentid, String uuid, int commentType) {
        this.mUnionId = unionId;
        this.commentType = commentType;
        this.userName = userName;
        sessionId = commentid;
        extraInfo = uuid;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of one comment row. It listens for clicks and long clicks on the text and
     * the more-hot link, and owns a nested reply list with its own ReplyAdapter.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
        /** The adapter that made this holder (its listeners and items). */
        public final MomentCommentAdapter owner = MomentCommentAdapter.this;
        /**
         * Refers to the same adapter instance as owner.
         */
        public final MomentCommentAdapter adapter = MomentCommentAdapter.this;

        public static int getPosition(CommentViewHolder holder) {
            // Returns the position last passed to bindData, which the listeners below also read.
            return holder.position;
        }


        public RelativeLayout rootLayout;
        public RelativeLayout pointsLayout;
        public ClickPreventableTextView contentText;
        public TextView translateText;
        public View translateTitle;
        public TextView nameText;
        public TextView countText;
        public AvatarImageView avatarImage;
        /**
         * Loading animation taken from the translation view's compound drawables the first time a
         * translation is in progress, then reused for later binds of this holder.
         */
        public AnimationDrawable loadingAnimation;
        /**
         * Set on every bind, so listeners made once for this holder always see the row it
         * currently shows.
         */
        public int position;
        public LinearLayout likeTitleLayout;
        public TextView moreHotText;
        public View divider;
        public CommonComment1 commentView;
        public TextView pointsText;
        public LinearLayout replyLayout;
        public RecyclerView replyList;
        public ReplyAdapter replyAdapter;
        public TextView moreText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_bg);
            contentText = itemView.findViewById(R.id.tv_content);
            translateText = itemView.findViewById(R.id.tv_content_translate);
            translateTitle = itemView.findViewById(R.id.tv_title_translate);
            avatarImage = itemView.findViewById(R.id.comment_img);
            divider = itemView.findViewById(R.id.divider);
            likeTitleLayout = itemView.findViewById(R.id.ll_comment_like_title);
            nameText = itemView.findViewById(R.id.txt_comment_name);
            countText = itemView.findViewById(R.id.txt_comment_count);
            // The like title row starts hidden, and bindData hides it again at the end of every
            // bind.
            likeTitleLayout.setVisibility(View.GONE);
            moreHotText = itemView.findViewById(R.id.txt_more_hot_comment);
            commentView = itemView.findViewById(R.id.cc_comment1);
            ViewUtils.setHardwareLayer(avatarImage, true);
            contentText.setOnClickListener(this);
            contentText.setOnLongClickListener(this);
            moreHotText.setOnClickListener(this);
            pointsLayout = itemView.findViewById(R.id.rl_points);
            pointsText = itemView.findViewById(R.id.tv_points);
            // 回复
            replyLayout = itemView.findViewById(R.id.ll_reply);
            replyList = itemView.findViewById(R.id.rv_replys);
            moreText = itemView.findViewById(R.id.tv_more);
            // The reply list is a vertical linear list; its adapter is created lazily in
            // setupReplies.
            replyList.setLayoutManager(new LinearLayoutManager(activity));
            commentView.setICommonComment1(new HeaderClickListener(this));
            moreText.setOnClickListener(new ReplyClickListener(this));
        }

        /**
         * Fills every part of the row for the given index. Each visibility is reset on every pass
         * because recycled holders keep what the previous row set.
         */
        public void bindData(final int position) {
            this.position = position;
            final MomentComment comment = getItems().get(position);
            divider.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            // Only the last row gets an INVISIBLE divider that still takes space; every other
            // row's divider is GONE.
            if (position == getItemCount() - 1) {
                divider.setVisibility(View.INVISIBLE);
            }
            UserInfo userInfo = new UserInfo();
            if (null != accountInfo) {
                userInfo = comment.getUserInfo(accountInfo, mUnionId);
            }

            // 打赏金额
            if (comment.getIRewardCount() > 0) {
                pointsLayout.setVisibility(View.VISIBLE);
                pointsText.setText("+");
                pointsText.append(String.valueOf(comment.getIRewardCount()));
            } else {
                pointsLayout.setVisibility(View.GONE);
                pointsText.setText("");
            }

            // 回复列表
            List<SnsReplyCommentInfo> mlist = new ArrayList<>();
            Gson mGson = new Gson();
            try {
                // The reply JSON is parsed again on every bind; if it is malformed, the catch
                // leaves the reply views as the previous row set them.
                mlist = mGson.fromJson(comment.getPtReplyList(), new TypeToken<List<SnsReplyCommentInfo>>() {
                }.getType());
                if (mlist == null || mlist.size() == 0) {
                    moreText.setVisibility(View.GONE);
                    replyLayout.setVisibility(View.GONE);
                } else {
                    // 查看更多回复
                    if (comment.getITotalReplyCount() > mlist.size() || comment.getITotalReplyCount() > 3) {
                        moreText.setVisibility(View.VISIBLE);
                    } else {
                        moreText.setVisibility(View.GONE);
                    }
                    replyLayout.setVisibility(View.VISIBLE);
                    setupReplies(this, comment, position, mlist);
                }
            } catch (JsonSyntaxException e) {
            }

            SpannableStringBuilder content = null;
            // A comment that answers another has a non-zero replyId; the "reply" label and a
            // profile link on the answered nickname then go in front of the text.
            boolean replying = comment.getReplyId() != 0;
            String replyName = comment.showReplyNickName;
            if (replying) {
                if (!TextUtils.isEmpty(replyName)) {
                    int textSize = ((int) contentText.getTextSize());
                    content = new SpannableStringBuilder(activity.getString(R.string.moments_comments_reply));

                    SpannableStringBuilder replyNameSpan = EmojiUtils.buildOfficeSpannable(activity, replyName, 0, textSize);
                    if (replyNameSpan != null) {
                        // The link span covers only the nickname, so tapping it opens that user
                        // and not the comment text.
                        replyNameSpan.setSpan(new ProfileLinkSpan(comment.getReplyUserName(), "",
                                        ConvertUtil.toLong(mUnionId), activity, 1, replyNameSpan.toString(), false, textSize), 0, replyNameSpan.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        content.append(replyNameSpan);
                        content.append(": ");
                    }
                }
            }
            String text = comment.getContent();
            if (!TextUtils.isEmpty(text)) {
                // Mentions are turned into spans first and emoji after, both at the text view's
                // current size.
                CharSequence cs = MomentTextUtils.applyMentions(activity,
                        text,
                        comment.atUsers,
                        comment.atNickNames,
                        comment.atMemberList,
                        (int) contentText.getTextSize());
                cs = EmojiUtils.applyEmojiToText(activity, cs, (int) contentText.getTextSize());
                contentText.setText(cs);
                // The line count is worked out from the comment text before the reply prefix is
                // added in front of it.
                MomentTextUtils.getLineCount(activity, contentText, comment.getUserName(), -1, 500);
            } else {
                text = "";
                contentText.setText(text);
            }

            if (!TextUtils.isEmpty(content)) {
                // The prefixed builder takes over: the formatted text that was set just above is
                // appended after the "reply Name: " part.
                content.append(contentText.getText());
                contentText.setText(content);
            }

            Integer status = comment.getStatus();
            // The text stays visible even when empty if the status is 13 or 15, and in those cases
            // a warning icon follows the text.
            if (contentText.getText().length() > 0 || status == 13 || status == 15) {
                contentText.setVisibility(View.VISIBLE);
                if (status == 13 || status == 15) {
                    int imgSize = activity.getResources().getDimensionPixelSize(R.dimen.moment_comment_send_error);
                    // The two placeholder characters are covered by an image span, so the icon is
                    // drawn in their place when the drawable loads.
                    SpannableString gifSs = new SpannableString("iv");
                    Drawable gifDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_warning_orange_min);
                    if (gifDrawable != null) {
                        gifDrawable.setBounds(0, 0, imgSize, imgSize);
                        ImageSpan span = new ImageSpan(gifDrawable, ImageSpan.ALIGN_BASELINE);
                        gifSs.setSpan(span, 0, gifSs.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    contentText.append(" ");
                    contentText.append(gifSs);
                }
                // LinkMovementMethod lets the profile and mention spans in the text receive taps.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentText.setVisibility(View.GONE);
            }

            setupImage(comment, position);
            // myLike is true only when the comment's reply count is above 100; it goes to the
            // header view together with the like count and flag.
            final boolean myLike = comment.getIReplyCount() > 100;
            // myReply is true when the comment's author matches the user name given to setData.
            boolean myReply = !TextUtils.isEmpty(userName) && userName.equals(comment.getUserName());
            int size = DisplayUtils.dpToPx(12);
            SpannableStringBuilder nameBuilder = EmojiUtils.buildOfficeSpannable(activity, comment.showNickName, 0, size);
            boolean isvip = ConvertUtil.hasFlag(comment.getIIdentityFlag(), 1L);
            // Timestamps are stored in seconds and multiplied by 1000 for the relative-date
            // formatter; the VIP flag is bit 1 of the identity flags.
            commentView.setData(comment.getPcHeadImg(), nameBuilder, comment.getUserName(), TimeFormatUtil.formatRelativeDate(comment.getTimestamp() * 1000L, activity), comment.getITotalLikeCount()
                    .intValue(), comment.getILikeFlag() == 1, myLike, myReply, isvip);
            // 评论翻译
            ViewGroup.LayoutParams lp = translateText.getLayoutParams();
            if (comment.isTranslationShow()) {
                translateTitle.setVisibility(View.VISIBLE);
                translateText.setVisibility(View.VISIBLE);
                if (comment.isTranslationIng()) {
                    if (loadingAnimation == null) {
                        Drawable[] drawables = RtlCompat.getCompoundDrawablesCompat(translateText);
                        // Index 2 of the compound drawables is the end-side drawable; it must be
                        // an AnimationDrawable, or this cast throws.
                        Drawable drawable = drawables[2];
                        loadingAnimation = (AnimationDrawable) drawable;
                    }
                    if (loadingAnimation != null) {
                        loadingAnimation.start();
                    }
                    // While the translation loads, the view wraps its content so the spinner sits
                    // right after the text; once loaded it fills the row width.
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                        // Resetting to frame 0 leaves a stopped spinner on its first frame for the
                        // next time it starts.
                        loadingAnimation.selectDrawable(0);
                    }
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                translateText.setLayoutParams(lp);
                CharSequence cs = EmojiUtils.applyEmojiToText(activity, comment.getTranslation(), (int) translateText.getTextSize());
                translateText.setText(cs);
            } else {
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                }
                translateTitle.setVisibility(View.GONE);
                translateText.setVisibility(View.GONE);
                translateText.setText("");
            }

            // The row index is stored as a tag on the text view for code that reads it back from
            // the view.
            ViewTags.setDefaultTag(contentText, position);
            ViewUtils.setupLongClickGuard(contentText);

            if (position == 0 && hotCommentCount > 0) {
                nameText.setText(R.string.lpost_txt_commenthot);
                countText.setText(String.valueOf(hotCommentCount));
                likeTitleLayout.setVisibility(View.VISIBLE);
            } else {
                likeTitleLayout.setVisibility(View.GONE);
            }
            if (position == hotPosition && hotCommentCount > 0) {
                // The more-hot link carries the comment itself as its tag, so a handler can read
                // which hot comment it follows.
                ViewTags.setDefaultTag(moreHotText, comment);
                moreHotText.setVisibility(View.VISIBLE);
            } else {
                moreHotText.setVisibility(View.GONE);

            }

            // The latest-comments header goes right after the hot block, or on row 0 when there
            // are no hot comments; for example, with hotPosition 2 it lands on row 3.
            if (position == (hotCommentCount > 0 ? hotPosition + 1 : 0)) {
                nameText.setText(R.string.lpost_txt_commentlast);
                countText.setText(String.valueOf(lastCommentCount));
                likeTitleLayout.setVisibility(View.GONE);
            }
            likeTitleLayout.setVisibility(View.GONE);
        }

        public boolean isUnionMember(UnionInfo unionInfo, String member) {
            return MomentUtils.isUnionMember(unionInfo, member);
        }

        /**
         * Shows the comment's picture scaled within the screen-based limits and never smaller than
         * one three-column cell; with no picture URL the image view is hidden.
         */
        private void setupImage(final MomentComment comment, final int position) {
            String imgPath = comment.imgShowUrl;
            if (TextUtils.isEmpty(imgPath)) {
                avatarImage.setVisibility(View.GONE);
                return;
            }
            avatarImage.setVisibility(View.VISIBLE);
            avatarImage.setMyTag(comment);
            // Example: with availableWidth 968 and a 10 px margin, the cell is (968 - 20) / 3 =
            // 316 px.
            int newPhotoSize = (int) ((availableWidth - (photoMargin * 2)) / 3.0f);
            /**
             * 如果缩放后的尺寸小于newPhotoSize则取newPhotoSize
             * */
            int w = comment.showUrlWidth;
            int h = comment.showUrlHeight;
            // With the limits 360 x 480 (a 1080 x 1920 screen) and a 316 px cell, a 600 x 1200
            // picture is scaled to height 480 and width 240, and the width is then raised to 316.
            if (w < h) {
                if (h > maxImageHeight) {
                    int newWidth = (maxImageHeight * w) / h;
                    int newHeight = maxImageHeight;
                    w = newWidth < newPhotoSize ? newPhotoSize : newWidth;
                    h = newHeight;
                }
            } else if (h < w) {
                // A 1200 x 600 picture is scaled to width 360 and height 180, and the height is
                // then raised to 316.
                if (w > maxImageWidth) {
                    int newWidth = maxImageWidth;
                    int newHeight = (maxImageWidth * h) / w;
                    w = newWidth;
                    h = newHeight < newPhotoSize ? newPhotoSize : newHeight;
                }
            } else if (w == h) {
                // A square picture is only capped at the width limit, for example 1000 x 1000
                // becomes 360 x 360.
                if (w > maxImageWidth) {
                    w = maxImageWidth;
                    h = maxImageWidth;
                }
            }

            // Any side still below the cell turns the picture into a full square cell; for
            // example, 100 x 50 becomes 316 x 316.
            if (w < newPhotoSize || h < newPhotoSize) {
                w = newPhotoSize;
                h = newPhotoSize;
            }

            // The layout params are changed in place before loading, so the loader fills a view
            // that already has the final size.
            avatarImage.getLayoutParams().width = w;
            avatarImage.getLayoutParams().height = h;
            ImageShow.getInstance().loadImage(activity, imgPath, new ImageLoadListener(this, newPhotoSize));

            avatarImage.setOnClickListener(new ImageClickListener(this));
            // The long-click listener takes the position passed in, while onLongClick and onClick
            // below read the holder's position field.
            avatarImage.setOnLongClickListener(new ImageLongClickListener(this, position));
        }

        @Override
        public boolean onLongClick(View v) {
            // Only the text view's long press is handled; returning true marks it consumed in
            // every case.
            switch (v.getId()) {
                case R.id.tv_content: {
                    if (position >= 0) {
                        if (listener != null) {
                            listener.onContentLongClick(position, v);
                        }
                        // The tag records that a long press happened on this view, for code that
                        // reads TAG_LONG_CLICK.
                        v.setTag(R.id.TAG_LONG_CLICK, true);
                    }
                    break;
                }
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_content: {
                    if (position >= 0 && listener != null) {
                        listener.onContentClick(position, v);
                    }
                    break;
                }
                case R.id.iv_avatar:
                case R.id.tv_username: {
                    // Member screens open only for the "0" union id or a union found locally;
                    // otherwise a not-a-member toast is shown.
                    UnionInfo unionInfo = MomentUtils.findUnion(mUnionId);
                    if ("0".equals(mUnionId) || unionInfo != null) {
                        MomentComment comment = getItems().get(position);
                        if (isUnionMember(unionInfo, comment.getUserName())) {
                            // Game-room unions and other unions open different member detail
                            // screens.
                            if (unionInfo.isGameRoom) {
                                GameRoomMemberDetailActivity.launchWithUserName(activity, comment.getUserName(), unionInfo.getUnionId());
                            } else {
                                UnionMemberDetailActivity.start(activity, comment.getUserName(), unionInfo.getUnionId());
                            }
                        } else {
                            UserInfo userInfo = comment.getUserInfo(accountInfo, mUnionId);
                            // Profile mode 1 is passed when the author's user info or small avatar
                            // URL is missing, and -1 otherwise.
                            int mode = userInfo == null || TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl()) ? 1 : -1;
                            ProfileRouter.openProfileForResult(activity, comment.getUserName(), 125, "", mode);
                        }
                    } else {
                        ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
                    }
                    break;
                }
            }
        }

        /**
         * Fills the nested reply list with at most the first three parsed replies. The
         * ReplyAdapter and its callback are made once per holder, and each bind then updates only
         * the adapter's row index, comment id, names and items.
         */
        private void setupReplies(final CommentViewHolder holder, final MomentComment comment, final int position, List<SnsReplyCommentInfo> mlist) {
            if (holder.replyAdapter == null) {
                // The comment given at creation belongs to the first row this holder showed; later
                // rows reach the adapter only through the setters below.
                holder.replyAdapter = new ReplyAdapter(activity, userName, listener, comment);
                replyAdapter.setActionCallback(new ReplyItemClickListener(this, replyAdapter, position));
                holder.replyList.setAdapter(replyAdapter);
            }
            // lastPosition is refreshed on every bind, because the reply long-click callback uses
            // it to look up the parent comment.
            holder.replyAdapter.lastPosition = holder.position;
            holder.replyAdapter.newsId = comment.getCommentId();

            List<SnsReplyCommentInfo> mlist2 = new ArrayList<SnsReplyCommentInfo>();
            List<SnsReplyCommentInfo> mlist3 = new ArrayList<SnsReplyCommentInfo>();
            if (mlist != null && mlist.size() > 0) {
                mlist3 = mlist;
            }

            // at most three replies are shown
            if (mlist3 != null && mlist3.size() > 0) {
                int x = 0;
                // The counter breaks after the third item is added, so x runs 0, 1, 2 and a list
                // of five keeps its first three.
                for (SnsReplyCommentInfo replyInfo : mlist3) {
                    mlist2.add(replyInfo);
                    if (x == 2) {
                        break;
                    }
                    x++;
                }
            }
            holder.replyAdapter.setUserNames(userName, comment.getUserName());
            holder.replyAdapter.setItems(mlist2);
        }

    }

    /**
     * The more-replies link reports the holder's current position, so a holder that has been
     * reused reports its new row.
     */
    class ReplyClickListener implements View.OnClickListener {

        private CommentViewHolder holder;

        public ReplyClickListener(final CommentViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onMoreClick(holder.position);
            }
        }

    }

    /**
     * Relays taps on nested replies to the adapter's listener together with the parent row. The
     * stored position comes from the first bind, so the callbacks read the holder or reply adapter
     * state instead.
     */
    class ReplyItemClickListener implements ReplyAdapter.ActionCallback {

        private ReplyAdapter replyAdapter2;
        private int position;
        private CommentViewHolder holder;

        public ReplyItemClickListener(final CommentViewHolder holder, ReplyAdapter replyAdapter, int position) {
            this.holder = holder;
            replyAdapter2 = replyAdapter;
            this.position = position;
        }

        @Override
        public void onItemClick(SnsReplyCommentInfo replyComment) {
            if (listener != null && holder.position >= 0) {
                listener.onReplyClick(holder.itemView, holder.position, replyComment);
            }
        }

        @Override
        public void onMoreClick(int position) {
            if (listener != null) {
                listener.onMoreClick(holder.position);
            }
        }

        @Override
        public void onItemLongClick(SnsReplyCommentInfo replyComment) {
            if (listener != null) {
                // The parent comment is looked up by the reply adapter's lastPosition, which
                // setupReplies refreshes on each bind.
                listener.onReplyLongClick(replyComment, getItems().get(replyAdapter2.lastPosition));
            }
        }
    }

    /**
     * Forwards the header avatar tap to the listener, passing the holder's picture view and not
     * the header avatar itself.
     */
    class HeaderClickListener implements CommonComment1.ICommonComment1 {
        private CommentViewHolder holder;

        public HeaderClickListener(final CommentViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAvatarClick(View view) {
            if (listener != null) {
                listener.onHeaderClick(holder.avatarImage);
            }
        }
    }

    /**
     * Callbacks for user actions on rows and their replies; positions are adapter row indices
     * taken from the holder that saw the tap.
     */
    public interface CommentActionListener {
        void onMoreClick(int position);

        void onReplyClick(View view, int position, SnsReplyCommentInfo replyComment);

        void onReplyLongClick(SnsReplyCommentInfo replyComment, MomentComment comment);

        void onContentLongClick(int position, View view);

        void onContentClick(int position, View view);

        void onHeaderClick(View view);
    }

    /**
     * These static accessors let code outside read the adapter's fields and write its selection
     * and text fields.
     */
    public static AccountInfo getAccountInfo(MomentCommentAdapter owner) {
        return owner.accountInfo;
    }
    public static Activity getActivity(MomentCommentAdapter owner) {
        return owner.activity;
    }
    public static int getCommentType(MomentCommentAdapter owner) {
        return owner.commentType;
    }
    public static String getExtraInfo(MomentCommentAdapter owner) {
        return owner.extraInfo;
    }
    public static CommentActionListener getListener(MomentCommentAdapter owner) {
        return owner.listener;
    }
    public static String getSessionId(MomentCommentAdapter owner) {
        return owner.sessionId;
    }
    public static String getUnionId(MomentCommentAdapter owner) {
        return owner.mUnionId;
    }
    public static void setPendingKeyword(MomentCommentAdapter owner, String value) {
        owner.pendingKeyword = value;
    }
    public static void setSecondaryText(MomentCommentAdapter owner, String value) {
        owner.secondaryText = value;
    }
    public static void setSelectedPosition(MomentCommentAdapter owner, int value) {
        owner.selectedPosition = value;
    }
}
