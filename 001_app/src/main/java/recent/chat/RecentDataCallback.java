/*
 * Receives recent-chat data from the chat view layer and pushes it into the fragment. A map is
 * applied through the fragment. A list goes to the adapter and makes the list visible. Both paths
 * then call refreshRecentView, which queries the presenter for pending requests while the shared
 * refresh-pending flag is clear, then updates the empty state.
 */
package recent.chat;

import android.view.View;

import app.chat.send.RecentChatPresenter;
import app.resources.strings.CoreProvider;
import chat.view.contract.ChatRecentView;
import chat.view.contract.ChatRequestView;
import com.syvitia.android.fenbevo.ui.chat.recent.RecentChatFragment;
import com.syvitia.im.core.module.chat.model.RecentBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * 最近聊天列表数据回调
 */
public class RecentDataCallback implements ChatRecentView.ChatRecentCallback {

    private final RecentChatFragment fragment;

    public RecentDataCallback(RecentChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecentMap(Map<String, RecentBean> data) {
        RecentChatFragment.applyRecentMap(fragment, data);
        refreshRecentView();
    }

    @Override
    public void onRecentList(ArrayList<RecentBean> data) {
        // A null adapter skips the list update, but the refresh below still runs.
        if (RecentChatFragment.getAdapter(fragment) != null) {
            RecentChatFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            RecentChatFragment.getAdapter(fragment).setItems(data);
        }
        refreshRecentView();
    }

    public final void refreshRecentView() {
        RecentChatPresenter recentPresenter = CoreProvider.getInstance().getRecentChatPresenter();
        // The flag is set right after the query, so later callbacks skip the request check until
        // the flag is cleared again.
        if (!recentPresenter.isRefreshPending()) {
            ((ChatRequestView) RecentChatFragment.getPresenterInstance(fragment)).hasRequests();
            recentPresenter.setRefreshPending(true);
        }
        // The empty state is refreshed on every call, whether or not the request query ran.
        RecentChatFragment.refreshEmptyState(fragment);
    }
}
