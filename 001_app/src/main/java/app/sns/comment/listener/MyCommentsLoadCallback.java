/*
 * Receives load events from the my-comments MomentCommentListView and applies them to
 * MyCommentsFragment: the paging cursor, loading and error states, refresh completion, and shown
 * or unread comments. The fragment's adapter holds the displayed rows. Only onLoadEmpty checks it
 * for null, so the other methods require it to exist.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.sns.SnsManager;
import app.sns.moment.MomentCommentListView;
import com.syvitia.util2.LogUtils;

public class MyCommentsLoadCallback implements MomentCommentListView.MomentCommentListListener {

    /**
     * Package-private so DelayedRefreshRunnable can reach the fragment's activity.
     */
    final MyCommentsFragment fragment;

    public MyCommentsLoadCallback(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadEmpty() {
        // The cursor stays 0 when there are no rows. Otherwise it is the last item's getICmdSeq;
        // for example, a list ending in an item with sequence 120 sets 120.
        long timestamp = 0;
        if (MyCommentsFragment.getAdapter(fragment) != null && MyCommentsFragment.getAdapter(fragment).getCount() > 0) {
            List<MomentCommentMine> itemList = MyCommentsFragment.getAdapter(fragment).getItemList();
            if (!itemList.isEmpty()) {
                MomentCommentMine itemMomentCommentMine = itemList.get(itemList.size() - 1);
                timestamp = itemMomentCommentMine.getICmdSeq();
            }
        }
        MomentCommentListView listView = (MomentCommentListView) MyCommentsFragment.getListView(fragment);
        listView.setLastTimestamp(timestamp);
    }

    @Override
    public void onCommentsInfo(int total, int unReadCount, int maxCount, boolean isUseIMDB, boolean hasUnRead) {
        // Each info event posts sound playback to run one second later through the content view's
        // message queue.
        MyCommentsFragment.getContentView(fragment).postDelayed(new DelayedRefreshRunnable(this), 1000);
    }

    @Override
    public void onCommentError(int errorCode) {
        // Code 0 only hides loading. Code -1 shows the network toast, the no-network code shows no
        // toast, and any other code goes to ErrorMessages.
        if (errorCode == 0) {
            MyCommentsFragment.getLoadingView(fragment).hideLoading();
        } else {
            if (errorCode == -1) {
                ToastUtil.showResShort(R.string.announcement_network_txt);
            } else if (errorCode != SnsManager.errorCodeNoNet) {
                ErrorMessages.tryShowErrorToast(errorCode);
            }

            // With cached rows, the error display is shown only for the no-network code. Without a
            // cache, the loading view is set to status -1.
            if (MyCommentsFragment.hasCachedData(fragment, false)) {
                if (errorCode == SnsManager.errorCodeNoNet) {
                    MyCommentsFragment.setErrorShown(fragment, true);
                } else {
                    MyCommentsFragment.setErrorShown(fragment, false);
                }
            } else {
                MyCommentsFragment.getLoadingView(fragment).setStatus(-1, null);
            }
            // The empty state follows the adapter count after the error is handled; 0 rows shows
            // it.
            fragment.showEmpty(MyCommentsFragment.getAdapter(fragment).getCount() == 0);
        }
    }

    @Override
    public void onRefreshDone(boolean hasMaxDbData) {
        // When the database has reached its maximum, the refresh indicator stops and the next page
        // loads. Otherwise the adapter is only redrawn.
        if (hasMaxDbData) {
            fragment.setRefreshing(false);
            MyCommentsFragment.loadNextPage(fragment);
        } else {
            MyCommentsFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentsShown(boolean isRefresh, List<MomentCommentMine> data, boolean isRequestFinished, boolean hasUnread) {
        MyCommentsFragment.showComments(this.fragment, isRefresh, data, isRequestFinished, hasUnread);
    }

    @Override
    public void onMineCommentsLoaded(List<MomentCommentMine> data, boolean isFreshUnReadCount) {
        // Unread results are dropped when the fragment has no unread cache.
        if(MyCommentsFragment.getUnreadCache(fragment) == null){
            return;
        }
        // Null data counts as 0 rows.
        int dataCount = data != null ? data.size() : 0;
        LogUtils.debug(MyCommentsFragment.TAG, "onLoadUnReadCommentMine_dataCount:" + dataCount
                + ",isFreshUnReadCount:" + isFreshUnReadCount);

        if(isFreshUnReadCount){
            fragment.refreshUnread();
        }

        // The unread header is set only when rows arrive, before they are added, and the empty
        // state is then re-evaluated.
        if(dataCount > 0){
            MyCommentsFragment.getAdapter(fragment).setHeader(MyCommentsFragment.getUnreadHeader(fragment));
            MyCommentsFragment.getAdapter(fragment).addItems(data);
            fragment.showEmpty(MyCommentsFragment.getAdapter(fragment).isEmpty());
        }
    }

}
