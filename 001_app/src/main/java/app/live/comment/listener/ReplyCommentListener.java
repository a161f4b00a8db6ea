/*
 * Turns the results of reply-screen requests into view changes on VideoCommentMoreReplyActivity.
 * Most handlers first clear the loading state, then update the reply list or the header that shows
 * the parent comment, or show a toast. onCommentLoaded stores the comment in the activity, fills
 * the header and attaches listeners built around this object. onRepliesLoaded stores the author's
 * user name. Each of the two runs the same author check on the header with whatever the other has
 * stored, so the author tag comes out right whichever result arrives last.
 */
package app.live.comment.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.error.ErrorMessages;
import app.ui.util.EmojiUtils;
import app.parse.util.ToastUtil;
import app.video.interaction.VideoCommentView;
import album.media.ChatTextHelper;

import java.util.List;

public class ReplyCommentListener implements VideoCommentView.CommentCallback {
    public final VideoCommentMoreReplyActivity activity;

    public ReplyCommentListener(VideoCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplyAdded(InformationComment ret) {
        activity.setLoading(false);
        // Instead of inserting ret locally, the whole reply list for the current room, video and
        // comment is reloaded.
        activity.getPresenter().loadReplies(VideoCommentMoreReplyActivity.getRoomId(activity), VideoCommentMoreReplyActivity.getVideoId(activity), VideoCommentMoreReplyActivity.getCommentId(activity), true);
        VideoCommentMoreReplyActivity.getReplyPresenter(activity).notifyReplyAdded();
    }

    @Override
    public void onError(int error) {
        activity.setLoading(false);
        ErrorMessages.tryShowErrorToast(error);
        // Codes -416 and -417 close the screen. Any other error keeps it open and shows the
        // no-data view only when no replies are listed, so replies that were already loaded stay
        // visible.
        if (error == -416 || error == -417) {
            activity.finish();
        } else {
            if (VideoCommentMoreReplyActivity.getReplyPresenter(activity).getItemCount() == 0) {
                VideoCommentMoreReplyActivity.getNoDataView(activity).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCommentLiked(int error, long commentId, long likeCount) {
        // The toast does not end the method; the local like state below is still adjusted.
        if (error != 0) {
            ErrorMessages.showErrorToast(error);
        }
        final InformationComment comment = activity.getPresenter().getCurrentComment();
        // Only the header comment is updated here; results for any other comment id are ignored.
        if (comment.iCommentId == commentId) {
            // On success the server count replaces the local one. On failure the flag and count
            // are flipped instead: for example, flag 1 with count 5 becomes flag 0 with count 4.
            if (error == 0) {
                comment.iTotalLikeCount = (int) likeCount;
            } else {
                // 计数更新
                if (comment.iUserLikeFlag == 0) {
                    comment.iUserLikeFlag = 1;
                    comment.iTotalLikeCount += 1;
                } else {
                    comment.iUserLikeFlag = 0;
                    comment.iTotalLikeCount -= 1;
                }
            }
            // The liked state shown is derived from the flag being exactly 1.
            VideoCommentMoreReplyActivity.updateLikeView(activity, comment.iTotalLikeCount, comment.iUserLikeFlag == 1);
        }
    }

    @Override
    public void onCommentDeleted(long commentId) {
        // The parent comment no longer exists, so the screen closes after the toast.
        ToastUtil.showResShort(R.string.news_err_deleted2);
        activity.finish();
    }

    @Override
    public void onReplyDeleted(long replyId) {
        activity.setLoading(false);
        List<InformationReplyCommentInfo> replyList = VideoCommentMoreReplyActivity.getReplyPresenter(activity).getItems();
        // Linear search by iReplyCommentId; the first match is removed and the loop stops, and an
        // unknown id leaves the list unchanged.
        for (int i = 0; i < replyList.size(); i++) {
            if (replyList.get(i).iReplyCommentId == replyId) {
                VideoCommentMoreReplyActivity.getReplyPresenter(activity).removeItem(i);
                VideoCommentMoreReplyActivity.getReplyPresenter(activity).notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onOpDone(int error) {
        // The loading state is cleared whether or not the operation succeeded.
        activity.setLoading(false);
        if (error == 0) {
            // 举报成功
            ToastUtil.showResShort(R.string.profile_msg_report_succ);
        } else {
            // 操作失败
            ErrorMessages.tryShowErrorToast(error);
        }
    }

    @Override
    public void onRepliesLoaded(String usName, List<InformationReplyCommentInfo> list, boolean isRefresh, boolean canLoadMore) {
        activity.setLoading(false);
        // The name is stored first because the author check below reads it back through
        // getAuthorUser.
        VideoCommentMoreReplyActivity.setAuthorUser(this.activity, usName);
        VideoCommentMoreReplyActivity.getReplyPresenter(activity).setAuthorName(VideoCommentMoreReplyActivity.getAuthorUser(activity));
        // The author tag is set here only once the comment is loaded; otherwise onCommentLoaded
        // runs the same check later.
        if ( VideoCommentMoreReplyActivity.getComment(activity) != null) {
            TextView tvAuthor = VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.tv_author);
            // An empty or null author name never matches, so the tag stays hidden.
            if (!TextUtils.isEmpty(VideoCommentMoreReplyActivity.getAuthorUser(activity))
                    && VideoCommentMoreReplyActivity.getAuthorUser(activity).equals(VideoCommentMoreReplyActivity.getComment(activity).pcUserName)) {
                tvAuthor.setVisibility(View.VISIBLE);
            } else {
                tvAuthor.setVisibility(View.GONE);
            }
        }
        // A refresh replaces the replies; any other page is appended.
        if (isRefresh) {
            VideoCommentMoreReplyActivity.getReplyPresenter(activity).setItems(list);
        } else {
            VideoCommentMoreReplyActivity.getReplyPresenter(activity).appendItems(list);
        }
        activity.setRefreshing(canLoadMore);
    }

    @Override
    public void onCommentLoaded(InformationComment comment) {
        // 更新评论信息
        VideoCommentMoreReplyActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
        // Hides the no-data view that onError may have shown.
        VideoCommentMoreReplyActivity.getNoDataView(activity).setVisibility(View.GONE);
        // Type 1 adds the details text on the title bar and later schedules the mention step.
        if (VideoCommentMoreReplyActivity.getType(activity) == 1) {
             activity.setTitleRightLayoutVisibility(View.VISIBLE);
             activity.setTitleRightText(R.string.add_txt_details);
        }
        // The comment is stored before the header is filled, because the lines below read it back
        // through getComment.
        VideoCommentMoreReplyActivity.setComment(activity, comment);
        RelativeLayout rlBg = VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.rl_bg);
        TextView tvTime = VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.tv_time);
        TextView tvMessage = VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.tv_comment);
        AvatarImageView ivAvatar = VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.iv_avatar);
        TextView tvName = VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.tv_name);
        TextView tvHot = VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.tv_hot);
        TextView tvLike = VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.tv_like);
        // The translate layout and view are kept on the activity so they can be reached after this
        // method returns.
        VideoCommentMoreReplyActivity.setTranslateLayout(activity, VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.ll_translate));
        VideoCommentMoreReplyActivity.setTranslateView(activity, VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.tv_translate));
        TextView tvAuthor = VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.tv_author);
        RelativeLayout rlPoints = VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.rl_points);
        TextView tvPoints = VideoCommentMoreReplyActivity.getHeaderLayout(activity).findViewById(R.id.tv_points);
        if (!TextUtils.isEmpty(VideoCommentMoreReplyActivity.getAuthorUser(activity)) && VideoCommentMoreReplyActivity.getAuthorUser(activity).equals(VideoCommentMoreReplyActivity.getComment(activity).pcUserName)) {
            tvAuthor.setVisibility(View.VISIBLE);
        } else {
            tvAuthor.setVisibility(View.GONE);
        }
        tvTime.setText(ChatTextHelper.formatTimeAgo(VideoCommentMoreReplyActivity.getComment(activity).iCreateTime, activity, R.string.date_yesterday));
        tvMessage.setText(EmojiUtils.applyEmojiToText(activity, VideoCommentMoreReplyActivity.getComment(activity).pcContent, VideoCommentMoreReplyActivity.getSpacing()));
        tvName.setText(VideoCommentMoreReplyActivity.getComment(activity).pcNickName);
        // A like count of zero or less shows empty text rather than "0".
        if (VideoCommentMoreReplyActivity.getComment(activity).iTotalLikeCount > 0) {
             tvLike.setText(String.valueOf(VideoCommentMoreReplyActivity.getComment(activity).iTotalLikeCount));
        } else {
           tvLike.setText("");
        }
        // The hot label appears only above 100 replies: 101 shows it, 100 does not.
        if (VideoCommentMoreReplyActivity.getComment(activity).iTotalReplyCount > 100L) {
            tvHot.setVisibility(View.VISIBLE);
        } else {
          tvHot.setVisibility(View.GONE);
        }
        ivAvatar.setIdentity(VideoCommentMoreReplyActivity.getComment(activity).iIdentityFlag);
        ivAvatar.loadAvatar(VideoCommentMoreReplyActivity.getComment(activity).pcUserName, VideoCommentMoreReplyActivity.getComment(activity).pcSmallHeadImg);
        VideoCommentMoreReplyActivity.getHeaderLayout(activity).setVisibility(View.VISIBLE);
        // Tap, long press, like and avatar each get a listener built around this object.
        VideoCommentMoreReplyActivity.getHeaderLayout(activity).setOnClickListener(new ReplyButtonClickListener(this));
        VideoCommentMoreReplyActivity.getHeaderLayout(activity).setOnLongClickListener(new CommentLongClickListener(this));
        VideoCommentMoreReplyActivity.updateLikeView(activity, VideoCommentMoreReplyActivity.getComment(activity).iTotalLikeCount, VideoCommentMoreReplyActivity.getComment(activity).iUserLikeFlag == 1);
        tvLike.setOnClickListener(new LikeClickListener(this, tvLike));
        ivAvatar.setOnClickListener(new ReportClickListener(this));
        if (VideoCommentMoreReplyActivity.getType(activity) == 1) {
            // MentionRunnable runs 300 ms later on the activity's handler, and only for type 1.
            VideoCommentMoreReplyActivity.getHandler(activity).postDelayed(new MentionRunnable(this), 300);
        }
        // Points show as "+" followed by the number, so 20 reads "+20"; zero or less hides the row
        // and clears its text.
        if (comment.iAddPoints > 0) {
            rlPoints.setVisibility(View.VISIBLE);
            tvPoints.setText("+");
            tvPoints.append(String.valueOf(comment.iAddPoints));
        } else {
            rlPoints.setVisibility(View.GONE);
            tvPoints.setText("");
        }
    }

    @Override
    public void onHistoryLoaded(int error, HistoryVideoItem item) {
        activity.setLoading(false);
        // A non-zero error shows its message; success shows the removed message instead.
        if (error != 0) {
            ErrorMessages.showErrorToast(error);
        } else {
            ToastUtil.showResShort(R.string.live_msg_weremove);
        }
    }
}
