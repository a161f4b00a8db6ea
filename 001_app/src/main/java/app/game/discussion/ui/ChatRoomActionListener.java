package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomAllChannelActivity;
import com.syvitia.android.fenbevo.ui.game.GameChatRoomFragment;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.pelvobex.R;

import app.chatroom.listener2.ChatRoomLauncher;
import app.community.game.moment.GroupSearchView;
import app.error.ErrorMessages;
import app.game.adapter.GameProfileChatRoomAdapter;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.union.profile.listener.UnionProfileOpener;
import app.util.DeviceUtils;

/**
 * Chat room card and group actions; most check their info, login and network first.
 */
public class ChatRoomActionListener implements GameProfileChatRoomAdapter.ChatRoomListener {

    private final GameChatRoomFragment fragment;

    public ChatRoomActionListener(GameChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Without channel info the click does nothing.
     */
    @Override
    public void onRoomTitleMoreClicked() {
        if (GameChatRoomFragment.getChannelInfo(fragment) == null) {
            return;
        }
        // Offline shows the network toast instead of opening the screen.
        if (!DeviceUtils.isNetworkConnected(GameChatRoomFragment.getHostActivity(fragment).getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            ChatRoomAllChannelActivity.start(GameChatRoomFragment.getChannelContext(fragment), GameChatRoomFragment.getGroupId(fragment));
        }
    }

    @Override
    public void onFirstGroupTitleMoreClicked() {
        if (!DeviceUtils.isNetworkConnected(GameChatRoomFragment.getCardContext(fragment).getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            GroupsByGameMoreActivity.start(fragment.getActivity(), GameChatRoomFragment.getGroupId(fragment), 2);
        }
    }

    @Override
    public void onSecondGroupTitleMoreClicked() {
        if (GameChatRoomFragment.getTitleAddInfo(fragment) == null) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected(GameChatRoomFragment.getTitleAddContext(fragment).getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            GroupsByGameMoreActivity.start(fragment.getActivity(), GameChatRoomFragment.getGroupId(fragment), 3);
        }
    }

    /**
     * Ignored when guest login is enabled.
     */
    @Override
    public void onGroupClicked(long groupId) {
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }
        UnionProfileOpener.openProfileCopy(fragment.getActivity(), groupId);
    }

    @Override
    public void onThirdGroupTitleMoreClicked() {
        if (GameChatRoomFragment.getSettingsInfo(fragment) == null) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected(GameChatRoomFragment.getSettingsContext(fragment).getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            GroupsByGameMoreActivity.start(fragment.getActivity(), GameChatRoomFragment.getGroupId(fragment), 4);
        }
    }

    /**
     * Both reports fire before the check, so clicks count even when no room opens.
     */
    @Override
    public void onBigRoomClicked(BigRoomItem bigRoomItem) {
        GameChatRoomFragment.reportRoomClick("03400003");
        GameChatRoomFragment.reportBigRoomClick("02030107");
        if (GameChatRoomFragment.getBigRoomInfo(fragment) != null) {
            ChatRoomLauncher.openChatRoom(GameChatRoomFragment.getBigRoomActivity(fragment), bigRoomItem.iGroupId, bigRoomItem.pcRoomName);
        }
    }

    /**
     * Reports fire first; then info, login and network checks in that order.
     */
    @Override
    public void onFirstGroupJoinClicked(SearchGroupsItem searchGroupsItem) {
        GameChatRoomFragment.reportGroupJoinClick("04020551");
        GameChatRoomFragment.reportGroupJoinPrompt("02030108");
        if (GameChatRoomFragment.getJoinInfo(fragment) == null) {
            return;
        }
        // A login prompt takes precedence and stops the action.
        if (LoginTipsManager.getInstance().loginIfEnabled(GameChatRoomFragment.getLoginContext(fragment))) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected(GameChatRoomFragment.getJoinContext(fragment).getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            // Loading shows before addGroup starts.
            fragment.showWaitDialog(true);
            ((GroupSearchView) GameChatRoomFragment.getGroupSearchView(fragment)).joinGroup(searchGroupsItem);
        }
    }

    @Override
    public void onSecondGroupJoinClicked(SearchGroupsItem searchGroupsItem) {
        GameChatRoomFragment.reportGroupAddClick("02030108");
        if (GameChatRoomFragment.getGroupAddInfo(fragment) == null) {
            return;
        }
        if (LoginTipsManager.getInstance().loginIfEnabled(GameChatRoomFragment.getGroupAddContext(fragment))) {
            return;
        }
        GameChatRoomFragment.showAddGroupDialog(fragment, searchGroupsItem);
    }

    /**
     * Checks run in order: info, login, search in progress, network.
     */
    @Override
    public void onThirdGroupJoinClicked(SearchGroupsItem searchGroupsItem) {
        GameChatRoomFragment.reportApplyClick("02030108");
        if (GameChatRoomFragment.getApplyInfo(fragment) == null) {
            return;
        }
        if (LoginTipsManager.getInstance().loginIfEnabled(GameChatRoomFragment.getApplyLoginContext(fragment))) {
            return;
        }
        // A search in progress blocks the apply with a toast.
        if (((GroupSearchView) GameChatRoomFragment.getSearchView(fragment)).isInBlacklist()) {
            ToastUtil.showResShort(R.string.blacklist_err_user);
            return;
        }
        // Reported only after the search check, before the network check.
        GameChatRoomFragment.reportJoinConfirm("04020552");
        if (!DeviceUtils.isNetworkConnected(GameChatRoomFragment.getApplyContext(fragment).getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            GameChatRoomFragment.startApply(fragment, searchGroupsItem);
        }
    }
}
