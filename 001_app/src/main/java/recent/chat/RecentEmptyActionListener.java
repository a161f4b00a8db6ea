/*
 * Handles the actions of the empty recent-chat layout by launching screens from hosts the fragment
 * supplies. These are union creation, manual game binding, the QR scanner behind a camera
 * permission request, and contact search. An item click shows the fragment's loading state and
 * hands the clicked request id to the presenter.
 */
package recent.chat;

import android.view.View;

import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;
import com.syvitia.android.fenbevo.ui.chat.recent.RecentChatFragment;
import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.fenbevo.ui.widget.msg.RecentMsgEmptyLayout;

import chat.view.contract.ChatRequestView;

/**
 * 最近聊天列表为空时
 */
public class RecentEmptyActionListener implements RecentMsgEmptyLayout.RecentMsgEmptyListener {

    private final RecentChatFragment fragment;

    public RecentEmptyActionListener(RecentChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 添加工会
     */
    @Override
    public void onAddUnionClick(View view) {
        CreateUnionActivity.startUnionSelect(RecentChatFragment.getUnionHost(fragment));
    }

    /**
     * 手动绑定游戏
     */
    @Override
    public void onFindUnionClick(View view) {
        ManualBindGamesActivity.start(RecentChatFragment.getBindGamesHost(fragment));
    }

    /**
     * 扫一扫
     */
    @Override
    public void onDeleteClick(View view) {
        // Despite its name, this handler starts the QR capture flow; 1 and false go to the
        // permission request unchanged.
        CaptureActivity.requestCameraPermissionWithCallback(RecentChatFragment.getCaptureHost(fragment), 1, false);
    }

    /**
     * 搜索好友
     */
    @Override
    public void onSearchClick(View view) {
        SearchContactActivity.start(RecentChatFragment.getSearchHost(fragment), -1);
    }

    @Override
    public void onItemClick(View view, long requestId) {
        // Loading is shown first, so the screen looks busy while the presenter works with the new
        // request id.
        fragment.showLoading(true);
        ((ChatRequestView) RecentChatFragment.getPresenter(fragment)).setLastRequestId(requestId);
    }
}
