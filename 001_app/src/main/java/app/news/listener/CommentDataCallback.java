/*
 * Applies presenter results for comment loading, deleting, liking, adding and updating to a
 * NewsCommentActivity. It hides the waiting indicator, changes the activity's comment adapter,
 * toggles the empty-state view and load-more, and shows toasts for error codes. Comments are
 * located by a linear scan of the adapter's list, matching on iCommentId. Added and updated
 * comments end by scheduling work through the activity's handler or scroll helper, after the
 * adapter has already changed.
 */
package app.news.listener;

import android.view.View;
import com.syvitia.android.fenbevo.ui.news.NewsCommentActivity;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.pelvobex.R;

import java.util.List;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.client.ui.page.news.info.view.InfoCommentView;

public class CommentDataCallback implements InfoCommentView.InfoCommentCallback {
    private final NewsCommentActivity activity;

    public CommentDataCallback(NewsCommentActivity newsCommentActivity) {
        this.activity = newsCommentActivity;
    }

    @Override
    public void onRefreshError(int errCode) {
        this.activity.showWaiting(false);
        // Here an error code of 0 means success and shows a success string resource instead of an
        // error.
        if (errCode == 0) {
            ToastUtil.showResShort(R.string.profile_msg_report_succ);
        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
    }

    @Override
    public void onDeleted(long commentId) {
        this.activity.showWaiting(false);
        List<InformationComment> list = NewsCommentActivity.getAdapter(this.activity).getDataList();
        for (int i = 0; i < list.size(); i++) {
            InformationComment informationComment = list.get(i);
            // Only the first comment with the id is removed. The method returns right after
            // removing it, so the list is not iterated once it has changed.
            if (informationComment.iCommentId == commentId) {
                NewsCommentActivity.getAdapter(this.activity).removeItem(i);
                NewsCommentActivity.getAdapter(this.activity).notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onCommentsLoaded(List<InformationComment> list, boolean flag, boolean canLoadMore) {
        // flag true replaces the adapter data with this page, and the empty view follows its size.
        // flag false appends the page and leaves the empty view alone.
        if (flag) {
            if (list.size() == 0) {
                NewsCommentActivity.getNoDataView(this.activity).setVisibility(View.VISIBLE);
            } else {
                NewsCommentActivity.getNoDataView(this.activity).setVisibility(View.GONE);
            }
            NewsCommentActivity.getAdapter(this.activity).setDataList(list);
        } else {
            NewsCommentActivity.getAdapter(this.activity).addDataList(list);
        }
        this.activity.setLoadMoreEnabled(canLoadMore);
    }

    @Override
    public void onLikeResult(int errCode, long commentId, long likeCount) {
        // A failed like still shows its toast and then goes on to update the matching item below.
        if (errCode != 0) {
            ErrorMessages.showErrorToast(errCode);
        }
        List<InformationComment> list = NewsCommentActivity.getAdapter(this.activity).getDataList();
        for (int i = 0; i < list.size(); i++) {
            InformationComment informationComment = list.get(i);
            if (informationComment.iCommentId == commentId) {
                // On success, the server count replaces the local one, narrowed from long to int.
                // On failure, the local like flag is flipped and the count moves by one: flag 0
                // with count 7 becomes flag 1 with count 8.
                if (errCode == 0) {
                    informationComment.iTotalLikeCount = (int) likeCount;
                } else if (informationComment.iUserLikeFlag == 0) {
                    informationComment.iUserLikeFlag = 1;
                    informationComment.iTotalLikeCount++;
                } else {
                    informationComment.iUserLikeFlag = 0;
                    informationComment.iTotalLikeCount--;
                }
                // Only the changed row is refreshed, not the whole list.
                NewsCommentActivity.getAdapter(this.activity).refreshItem(i);
                return;
            }
        }
    }

    @Override
    public void onError(int errCode) {
        this.activity.showWaiting(false);
        this.activity.setLoadMoreEnabled(false);
        ErrorMessages.tryShowErrorToast(errCode);
        // Code -413 closes the activity after its toast, and the waiting indicator and load-more
        // are turned off first.
        if (errCode == -413) {
            this.activity.finish();
        }
    }

    @Override
    public void onCommentAdded(InformationComment data) {
        this.activity.showWaiting(false);
        // A new comment is placed at the top, index 0, and the empty view is hidden because the
        // list now has an item.
        NewsCommentActivity.getAdapter(this.activity).insertItem(0, data);
        // Cancelling any pending run before posting again means a burst of additions triggers one
        // refresh, 100 ms after the last one.
        NewsCommentActivity.getHandler(this.activity).removeCallbacks(NewsCommentActivity.getRefreshRunnable(this.activity));
        NewsCommentActivity.getHandler(this.activity).postDelayed(NewsCommentActivity.getRefreshRunnable(this.activity), 100);
        NewsCommentActivity.getNoDataView(this.activity).setVisibility(View.GONE);
    }

    @Override
    public void onCommentUpdated(InformationComment data) {
        this.activity.showWaiting(false);
        int selectedPosition = NewsCommentActivity.getAdapter(this.activity).getSelectedPosition();
        // With no selected row (-1), the row with the same iCommentId is replaced and its index is
        // saved as the reply position. If no row matches, nothing is replaced.
        if (selectedPosition == -1) {
            List<InformationComment> list = NewsCommentActivity.getAdapter(this.activity).getDataList();
            int i = 0;
            while (i < list.size()) {
                if (list.get(i).iCommentId != data.iCommentId) {
                    i++;
                } else {
                    // Removing and then inserting at the same index swaps in the new object while
                    // keeping the list order.
                    NewsCommentActivity.getAdapter(this.activity).removeItem(i);
                    NewsCommentActivity.getAdapter(this.activity).insertItem(i, data);
                    NewsCommentActivity.setReplyPosition(this.activity, i);
                    break;
                }
            }
        } else {
            // When a row is selected, it is replaced in place without checking its id.
            NewsCommentActivity.getAdapter(this.activity).removeItem(selectedPosition);
            NewsCommentActivity.getAdapter(this.activity).insertItem(selectedPosition, data);
        }
        // A scroll is scheduled in both branches, even if no row was replaced.
        NewsCommentActivity.scheduleScrollOf(this.activity);
    }
}
