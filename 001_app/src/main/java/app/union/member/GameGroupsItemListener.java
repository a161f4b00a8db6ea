/*
 * Routes clicks from the game-grouped list adapter in GroupsByGameMoreActivity. Group and room
 * taps open a profile copy or a chat room at once. The three join actions each pass a login gate
 * first. Depending on the action, a blacklist check and a network check follow, and then the
 * presenter is called or a join or apply screen is started. It keeps no state beyond the activity
 * reference.
 */
package app.union.member;

import app.chatroom.listener2.ChatRoomLauncher;
import app.error.ErrorMessages;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.ui.adapter.GroupByGameAdapter2;
import app.union.profile.listener.UnionProfileOpener;
import app.util.DeviceUtils;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.pelvobex.R;

public class GameGroupsItemListener implements GroupByGameAdapter2.GroupGameListener {

    private final GroupsByGameMoreActivity activity;

    public GameGroupsItemListener(GroupsByGameMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupClick(long groupId) {
        UnionProfileOpener.openProfileCopy(activity, groupId);
    }

    @Override
    public void onRoomClick(BigRoomItem item) {
        ChatRoomLauncher.openChatRoom(activity, item.iGroupId, item.pcRoomName);
    }

    @Override
    public void onDirectJoin(SearchGroupsItem item) {
        // A true result from loginIfEnabled abandons the join rather than delaying it. The same
        // gate opens every join method here.
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }

        boolean isNetConnected = DeviceUtils.isNetworkConnected(activity.getApplicationContext());
        if (!isNetConnected) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }

        activity.getPresenter().joinGroup(item);
    }

    @Override
    public void onRecommendJoin(SearchGroupsItem item) {
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }

        // Unlike the other two joins, this path starts the join screen without a network check.
        GroupsByGameMoreActivity.startJoin(activity, item);
    }

    @Override
    public void onVerifyJoin(SearchGroupsItem item) {
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }

        // The blacklist check runs before the network check, so a blacklisted user gets the
        // blacklist toast even when offline.
        if (activity.getPresenter().isInBlacklist()) {
            ToastUtil.showResShort(R.string.blacklist_err_user);
            return;
        }

        boolean isNetConnected = DeviceUtils.isNetworkConnected(activity.getApplicationContext());
        if (!isNetConnected) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }

        GroupsByGameMoreActivity.startApply(activity, item);
    }
}
