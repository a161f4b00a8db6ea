/*
 * Pull-to-refresh handler for the NewsPersonListFragment mention list. A pull is always permitted
 * when the adapter is empty, and otherwise the base handler's check decides. Beginning a refresh
 * informs the fragment's refresh observer if one exists, then reloads mentions from the start.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsPersonListFragment;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import widget.pull.refresh.list.header.PullRefreshHandler;
import news.info.view.InfoMentionView;

public class PersonListPtrHandler extends PullRefreshHandler {
    private final NewsPersonListFragment fragment;

    public PersonListPtrHandler(NewsPersonListFragment newsPersonListFragment) {
        this.fragment = newsPersonListFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        List<MentionMsgBean> list = NewsPersonListFragment.getAdapter(this.fragment).getDataList();
        // A null data list is treated as empty.
        if (list == null || list.isEmpty()) {
            return true;
        }
        return super.checkCanDoRefresh(ptrFrameLayout, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The observer is optional and gets the target id ahead of the reload. The reload sends -1
        // and true, whereas PersonListRefreshListener sends the stored page sequence and false.
        if (NewsPersonListFragment.getRefreshObserver(this.fragment) != null) {
            NewsPersonListFragment.getRefreshObserver(this.fragment).onRefresh(NewsPersonListFragment.getTargetId(this.fragment));
        }
        ((InfoMentionView) NewsPersonListFragment.getRefreshPresenter(this.fragment)).loadMentions(NewsPersonListFragment.getListType(this.fragment), NewsPersonListFragment.getTargetId(this.fragment), -1, true);
    }
}
