/*
 * Turns taps in the game chat room list into navigation, a join request or a dialog on the given
 * fragment. Most handlers return quietly when the fragment has no activity. Those that reach the
 * network check connectivity and show a network error toast instead of acting. Join handlers also
 * stop when LoginTipsManager.loginIfEnabled returns true. Tracking events are sent before these
 * checks, so they are counted even when the tap then does nothing.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomAllChannelActivity;
import com.syvitia.android.fenbevo.ui.game.GameChatRoomFragment;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.pelvobex.R;

import app.chatroom.listener2.ChatRoomLauncher;
import app.error.ErrorMessages;
import app.game.adapter.GameProfileChatRoomAdapter;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.union.profile.listener.UnionProfileOpener;
import app.util.DeviceUtils;

public class ChatRoomActionListener implements GameProfileChatRoomAdapter.ChatRoomListener {

    /**
     * The fragment supplies the activity, group id, presenter and dialogs for every handler; this
     * listener keeps no state of its own.
     */
    private final GameChatRoomFragment fragment;

    public ChatRoomActionListener(GameChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRoomTitleMoreClicked() {
        if (fragment.getSafeActivity() == null) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected(fragment.getSafeActivity().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            // Opens the list of all channels for the fragment's group.
            ChatRoomAllChannelActivity.start(fragment.getSafeActivity(), GameChatRoomFragment.getGroupId(fragment));
        }
    }

    @Override
    public void onFirstGroupTitleMoreClicked() {
        if (fragment.getSafeActivity() == null) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected(fragment.getSafeActivity().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            // The three section "more" handlers differ only in the last argument to
            // GroupsByGameMoreActivity.start: 2, 3 and 4 for the first, second and third section.
            GroupsByGameMoreActivity.start(fragment.getActivity(), GameChatRoomFragment.getGroupId(fragment), 2);
        }
    }

    @Override
    public void onSecondGroupTitleMoreClicked() {
        if (fragment.getSafeActivity() == null) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected(fragment.getSafeActivity().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            GroupsByGameMoreActivity.start(fragment.getActivity(), GameChatRoomFragment.getGroupId(fragment), 3);
        }
    }

    @Override
    public void onGroupClicked(long groupId) {
        // This handler does no activity or network check; it only stops when guest login is
        // enabled.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }
        UnionProfileOpener.openProfileCopy(fragment.getActivity(), groupId);
    }

    @Override
    public void onThirdGroupTitleMoreClicked() {
        if (fragment.getSafeActivity() == null) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected(fragment.getSafeActivity().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            GroupsByGameMoreActivity.start(fragment.getActivity(), GameChatRoomFragment.getGroupId(fragment), 4);
        }
    }

    @Override
    public void onBigRoomClicked(BigRoomItem bigRoomItem) {
        GameChatRoomFragment.trackEvent("03400003");
        GameChatRoomFragment.trackEvent("02030107");
        if (fragment.getSafeActivity() != null) {
            // No network check is made here; the room opens with the group id and room name taken
            // from the item.
            ChatRoomLauncher.openChatRoom(fragment.getSafeActivity(), bigRoomItem.iGroupId, bigRoomItem.pcRoomName);
        }
    }

    @Override
    public void onFirstGroupJoinClicked(SearchGroupsItem searchGroupsItem) {
        GameChatRoomFragment.trackEvent("04020551");
        GameChatRoomFragment.trackEvent("02030108");
        if (fragment.getSafeActivity() == null) {
            return;
        }
        if (LoginTipsManager.getInstance().loginIfEnabled(fragment.getSafeActivity())) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected(fragment.getSafeActivity().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            // The wait dialog goes up before the join request is sent through the presenter.
            fragment.showWaitDialog(true);
            fragment.getPresenter().joinGroup(searchGroupsItem);
        }
    }

    @Override
    public void onSecondGroupJoinClicked(SearchGroupsItem searchGroupsItem) {
        GameChatRoomFragment.trackEvent("02030108");
        if (fragment.getSafeActivity() == null) {
            return;
        }
        if (LoginTipsManager.getInstance().loginIfEnabled(fragment.getSafeActivity())) {
            return;
        }
        // The second section opens the add-group dialog directly, with no network check here.
        GameChatRoomFragment.showAddGroupDialog(fragment, searchGroupsItem);
    }

    @Override
    public void onThirdGroupJoinClicked(SearchGroupsItem searchGroupsItem) {
        GameChatRoomFragment.trackEvent("02030108");
        if (fragment.getSafeActivity() == null) {
            return;
        }
        if (LoginTipsManager.getInstance().loginIfEnabled(fragment.getSafeActivity())) {
            return;
        }
        // A blacklisted user gets a toast and stops here, before the apply event is tracked and
        // before the network check.
        if (fragment.getPresenter().isInBlacklist()) {
            ToastUtil.showResShort(R.string.blacklist_err_user);
            return;
        }
        GameChatRoomFragment.trackEvent("04020552");
        if (!DeviceUtils.isNetworkConnected(fragment.getSafeActivity().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            // Third-section joins go through an application request rather than the presenter's
            // joinGroup.
            GameChatRoomFragment.startApply(fragment, searchGroupsItem);
        }
    }
}
