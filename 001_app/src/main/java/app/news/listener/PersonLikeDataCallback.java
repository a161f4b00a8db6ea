/*
 * Applies mention-list results to a NewsPersonLikeFragment. It stores the mention type and page
 * sequence from each response, replaces or appends the adapter's items, toggles the empty view and
 * load-more, and turns error codes into toasts. Video results only hide the waiting indicator and
 * show a toast.
 */
package app.news.listener;

import android.view.View;
import com.syvitia.android.fenbevo.ui.news.NewsPersonLikeFragment;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import java.util.List;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import news.info.view.InfoMentionView;

public class PersonLikeDataCallback implements InfoMentionView.MentionCallback {
    private final NewsPersonLikeFragment fragment;

    public PersonLikeDataCallback(NewsPersonLikeFragment newsPersonLikeFragment) {
        this.fragment = newsPersonLikeFragment;
    }

    @Override
    public void onMentionsLoaded(long mentionType, long pageMaxSeq, List<MentionMsgBean> list, boolean flag, boolean canLoadMore) {
        this.fragment.showWaiting(false);
        // Type and sequence are stored before the list is touched, so they match the latest
        // response even when its page is empty.
        NewsPersonLikeFragment.setMentionType(this.fragment, mentionType);
        NewsPersonLikeFragment.setPageMaxSeq(this.fragment, pageMaxSeq);
        if (flag) {
            // A null list shows the empty view just as an empty list does, and is still handed to
            // setDataList.
            if (list == null || list.size() == 0) {
                NewsPersonLikeFragment.getNoDataView(this.fragment).setVisibility(View.VISIBLE);
            } else {
                NewsPersonLikeFragment.getNoDataView(this.fragment).setVisibility(View.GONE);
            }
            NewsPersonLikeFragment.getAdapter(this.fragment).setDataList(list);
        } else {
            // flag false appends a further page and leaves the empty view as it is.
            NewsPersonLikeFragment.getAdapter(this.fragment).addDataList(list);
        }
        this.fragment.setLoadMoreEnabled(canLoadMore);
    }

    @Override
    public void onError(int errCode) {
        ErrorMessages.tryShowErrorToast(errCode);
        this.fragment.showWaiting(false);
        this.fragment.setLoadMoreEnabled(false);
        // On error, the empty view appears only if nothing was loaded before, so items already
        // shown stay visible.
        if (NewsPersonLikeFragment.getAdapter(this.fragment).getItemCount() == 0) {
            NewsPersonLikeFragment.getNoDataView(this.fragment).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVideoLoaded(int errCode, HistoryVideoItem item) {
        this.fragment.showWaiting(false);
        // A zero code shows a success string resource instead of an error.
        if (errCode != 0) {
            ErrorMessages.showErrorToast(errCode);
        } else {
            ToastUtil.showResShort(R.string.live_msg_weremove);
        }
    }
}
