/*
 * Binds one entry of a list of comment notices into a RecyclerView row. The constructor looks up
 * every view once. bind() fills those views for the current item and wires its clicks to the
 * adapter's listener or to activity launches. The comment text goes through updateContent, which
 * asks showTranslationLoading for the translation state and then calls setCommentText. The moment
 * preview comes from buildMomentText and the quoted reply from buildReplyText. mContext is cast to
 * Activity for several launches, so those clicks need an Activity context. The unionId given at
 * construction decides whether union membership is looked up before opening screens.
 */
package app.moment.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentLikeActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.compat.RtlCompat;
import app.moment.comment.detail.MomentCommentMineAdapter;
import app.chat.link.ProfileLinkSpan;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import album.media.MomentTextUtils;
import album.media.GroupAvatarLoader;
import album.media.TimeFormatUtil;
import app.parse.util.ToastUtil;
import app.ui.util.EmojiUtils;
import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.chat.room.MomentUtils;
import app.skin3.SkinManager;

/**
 * Holds public view references found once in the constructor and reused across binds, so every
 * bind must set each view's state again for the new item.
 */
public class MomentCommentViewHolder3 extends RecyclerView.ViewHolder {
    public Context mContext;
    public LinearLayout newNoticeLayout;
    public GlideImageView newIcon;
    public AvatarImageView avatarView;
    public OfficeTextView usernameView;
    public TextView timeView;
    public ClickPreventableTextView contentView;
    public TextView momentContentView;
    public AvatarImageView momentImageView;
    public TextView commentCountView;
    public TextView commentUserCountView;
    public TextView replyContentView;
    public TextView momentUserView;
    public GlideImageView translateAnimView;
    public View translateLayout;
    public AnimationDrawable translateAnimation;
    public View originalMomentLayout;
    public TextView groupNameView;
    public TextView newReplyView;
    /**
     * Zero means the holder has no union context. openReply and openMemberDetail then look up the
     * item's own union and stop with a toast when it is not found. A nonzero value goes straight
     * to the reply screen.
     */
    public long unionId;

    public MomentCommentViewHolder3(View itemView, Context context,long unionId) {
        super(itemView);
        this.mContext = context;
        this.unionId = unionId;
        this.newNoticeLayout = itemView.findViewById(R.id.ll_new_notice);
        this.newIcon = itemView.findViewById(R.id.iv_new);
        this.avatarView = itemView.findViewById(R.id.iv_avatar);
        this.usernameView = itemView.findViewById(R.id.tv_username);
        contentView = itemView.findViewById(R.id.tv_content);
        this.timeView = itemView.findViewById(R.id.tv_time);
        this.momentContentView = itemView.findViewById(R.id.tv_moment_content);
        this.momentImageView = itemView.findViewById(R.id.iv_img);
        this.commentCountView = itemView.findViewById(R.id.tv_comment_count);
        this.commentUserCountView = itemView.findViewById(R.id.tv_comment_user_count);
        this.replyContentView = itemView.findViewById(R.id.tv_reply_content);
        this.momentUserView = itemView.findViewById(R.id.tv_moment_user);
        this.translateLayout = itemView.findViewById(R.id.ll_translate);
        translateAnimView = itemView.findViewById(R.id.iv_translate_anim);
        // Assumes the icon's drawable is an AnimationDrawable. If the view has no drawable yet,
        // this stays null and showTranslationLoading tries to fetch it again.
        translateAnimation = (AnimationDrawable) translateAnimView.getDrawable();
        originalMomentLayout = itemView.findViewById(R.id.rl_original_moment);
        groupNameView = itemView.findViewById(R.id.groupname_txt);
        newReplyView = (TextView) itemView.findViewById(R.id.txt_new_message_reply);
    }


    /**
     * Reads sourceMoment without a null check, so every item whose type is not -1 must carry a
     * source moment.
     */
    public void bind(final MomentCommentMine momentCommentMine, boolean isNew, final MomentCommentMineAdapter.MomentCommentMineListener listener) {
        // Type -1 items show no row, so a recycled holder shows nothing of the previous bind;
        // every other item shows the row again.
        if (momentCommentMine.getType() == -1) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);


