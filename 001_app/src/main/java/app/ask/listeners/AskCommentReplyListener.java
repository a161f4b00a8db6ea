/*
 * Receives the reply-page presenter's results and applies them to the activity. It fills the
 * header with the loaded comment, reloads replies after one is added, removes a deleted reply from
 * the adapter, handles delete errors, and appends or replaces loaded reply pages. Every callback
 * reaches the activity's state through its static accessors, so the header view and adapter must
 * exist before any callback fires. onCommentLoaded stores the comment, which onRepliesLoaded later
 * needs to decide whether to show the author badge.
 */
package app.ask.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ask.reply.view.ReplyCommentView;
import app.compat.RtlCompat;
import app.error.ErrorMessages;
import album.media.TimeFormatUtil;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import java.util.List;

public class AskCommentReplyListener implements ReplyCommentView.ReplyCommentCallback {

    private final AskCommentMoreReplyActivity activity;

    public AskCommentReplyListener(AskCommentMoreReplyActivity askCommentMoreReplyActivity) {
        this.activity = askCommentMoreReplyActivity;
    }

    @Override
    public void onCommentLoaded(AskCommentInfo info) {
        // Stored before the null check, so a null result clears the stored comment and
        // onRepliesLoaded then skips the author badge.
        AskCommentMoreReplyActivity.setCommentInfo(activity, info);
        AvatarImageView ivAvatar = (AvatarImageView) AskCommentMoreReplyActivity.getHeaderViewOf(activity).findViewById(R.id.iv_avatar);
        OfficeTextView tvUserName = (OfficeTextView) AskCommentMoreReplyActivity.getHeaderViewOf(activity).findViewById(R.id.tv_user_name);
        TextView tvBestAnswer = (TextView) AskCommentMoreReplyActivity.getHeaderViewOf(activity).findViewById(R.id.tv_best_answer);
        TextView tvLike = (TextView) AskCommentMoreReplyActivity.getHeaderViewOf(activity).findViewById(R.id.tv_like);
        FaceTextView tvComment = (FaceTextView) AskCommentMoreReplyActivity.getHeaderViewOf(activity).findViewById(R.id.tv_comment);
        TextView tvAnswerTime = (TextView) AskCommentMoreReplyActivity.getHeaderViewOf(activity).findViewById(R.id.tv_answer_time);
        final TextView tvToBestButton = (TextView) AskCommentMoreReplyActivity.getHeaderViewOf(activity).findViewById(R.id.tv_to_best_button);
        final View ll_comment = AskCommentMoreReplyActivity.getHeaderViewOf(activity).findViewById(R.id.ll_comment);
        final View bestViewBottom = AskCommentMoreReplyActivity.getHeaderViewOf(activity).findViewById(R.id.best_view_bottom);
        final View vMarginLine = AskCommentMoreReplyActivity.getHeaderViewOf(activity).findViewById(R.id.v_margin_line);
        // A null comment stops here, leaving the header views as they were.
        if (info == null) {
            return;
        }
        //anonymous comments hide the author
        if (info.iPrivacyFlag == 1) {
            // Anonymous comments (flag 1) get identity 0, a placeholder name and avatar, and no
            // click listeners, so the author's profile cannot be opened from the header.
            tvUserName.setIdentity(0L);
            tvUserName.setName(activity.getString(R.string.faqcommunity_txt_anuser));
            tvUserName.setTextColor(activity.getResources().getColor(R.color.content_text_color));
            ivAvatar.setIdentity(0L);
            ivAvatar.setDefaultAvatar(null, R.drawable.ic_anonymous_comments);
            ivAvatar.setOnClickListener(null);
            tvUserName.setOnClickListener(null);
        } else {
            ivAvatar.setIdentity(info.iIdentityFlag);
            ivAvatar.loadAvatar(info.pcUserName, 3, info.pcSmallHeadImg);
            tvUserName.setIdentity(info.iIdentityFlag);
            tvUserName.setNickName(info.pcNickName, info.pcUserName);
            tvUserName.setTextColor(activity.getResources()
                    .getColor(R.color.content_text_color));
            // One listener instance serves both the avatar and the name.
            ReplyToUserClickListener listener = new ReplyToUserClickListener(AskCommentReplyListener.this, info);
            ivAvatar.setOnClickListener(listener);
            tvUserName.setOnClickListener(listener);
        }
        // The header only becomes visible once a non-null comment has arrived.
        AskCommentMoreReplyActivity.getHeaderViewOf(activity).setVisibility(View.VISIBLE);
        AskCommentMoreReplyActivity.getHeaderViewOf(activity).setOnClickListener(new ShowReplyInputClickListener(AskCommentReplyListener.this));
        AskCommentMoreReplyActivity.getHeaderViewOf(activity).setOnLongClickListener(new CommentLongPressListener(AskCommentReplyListener.this));
        // Like state is read back from the stored comment, which is the same info just set.
        AskCommentMoreReplyActivity.updateLikeOf(activity, AskCommentMoreReplyActivity.getCommentInfo(activity).iTotalLikeCount, AskCommentMoreReplyActivity.getCommentInfo(activity).iUserLikeFlag == 1);
        //best answers
        if (info.cIsBestComment != 0) {
            bestViewBottom.setVisibility(View.VISIBLE);
            tvBestAnswer.setVisibility(View.VISIBLE);
            AskCommentMoreReplyActivity.getHeaderViewOf(activity).setBackgroundColor(activity.getResources().getColor(R.color.ask_best_answer_bg));
        } else {
            bestViewBottom.setVisibility(View.GONE);
            tvBestAnswer.setVisibility(View.GONE);
            AskCommentMoreReplyActivity.getHeaderViewOf(activity).setBackgroundColor(activity.getResources().getColor(R.color.default_item_normal));
        }
        int recommend = info.iTotalLikeCount;
        // A zero or negative like count shows empty text instead of "0".
        if (recommend > 0) {
            tvLike.setText(String.valueOf(recommend));
        } else {
            tvLike.setText("");
        }
        // info.tContent must be non-null here.
        tvComment.setEmojiText(info.tContent.pcContent);
        if (info.iUserLikeFlag != 0) {
            RtlCompat.setDrawableResourcesWithIntrinsicBounds(tvLike, R.drawable.skin_ic_home_praise2, 0, 0, 0);
        } else {
            RtlCompat.setDrawableResourcesWithIntrinsicBounds(tvLike, R.drawable.skin_ic_home_praise, 0, 0, 0);
        }
        // iCreateTime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic,
        // so 90 becomes 90000 without int overflow for large values.
        tvAnswerTime.setText(TimeFormatUtil.formatRelativeDate(info.iCreateTime * 1000L, activity));
        // For page type 1 the reply input hint task runs 300 ms later on the activity handler
        // rather than at once.
        if (AskCommentMoreReplyActivity.getType(activity) == 1) {
            AskCommentMoreReplyActivity.getActivityHandler(activity).postDelayed(new ReplyInputHintTask(AskCommentReplyListener.this), 300);
        }
    }

