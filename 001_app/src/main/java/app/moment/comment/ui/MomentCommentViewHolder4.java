/*
 * RecyclerView holder for one comment-notice row about a moment. The constructor looks up every
 * child view once. bind then fills those views from a MomentCommentMine and its source Moment,
 * calling loadAvatar for the avatar and name, and buildMomentContent and buildReplyContent for the
 * styled text. Taps on the avatar or name go to openUserDetail. That method uses the holder's
 * unionId, the notice's merge counts and union membership to pick which screen to open.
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

import app.chat.link.ProfileLinkSpan;
import app.chat.room.MomentUtils;
import app.compat.RtlCompat;
import app.game.storage.MingleConfig;
import app.moment.comment.detail.MomentReplyAdapter;
import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.resources.strings.CoreProvider;
import app.skin3.SkinManager;
import app.ui.util.EmojiUtils;
import album.media.GroupAvatarLoader;
import album.media.MomentTextUtils;
import album.media.TimeFormatUtil;

public class MomentCommentViewHolder4 extends RecyclerView.ViewHolder {

    public Context mContext;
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
    public View translateLayout;
    public GlideImageView translateAnimView;
    public AnimationDrawable translateAnimation;
    public View originalMomentLayout;
    public TextView groupNameView;
    public TextView newMessageReplyView;
    /**
     * Union the list is shown for. When it is zero, openUserDetail looks up the notice's own union
     * and opens nothing, only a toast, if that union is not found.
     */
    public long unionId;

    public MomentCommentViewHolder4(View itemView, Context context, long unionId) {
        super(itemView);
        mContext = context;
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
        // Read once from the layout. The cast throws ClassCastException if the view's drawable is
        // not an AnimationDrawable, and gives null if the view has no drawable.
        translateAnimation = (AnimationDrawable) translateAnimView.getDrawable();
        originalMomentLayout = itemView.findViewById(R.id.rl_original_moment);
        groupNameView = itemView.findViewById(R.id.groupname_txt);
        newMessageReplyView = itemView.findViewById(R.id.txt_new_message_reply);
    }

    /**
     * Holders are recycled, so every view whose state varies by row is reset or set again here. A
     * notice of type -1 hides the row and returns; any other notice shows it again.
     * notice.sourceMoment must not be null, because its fields are read without a check.
     */
    public void bind(final MomentCommentMine notice, MomentReplyAdapter.MomentReplyListener listener) {
        if (notice.getType() == -1) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        final Moment moment = notice.sourceMoment;
        // bind never makes these three views visible again, so on every bound row the new icon
        // keeps its space but stays invisible, and the reply-notice and content views are gone.
        newIcon.setVisibility(View.INVISIBLE);
        newMessageReplyView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        // Listeners are set again on every bind so each lambda holds this row's notice, not one
        // from a recycled row. With a null listener the tap does nothing.
        newNoticeLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(notice);
            }
        });
        avatarView.setOnClickListener(v -> openUserDetail(notice));
        usernameView.setOnClickListener(v -> openUserDetail(notice));

        // Starts as the notice's user name. loadAvatar may swap it for the cached user info's name
        // on single-user rows before it goes to setNickName as the fallback next to showNickName.
        String username = notice.getUserName();
        username = loadAvatar(avatarView, notice, username);
        usernameView.setNickName(notice.showNickName, username);

        // The timestamp is multiplied by 1000 before formatting, so it is read as seconds and
        // passed on as milliseconds. For example, 90 becomes 90000.
        String timeStr = TimeFormatUtil.formatRelativeDate(notice.getTimestamp() * 1000, mContext);
        timeView.setText(timeStr);

        // A non-empty nickname is built as an office span sized to the view's text size. A null or
        // empty one is set as is, so the view is cleared rather than left showing a recycled name.
        if (!TextUtils.isEmpty(moment.showNickName)) {
            SpannableStringBuilder textSpan = EmojiUtils.buildOfficeSpannable(mContext, moment.showNickName, 0, (int) momentUserView.getTextSize());
            momentUserView.setText(textSpan);
        } else {
            momentUserView.setText(moment.showNickName);
        }

        // The notice's moment image URL wins when present, and the viewable loader is used only
        // when the moment's can-view flag is set. Otherwise the moment's head image is shown. Both
        // paths use the skin placeholder.
        if (!TextUtils.isEmpty(notice.getMomentUrl())) {
            if (moment.isCanViewFlag()) {
                ImageShow.getInstance().loadViewableImage(mContext, notice.getMomentUrl(), momentImageView, SkinManager.getPlaceholder(mContext));
            } else {
                ImageShow.getInstance().loadImage(mContext, notice.getMomentUrl(), momentImageView, SkinManager.getPlaceholder(mContext));
            }
        } else {
            ImageShow.getInstance().loadImage(mContext, moment.showHeadImgUrl, momentImageView, SkinManager.getPlaceholder(mContext));
        }

        String replyNickName = notice.getPcClientId();

        // Passing the view's text size in pixels keeps mention and emoji spans the same height as
        // the surrounding text.
        CharSequence momentContent = buildMomentContent((int) momentContentView.getTextSize(), notice, moment, replyNickName);
        momentContentView.setText(momentContent);
        // Gravity is forced to top-left only in left-to-right layouts. In right-to-left layouts
        // the layout's own gravity is kept.
        if (!RtlCompat.isRtlLayout()) {
            momentContentView.setGravity(Gravity.TOP | Gravity.LEFT);
        }

        String replyContent = notice.getReplyContent();
        // findViewById returns null when the layout has no reply view, and this guard lets such
        // layouts bind.
        if (replyContentView != null) {
            if (!TextUtils.isEmpty(replyContent)) {
                replyContentView.setVisibility(View.VISIBLE);
                int px = (int) replyContentView.getTextSize();
                replyContentView.setText(buildReplyContent(notice, moment, px));
            } else {
                replyContentView.setVisibility(View.GONE);
            }
            if (!RtlCompat.isRtlLayout()) {
                replyContentView.setGravity(Gravity.TOP | Gravity.LEFT);
            }
        }

        commentCountView.setVisibility(View.GONE);
        commentUserCountView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(moment.unionName)) {
            groupNameView.setVisibility(View.GONE);
        } else {
            groupNameView.setVisibility(View.GONE);
        }

        // The count was hidden just above and is always shown again here. A merge count above zero
        // shows as "+N", for example 3 gives "+3"; zero or a negative count shows "+1".
        commentCountView.setVisibility(View.VISIBLE);
        if (notice.iMergeCount > 0) {
            commentCountView.setText("+" + notice.iMergeCount);
        } else {
            commentCountView.setText("+" + 1);
        }
        // Only rows that merge more than two users show the extra-user line, with the count minus
        // two. For example, 5 users give "3" as the resource's second argument. Rows with two or
        // fewer users keep the view hidden from the reset above.
        if (notice.iMergeUserCount > 2) {
            commentUserCountView.setVisibility(View.VISIBLE);
            commentUserCountView.setText(mContext.getString(R.string.posts_newmessage_txt_integration, "", String.valueOf(notice.iMergeUserCount - 2)));
        }
    }

    /**
     * Chooses the screen for a tap on the avatar or name. With a zero unionId, the notice's union
     * must be found first or a toast is shown. After that, merged rows with more than one user
     * open the like list for the moment. Single rows open game-room or union member detail for
     * members of the found union, and a profile for everyone else.
     */
    public final void openUserDetail(MomentCommentMine notice) {
        UnionInfo unionInfo = null;
        if (unionId == 0) {
            unionInfo = MomentUtils.findUnion(notice.getUnionId());
            if (unionInfo == null) {
                ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
                return;
            }
        }
        UserInfo userInfo = notice.getUserInfo(CoreProvider.getInstance().getUserModule());
        // Starts at 1 and becomes -1 only when cached user info has a non-empty small head image
        // URL. The value is passed unchanged as the profile call's last argument.
        int notFriend = 1;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())) {
            notFriend = -1;
        }

        // This check runs after the union lookup, so with a zero unionId an unknown union blocks
        // even the like list.
        if (notice.isMerge && notice.iMergeUserCount > 1) {
            MomentLikeActivity.start(((Activity) mContext), notice.getMomentId(), 14, notice.getUnionId(), 2);
        } else {
            // A holder created with a nonzero unionId always opens the profile and never a member
            // detail screen.
            if (unionId == 0) {
                if (unionInfo != null && MomentUtils.isUnionMember(unionInfo, notice.getUserName())) {
                    if (unionInfo.isGameRoom) {
                        GameRoomMemberDetailActivity.launchWithUserName(mContext, notice.getUserName(), unionInfo.getUnionId());
                    } else {
                        UnionMemberDetailActivity.start(mContext, notice.getUserName(), unionInfo.getUnionId());
                    }
                } else {
                    ProfileRouter.openProfileForResult((Activity) mContext, notice.getUserName(), 125, "", notFriend);
                }
            } else {
                ProfileRouter.openProfileForResult((Activity) mContext, notice.getUserName(), 125, "", notFriend);
            }
        }
    }

    /**
     * Returns the name to display. It changes only when a single-user row finds cached user info,
     * in which case that info's name is returned. Merged rows with more than one user get a group
     * avatar. If showHeadImgUrl is non-empty and does not start with "http", it is passed with the
     * merged URLs to loadAvatarToView; otherwise the merge avatar key is used.
     */
    public final String loadAvatar(AvatarImageView imageView, MomentCommentMine notice, String username) {
        if (notice.isMerge && notice.iMergeUserCount > 1) {
            if (!TextUtils.isEmpty(notice.showHeadImgUrl) && !notice.showHeadImgUrl.startsWith("http")) {
                GroupAvatarLoader.loadAvatarToView(imageView, notice.showHeadImgUrl, notice.mergeAvatarUrls);
            } else {
                GroupAvatarLoader.loadAvatarForKey(imageView, notice.mergeAvatarKey, notice.mergeAvatarUrls);
            }
        } else {
            UserInfo userInfo = notice.getUserInfo(CoreProvider.getInstance().getUserModule());
            if (userInfo != null) {
                username = userInfo.getUserName();
                imageView.setAvatar(userInfo.getUserName(), userInfo.getSex(), notice.showHeadImgUrl);
            }else {
                // Without cached user info, the notice's own head image is used with a fixed sex
                // value of 3. When that image is empty too, the avatar is set with no user so a
                // recycled row's picture is not kept.
                if (!TextUtils.isEmpty(notice.getPcImgHead())) {
                    imageView.setAvatar(notice.getUserName(), 3, notice.getPcImgHead());
                } else {
                    imageView.setAvatarUser(null);
                }
            }
        }
        return username;
    }

    /**
     * Here the Moment parameter is named notice and the MomentCommentMine is named session. For
     * type 13, content is parsed as HTML; otherwise it is taken as is. Empty content returns null.
     * If text remains after the moment's HTML link is cut out, mentions, emoji and moment tags are
     * applied in that order at px size. Otherwise the HTML title is returned, or else the link.
     * For example, content equal to the link alone becomes empty and falls back to the title or
     * the link.
     */
    public final CharSequence buildMomentContent(int px, MomentCommentMine session, Moment notice, String translateKind) {
        CharSequence result = null;
        CharSequence content = null;
        int type = notice.getType();
        if (type == 13) {
            if (!TextUtils.isEmpty(notice.getContent())) {
                content = Html.fromHtml(notice.getContent());
            }
        } else {
            content = notice.getContent();
        }
        if (!TextUtils.isEmpty(content)) {
            String link = notice.getHtmlUrl();
            if (!TextUtils.isEmpty(link)) {
                // replace removes every occurrence of the link. Calling toString first drops any
                // spans the HTML parse produced whenever a link is present.
                content = content.toString().replace(link, "");
            }
            if (!TextUtils.isEmpty(content)) {
                CharSequence mentioned = MomentTextUtils.applyMentions(mContext, content, notice.atUserArr, notice.atNickNameArr, notice.atMemberList, px);
                Spannable emojiText = EmojiUtils.applyEmojiToText(mContext, mentioned, px);
                // falls back to the plain text when no emoji span could be built
                result = MomentTextUtils.applyMomentTagsInRange(mContext, notice, emojiText == null ? content : emojiText, MingleConfig.getLanguageCode(), 0, px);
            } else {
                if (!TextUtils.isEmpty(notice.getHtmlTitle())) {
                    result = notice.getHtmlTitle();
                } else if (!TextUtils.isEmpty(link)) {
                    result = link;
                }
            }
        }
        return result;
    }

    /**
     * Builds "nickname: reply", for example "nick: hi". The nickname part is added only when a
     * reply nickname exists and the notice type is not 4. It gets a profile link span over the
     * whole nickname, using the reply user name and the moment's union id. The reply text then
     * gets mentions and then emoji at px size.
     */
    public final CharSequence buildReplyContent(MomentCommentMine session, Moment moment, int px) {
        String content = session.getReplyContent();
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(session.getReplyNickName()) && session.getType() != 4) {
            SpannableStringBuilder username = EmojiUtils.buildOfficeSpannable(mContext, session.getReplyNickName(), 0, px);
            if (username != null) {
                username.setSpan(new ProfileLinkSpan(session.getReplyUserName(), mContext, 1,
                        username.toString(), moment.getUnionIdByLong()), 0, username.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(username);
                builder.append(": ");
            }
        }

        CharSequence replyContent = MomentTextUtils.applyMentions(mContext, content, session.atUsers, session.atNickNames, session.atMemberList, px);
        replyContent = EmojiUtils.applyEmojiToText(mContext, replyContent, px);

        builder.append(replyContent);

        return builder;
    }

}
