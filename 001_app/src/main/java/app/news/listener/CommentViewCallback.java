/*
 * Receives the presenter's results for the reply-detail screen and applies them to the host
 * activity. It fills the header view with the main comment, keeps the reply adapter's items in
 * step with loads and removals, and applies like results. The loaded comment and the article
 * author's user name are stored on the activity. The listeners and tasks created here hold this
 * callback, reach the activity through its field and read those values back when they fire. Reply,
 * error and list results hide the loading indicator first.
 */
package app.news.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.List;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.ui.util.EmojiUtils;
import album.media.ChatTextHelper;
import news.info.view.InfoCommentView;

/**评论列表相关的事件列表
 */
public class CommentViewCallback implements InfoCommentView.CommentCallback {
    // 宿主页面
    public final NewsCommentMoreReplyActivity activity;

    public CommentViewCallback(NewsCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentRemoved(long commentID) {
        // A removed comment leaves nothing to show, so a toast appears and the activity closes;
        // commentID is not compared with the stored comment.
        ToastUtil.showResShort(R.string.news_err_deleted2);
        this.activity.finish();
    }

    @Override
    public void onCommentLoaded(InformationComment comment) {
        // The comment is stored first because every later line, and each listener installed below,
        // reads it back through getComment.
        NewsCommentMoreReplyActivity.setComment(this.activity, comment);

        // 评论页面相关的控件填充
        RelativeLayout rl_bg = (RelativeLayout) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.rl_bg);
        TextView tv_time = (TextView) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.tv_time);
        TextView tv_comment = (TextView) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.tv_comment);
        AvatarImageView iv_avatar = (AvatarImageView) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.tv_name);
        TextView tv_hot = (TextView) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.tv_hot);
        TextView tv_like = (TextView) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.tv_like);
        // The translate layout and text are handed to the activity as well as being looked up,
        // unlike the other header widgets, which stay local.
        NewsCommentMoreReplyActivity.setTranslateLayout(this.activity, (LinearLayout) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.ll_translate));
        NewsCommentMoreReplyActivity.setTranslateText(this.activity, (TextView) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.tv_translate));
        final TextView tv_author = (TextView) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.tv_author);
        RelativeLayout rl_points = (RelativeLayout) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.rl_points);
        TextView tv_points = (TextView) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.tv_points);
        // The author tag shows only when a stored author user name is non-empty and equals the
        // comment's user name; if none is stored yet, the tag is hidden.
        if (!TextUtils.isEmpty(NewsCommentMoreReplyActivity.getAuthorUser(this.activity))
                && NewsCommentMoreReplyActivity.getAuthorUser(this.activity).equals(NewsCommentMoreReplyActivity.getComment(this.activity).pcUserName)) {
            tv_author.setVisibility(View.VISIBLE);
        } else {
            tv_author.setVisibility(View.GONE);
        }
        // 填充评论内容
        tv_time.setText(ChatTextHelper.formatTimeAgo(NewsCommentMoreReplyActivity.getComment(this.activity).iCreateTime, this.activity, R.string.date_yesterday));
        tv_comment.setText(EmojiUtils.applyEmojiToText(this.activity, NewsCommentMoreReplyActivity.getComment(this.activity).pcContent, NewsCommentMoreReplyActivity.getItemMargin()));
        tv_name.setText(NewsCommentMoreReplyActivity.getComment(this.activity).pcNickName);
        tv_like.setText(String.valueOf(NewsCommentMoreReplyActivity.getComment(this.activity).iTotalLikeCount));

        // The hot tag needs strictly more than 100 replies: 101 shows it, 100 hides it.
        if (NewsCommentMoreReplyActivity.getComment(this.activity).iTotalReplyCount > 100) {
            tv_hot.setVisibility(View.VISIBLE);
        } else {
            tv_hot.setVisibility(View.GONE);
        }

        // The identity flag is set before the avatar loads from the user name and small head
        // image.
        iv_avatar.setIdentity(NewsCommentMoreReplyActivity.getComment(this.activity).iIdentityFlag);
        iv_avatar.loadAvatar(NewsCommentMoreReplyActivity.getComment(this.activity).pcUserName, NewsCommentMoreReplyActivity.getComment(this.activity).pcSmallHeadImg);
        // 满足点击事件条件，进行回复评论等操作
        NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).setVisibility(View.VISIBLE);
        // A tap on the header opens a reply to this comment and a long press opens its menu. Both
        // listeners read the stored comment when fired.
        NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).setOnClickListener(new CommentReplyClickListener2(this));
        NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).setOnLongClickListener(new CommentLongClickListener(this));
        // The like view starts from the loaded count; a flag of exactly 1 shows it liked, and any
        // other value unliked.
        NewsCommentMoreReplyActivity.updateLikeViewOf(this.activity, NewsCommentMoreReplyActivity.getComment(this.activity).iTotalLikeCount,
                NewsCommentMoreReplyActivity.getComment(this.activity).iUserLikeFlag == 1);
        final TextView textView = tv_like;
        // The like listener keeps tv_like so it can disable the button while the animation runs.
        tv_like.setOnClickListener(new LikeClickListener(this, textView));
        iv_avatar.setOnClickListener(new AvatarClickListener(this));
        // For type 1 the reply input opens after 300 ms, starting with an @ mention when a note
        // nick is set.
        if (NewsCommentMoreReplyActivity.getType(this.activity) == 1) {
            NewsCommentMoreReplyActivity.getHandler(this.activity).postDelayed(new PendingReplyMentionTask(this), 300);
        }
        // Points come from the argument, not the stored copy: 5 shows "+5", while 0 or less hides
        // the row and clears its text. The early return keeps the hide branch from running.
        if (comment.iAddPoints > 0) {
            rl_points.setVisibility(View.VISIBLE);
            tv_points.setText("+");
            tv_points.append(String.valueOf(comment.iAddPoints));
            return;
        }
        rl_points.setVisibility(View.GONE);
        tv_points.setText("");
    }

    @Override
    public void onReplyAdded(InformationReplyCommentInfo reply) {
        this.activity.showLoading(false);
        // After a post the whole reply list is reloaded as a refresh rather than the new reply
        // being inserted locally. The reply target is then reset.
        this.activity.getPresenter().loadCommentList(NewsCommentMoreReplyActivity.getNewsId(this.activity), NewsCommentMoreReplyActivity.getCommentId(this.activity), true);
        NewsCommentMoreReplyActivity.getCommentAdapter(this.activity).clearReplyTarget();
    }

    @Override
    public void onReplyRemoved(long replyID) {
        this.activity.showLoading(false);
        // Only the first reply with a matching ID is removed, then the loop stops. An unknown ID
        // leaves the list unchanged. The item list must be non-null.
        List<InformationReplyCommentInfo> items = NewsCommentMoreReplyActivity.getCommentAdapter(this.activity).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).iReplyCommentId == replyID) {
                NewsCommentMoreReplyActivity.getCommentAdapter(this.activity).removeItem(i);
                NewsCommentMoreReplyActivity.getCommentAdapter(this.activity).notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onError(int error) {
        this.activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(
                error);
        // Codes -414 and -413 also close the screen after the toast; other codes leave it open.
        if (error == -414 || error == -413) {
            this.activity.finish();
        }
    }

    @Override
    public void onRefreshError(int error) {
        this.activity.showLoading(false);
        // Code 0 counts as success and shows the report-success message; any other code goes to
        // the error toast.
        if (error == 0) {
            ToastUtil.showResShort(R.string.profile_msg_report_succ);
        } else {
            ErrorMessages.tryShowErrorToast(
                    error);
        }
    }

    @Override
    public void onLikeResult(int code, long commentID, long count) {
        if (code != 0) {
            ErrorMessages.showErrorToast(code);
        }
        // The result is applied to the presenter's comment, which must be non-null, and only when
        // its ID matches commentID.
        InformationComment comment = this.activity.getPresenter().getComment();
        if (comment.iCommentId == commentID) {
            // On success the server count replaces the local one, narrowed to int. On failure the
            // flag flips and the count moves by one: flag 0 with count 10 becomes flag 1 with 11,
            // and flag 1 with 10 becomes flag 0 with 9.
            if (code == 0) {
                comment.iTotalLikeCount = (int) count;
            } else if (comment.iUserLikeFlag == 0) {
                comment.iUserLikeFlag = 1;
                comment.iTotalLikeCount += 1;
            } else {
                comment.iUserLikeFlag = 0;
                comment.iTotalLikeCount -= 1;
            }

            // The like view is refreshed only for a matching comment, with the updated count and a
            // flag of 1 meaning liked.
            NewsCommentMoreReplyActivity.updateLikeViewOf(this.activity, comment.iTotalLikeCount, comment.iUserLikeFlag == 1);
        }
    }

    @Override
    public void onRepliesLoaded(String authorUser, List<InformationReplyCommentInfo> comments, boolean isRefresh, boolean canLoadMore) {
        this.activity.showLoading(false);
        // The author user name is stored and given to the adapter before the items change, so it
        // is in place when new items are set.
        NewsCommentMoreReplyActivity.setAuthorUser(this.activity, authorUser);
        NewsCommentMoreReplyActivity.getCommentAdapter(this.activity).setAuthorName(NewsCommentMoreReplyActivity.getAuthorUser(this.activity));
        // The header tag is updated only once a comment is stored, using the same rule as
        // onCommentLoaded.
        if (NewsCommentMoreReplyActivity.getComment(this.activity) != null) {
            TextView tvAuthor = (TextView) NewsCommentMoreReplyActivity.getHeaderViewOf(this.activity).findViewById(R.id.tv_author);
            if (TextUtils.isEmpty(NewsCommentMoreReplyActivity.getAuthorUser(this.activity))
                    || !NewsCommentMoreReplyActivity.getAuthorUser(this.activity).equals(NewsCommentMoreReplyActivity.getComment(this.activity).pcUserName)) {
                tvAuthor.setVisibility(View.GONE);
            } else {
                tvAuthor.setVisibility(View.VISIBLE);
            }
        }

        // A refresh replaces the items; a load-more page is appended after the existing ones.
        if (isRefresh) {
            NewsCommentMoreReplyActivity.getCommentAdapter(this.activity).setItems(comments);
        } else {
            NewsCommentMoreReplyActivity.getCommentAdapter(this.activity).appendItems(comments);
        }
        // canLoadMore is passed straight to setRefreshing.
        this.activity.setRefreshing(canLoadMore);
    }
}