    @Override
    public void onReplyAdded(AskReplyCommentInfo info) {
        // The added reply itself is not used; the list is fetched again and the adapter is told a
        // reply was posted.
        activity.showLoading(false);
        activity.getPresenter().loadReplies(AskCommentMoreReplyActivity.getContentId(activity), AskCommentMoreReplyActivity.getCommentId(activity), true);
        AskCommentMoreReplyActivity.getAdapter(activity).onReplyPosted();
    }

    @Override
    public void onCommentDeleted(long commentId) {
        activity.showLoading(false);
        List<AskReplyCommentInfo> list = AskCommentMoreReplyActivity.getAdapter(activity).getItems();
        //delete that comment
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).iReplyCommentId == commentId) {
                AskCommentMoreReplyActivity.getAdapter(activity).removeItem(i);
                AskCommentMoreReplyActivity.getAdapter(activity).notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onReplyDeleted(int errCode) {
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(errCode);
        //these error codes close the page
        if (errCode == -414 || errCode == -413) {
            activity.finish();
        }
    }

    @Override
    public void onRepliesLoaded(String authorUserId, List<AskReplyCommentInfo> list, boolean newReply, boolean hasMore) {
        activity.finishRefresh();
        activity.showLoading(false);
        // The author id is stored first so the adapter and the badge check below use the same
        // value.
        AskCommentMoreReplyActivity.setAuthorUserId(activity, authorUserId);
        AskCommentMoreReplyActivity.getAdapter(activity).setAuthor(AskCommentMoreReplyActivity.getAuthorUserId(activity));
        if (AskCommentMoreReplyActivity.getCommentInfo(activity) != null) {
            TextView tvAuthor = (TextView) AskCommentMoreReplyActivity.getHeaderViewOf(activity).findViewById(R.id.tv_author);
            // The badge shows only when the author id is non-empty and equals the comment's
            // pcUserName; the null check above guards this comparison.
            if (!TextUtils.isEmpty(AskCommentMoreReplyActivity.getAuthorUserId(activity)) && AskCommentMoreReplyActivity.getAuthorUserId(activity).equals(AskCommentMoreReplyActivity.getCommentInfo(activity).pcUserName)) {
                tvAuthor.setVisibility(View.VISIBLE);
            } else {
                tvAuthor.setVisibility(View.GONE);
            }
        }
        // newReply true appends the page to the existing items; false replaces them.
        if (newReply) {
            AskCommentMoreReplyActivity.getAdapter(activity).addItems(list);
        } else {
            AskCommentMoreReplyActivity.getAdapter(activity).setItems(list);
        }
        activity.setLoadingState(hasMore);
    }
}
