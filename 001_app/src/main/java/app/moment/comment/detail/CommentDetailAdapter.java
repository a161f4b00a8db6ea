/*
 * Binds the moment comments of a detail screen into RecyclerView rows. Each row shows the comment
 * text with a reply prefix, mentions, emoji and an optional warning icon, plus an attached image,
 * reward points, translation state and up to three nested replies. Each comment keeps its replies
 * as a JSON array string (PtReplyList). addReply, addLocalReply and removeReply parse that string
 * with Gson, edit the list, write it back, adjust the total reply count and call
 * notifyItemChanged, so bind reads the new list on rebind. bind reads the union id, own user name
 * and nick name that setCommentParams stores, so those values reach only rows bound after that
 * call.
 */
package app.moment.comment.detail;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.DynamicDrawableSpan;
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
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.CommonComment1;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

import app.chat.link.ProfileLinkSpan;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.game.storage.MingleConfig;
import app.imageshow.glide.ViewTags;
import app.resources.strings.CoreProvider;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.EmojiUtils;
import app.ui.util.ViewUtils;
import app.util.DisplayUtils;
import album.media.MomentTextUtils;
import album.media.TimeFormatUtil;

/**
 * Holds MomentComment items in the inherited items list and uses a single view type, so every
 * holder is a CommentViewHolder.
 */
