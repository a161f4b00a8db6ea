/*
 * Pull-to-refresh handler for the NewsPersonLikeFragment mention list. A pull is always allowed
 * when the adapter holds no items, and otherwise the base handler decides. Starting a refresh
 * notifies the fragment's refresh observer if one is set, then reloads mentions from the
 * beginning.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsPersonLikeFragment;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import widget.pull.refresh.list.header.PullRefreshHandler;
import news.info.view.InfoMentionView;

public class PersonLikePtrHandler extends PullRefreshHandler {
    private final NewsPersonLikeFragment fragment;

    public PersonLikePtrHandler(NewsPersonLikeFragment newsPersonLikeFragment) {
        this.fragment = newsPersonLikeFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        List<MentionMsgBean> list = NewsPersonLikeFragment.getAdapter(this.fragment).getDataList();
        // A null data list counts as empty.
        if (list == null || list.isEmpty()) {
            return true;
        }
        return super.checkCanDoRefresh(ptrFrameLayout, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The observer is optional and receives the target id before the reload. The reload passes
        // -1 and true, while the load-more listener passes the stored page sequence and false.
        if (NewsPersonLikeFragment.getRefreshObserver(this.fragment) != null) {
            NewsPersonLikeFragment.getRefreshObserver(this.fragment).onRefresh(NewsPersonLikeFragment.getTargetId(this.fragment));
        }
        ((InfoMentionView) NewsPersonLikeFragment.getRefreshPresenter(this.fragment)).loadMentions(NewsPersonLikeFragment.getListType(this.fragment), NewsPersonLikeFragment.getTargetId(this.fragment), -1, true);
    }
}
