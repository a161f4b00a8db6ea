/*
 * Routes taps from the game groups adapter to navigation and join actions on the fragment. The
 * four more handlers share one pattern: if the network is down they show the network error toast,
 * otherwise they open GroupsByGameMoreActivity with the fragment's game id and their own section
 * number. The join handlers first let LoginTipsManager stop the flow when it starts a login. They
 * then check what they need before either sending a join through a presenter fetched from the
 * fragment or handing the item back to the fragment.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByGameFragment;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.pelvobex.R;

import app.chatroom.listener2.ChatRoomLauncher;
import app.error.ErrorMessages;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.ui.adapter.GroupByGameAdapter;
import app.chatroom.member.UnionJoinPresenter;
import app.union.profile.listener.UnionProfileOpener;
import app.util.DeviceUtils;

public class GroupsByGameItemClickListener implements GroupByGameAdapter.GroupByGameListener {
    public final GroupsByGameFragment fragment;

    public GroupsByGameItemClickListener(final GroupsByGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFenneVanMore() {
        if (!DeviceUtils.isNetworkConnected(fragment.getContext().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            // Each more handler passes a different number: 1 here, then 2, 3 and 4 in the handlers
            // below.
            GroupsByGameMoreActivity.start(fragment.getActivity(), GroupsByGameFragment.getGameBelongId(fragment),
                    1);
        }
    }

    @Override
    public void onWithoutVerifyMore() {
        if (!DeviceUtils.isNetworkConnected(fragment.getContext().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            GroupsByGameMoreActivity.start(fragment.getActivity(), GroupsByGameFragment.getGameBelongId(fragment),
                    2);
        }
    }

    @Override
    public void onWithVerifyMore() {
        if (!DeviceUtils.isNetworkConnected(fragment.getContext().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            GroupsByGameMoreActivity.start(fragment.getActivity(), GroupsByGameFragment.getGameBelongId(fragment),
                    3);
        }
    }

    @Override
    public void onGroupClick(final long userName) {
        // With guest login enabled the tap does nothing and no profile is opened.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }
        UnionProfileOpener.openProfileCopy(fragment.getActivity(), userName);
    }

    @Override
    public void onRecommendMore() {
        if (!DeviceUtils.isNetworkConnected(fragment.getContext().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            GroupsByGameMoreActivity.start(fragment.getActivity(), GroupsByGameFragment.getGameBelongId(fragment),
                    4);
        }
    }

    @Override
    public void onBigRoomClick(final BigRoomItem item) {
        // Unlike the other handlers, opening a big room makes no login or network check.
        GroupsByGameFragment.reportEvent("03400003");
        ChatRoomLauncher.openChatRoom(GroupsByGameFragment.getActivityForEmpty(fragment), item.iGroupId, item.pcRoomName);
    }

    @Override
    public void onDirectJoin(final SearchGroupsItem item) {
        GroupsByGameFragment.showMessage("04020551");
        // When loginIfEnabled returns true the login flow has taken over, so the join stops here.
        if (LoginTipsManager.getInstance().loginIfEnabled(GroupsByGameFragment.getActivityForRecommend(fragment))) {
            return;
        }
        // check network connection at first
        if (!DeviceUtils.isNetworkConnected(fragment.getContext().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            // The wait dialog is shown before the request is sent, so a result callback that hides
            // it cannot run before the dialog appears.
            fragment.showWaitDialog(true);
            ((UnionJoinPresenter) GroupsByGameFragment.getPresenterForRecommend(fragment)).joinIfNotMember(item);
        }
    }

    @Override
    public void onRecommendJoin(final SearchGroupsItem item) {
        if (LoginTipsManager.getInstance().loginIfEnabled(GroupsByGameFragment.getHostActivity(fragment))) {
            return;
        }
        // No network check is made here; the item goes straight to the fragment's startJoin.
        GroupsByGameFragment.startJoin(fragment, item);
    }

    @Override
    public void onVerifyJoin(final SearchGroupsItem item) {
        if (LoginTipsManager.getInstance().loginIfEnabled(GroupsByGameFragment.getActivityForJoin(fragment))) {
            return;
        }
        // A blacklisted user gets a toast and the apply dialog never opens. This check comes after
        // the login gate, so a user who must log in is sent there first.
        if (((UnionJoinPresenter) GroupsByGameFragment.getPresenter(fragment)).isBlackListed4()) {
            ToastUtil.showResShort(R.string.blacklist_err_user);
            return;
        }
        GroupsByGameFragment.showNotice("04020552");
        // check network connection at first
        if (!DeviceUtils.isNetworkConnected(fragment.getContext().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            // startApply is reached only after the login, blacklist and network checks all pass.
            GroupsByGameFragment.startApply(fragment, item);
        }
    }
}
