/*
 * Binds one row of a list of comment notices. The row shows who commented (avatar and name), how
 * long ago, the moment that was commented on (author, image and text), the reply line, and the
 * comment text, which can switch between the original and a translation. bind is the entry point:
 * it fills the views from top to bottom and then calls bindContent, which asks
 * updateTranslationState whether a translation is running before it picks the text to show. Click
 * handlers are set again on every bind, so each one captures the current item. When unionId is
 * zero, openProfile first looks up the item's own union, and it shows a toast and stops if that
 * union is not found.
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
import app.moment.comment.detail.MomentCommentListAdapter;
import app.chat.link.ProfileLinkSpan;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import album.media.MomentTextUtils;
import album.media.GroupAvatarLoader;
import album.media.TimeFormatUtil;
import app.parse.util.ToastUtil;
import app.ui.util.EmojiUtils;
import app.resources.strings.CoreProvider;
import app.chat.room.MomentUtils;
import app.contact.helper.ContactHelper;
import app.social.im.core.module.moment.MomentSpanConfig;
import app.skin3.SkinManager;

/**
 * Keeps a reference to every view in the row, looked up once in the constructor, so that bind can
 * reuse the views each time the row is recycled.
 */
public class MomentCommentTranslateViewHolder extends RecyclerView.ViewHolder {

    public Context mContext;
    /**
     * openProfile treats 0 as meaning no fixed union. In that case the item's own union must be
     * found locally before any page opens.
     */
    public long unionId;

    public LinearLayout newNoticeLayout;
    public GlideImageView newIcon;
    public AvatarImageView avatarView;
    public OfficeTextView usernameView;
    public ClickPreventableTextView contentView;
    public TextView timeView;
    public TextView momentContentView;
    public AvatarImageView momentImageView;
    public TextView commentCountView;
    public TextView commentUserCountView;
    public TextView replyContentView;
    public TextView momentUserView;
    public TextView groupNameView;
    public TextView newMessageReplyView;

    // translate
    public View translateLayout;
    public GlideImageView translateAnimView;
    /**
     * Null when the image view had no drawable at construction. updateTranslationState fetches it
     * again before starting it.
     */
    public AnimationDrawable translateAnim;
    public View originalMomentLayout;

    public MomentCommentTranslateViewHolder(View itemView, Context context, long unionId) {
        super(itemView);
        this.mContext = context;
        this.unionId = unionId;

        newNoticeLayout = itemView.findViewById(R.id.ll_new_notice);
        newIcon = itemView.findViewById(R.id.iv_new);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        usernameView = itemView.findViewById(R.id.tv_username);
        contentView = itemView.findViewById(R.id.tv_content);
        timeView = itemView.findViewById(R.id.tv_time);
        momentContentView = itemView.findViewById(R.id.tv_moment_content);
        momentImageView = itemView.findViewById(R.id.iv_img);
        commentCountView = itemView.findViewById(R.id.tv_comment_count);
        commentUserCountView = itemView.findViewById(R.id.tv_comment_user_count);
        replyContentView = itemView.findViewById(R.id.tv_reply_content);
        momentUserView = itemView.findViewById(R.id.tv_moment_user);
        translateLayout = itemView.findViewById(R.id.ll_translate);
        translateAnimView = itemView.findViewById(R.id.iv_translate_anim);
        // The cast needs the layout to give this view an AnimationDrawable or no drawable at all;
        // any other drawable type throws a ClassCastException here.
        translateAnim = (AnimationDrawable) translateAnimView.getDrawable();
        originalMomentLayout = itemView.findViewById(R.id.rl_original_moment);
        groupNameView = itemView.findViewById(R.id.groupname_txt);
        newMessageReplyView = itemView.findViewById(R.id.txt_new_message_reply);
    }

