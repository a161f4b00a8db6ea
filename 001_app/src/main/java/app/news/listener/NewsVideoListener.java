/*
 * Applies the video news presenter's results to NewsVideoActivity. It updates the comment adapter
 * for loads, additions, edits, deletions and like results, and it fills the header views from the
 * news item. Comment rows are found by iCommentId through a linear scan of the adapter's items.
 * onCommentUpdated records a found row in the page index that NewsVideoScrollTask reads.
 */
package app.news.listener;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.news.model.NewsContent;

import java.util.List;

import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import news.info.view.InfoCommentActions;
import album.media.ChatTextHelper;

public class NewsVideoListener implements InfoCommentActions.InfoCommentCallback {
    public final NewsVideoActivity activity;

    public NewsVideoListener(NewsVideoActivity newsVideoActivity) {
        activity = newsVideoActivity;
    }

    @Override
    public void onDeleted(long commentId) {
        activity.showLoading(false);
        List<InformationComment> list = NewsVideoActivity.getAdapter(activity).getItems();
        // Only the first matching row is removed. If no row has the id, the list is unchanged,
        // though loading is still hidden.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).iCommentId == commentId) {
                NewsVideoActivity.getAdapter(activity).removeItem(i);
                NewsVideoActivity.getAdapter(activity).notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onCommentsLoaded(List<InformationComment> commentList, boolean isRefresh, boolean isMore) {
        // A refresh replaces the list; otherwise the new page is appended after the existing rows.
        if (isRefresh) {
            NewsVideoActivity.getAdapter(activity).setItems(commentList);
        } else {
            NewsVideoActivity.getAdapter(activity).appendItems(commentList);
        }
        activity.setRefreshEnabled(isMore);
        activity.showLoading(false);
    }

    @Override
    public void onLikeResult(int failCode, long commentId, long totalCount) {
        // A failure shows its toast and still runs the loop below, so the row is updated either
        // way.
        if (failCode != 0) {
            ErrorMessages.showErrorToast(failCode);
        }
        List<InformationComment> list = NewsVideoActivity.getAdapter(activity).getItems();
        for (int i = 0, size = list.size(); i < size; i++) {
            InformationComment comment = list.get(i);
            if (comment.iCommentId != commentId)
                continue;
            // On success the server's total replaces the count. On failure the local like state
            // flips: flag 0 with count 5 becomes flag 1 with count 6, and flag 1 with count 5
            // becomes flag 0 with count 4.
            if (failCode == 0) {
                comment.iTotalLikeCount = totalCount;
            } else {
                if (comment.iUserLikeFlag == 0) {
                    comment.iUserLikeFlag = 1;
                    comment.iTotalLikeCount = comment.iTotalLikeCount + 1;
                } else {
                    comment.iUserLikeFlag = 0;
                    comment.iTotalLikeCount = comment.iTotalLikeCount - 1;
                }
            }
            // Only the matching row is redrawn, with payload 1, and the scan stops there.
            NewsVideoActivity.getAdapter(activity).notifyItemChanged(i, 1);
            break;
        }
    }

    @Override
    public void onCommentAdded(InformationComment comment) {
        activity.showLoading(false);
        // The new comment goes to the top. The auto-hide runnable is then removed and reposted 100
        // ms later, so only one copy of it is pending.
        NewsVideoActivity.getAdapter(activity).insertItem(0, comment);
        NewsVideoActivity.getHandler(activity).removeCallbacks(NewsVideoActivity.getAutoHideRunnable(activity));
        NewsVideoActivity.getHandler(activity).postDelayed(NewsVideoActivity.getAutoHideRunnable(activity), 100L);
    }

    @Override
    public void onCommentUpdated(InformationComment comment) {
        activity.showLoading(false);
        int position = NewsVideoActivity.getAdapter(activity).getPendingPosition();
        // A value of -1 means the adapter has no pending position, so the row is found by id and
        // its index is saved as the page index. Otherwise the row at the pending position is
        // replaced directly.
        if (position == -1) {
            List<InformationComment> list = NewsVideoActivity.getAdapter(activity).getItems();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).iCommentId == comment.iCommentId) {
                    NewsVideoActivity.getAdapter(activity).removeItem(i);
                    // Removing and reinserting at the same index swaps in the edited comment while
                    // keeping its place.
                    NewsVideoActivity.getAdapter(activity).insertItem(i, comment);
                    NewsVideoActivity.setPageIndex(activity, i);
                    break;
                }
            }
        } else {
            NewsVideoActivity.getAdapter(activity).removeItem(position);
            NewsVideoActivity.getAdapter(activity).insertItem(position, comment);
        }
        NewsVideoActivity.scheduleDelayedAction(activity);
    }

    @Override
    public void onError(int error) {
        ErrorMessages.tryShowErrorToast(error);
        activity.setRefreshEnabled(false);
        activity.showLoading(false);
        // Error code -413 also closes the screen after the toast.
        if (error == -413) {
            activity.finish();
        }
    }

    @Override
    public void onRefreshError(int error) {
        activity.showLoading(false);
        // A code of 0 here counts as success and shows the report success message.
        if (error == 0) {
            ToastUtil.showResShort(R.string.profile_msg_report_succ);
        } else {
            ErrorMessages.tryShowErrorToast(error);
        }
    }

    @Override
    public void onInfoUpdated(InformationObject information) {
        // A null item shows the deleted message and closes the screen before any view is touched.
        if (information == null) {
            ToastUtil.showResShort(R.string.news_err_deleted);
            activity.finish();
            return;
        }
        NewsVideoActivity.setContent(activity, new NewsContent(information.pcObjectDesc));
        // Any content type other than 3 closes the screen instead of filling the header.
        if (NewsVideoActivity.getContent(activity).type != 3) {
            activity.finish();
            return;
        }
        NewsVideoActivity.getAdapter(activity).setSelfUserName(information.pcUsername);
        // The game label is shown only when a game name is present.
        if (!TextUtils.isEmpty(information.pcGameName)) {
            NewsVideoActivity.getLabelView(activity).setVisibility(View.VISIBLE);
            NewsVideoActivity.getLabelView(activity).setText(information.pcGameName);
        } else {
            NewsVideoActivity.getLabelView(activity).setVisibility(View.GONE);
        }
        NewsVideoActivity.getTitleView(activity).setText(information.pcTitle);
        NewsVideoActivity.getNameView(activity).setText(information.pcNickname);
        NewsVideoActivity.getTimeView(activity).setText(
                ChatTextHelper.formatTimeAgo(information.iCreateTime, activity, R.string.date_yesterday));
        // The description view is hidden when the parsed content has no description.
        if (TextUtils.isEmpty(NewsVideoActivity.getContent(activity).desc)) {
            NewsVideoActivity.getContentView(activity).setVisibility(View.GONE);
        } else {
            NewsVideoActivity.getContentView(activity).setText(NewsVideoActivity.getContent(activity).desc);
            NewsVideoActivity.getContentView(activity).setVisibility(View.VISIBLE);
        }
        NewsVideoActivity.getAvatarView(activity).setAvatar(information.pcUsername, information.pcHeadImg);
        NewsVideoActivity.getAvatarView(activity).setIdentity(information.iIdentityFlag);
        // The header is made visible only after all of its fields are filled.
        NewsVideoActivity.getHeaderViewField(activity).setVisibility(View.VISIBLE);
        NewsVideoActivity.showOrientationControls(activity);
        activity.showLoading(false);
    }
}