public class CommentDetailAdapter extends BaseListAdapter<MomentComment, RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    Activity activity;

    AccountInfo accountInfo;
    String mUnionId;
    private String selfUserName;
    CommentActionListener listener;
    String momentOwnerId;

    private int screenHeight;
    private int screenWidth;
    private int maxImageWidth;
    private int maxImageHeight;
    private int photoMargin;
    /**
     * Width left for content beside the avatar, in pixels; bindImage splits it into thirds to get
     * the smallest side an attached image may have.
     */
    private float availableWidth;
    private int imagePadding;
    int commentType;
    String selfNickName;
    private Handler mHandler = new Handler();

    int expandedPosition = -1;
    String pendingTranslateKey;
    String selectedCommentKey;

    /**
     * 热门评论总个数
     */
    private long hotCommentCount = 0;

    /**
     * 热门最后一条评论之前所有评论总数
     */
    private long lastCommentCount = 0;

    /**
     * 更多热门评论文本所在位置
     */
    private int moreHotCommentPosition = -1;
    private int selectedPosition = -1;

    private final int REPLY_PREVIEW_COUNT = 1;

    /**
     * Computes the image size limits once, from the screen size at construction: an image may be
     * up to a third of the screen width and a quarter of its height. For example, a 1080x1920
     * screen gives maxImageWidth 360 and maxImageHeight 480.
     */
    public CommentDetailAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        accountInfo = CoreProvider.getInstance().getAccountModule().getAccountInfo();
        screenHeight = DisplayUtils.getScreenHeight();
        screenWidth = DisplayUtils.getScreenWidth();
        maxImageWidth = screenWidth / 3;
        maxImageHeight = screenHeight / 4;
        Resources resources = activity.getResources();
        photoMargin = resources.getDimensionPixelSize(R.dimen.moment_photo_margin);
        float padding = resources.getDimension(R.dimen.MiddleMargin);
        float avatar = resources.getDimension(R.dimen.avatar_lst_item);
        float padding2 = resources.getDimension(R.dimen.moment_photo_margin_right);
        // Screen width minus three middle margins, the avatar size and the right photo margin. For
        // example, 1080 - 3*16 - 40 - 10 = 982 pixels.
        availableWidth = screenWidth - padding * 3 - avatar - padding2;

        imagePadding = (int) resources.getDimension(R.dimen.moment_image_item_padding);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = inflater.inflate(R.layout.item_moment_comment_detail_new, parent, false);
        return new CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ((CommentViewHolder) holder).bind(pos);
    }

    /**
     * Stores the context that bind needs: the union id for profile links and user info, the own
     * user name for the self check and reply adapters, the moment owner, the own nick name and the
     * comment type.
     */
    public void setCommentParams(String unionID, String selfUserName, String momentOwnerId, String nickName, int commentType) {
        mUnionId = unionID;
        this.commentType = commentType;
        this.selfUserName = selfUserName;
        this.momentOwnerId = momentOwnerId;
        selfNickName = nickName;
    }


    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public interface CommentActionListener {
        void onImageClick(View view);

        void onLikeClick(int position);

        void onContentLongClick(int pos, View anchorView);

        void onContentClick(int position, View view);

        void onReplyClick(View itemView, int position, SnsReplyCommentInfo replyInfo);

        void onReplyDelete(SnsReplyCommentInfo replyInfo, MomentComment replyComment);
    }


    /**
     * Scans rows in order and returns the index of the first row whose comment id equals
     * commentId, or -1 if none matches. The cost grows with the list size.
     */
    public int findCommentPosition(long commentId) {
        int cnt = getItemCount();
        for (int i = 0; i < cnt; i++) {
            if (items.get(i).getCommentId() == commentId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 添加回复的评论内容
     */
    public void addReply(MomentComment momentComment, SnsReplyCommentInfo replyCommentInfo) {
        // A missing comment, missing reply or an unset list leaves everything unchanged.
        if (momentComment == null || replyCommentInfo == null || items == null) {
            return;
        }
        MomentComment momentCommentInfo = null;
        for (int i = 0; i < items.size(); i++) {
            momentCommentInfo = new MomentComment();
            // The new reply's reply id names its parent comment. Only the first row with that
            // comment id is updated, and nothing changes if no row matches.
            if (momentComment.getReplyId().equals(items.get(i).getCommentId())) {
                momentCommentInfo = items.get(i);
                Gson gson = new Gson();
                List<SnsReplyCommentInfo> snsReplyCommentInfoList;
                try {
                    // Gson returns null for a null or empty JSON string, so a fresh list is
                    // started in that case. A malformed string throws JsonSyntaxException, and the
                    // reply is dropped with the row unchanged.
                    snsReplyCommentInfoList = gson.fromJson(momentCommentInfo.getPtReplyList(), new TypeToken<List<SnsReplyCommentInfo>>() {
                    }.getType());
                    if (snsReplyCommentInfoList == null) {
                        snsReplyCommentInfoList = new ArrayList<>();
                    }
                    snsReplyCommentInfoList.add(replyCommentInfo);
                    momentCommentInfo.setPtReplyList(gson.toJson(snsReplyCommentInfoList));
                    // Raising the total by one keeps the "more replies" test in bind in step with
                    // the stored list.
                    momentCommentInfo.setITotalReplyCount(momentCommentInfo.getITotalReplyCount() + 1);
                    items.set(i, momentCommentInfo);
                    // Makes RecyclerView rebind this row, and bind then parses the updated JSON.
                    notifyItemChanged(i);
                    return;
                } catch (JsonSyntaxException e) {
                    return;
                }
            }
        }
    }

    /**
     * 添加回复的评论内容 - 仅供前端展示， 不添加进数据库
     */
    public boolean addLocalReply(MomentComment momentComment, AccountInfo accountInfo, String content) {
        // Returns false when the list is unset or no row has the given comment's id.
        if (items == null) {
            return false;
        }
        MomentComment momentCommentInfo;
        for (int i = 0; i < items.size(); i++) {
            momentCommentInfo = new MomentComment();
            // Unlike addReply, this matches the row by the comment's own id, not its reply id.
            if (momentComment.getCommentId().equals(items.get(i).getCommentId())) {

                // Builds the reply from the current account as author, addressed to the comment's
                // author. It takes the reply id and create time from the passed comment.
                SnsReplyCommentInfo info = new SnsReplyCommentInfo();
                info.iReplyCommentId = momentComment.getReplyId();
                info.pcContent = content;
                info.pcUserName = accountInfo.getUserName();
                info.pcNickName = accountInfo.getNickName();
                info.pcWithNickname = momentComment.getNickName();
                info.pcWithUsername = momentComment.getUserName();
                info.iCreateTime = momentComment.getTimestamp();
                momentCommentInfo = items.get(i);
                Gson gson = new Gson();
                List<SnsReplyCommentInfo> snsReplyCommentInfoList = gson.fromJson(momentCommentInfo.getPtReplyList(), new TypeToken<List<SnsReplyCommentInfo>>() {
                }.getType());
                if (snsReplyCommentInfoList == null) {
                    snsReplyCommentInfoList = new ArrayList<>();
                }
                snsReplyCommentInfoList.add(info);
                momentCommentInfo.setPtReplyList(gson.toJson(snsReplyCommentInfoList));
                momentCommentInfo.setITotalReplyCount(momentCommentInfo.getITotalReplyCount() + 1);
                items.set(i, momentCommentInfo);
                notifyItemChanged(i);
                // True means the reply was appended to the row's JSON and that row was asked to
                // redraw.
                return true;
            }
        }
        return false;
    }

    /**
     * 删除回复的评论内容
     */
    public void deleteReply(MomentComment momentComment, SnsReplyCommentInfo replyCommentInfo) {
        // Does nothing when either argument is null. Otherwise it removes by the comment id and
        // the reply's reply id.
        if (momentComment == null || replyCommentInfo == null) {
            return;
        }
        removeReply(momentComment.getCommentId(), replyCommentInfo.iReplyCommentId);
    }

    public void removeReply(long iCommentId, long iReplyCommentId) {
        // A zero id on either side is treated as no id, and the call returns at once.
        if (iReplyCommentId == 0 || iCommentId == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            MomentComment momentCommentInfo = new MomentComment();
            if (iCommentId == items.get(i).getCommentId()) {
                momentCommentInfo = items.get(i);
                Gson gson = new Gson();
                List<SnsReplyCommentInfo> snsReplyCommentInfoList =
                        gson.fromJson(momentCommentInfo.getPtReplyList(),
                                new TypeToken<List<SnsReplyCommentInfo>>() {
                                }.getType());
                // Only the first three stored replies are searched, the same ones bindSubReplies
                // shows. For example, a list of 5 gives size 3.
                int size = snsReplyCommentInfoList.size() < 3 ? snsReplyCommentInfoList.size() : 3;
                for (int j = 0; j < size; j++) {
                    if (snsReplyCommentInfoList.get(j).iReplyCommentId == iReplyCommentId) {
                        // Breaking right after the removal means the index shift caused by remove
                        // never affects the loop.
                        snsReplyCommentInfoList.remove(j);
                        try {
                            momentCommentInfo.setPtReplyList(gson.toJson(snsReplyCommentInfoList));
                            // Lowers the total by one so the count matches the shortened list. The
                            // row is then rebound.
                            momentCommentInfo.setITotalReplyCount(momentCommentInfo.getITotalReplyCount() - 1);
                            items.set(i, momentCommentInfo);
                            notifyItemChanged(i);
                        } catch (JsonSyntaxException e) {
                        }
                        break;
                    }
                }
                // Stops after the first row with this comment id, whether or not a reply was
                // removed.
                break;
            }
        }
    }

    /**
     * Holds the views of one comment row. bind sets position, and the click handlers and
     * bindSubReplies read it. The holder handles content clicks and long clicks itself and tells
     * them apart by view id.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
        /** The adapter that made this holder. */
        public final CommentDetailAdapter adapter = CommentDetailAdapter.this;

        private RelativeLayout bgLayout;
        private ClickPreventableTextView contentText;
        AvatarImageView avatarImage;
        private TextView moreReplyText;
        private View translateLayout;
        private GlideImageView translateAnimView;
        private AnimationDrawable translateAnimation;
        private View divider;
        private LinearLayout hotTitleLayout;
        private TextView hotTitleText;
        private TextView hotCountText;
        private TextView moreHotText;
        private CommonComment1 commentView;
        private RelativeLayout pointsLayout;
        private TextView pointsText;
        private LinearLayout replyLayout;
        private RecyclerView replyList;
        private ReplyCommentAdapter2 replyAdapter;
        /**
         * Row index from the last bind. It is the value passed to CommentActionListener callbacks.
         */
        int position;

        public CommentViewHolder(View convertView) {
            super(convertView);

            bgLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
            contentText = (ClickPreventableTextView) convertView.findViewById(R.id.tv_content);
            translateLayout = convertView.findViewById(R.id.ll_comment_translate);
            translateAnimView = (GlideImageView) convertView.findViewById(R.id.iv_translate_anim);
            // The spinner drawable is read once here. updateTranslateAnim reads it again if it was
            // null at this point.
            translateAnimation = (AnimationDrawable) translateAnimView.getDrawable();
            avatarImage = (AvatarImageView) convertView.findViewById(R.id.comment_img);
            divider = convertView.findViewById(R.id.divider);
            hotTitleLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment_like_title);
            hotTitleText = (TextView) convertView.findViewById(R.id.txt_comment_name);
            hotCountText = (TextView) convertView.findViewById(R.id.txt_comment_count);
            // Hidden by default. bind decides per row whether the header shows.
            hotTitleLayout.setVisibility(View.GONE);
            moreHotText = (TextView) convertView.findViewById(R.id.txt_more_hot_comment);
            commentView = (CommonComment1) convertView.findViewById(R.id.cc_comment1);
            ViewUtils.setHardwareLayer(avatarImage, true);
            contentText.setOnClickListener(this);
            contentText.setOnLongClickListener(this);

            moreHotText.setOnClickListener(this);
            pointsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_points);
            pointsText = (TextView) convertView.findViewById(R.id.tv_points);

            replyLayout = (LinearLayout) convertView.findViewById(R.id.ll_reply);
            replyList = (RecyclerView) convertView.findViewById(R.id.rv_replys);
            moreReplyText = (TextView) convertView.findViewById(R.id.tv_more);
            // Vertical list for the nested replies. Its adapter is created lazily in
            // bindSubReplies.
            replyList.setLayoutManager(new LinearLayoutManager(activity));

            // 评论点击事件
            commentView.setICommonComment1(new app.moment.comment.detail.CommentActionListener(this, CommentDetailAdapter.this));
            // Both listeners get this holder and the adapter, so they can read the current
            // position and the adapter's listener.
            moreReplyText.setOnClickListener(new ReplyClickListener(this, CommentDetailAdapter.this));
        }

        /**
         * Delegates to MomentUtils to test whether the user belongs to the union.
         */
        public boolean canDisplay(UnionInfo unionInfo, String userName) {
            return MomentUtils.isUnionMember(unionInfo, userName);
        }

        /**
         * Resets every part of the row on each call, because RecyclerView reuses holders. The text
         * is built in order: mentions and emoji first, then the reply prefix in front, then the
         * warning icon after. bindTranslation runs after the image and user line and sets
         * contentText again when it has text.
         */
        public void bind(int pos) {
            position = pos;
            MomentComment momentCommentInfo = getItems().get(pos);
            divider.setVisibility(View.GONE);
            moreReplyText.setVisibility(View.GONE);
            // Every row hides the divider. The last row keeps the divider's space but draws
            // nothing.
            if (pos == getItemCount() - 1) {
                divider.setVisibility(View.INVISIBLE);
            }

            // 积分显示
            if (momentCommentInfo.getIRewardCount() > 0) {
                pointsLayout.setVisibility(View.VISIBLE);
                pointsText.setText("+");
                pointsText.append(String.valueOf(momentCommentInfo.getIRewardCount()));
            } else {
                pointsLayout.setVisibility(View.GONE);
                pointsText.setText("");
            }

            // 回复列表
            Gson gson = new Gson();
            try {
                List<SnsReplyCommentInfo> snsReplyCommentInfoList = gson.fromJson(momentCommentInfo.getPtReplyList(), new TypeToken<List<SnsReplyCommentInfo>>() {
                }.getType());
                if (snsReplyCommentInfoList != null && snsReplyCommentInfoList.size() != 0) {
                    // Shows "more" when the server total is larger than the stored list or larger
                    // than the three rows shown. For example, total 2 with 2 stored hides it, and
                    // total 4 with 4 stored shows it.
                    if (momentCommentInfo.getITotalReplyCount() > snsReplyCommentInfoList.size() || momentCommentInfo.getITotalReplyCount() > 3) {
                        moreReplyText.setVisibility(View.VISIBLE);
                    } else {
                        moreReplyText.setVisibility(View.GONE);
                    }
                    replyLayout.setVisibility(View.VISIBLE);
                    bindSubReplies(this, momentCommentInfo, pos, snsReplyCommentInfoList);
                } else {
                    moreReplyText.setVisibility(View.GONE);
                    replyLayout.setVisibility(View.GONE);
                }
            } catch (JsonSyntaxException e) {
                ;
            }

            // 回复评论时在评论文本前部加上 "回复 <名字>: "
            SpannableStringBuilder commentBuilder = null;
            // A non-zero reply id marks a reply to another comment. The prefix is the reply label
            // followed by the replied-to name as a link and ": ".
            if (momentCommentInfo.getReplyId() != 0) {
                String nickName = momentCommentInfo.showReplyNickName;
                if (!TextUtils.isEmpty(nickName)) {
                    int textSize = (int) contentText.getTextSize();
                    commentBuilder = new SpannableStringBuilder(activity.getString(R.string.moments_comments_reply));
                    SpannableStringBuilder namebuilder = EmojiUtils.buildOfficeSpannable(activity, nickName, 0, textSize);
                    // If the name span can't be built, the builder keeps only the reply label and
                    // no name.
                    if (namebuilder != null) {
                        // The whole name becomes a clickable profile link for the replied-to user
                        // in the current union.
                        namebuilder.setSpan(new ProfileLinkSpan(momentCommentInfo.getReplyUserName(), "", ConvertUtil.toLong(mUnionId),
                                        activity, 1, namebuilder.toString(), false, textSize), 0,
                                namebuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        commentBuilder.append(namebuilder);
                        commentBuilder.append(": ");
                    }
                }
            }

            // 显示评论内容
            String content = momentCommentInfo.getContent();
            if (!TextUtils.isEmpty(content)) {
                // Mentions are turned into spans first, then emoji are applied to that result,
                // both at the text view's font size.
                CharSequence presult = MomentTextUtils.applyMentions(activity, content,
                        momentCommentInfo.atUsers, momentCommentInfo.atNickNames, momentCommentInfo.atMemberList, (int) contentText.getTextSize());
                presult = EmojiUtils.applyEmojiToText(activity, presult, (int) contentText.getTextSize());
                contentText.setText(presult);
                MomentTextUtils.getLineCount(activity, contentText, momentCommentInfo.getUserName(), -1, 500);
            } else {
                contentText.setText("");
            }

            // 评论是回复 且 评论内容不为空时
            if (!TextUtils.isEmpty(commentBuilder)) {
                commentBuilder.append(contentText.getText());
                contentText.setText(commentBuilder);
            }
            Integer iStatus = momentCommentInfo.getStatus();
            // 状态为 13 或 15 时在内容后显示警告图标
            if (contentText.getText().length() > 0 || iStatus == 13 || iStatus == 15) {
                contentText.setVisibility(View.VISIBLE);
                if (iStatus == 13 || iStatus == 15) {
                    SpannableString span;
                    int size = activity.getResources().getDimensionPixelSize(R.dimen.moment_comment_send_error);
                    // The two placeholder characters are covered by the ImageSpan, so the icon is
                    // drawn in their place as a square of the dimension size, aligned to the
                    // baseline.
                    span = new SpannableString("iv");
                    Drawable d = ContextCompat.getDrawable(activity, R.drawable.ic_warning_orange_min);
                    if (d != null) {
                        d.setBounds(0, 0, size, size);
                        span.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    contentText.append(" ");
                    contentText.append(span);
                }
                // LinkMovementMethod is needed for the profile and mention spans to receive taps.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentText.setVisibility(View.GONE);
            }
            bindImage(momentCommentInfo, pos);

            momentCommentInfo.getUserInfo(accountInfo, mUnionId);
            // The hot reply button shows only when the reply count is over 100.
            boolean isHotReplyBtnShow = momentCommentInfo.getIReplyCount() > 100;
            // The row counts as self only when an own user name is set and equals the comment's
            // author.
            boolean self = !TextUtils.isEmpty(selfUserName) && selfUserName.equals(momentCommentInfo.getUserName());
            SpannableStringBuilder nickName = EmojiUtils.buildOfficeSpannable(activity, momentCommentInfo.showNickName, 0, DisplayUtils.dpToPx(12.0F));
            boolean isOwnerFlag = ConvertUtil.hasFlag(momentCommentInfo.getIIdentityFlag(), 1L);
            // The timestamp is in seconds and is multiplied by 1000 to get the milliseconds the
            // formatter takes. For example, 1,700,000,000 becomes 1,700,000,000,000.
            commentView.bindComment(momentCommentInfo.getPcHeadImg(), nickName, momentCommentInfo.getUserName(),
                    TimeFormatUtil.formatRelativeDate(momentCommentInfo.getTimestamp() * 1000l, activity),
                    momentCommentInfo.getITotalLikeCount().intValue(),
                    momentCommentInfo.getILikeFlag() == 1, isHotReplyBtnShow, self, isOwnerFlag);

            bindTranslation(momentCommentInfo);
            // Tags the content view with its row index for code that reads the view tag.
            ViewTags.setDefaultTag(contentText, pos);
            ViewUtils.setupLongClickGuard(contentText);

            // 首条数据
            if (pos == 0 && hotCommentCount > 0) {
                hotTitleText.setText(R.string.lpost_txt_commenthot);
                hotCountText.setText(String.valueOf(hotCommentCount));
                hotTitleLayout.setVisibility(View.VISIBLE);
            } else {
                hotTitleLayout.setVisibility(View.GONE);
            }

            // 热门评论加载更多显示的位置
            if (pos == moreHotCommentPosition && hotCommentCount > 0) {
                ViewTags.setDefaultTag(moreHotText, momentCommentInfo);
                moreHotText.setVisibility(View.VISIBLE);
            } else {
                moreHotText.setVisibility(View.GONE);
            }

            // 首条非热门数据 --- 由于第一条可能显示"热门"字段 则在它下面才显示标题"所有评论"
            int tagPosition = hotCommentCount > 0 ? moreHotCommentPosition + 1 : 0;
            if (pos == tagPosition) {
                hotTitleText.setText(R.string.lpost_txt_commentlast);
                hotCountText.setText(String.valueOf(lastCommentCount));
                hotTitleLayout.setVisibility(View.GONE);
            }

            //去除所有评论
            hotTitleLayout.setVisibility(View.GONE);

        }

        /**
         * Sizes the attached image to fit within the screen limits, never below defaultSize per
         * side. For example, with defaultSize 322, a 1200x600 image becomes 360x322 and a 100x80
         * image becomes 322x322.
         */
        private void bindImage(MomentComment momentCommentInfo, int pos) {
            if (TextUtils.isEmpty(momentCommentInfo.imgShowUrl)) {
                avatarImage.setVisibility(View.GONE);
            } else {
                avatarImage.setVisibility(View.VISIBLE);
                avatarImage.setMyTag(momentCommentInfo);
                // A third of the content width after two photo margins. For example, (982 - 2*8) /
                // 3 = 322.
                int defaultSize = (int) ((availableWidth - photoMargin * 2) / 3);
                int width = momentCommentInfo.showUrlWidth;
                int height = momentCommentInfo.showUrlHeight;
                // A portrait image over maxImageHeight keeps its aspect ratio at that height. For
                // example, 600x1200 with a 480 limit becomes 240x480, and the width is then raised
                // to defaultSize.
                if (width < height) {
                    if (height > maxImageHeight) {
                        width = (width * maxImageHeight) / height;
                        height = maxImageHeight;
                        if (width < defaultSize) {
                            width = defaultSize;
                        }
                    }
                } else if (height < width) {
                    if (width > maxImageWidth) {
                        height = (height * maxImageWidth) / width;
                        width = maxImageWidth;
                        if (height < defaultSize) {
                            height = defaultSize;
                        }
                    }
                } else {
                    if (width == height && width > maxImageWidth) {
                        width = maxImageWidth;
                        height = maxImageWidth;
                    }
                }
                // A side still under defaultSize turns the image into a defaultSize square.
                if (width < defaultSize || height < defaultSize) {
                    width = height = defaultSize;
                }

                avatarImage.getLayoutParams().width = width;
                avatarImage.getLayoutParams().height = height;

                // Loading starts on every bind. The load listener gets the holder and defaultSize.
                ImageShow.getInstance().downloadImageInActivity(activity, momentCommentInfo.imgShowUrl, new CommentImageLoadListener(this, defaultSize));
                // New click and long-click listeners replace the previous ones on each bind, so
                // they always refer to the current row.
                avatarImage.setOnClickListener(new CommentImageClickListener(this));
                avatarImage.setOnLongClickListener(new CommentLongClickListener(this, pos));
            }
        }

        /**
         * Returns true while a translation is in progress, with the spinner shown and running.
         * Otherwise it hides and stops the spinner and returns false. bindTranslation uses the
         * result to decide whether to replace the text.
         */
        private boolean updateTranslateAnim(MomentComment momentCommentInfo) {
            if (momentCommentInfo.isTranslationIng()) {
                translateLayout.setVisibility(View.VISIBLE);
                translateAnimView.setVisibility(View.VISIBLE);
                if (translateAnimation == null) {
                    translateAnimation = (AnimationDrawable) translateAnimView.getDrawable();
                }
                if (translateAnimation != null) {
                    translateAnimation.start();
                }
                return true;
            }
            translateLayout.setVisibility(View.GONE);
            if (translateAnimation != null) {
                translateAnimation.stop();
            }
            translateAnimView.setVisibility(View.GONE);
            return false;
        }

        /**
         * While a shown translation is still in progress, the text is left as bind built it. When
         * it is done, the translation is shown. When translation is off, the original content is
         * used. Non-empty text gets topic links and emoji before it is set.
         */
        private void bindTranslation(MomentComment momentCommentInfo) {
            if (momentCommentInfo == null) {
                return;
            }

            momentCommentInfo.getContent();
            CharSequence presult;

            if (momentCommentInfo.isTranslationShow()) {
                if (updateTranslateAnim(momentCommentInfo)) {
                    return;
                }
                presult = momentCommentInfo.getTranslation();
            } else {
                updateTranslateAnim(momentCommentInfo);
                presult = momentCommentInfo.getContent();
            }
            if (presult != null && presult.length() > 0) {
                // The text is trimmed before topic links are applied with the comment's tag data
                // and the current language code.
                String content = presult.toString().trim();
                presult = MomentTextUtils.applyTopicLinks(mContext, momentCommentInfo.getITagCount().intValue(), momentCommentInfo.getPllTagId(),
                        momentCommentInfo.getPcTagJson(), null, 5,
                        content, MingleConfig.getLanguageCode(), 0);
                presult = EmojiUtils.applyEmojiToText(mContext, presult, (int) contentText.getTextSize());
                contentText.setText(presult);
                MomentTextUtils.getLineCount(activity, contentText, momentCommentInfo.getUserName(), -1, 500);
            }
        }

        /**
         * Reacts only to the content text. A negative position or an unset listener makes the
         * click do nothing.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_content) {
                if (position >= 0 && listener != null) {
                    listener.onContentClick(position, v);
                    return;
                }
            }
        }

        /**
         * Always returns true, which consumes the long press, so Android does not also deliver a
         * click for it. The TAG_LONG_CLICK tag is set only for the content view when the row has a
         * valid position.
         */
        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == R.id.tv_content) {
                if (position >= 0) {
                    if (listener != null) {
                        listener.onContentLongClick(position, v);
                    }
                    v.setTag(R.id.TAG_LONG_CLICK, true);
                    return true;
                }
            }
            return true;
        }
    }

    /**
     * The reply adapter is built once per holder and reused when the holder rebinds.
     * expandedPosition and replyId are refreshed on each bind.
     */
    private void bindSubReplies(final CommentViewHolder itemHolder,
                                MomentComment momentInfo, final int pos, List<SnsReplyCommentInfo> snsReplyCommentInfoList) {
        // 回复评论列表
        if (itemHolder.replyAdapter == null) {
            // The first bind of a holder creates the reply adapter with that bind's comment and
            // position. Later binds reuse it and update only the fields set below.
            final ReplyCommentAdapter2 replyAdapter = new ReplyCommentAdapter2(activity, selfUserName, listener, momentInfo);
            replyAdapter.setItemClickListener(new ReplyItemClickListener(itemHolder, replyAdapter, pos));
            itemHolder.replyList.setAdapter(replyAdapter);
            itemHolder.replyAdapter = replyAdapter;
        }
        // Refreshed on every bind, because a reused holder may now show a different comment.
        itemHolder.replyAdapter.expandedPosition = itemHolder.position;
        itemHolder.replyAdapter.replyId = momentInfo.getCommentId();

        List<SnsReplyCommentInfo> replyCommentInfos = null;
        List<SnsReplyCommentInfo> snsReplyCommentInfoListTemp = new ArrayList<>();
        // A null or empty list is replaced by the empty temporary list, so setItems always gets a
        // non-null list.
        if (snsReplyCommentInfoList != null && snsReplyCommentInfoList.size() > 0) {
            replyCommentInfos = snsReplyCommentInfoList;
        } else {
            replyCommentInfos = snsReplyCommentInfoListTemp;
        }
        if (replyCommentInfos != null && replyCommentInfos.size() > 0) {
            // Copies at most three replies: i counts 0, 1, 2, and the loop breaks after the third.
            // For example, 5 stored replies give the first 3.
            int i = 0;
            for (SnsReplyCommentInfo info : replyCommentInfos) {
                snsReplyCommentInfoListTemp.add(info);
                if (i == 2) {
                    break;
                }
                i++;
            }
        }
        // Passes the own user name and the comment's author to the reply adapter.
        itemHolder.replyAdapter.setOwnerInfo(selfUserName, momentInfo.getUserName());
        itemHolder.replyAdapter.setItems(snsReplyCommentInfoListTemp);
    }

    /** A comment's like count changed: the row of that comment shows the new count. */
    public void updateLike(long commentId, long likeCount) {
        int position = findCommentPosition(commentId);
        if (position >= 0) {
            // An id with no matching row does nothing. Otherwise the count is written into the
            // item and only that row is refreshed.
            getItems().get(position).setITotalLikeCount(likeCount);
            refreshItem(position);
        }
    }
}