    public void bind(final MomentCommentMine item, final MomentCommentListAdapter.MomentCommentListListener listener) {
        // Type -1 items show no row, so a recycled holder shows nothing of the previous item;
        // every other item shows the row again.
        if (item.getType() == -1) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        // sourceMoment is read below without a null check, so every item that is shown must carry
        // its source moment.
        Moment momentReplied = item.sourceMoment;

        // These are reset on every bind, so a recycled holder never keeps a new-notice marker or
        // reply hint from its previous item.
        newIcon.setVisibility(View.INVISIBLE);
        newMessageReplyView.setVisibility(View.GONE);
        // Returning true consumes the long press, so the plain click listener below does not also
        // fire for it.
        newNoticeLayout.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onLikeClicked(item);
            }
            return true;
        });
        newNoticeLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClicked(item);
            }
        });
        originalMomentLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplyClicked(item);
            }
        });

        avatarView.setOnClickListener(v -> openProfile(item));
        usernameView.setOnClickListener(v -> openProfile(item));

        String userName = item.getUserName();
        // bindAvatar returns the contact's user name when the commenter is in contacts, and
        // otherwise the user name it was given. setNickName receives that value as the fallback
        // next to showNickName.
        String nickName = bindAvatar(avatarView, item, userName);
        usernameView.setNickName(item.showNickName, nickName);

        // The timestamp is in seconds. The L suffix keeps the product in long arithmetic, so 90
        // seconds becomes 90000 milliseconds and large values cannot overflow.
        timeView.setText(TimeFormatUtil.formatRelativeDate(item.getTimestamp() * 1000L, mContext));
        // A non-empty name goes through the emoji span builder at the view's own text size. An
        // empty name is set directly, which clears the text a recycled row held.
        if (!TextUtils.isEmpty(momentReplied.showNickName)) {
            SpannableStringBuilder spannableString = EmojiUtils.buildOfficeSpannable(mContext, momentReplied.showNickName, 0, (int) momentUserView.getTextSize());
            momentUserView.setText(spannableString);
        } else {
            momentUserView.setText(momentReplied.showNickName);
        }

        // The moment's own image is preferred, and isCanViewFlag chooses between the viewable and
        // the plain display call. With no moment image, the moment author's head image is shown
        // instead.
        if (!TextUtils.isEmpty(item.getMomentUrl())) {
            if (momentReplied.isCanViewFlag()) {
                ImageShow.getInstance().displayViewableImage(mContext, item.getMomentUrl(), momentImageView, SkinManager.getPlaceholder(mContext));
            } else {
                ImageShow.getInstance().displayImage(mContext, item.getMomentUrl(), momentImageView, SkinManager.getPlaceholder(mContext));
            }
        } else {
            ImageShow.getInstance().displayImage(mContext, momentReplied.showHeadImgUrl, momentImageView, SkinManager.getPlaceholder(mContext));
        }

        String commentClientId = item.getPcClientId();
        float textSize = momentContentView.getTextSize();

        // buildContent can return null. setText(null) then shows an empty line rather than keeping
        // the old text.
        CharSequence content = buildContent((int) textSize, item, momentReplied, commentClientId);
        momentContentView.setText(content);

        // Left alignment is forced only for left-to-right layouts. In right-to-left layouts the
        // gravity from the layout file is kept.
        if (!RtlCompat.isRtlLayout()) {
            momentContentView.setGravity(Gravity.LEFT | Gravity.TOP);
            contentView.setGravity(Gravity.LEFT | Gravity.TOP);
        }

        String replyContent = item.getReplyContent();
        // findViewById returns null when the inflated layout has no reply view, and in that case
        // the whole reply block is skipped.
        if (replyContentView != null) {
            if (!TextUtils.isEmpty(replyContent)) {
                replyContentView.setVisibility(View.VISIBLE);
                CharSequence replyText = buildReplyContent(item, momentReplied, (int) replyContentView.getTextSize());
                replyContentView.setText(replyText);
            } else {
                replyContentView.setVisibility(View.GONE);
            }

            if (!RtlCompat.isRtlLayout()) {
                replyContentView.setGravity(Gravity.LEFT | Gravity.TOP);
            }
        }
        commentCountView.setVisibility(View.GONE);
        commentUserCountView.setVisibility(View.GONE);

        // This runs after the other views are bound. While a translation is in progress the
        // original comment text is shown.
        bindContent(item);

        // Both branches hide the group name, so it stays hidden whatever unionName holds.
        if (!TextUtils.isEmpty(momentReplied.unionName)) {
            groupNameView.setVisibility(View.GONE);
        } else {
            groupNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the page for whoever was tapped. With unionId 0 the item's union must be found
     * locally, otherwise a toast is shown and nothing opens. A merged item with more than one user
     * opens the moment's like list. Otherwise, a member of the found union opens the game-room or
     * union member page, chosen by isGameRoom. Everyone else opens the general profile for a
     * result.
     */
    public final void openProfile(MomentCommentMine item) {
        UnionInfo unionInfo = null;
        if (unionId == 0) {
            unionInfo = MomentUtils.findUnion(item.getUnionId());
            if (unionInfo == null) {
                ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
                return;
            }
        }

        UserInfo userInfo = item.getUserInfo(CoreProvider.getInstance().getContactModule());
        int viewingScource = -1;
        // The viewing source is 1 when the commenter is not a contact or the contact has no small
        // head image, and -1 otherwise. It is only passed to the general profile.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())) {
            viewingScource = 1;
        }
        if (item.isMerge && item.iMergeUserCount > 1) {
            MomentLikeActivity.start((Activity) mContext, item.getMomentId(), 14, item.getUnionId(), 2);
        } else {
            if (unionId == 0) {
                // Membership is checked against the item's own union, so a commenter who has left
                // it falls through to the general profile.
                if (unionInfo != null && MomentUtils.isUnionMember(unionInfo, item.getUserName())) {
                    if(unionInfo.isGameRoom) {
                        GameRoomMemberDetailActivity.launchWithUserName(mContext, item.getUserName(), unionInfo.getUnionId());
                    } else {
                        UnionMemberDetailActivity.start(mContext, item.getUserName(), unionInfo.getUnionId());
                    }
                } else {
                    ProfileRouter.openProfileForResult((Activity) mContext, item.getUserName(), 125, "", viewingScource);
                }
            } else {
                ProfileRouter.openProfileForResult((Activity) mContext, item.getUserName(), 125, "", viewingScource);
            }
        }
    }

    /**
     * Returns whether the item is being translated right now. bindContent uses this to decide that
     * the original text should stay on screen.
     */
    public final boolean updateTranslationState(MomentCommentMine item) {
        final boolean displayingTranslation = item.isTranslationIng();
        if (displayingTranslation) {
            translateLayout.setVisibility(View.VISIBLE);
            translateAnimView.setVisibility(View.VISIBLE);
            // The drawable is fetched again here in case it was missing when the holder was built.
            // The null check that follows covers a drawable that is still missing.
            if (translateAnim == null) {
                translateAnim = (AnimationDrawable) translateAnimView.getDrawable();
            }
            if (translateAnim != null) {
                translateAnim.start();
            }
        } else {
            translateLayout.setVisibility(View.GONE);
            // The animation is stopped before it is hidden, so a recycled row does not keep
            // running frames for an item that is not translating.
            if (translateAnim != null) {
                translateAnim.stop();
            }
            translateAnimView.setVisibility(View.GONE);
        }
        return displayingTranslation;
    }

    /**
     * Picks the comment text (the translation or the original) and shows it with spans. If that
     * text is empty, it shows the referred moment's text instead, and if there is no referred
     * moment it hides the view. For example, with translation display on, no translation running
     * and an empty translation, content is empty. A referMoment then fills the view, and without
     * one the view is gone.
     */
    public final void bindContent(MomentCommentMine item) {
        String content;
        if (item != null) {
            // The translated text replaces the original only when translation display is on for
            // this item and no translation is in progress.
            if (!updateTranslationState(item) && item.isTranslationShow()) {
                content = item.getTranslation();
            } else {
                content = item.getContent();
            }
        } else {
            content = item.getContent();
        }
        if (TextUtils.isEmpty(content) && item.referMoment == null) {
            contentView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.VISIBLE);
                // A LinkMovementMethod is needed so that the clickable spans added by
                // setContentText (mentions, links and the photo link) react to taps.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                setContentText(contentView, item, content);
            } else {
                Moment moment = item.referMoment;
                if (moment != null) {
                    Moment momentReplied = item.referMoment;
                    // The referred moment is sized by momentContentView's text size, not
                    // contentView's, so it matches the moment text shown above it.
                    CharSequence text1 = buildContent((int) momentContentView.getTextSize(), item, momentReplied, momentReplied.getMomentId() + "6");
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setText(text1);
                } else {
                    contentView.setVisibility(View.GONE);
                    // The text is cleared as well as hidden, so stale text from a recycled row
                    // cannot reappear later.
                    contentView.setText("");
                }
            }
        }
    }

    /**
     * Loads the avatar and returns the name to show. For a merged item with more than one user,
     * the group avatar is built from mergeAvatarKey when showHeadImgUrl is empty or starts with
     * "http", and from showHeadImgUrl otherwise; the given name is returned unchanged. For a
     * single user, a contact match returns the contact's user name and uses the contact's sex.
     * Without a match, the item's head image is used with the value 3. With no head image either,
     * the avatar is cleared.
     */
    public final String bindAvatar(AvatarImageView avatar, MomentCommentMine item, String nickName) {
        if (item.isMerge && item.iMergeUserCount > 1) {
            if (TextUtils.isEmpty(item.showHeadImgUrl) || item.showHeadImgUrl.startsWith("http")) {
                GroupAvatarLoader.loadAvatarForKey(avatar, item.mergeAvatarKey, item.mergeAvatarUrls);
            } else {
                GroupAvatarLoader.loadAvatarToView(avatar, item.showHeadImgUrl, item.mergeAvatarUrls);
            }
        } else {
            UserInfo fromContact = item.getUserInfo(CoreProvider.getInstance().getContactModule());
            if (fromContact != null) {
                nickName = fromContact.getUserName();
                avatar.setAvatar(fromContact.getUserName(), fromContact.getSex(), item.showHeadImgUrl);
            } else if (!TextUtils.isEmpty(item.getPcImgHead())) {
                avatar.setAvatar(item.getUserName(), 3, item.getPcImgHead());
            } else {
                avatar.setAvatarUser(null);
            }
        }

        return nickName;
    }

    /**
     * Builds the text in layers: mentions first, then emoji on top of that, then URL links on the
     * emoji result. An optional photo link is appended last. Each step gets the output of the one
     * before it, so all the spans end up in one CharSequence.
     */
    public final void setContentText(TextView text, MomentCommentMine item, String content) {
        ContactHelper.passThrough(content);
        int textSize = (int) text.getTextSize();
        CharSequence mentionedText = MomentTextUtils.applyMentions(mContext, content, item.atUsers, item.atNickNames, item.atMemberList, textSize);
        Spannable emojiText = EmojiUtils.applyEmojiToText(mContext, mentionedText, textSize);
        mentionedText = MomentTextUtils.linkifyUrls(mContext, emojiText, "");
        if (!TextUtils.isEmpty(item.getPcCommentImgJson())) {
            // Any exception while parsing or appending the photo link, including a null parse
            // result, is logged. The text is then shown without the link.
            try {
                CommentPicBean pic = CoreProvider.getInstance().getSnsModule().parseCommentPic(item.getPcCommentImgJson());
                mentionedText = MomentTextUtils.appendLinkSpan(mContext, pic.thumburl, pic.url, mentionedText, mContext.getResources().getString(R.string.dynamic_message_txt_photos));
            } catch (Exception e) {
                Log.w("MomentCommentTranslateViewHolder", "comment image data not shown", e);
            }
        }
        text.setText(mentionedText);
    }

    /**
     * Returns the moment text with spans, or a fallback. Type 13 content is parsed as HTML, and
     * the htmlUrl is cut out of the text. If nothing is left, the htmlTitle is returned, and
     * failing that the htmlUrl. For example, content that equals its htmlUrl becomes empty after
     * the cut, so the result is the title if there is one and the URL if not. Empty content gives
     * null even when a title exists.
     */
    public final CharSequence buildContent(int textSize, MomentCommentMine item, Moment momentReplied, String commentClientId) {
        CharSequence text = momentReplied.getType() == 13 ?
                (!TextUtils.isEmpty(momentReplied.getContent()) ? Html.fromHtml(momentReplied.getContent()) : null)
                : momentReplied.getContent();
        if (!TextUtils.isEmpty(text)) {
            //过滤 htmlurl
            String htmlUrl = momentReplied.getHtmlUrl();
            if (!TextUtils.isEmpty(htmlUrl)) {
                // Calling toString drops any spans that Html.fromHtml created, but this happens
                // only when an htmlUrl is present.
                text = text.toString().replace(htmlUrl, "");
            }

            if (!TextUtils.isEmpty(text)) {
                CharSequence mentionedText = MomentTextUtils.applyMentions(mContext, text, momentReplied.atUserArr, momentReplied.atNickNameArr, momentReplied.atMemberList, textSize);
                Spannable emojiText = EmojiUtils.applyEmojiToText(mContext, mentionedText, textSize);
                // If the emoji step returns null, the text with the htmlUrl removed is passed on,
                // so the tag spans are still applied.
                return MomentTextUtils.applyMomentTagsInRange(mContext, momentReplied, emojiText == null ? text : emojiText, MomentSpanConfig.getDefault(), 0, textSize);
            } else if (!TextUtils.isEmpty(momentReplied.getHtmlTitle())) {
                return momentReplied.getHtmlTitle();
            } else if (!TextUtils.isEmpty(htmlUrl)) {
                return htmlUrl;
            }
        }

        return null;
    }

    /**
     * Builds the reply line as "name: reply text". The name is a tappable profile link, and it is
     * left out for type 4 items or when there is no reply nickname. For example, a nickname N and
     * the reply "hi" give "N: hi", where only N opens a profile.
     */
    public final CharSequence buildReplyContent(MomentCommentMine item, Moment momentReplied, int textSize) {
        String replyContent = item.getReplyContent();
        SpannableStringBuilder replySpannable = new SpannableStringBuilder();
        String replyNick = item.getReplyNickName();
        if (!TextUtils.isEmpty(replyNick) && item.getType() != 4) {
            SpannableStringBuilder nameSpannable = EmojiUtils.buildOfficeSpannable(mContext, item.getReplyNickName(), 0, textSize);
            if (nameSpannable != null) {
                // With SPAN_INCLUSIVE_EXCLUSIVE, text appended after the name does not join the
                // link span, so the ": " and the reply text stay untappable.
                nameSpannable.setSpan(new ProfileLinkSpan(item.getReplyUserName(), mContext,
                        1,
                        nameSpannable.toString(), momentReplied.getUnionIdByLong()), 0, nameSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                replySpannable.append(nameSpannable);
                replySpannable.append(": ");
            }
        }

        CharSequence text = MomentTextUtils.applyMentions(mContext, replyContent, item.atUsers, item.atNickNames, item.atMemberList, textSize);
        replySpannable.append(EmojiUtils.applyEmojiToText(mContext, text, textSize));
        return replySpannable;
    }
}
