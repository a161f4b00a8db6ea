/*
 * Fills one recycled list row for a notification entry about a moment, using a MomentCommentMine
 * and the Moment it points to. The constructor looks up each child view once, and bindData resets
 * and refills them on every bind. bindData hands the avatar and display name to loadAvatar, the
 * quoted moment text to buildContentText and the reply line to buildReplyText. Taps on the avatar
 * and the name go to openUserDetail, where the groupId fixed at construction decides whether the
 * entry's union must be resolved first.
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
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.compat.RtlCompat;
import app.moment.comment.detail.MomentLikeAdapter;
import app.chat.link.ProfileLinkSpan;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import album.media.MomentTextUtils;
import album.media.GroupAvatarLoader;
import album.media.TimeFormatUtil;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.chat.room.MomentUtils;
import com.syvitia.im.core.module.system.MingleConfig;
import app.skin3.SkinManager;
import app.ui.util.EmojiUtils;

public class MomentCommentViewHolder2 extends RecyclerView.ViewHolder {
    public Context mContext;
    public LinearLayout newNoticeLayout;
    public GlideImageView newImage;
    public AvatarImageView avatar;
    public OfficeTextView usernameText;
    public ClickPreventableTextView contentText;
    public TextView timeText;
    public TextView momentContentText;
    public AvatarImageView momentImage;
    public TextView commentCountText;
    public TextView commentUserCountText;
    public TextView replyContentText;
    public TextView momentUserText;
    public View translateLayout;
    public GlideImageView translateAnimImage;
    public AnimationDrawable translateAnimDrawable;
    public View originalMomentLayout;
    public TextView groupNameText;
    public TextView newMessageReplyText;
    /**
     * Zero makes openUserDetail look up the entry's union and stop if it is not found; any other
     * value skips that lookup.
     */
    public long groupId;

    public MomentCommentViewHolder2(View view, Context context, long groupId) {
        super(view);
        this.mContext = context;
        this.groupId = groupId;
        newNoticeLayout = view.findViewById(R.id.ll_new_notice);
        newImage = view.findViewById(R.id.iv_new);
        avatar = view.findViewById(R.id.iv_avatar);
        usernameText = view.findViewById(R.id.tv_username);
        contentText = view.findViewById(R.id.tv_content);
        timeText = view.findViewById(R.id.tv_time);
        momentContentText = view.findViewById(R.id.tv_moment_content);
        momentImage = view.findViewById(R.id.iv_img);
        commentCountText = view.findViewById(R.id.tv_comment_count);
        commentUserCountText = view.findViewById(R.id.tv_comment_user_count);
        replyContentText = view.findViewById(R.id.tv_reply_content);
        momentUserText = view.findViewById(R.id.tv_moment_user);
        translateLayout = view.findViewById(R.id.ll_translate);
        translateAnimImage = view.findViewById(R.id.iv_translate_anim);
        // The cast expects the iv_translate_anim drawable to be an AnimationDrawable; any other
        // drawable type throws ClassCastException when the holder is created.
        translateAnimDrawable = (AnimationDrawable) translateAnimImage.getDrawable();
        originalMomentLayout = view.findViewById(R.id.rl_original_moment);
        groupNameText = view.findViewById(R.id.groupname_txt);
        newMessageReplyText = view.findViewById(R.id.txt_new_message_reply);
    }

    /**
     * Shows one entry. Click listeners are set again on every bind, so each one captures the entry
     * of the latest bind and never a previous one.
     */
    public void bindData(final MomentCommentMine data, final MomentLikeAdapter.MomentLikeListener momentLikeListener) {
        // Type -1 shows no row, so a recycled holder shows nothing of its previous bind; every
        // other item shows the row again.
        if (data.getType() == -1) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        final Moment moment = data.sourceMoment;
        // These views are reset on every bind, because a recycled holder would otherwise keep the
        // visibility left by its previous entry.
        newImage.setVisibility(View.INVISIBLE);
        newMessageReplyText.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);

        newNoticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener attached, tapping the notice area does nothing.
                if (momentLikeListener != null) {
                    momentLikeListener.onItemClicked(data);
                }
            }
        });

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserDetail(data);
            }
        });

        usernameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserDetail(data);
            }
        });

        // loadAvatar returns the contact's user name when a contact record exists; otherwise the
        // entry's own user name is shown unchanged.
        String showName = data.getUserName();
        String showNickName = data.showNickName;
        showName = loadAvatar(avatar, data, showName);
        usernameText.setNames(showNickName, showName);

        // The entry timestamp is in seconds and the formatter takes milliseconds, so 60 becomes
        // 60000.
        timeText.setText(TimeFormatUtil.formatRelativeDate(data.getTimestamp() * 1000L, mContext));

        if (!TextUtils.isEmpty(moment.showNickName)) {
            CharSequence nameText = EmojiUtils.buildOfficeSpannable(mContext, moment.showNickName, 0,(int) momentUserText.getTextSize());
            momentUserText.setText(nameText);
        } else {
            // The text is set even when empty, so a recycled row loses the previous author name.
            momentUserText.setText(moment.showNickName);
        }

        // The entry's image URL wins, loaded through loadViewableImage when the moment's view flag
        // is set. Without an entry URL, the moment author's head image is shown instead.
        if (!TextUtils.isEmpty(data.getMomentUrl())) {
            if (moment.isCanViewFlag()) {
                ImageShow.getInstance().loadViewableImage(mContext, data.getMomentUrl(), momentImage, SkinManager.getPlaceholder(mContext));
            } else {
                ImageShow.getInstance().loadImage(mContext, data.getMomentUrl(), momentImage, SkinManager.getPlaceholder(mContext));
            }
        } else {
            ImageShow.getInstance().loadImage(mContext, moment.showHeadImgUrl, momentImage, SkinManager.getPlaceholder(mContext));
        }

        String lang = data.getPcClientId();

        CharSequence contentStr = buildContentText((int) momentContentText.getTextSize(), data, moment, lang);

        momentContentText.setText(contentStr);
        // Left-top gravity is forced only in left-to-right layouts; right-to-left layouts keep the
        // gravity from the layout.
        if (!RtlCompat.isRtlLayout()) {
            momentContentText.setGravity(Gravity.TOP | Gravity.LEFT);
        }

        String replyContent = data.getReplyContent();
        // The layout may not contain the reply view, so each use is guarded by the null check.
        if (replyContentText != null) {
            if (!TextUtils.isEmpty(replyContent)) {
                replyContentText.setVisibility(View.VISIBLE);
                int textSize = (int) replyContentText.getTextSize();
                CharSequence replyText = buildReplyText(data, moment, textSize);
                replyContentText.setText(replyText);
            } else {
                replyContentText.setVisibility(View.GONE);
            }
            if (!RtlCompat.isRtlLayout()) {
                replyContentText.setGravity(Gravity.TOP | Gravity.LEFT);
            }
        }

        // Both counters are hidden first and shown again only when the merge counts below call for
        // them, so a recycled row never keeps stale counts.
        commentCountText.setVisibility(View.GONE);
        commentUserCountText.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(moment.unionName)) {
            groupNameText.setVisibility(View.GONE);
        } else {
            groupNameText.setVisibility(View.GONE);
        }

        if (data.iMergeCount > 0) {
            commentCountText.setVisibility(View.VISIBLE);
            // For example, iMergeCount 3 shows "+3".
            commentCountText.setText("+" + data.iMergeCount);
        }

        // The string receives an empty first argument and the number of users beyond the first
        // two, so iMergeUserCount 5 passes "3".
        if (data.iMergeUserCount > 2) {
            commentUserCountText.setVisibility(View.VISIBLE);
            commentUserCountText.setText(mContext.getString(R.string.posts_newmessage_txt_integration, "", String.valueOf(data.iMergeUserCount - 2)));
        }
    }

    /**
     * Opens the screen for the entry's user, or the like list for a merged entry with several
     * users. Every navigation branch casts mContext to Activity.
     */
    public final void openUserDetail(MomentCommentMine data) {
        UnionInfo union = null;
        int onlyView;
        // When groupId is zero, the union must exist locally. If it does not, a toast is shown and
        // no screen opens.
        if (groupId == 0) {
            union = MomentUtils.findUnion(data.getUnionId());
            if (union == null) {
                ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
                return;
            }
        }

        // The profile flag is -1 when the contact has a small head image URL and 1 otherwise,
        // including when there is no contact record.
        UserInfo userInfo = data.getUserInfo(CoreProvider.getInstance().getContactModule());
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())) {
            onlyView = -1;
        } else {
            onlyView = 1;
        }

        // A merged entry covering more than one user opens the like list for the moment instead of
        // a single profile, before any union membership check.
        if (data.isMerge && data.iMergeUserCount > 1) {
            MomentLikeActivity.start((Activity) mContext, data.getMomentId(), 14, data.getUnionId(), 2);
        } else if (groupId == 0) {
            // 如果为圈子已入群用户，点击头像进入个人详细信息
            if (union != null && MomentUtils.isUnionMember(union, data.getUserName())) {
                if (union.isGameRoom) {
                    GameRoomMemberDetailActivity.launchWithUserName(mContext, data.getUserName(), union.getUnionId());
                } else {
                    UnionMemberDetailActivity.start(mContext, data.getUserName(), union.getUnionId());
                }
            } else {
                // Non-members, and any user when groupId is non-zero, go to the general profile
                // screen with the flag computed above.
                ProfileRouter.openProfileForResult((Activity) mContext, data.getUserName(), 125, "", onlyView);
            }
        } else {
            ProfileRouter.openProfileForResult((Activity) mContext, data.getUserName(), 125, "", onlyView);
        }
    }

    /**
     * Sets the avatar and returns the name to display. For a merged entry with more than one user,
     * a combined avatar is built from mergeAvatarUrls. It is keyed by mergeAvatarKey when
     * showHeadImgUrl is empty or starts with "http", and loaded from showHeadImgUrl otherwise.
     */
    public final String loadAvatar(AvatarImageView avatar, MomentCommentMine data, String showName) {
        if (data.isMerge && data.iMergeUserCount > 1) {
            if (TextUtils.isEmpty(data.showHeadImgUrl) || data.showHeadImgUrl.startsWith("http")) {
                GroupAvatarLoader.loadAvatarForKey(avatar, data.mergeAvatarKey, data.mergeAvatarUrls);
            } else {
                GroupAvatarLoader.loadAvatarToView(avatar, data.showHeadImgUrl, data.mergeAvatarUrls);
            }
        } else {
            // A single-user entry prefers the contact record for both the name and the sex.
            // Without a record it falls back to getPcImgHead with a fixed sex value of 3, or
            // clears the avatar when that is empty too.
            UserInfo userInfo = data.getUserInfo(CoreProvider.getInstance().getContactModule());
            if (userInfo != null) {
                showName = userInfo.getUserName();
                avatar.setAvatar(userInfo.getUserName(), userInfo.getSex(), data.showHeadImgUrl);
            } else {
                if (!TextUtils.isEmpty(data.getPcImgHead())) {
                    avatar.setAvatar(data.getUserName(), 3, data.getPcImgHead());
                } else {
                    avatar.setAvatarUser(null);
                }
            }
        }
        return showName;
    }

    /**
     * Builds the quoted moment text and returns null when the moment has no content. The text
     * passes through mention spans, then emoji spans, then moment tags.
     */
    public final CharSequence buildContentText(int textSize, MomentCommentMine data, Moment moment, String lang) {
        CharSequence contentStr = null;
        int type = moment.getType();
        CharSequence src;
        // type 13 moments carry HTML content
        if(type == 13) {
            if (!TextUtils.isEmpty(moment.getContent())) {
                src = Html.fromHtml(moment.getContent());
            } else {
                src = null;
            }
        } else {
            src = moment.getContent();
        }
        if (!TextUtils.isEmpty(src)) {
            String htmlUrl = moment.getHtmlUrl();
            if (!TextUtils.isEmpty(htmlUrl)) {
                // The link URL is removed from the text. If nothing is left, for example when the
                // content is only the URL, the HTML title is shown, and failing that the URL
                // itself.
                src = src.toString().replace(htmlUrl, "");
            }

            if (!TextUtils.isEmpty(src)) {
                CharSequence mentionText = MomentTextUtils.applyMentions(mContext, src, moment.atUserArr, moment.atNickNameArr,
                        moment.atMemberList, textSize);
                CharSequence withEmojiSpan = EmojiUtils.applyEmojiToText(mContext, mentionText, textSize);

                if (withEmojiSpan != null) {
                    contentStr = withEmojiSpan;
                } else {
                    // If the emoji step yields null, the plain source text is used, without the
                    // mention spans built just before.
                    contentStr = src;
                }
                // Tags are applied from offset 0 over the whole text, with the app language code.
                contentStr = MomentTextUtils.applyMomentTagsInRange(mContext, moment, contentStr, MingleConfig.getLanguageCode(), 0, textSize);
            } else if (!TextUtils.isEmpty(moment.getHtmlTitle())) {
                contentStr = moment.getHtmlTitle();
            } else if (!TextUtils.isEmpty(htmlUrl)) {
                contentStr = htmlUrl;
            }
        }
        return contentStr;
    }

    /**
     * Builds the reply line as a clickable "name: " prefix followed by the reply content with
     * mention and emoji spans.
     */
    public final CharSequence buildReplyText(MomentCommentMine data, Moment moment, int textSize) {
        String replyContent = data.getReplyContent();
        SpannableStringBuilder replyText = new SpannableStringBuilder();
        // The name prefix is left out when the reply nickname is empty or the entry type is 4. In
        // those cases the line holds only the content.
        if (!TextUtils.isEmpty(data.getReplyNickName()) && data.getType() != 4) {
            SpannableStringBuilder spannableName = EmojiUtils.buildOfficeSpannable(mContext, data.getReplyNickName(), 0, textSize);
            if (spannableName != null) {
                // The profile link spans the whole name and uses the moment's union id.
                // SPAN_INCLUSIVE_EXCLUSIVE keeps the ": " appended next outside the link.
                spannableName.setSpan(new ProfileLinkSpan(data.getReplyUserName(), mContext, 1, spannableName.toString(), moment.getUnionIdByLong()), 0, spannableName.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                replyText.append(spannableName);
                replyText.append(": ");
            }
        }

        // Mentions come from the entry's own at-lists, not the moment's, because they belong to
        // the reply text.
        CharSequence replyContentSpan = MomentTextUtils.applyMentions(mContext, replyContent, data.atUsers, data.atNickNames, data.atMemberList, textSize);
        replyText.append(EmojiUtils.applyEmojiToText(mContext, replyContentSpan, textSize));
        return replyText;
    }
}