        // INVISIBLE rather than GONE keeps the icon's space, so old and new rows line up the same
        // way.
        if (isNew) {
            newIcon.setVisibility(View.VISIBLE);
        } else {
            newIcon.setVisibility(View.INVISIBLE);
        }

        //2类型显示回复按钮时点击跳转回复页，4类型隐藏
        Moment moment = momentCommentMine.sourceMoment;
        if(momentCommentMine.getType() == 4){
            newReplyView.setVisibility(View.GONE);
        } else if(momentCommentMine.getType() == 2){
            newReplyView.setVisibility(View.VISIBLE);
        }


        // The listeners are set again on every bind so the lambdas capture the current item and
        // not the one from a recycled bind.
        newNoticeLayout.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onLikeClicked(momentCommentMine);
            }
            return true;
        });

        newNoticeLayout.setOnClickListener(v -> {
            if (null != listener) {
                listener.onDeleteClicked(momentCommentMine);
            }
        });


        originalMomentLayout.setOnClickListener(v -> {
            if (null != listener) {
                listener.onReplyClicked(momentCommentMine);
            }
        });


        // The avatar and the name lead to the same place; see openMemberDetail for how the target
        // screen is chosen.
        avatarView.setOnClickListener(v -> {
            openMemberDetail(momentCommentMine);
        });

        usernameView.setOnClickListener(v -> {
            openMemberDetail(momentCommentMine);
        });

        newReplyView.setOnClickListener(v -> {
            openReply(momentCommentMine);
        });


        String username = momentCommentMine.getUserName();
        // loadAvatar returns the UserInfo's user name when one is found, and otherwise the name
        // passed in. setNickName gets that value next to the display nickname.
        username = loadAvatar(avatarView, momentCommentMine, username);

        usernameView.setNickName(momentCommentMine.showNickName, username);


        // The timestamp is multiplied by 1000L, turning seconds into milliseconds in long
        // arithmetic. For example, 1,700,000,000 becomes 1,700,000,000,000.
        timeView.setText(TimeFormatUtil.formatRelativeDate(momentCommentMine.getTimestamp() * 1000L, mContext));


        // An empty nickname still goes through setText, so a recycled row loses the previous
        // author's name.
        if (!TextUtils.isEmpty(moment.showNickName)) {
            SpannableStringBuilder ss = EmojiUtils.buildOfficeSpannable(mContext, moment.showNickName, 0, (int) momentUserView.getTextSize());
            momentUserView.setText(ss);
        } else {
            momentUserView.setText(moment.showNickName);
        }

        // The comment's moment image is used first, through the viewable-image loader when
        // isCanViewFlag is set. Without it, the moment owner's head image fills the same slot.
        // Both paths use the skin placeholder.
        if (!TextUtils.isEmpty(momentCommentMine.getMomentUrl())) {
            if (moment.isCanViewFlag()) {
                ImageShow.getInstance().loadViewableImage(mContext, momentCommentMine.getMomentUrl(), momentImageView, SkinManager.getPlaceholder(mContext));
            } else {
                ImageShow.getInstance().loadImage(mContext, momentCommentMine.getMomentUrl(), momentImageView, SkinManager.getPlaceholder(mContext));
            }
        } else {
            ImageShow.getInstance().loadImage(mContext, moment.showHeadImgUrl, momentImageView, SkinManager.getPlaceholder(mContext));
        }


        String tag = momentCommentMine.getPcClientId();
        CharSequence str = buildMomentText((int) momentContentView.getTextSize(), momentCommentMine, moment, tag);
        momentContentView.setText(str);
        // Gravity is forced to left/top only in left-to-right layouts. In RTL the layout's own
        // gravity is kept.
        if (!RtlCompat.isRtlLayout()) {
            momentContentView.setGravity(Gravity.LEFT | Gravity.TOP);
            contentView.setGravity(Gravity.LEFT | Gravity.TOP);
        }


        String replyContent = momentCommentMine.getReplyContent();
        // findViewById returns null when the inflated layout has no such id; the reply block is
        // then skipped entirely.
        if (replyContentView != null) {
            if (!TextUtils.isEmpty(replyContent)) {
                replyContentView.setVisibility(View.VISIBLE);
                int textSize = (int) replyContentView.getTextSize();
                CharSequence text = buildReplyText(momentCommentMine, moment, textSize);
                replyContentView.setText(text);
            } else {
                replyContentView.setVisibility(View.GONE);
            }
            if (!RtlCompat.isRtlLayout()) {
                replyContentView.setGravity(Gravity.LEFT | Gravity.TOP);
            }
        }


        // This holder never shows the two count views, whatever the item holds.
        commentCountView.setVisibility(View.GONE);
        commentUserCountView.setVisibility(View.GONE);


        // Content is filled last; while a translation is loading the original text is shown.
        updateContent(momentCommentMine);

        if (!TextUtils.isEmpty(moment.unionName)) {
            groupNameView.setVisibility(View.GONE);
        } else {
            groupNameView.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true only while a translation is in progress; the caller then shows the original.
     * The drawable is fetched again if the constructor got null.
     */
    public final boolean showTranslationLoading(MomentCommentMine momentCommentMine) {
        // Because the indicator is shown or hidden here, calling this method also updates the
        // view, not only the result.
        if (momentCommentMine.isTranslationIng()) {
            translateLayout.setVisibility(View.VISIBLE);
            translateAnimView.setVisibility(View.VISIBLE);
            if (translateAnimation == null) {
                translateAnimation = (AnimationDrawable) translateAnimView.getDrawable();
            }
            if (translateAnimation != null) {
                translateAnimation.start();
            }
            return true;
        } else {
            translateLayout.setVisibility(View.GONE);
            // The animation is stopped before hiding, so a recycled row does not keep running it.
            if (translateAnimation != null) {
                translateAnimation.stop();
            }
            translateAnimView.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Shows the translation when it is switched on, otherwise the original. Empty content shows
     * the referred moment for type 6 or the photo link of a picture comment, and otherwise hides
     * the view.
     */
    public final void updateContent(MomentCommentMine momentCommentMine) {
        String content = null;
        if (momentCommentMine != null) {
            // 是否有翻译内容
            if (!showTranslationLoading(momentCommentMine) && momentCommentMine.isTranslationShow()) {
                content = momentCommentMine.getTranslation();
            } else {
                content = momentCommentMine.getContent();
            }
        } else {
            content = momentCommentMine.getContent();
        }

        // Non-empty text also gets LinkMovementMethod so the mention, URL and photo spans added in
        // setCommentText react to taps.
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            setCommentText(contentView, momentCommentMine, content);
        } else {
            // A type 6 item without text shows its referred moment, sized by momentContentView's
            // text size. The tag is plain concatenation: a moment id of 42 gives "426".
            if (momentCommentMine.getType() == 6) {
                Moment moment = momentCommentMine.referMoment;
                if (moment != null) {
                    String tag = moment.getMomentId() + "6";
                    CharSequence str = buildMomentText((int) momentContentView.getTextSize(), momentCommentMine, moment, tag);
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setText(str);
                } else {
                    contentView.setVisibility(View.GONE);
                    contentView.setText("");
                }
            } else {
                // A picture comment with empty text still goes through setCommentText, so only the
                // appended photo link is shown.
                if (!TextUtils.isEmpty(momentCommentMine.getPcCommentImgJson())) {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    setCommentText(contentView, momentCommentMine, content);
                } else {
                    contentView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void openReply(MomentCommentMine feedItem) {
        // Without union context, a user outside the item's union gets a toast and no reply screen
        // opens.
        if (unionId == 0 && MomentUtils.findUnion(feedItem.getUnionId()) == null) {
            ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
            return;
        }
        // The reply target is the source moment's author, and it stays null when there is no
        // source moment.
        String replyUserid = null;
        if (feedItem.sourceMoment != null) {
            replyUserid = feedItem.sourceMoment.getUserName();
        }
        long replyId = feedItem.getCommentId();
        // mContext must be an Activity here, because the result-returning launch receives it cast.
        MomentCommentReplyActivity.startForResult((Activity) mContext, (int) unionId, feedItem.getMomentId(), replyId, 3, feedItem.getUserName(), feedItem.getNickName(),
                replyUserid, 200);
    }

    public final void openMemberDetail(MomentCommentMine momentCommentMine) {
        UnionInfo unionInfo = null;
        if (unionId == 0) {
            unionInfo = MomentUtils.findUnion(momentCommentMine.getUnionId());
            if (unionInfo == null) {
                ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
                return;
            }
        }
        String countryCode = CoreProvider.getInstance().getCountryCode();
        UserInfo userInfo = momentCommentMine.getUserInfo(countryCode);
        // Set to 1 when there is no user info or it has no small head image, and left at -1
        // otherwise. Only the profile routes below receive it.
        int isFromGameRoom = -1;
        if (userInfo == null || TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())) {
            isFromGameRoom = 1;
        }

        // A merged notice with more than one user, say iMergeUserCount 3, opens the merged-users
        // list for the moment instead of a single person.
        if (momentCommentMine.isMerge && momentCommentMine.iMergeUserCount > 1) {
            MomentLikeActivity.start((Activity) mContext, momentCommentMine.getMomentId(), 14, momentCommentMine.getUnionId(), 2);
        } else {
            // Without union context, a member of the found union opens the game-room or union
            // member screen depending on isGameRoom; anyone else opens the profile. With union
            // context, the profile always opens.
            if (unionId == 0) {
                if (unionInfo != null && MomentUtils.isUnionMember(unionInfo, momentCommentMine.getUserName())) {
                    if (unionInfo.isGameRoom) {
                        GameRoomMemberDetailActivity.launchWithUserName(mContext, momentCommentMine.getUserName(), unionInfo.getUnionId());
                    } else {
                        UnionMemberDetailActivity.start(mContext, momentCommentMine.getUserName(), unionInfo.getUnionId());
                    }
                } else {
                    ProfileRouter.openProfileForResult((Activity) mContext, momentCommentMine.getUserName(), 125, "", isFromGameRoom);
                }
            } else {
                ProfileRouter.openProfileForResult((Activity) mContext, momentCommentMine.getUserName(), 125, "", isFromGameRoom);
            }
        }
    }

    /**
     * For merged notices with more than one user, the group avatar is drawn and the name is
     * returned unchanged. Otherwise the avatar comes from UserInfo, then from pcImgHead, and is
     * cleared when neither exists.
     */
    public final String loadAvatar(AvatarImageView avatarView, MomentCommentMine momentCommentMine, String username) {
        if (momentCommentMine.isMerge && momentCommentMine.iMergeUserCount > 1) {
            // A non-empty head URL that does not start with "http" goes to loadAvatarToView. An
            // empty or http-prefixed one falls back to the merge key.
            if (!TextUtils.isEmpty(momentCommentMine.showHeadImgUrl) && !momentCommentMine.showHeadImgUrl.startsWith("http")) {
                GroupAvatarLoader.loadAvatarToView(avatarView, momentCommentMine.showHeadImgUrl, momentCommentMine.mergeAvatarUrls);
            } else {
                GroupAvatarLoader.loadAvatarForKey(avatarView, momentCommentMine.mergeAvatarKey, momentCommentMine.mergeAvatarUrls);
            }
        } else {
            String countryCode = CoreProvider.getInstance().getCountryCode();
            UserInfo userInfo = momentCommentMine.getUserInfo(countryCode);
            if (userInfo != null) {
                username = userInfo.getUserName();
                int sex = userInfo.getSex();
                avatarView.setAvatar(userInfo.getUserName(), sex, momentCommentMine.showHeadImgUrl);
            } else if (!TextUtils.isEmpty(momentCommentMine.getPcImgHead())) {
                avatarView.setAvatar(momentCommentMine.getUserName(), 3, momentCommentMine.getPcImgHead());
            } else {
                // Clearing the avatar keeps a recycled row from showing the previous user's
                // picture.
                avatarView.setAvatarUser(null);
            }
        }
        return username;
    }

    /**
     * Builds the text in a fixed order: mentions on the raw content, then emoji spans, then URL
     * links. An optional photo link is appended last, and the result is set on the given TextView.
     */
    public final void setCommentText(TextView contentText, MomentCommentMine momentCommentMine, String content) {
        ContactHelper.passThrough(content);
        int textSize = (int) contentText.getTextSize();
        CharSequence text = MomentTextUtils.applyMentions(mContext, content, momentCommentMine.atUsers, momentCommentMine.atNickNames, momentCommentMine.atMemberList, textSize);
        Spannable spannable = EmojiUtils.applyEmojiToText(mContext, text, textSize);
        text = MomentTextUtils.linkifyUrls(mContext, spannable, "");
        // The photo link uses the parsed thumbnail and full URLs with the localized photos label.
        // Any parse failure leaves the text as already built.
        if (!TextUtils.isEmpty(momentCommentMine.getPcCommentImgJson())) {
            try {
                CommentPicBean picBean = CoreProvider.getInstance().getSnsModule().parseCommentPic(momentCommentMine.getPcCommentImgJson());
                text = MomentTextUtils.appendLinkSpan(mContext, picBean.thumburl, picBean.url, text, mContext.getResources().getString(R.string.dynamic_message_txt_photos));
            } catch (Exception e) {
                // unreadable picture data: show the text without the photo link
                Log.w("MomentCommentViewHolder3", "comment image data not shown", e);
            }
        }

        contentText.setText(text);
    }

    /**
     * Returns the preview text for a moment, or null when nothing applies. The tag argument is not
     * read here.
     */
    public final CharSequence buildMomentText(int textSize, MomentCommentMine momentCommentMine, Moment moment, String tag) {
        CharSequence text = null;
        CharSequence temp = null;
        CharSequence result = null;
        // Type 13 content is parsed as HTML; every other type uses the content as it is.
        if (moment.getType() == 13) {
            if (!TextUtils.isEmpty(moment.getContent())) {
                text = Html.fromHtml(moment.getContent());
            }
        } else {
            text = moment.getContent();
        }

        if (!TextUtils.isEmpty(text)) {
            String htmlUrl = moment.getHtmlUrl();
            if (!TextUtils.isEmpty(htmlUrl)) {
                // Removing the link URL goes through toString, so spans from Html.fromHtml are
                // lost whenever htmlUrl is set.
                text = text.toString().replace(htmlUrl, "");
            }
            if (!TextUtils.isEmpty(text)) {
                temp = MomentTextUtils.applyMentions(mContext, text, moment.atUserArr, moment.atNickNameArr, moment.atMemberList, textSize);
                temp = EmojiUtils.applyEmojiToText(mContext, temp, textSize);
                // Tags are applied to the emoji-processed text, or to the plain text when emoji
                // processing returned null.
                result = MomentTextUtils.applyTags(mContext, moment, temp == null ? text : temp, MingleConfig.getLanguageCode());
            } else {
                if (!TextUtils.isEmpty(moment.getHtmlTitle())) {
                    result = moment.getHtmlTitle();
                } else if (!TextUtils.isEmpty(htmlUrl)) {
                    result = htmlUrl;
                }
            }
        }
        // When no text results and the comment has a moment image, a localized image label is
        // shown. Type 6 is excluded, so its referred moment may produce null.
        if (momentCommentMine.getType() != 6 && TextUtils.isEmpty(result) && (!TextUtils.isEmpty(momentCommentMine.getMomentUrl()))) {
            result = mContext.getString(R.string.recent_chat_msg_image);
        }

        return result;
    }

    /**
     * Prefixes the reply with the replied-to nickname as a profile link followed by ": ". The
     * prefix is left out for type 4 or when the nickname is empty. The body uses the comment's own
     * mention lists.
     */
    public final CharSequence buildReplyText(MomentCommentMine momentCommentMine, Moment moment, int textSize) {
        String replyContent = momentCommentMine.getReplyContent();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(momentCommentMine.getReplyNickName()) && momentCommentMine.getType() != 4) {
            SpannableStringBuilder nickName = EmojiUtils.buildOfficeSpannable(mContext, momentCommentMine.getReplyNickName(), 0, textSize);
            if (nickName != null) {
                // The span covers the whole nickname and carries the moment's union id, so tapping
                // it opens that user's profile within the union.
                nickName.setSpan(new ProfileLinkSpan(momentCommentMine.getReplyUserName(), mContext, 1, nickName.toString(), moment.getUnionIdByLong()), 0, nickName.length(), 0x11);
                builder.append(nickName);
                builder.append(": ");
            }
        }

        CharSequence commentText = MomentTextUtils.applyMentions(mContext, replyContent, momentCommentMine.atUsers, momentCommentMine.atNickNames, momentCommentMine.atMemberList, textSize);
        commentText = EmojiUtils.applyEmojiToText(mContext, commentText, textSize);
        builder.append(commentText);

        return builder;
    }
}
