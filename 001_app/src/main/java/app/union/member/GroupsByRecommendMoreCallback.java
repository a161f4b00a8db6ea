/*
 * Receives results for the paged "more" recommended-groups screen and applies them to
 * GroupsByRecommendMoreActivity. A loaded page either replaces or extends the adapter list. The
 * page start for the next request is then taken from the user count or the group count, depending
 * on the screen's group type. The other callbacks hide the waiting dialog and either show a toast
 * or open a stranger chat.
 */
package app.union.member;

import com.syvitia.android.fenbevo.model.GroupByRecommendBean;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendMoreActivity;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;

import app.chat.navigation.ChatLauncher;
import app.chat.room.ChatRoomUtils;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.union.member2.GroupByRecommendView.GroupByRecommendCallback;

import java.util.List;

public class GroupsByRecommendMoreCallback implements GroupByRecommendCallback {

    public final GroupsByRecommendMoreActivity activity;

    public GroupsByRecommendMoreCallback(GroupsByRecommendMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinResult(int errorCode, VerifyChatRoomMemberResponse rsp) {
        activity.showWaitingDialog(false);
        if (errorCode == 0) {
            ToastUtil.showShort(activity.getString(R.string.group_profile_txt_applicasuccess));
        } else {
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }

    @Override
    public void onRecommendLoaded(List<GroupByRecommendBean> items, int userCount, int groupCount) {
        activity.showWaitingDialog(false);
        // Only a non-empty page touches the adapter: page start 0 replaces the list, and any other
        // start appends to it.
        if (items.size() > 0) {
            if (GroupsByRecommendMoreActivity.getPageStart(activity) == 0) {
                GroupsByRecommendMoreActivity.getAdapter(activity).updateList(items, false);
            } else {
                GroupsByRecommendMoreActivity.getAdapter(activity).updateList(items, true);
            }
            GroupsByRecommendMoreActivity.getAdapter(activity).notifyDataSetChanged();
        }
        // Group type 1 takes the next start from userCount and type 2 from groupCount; any other
        // type leaves it unchanged. For example, type 2 with groupCount 20 sets the start to 20.
        if (GroupsByRecommendMoreActivity.getGroupType(activity) == 1) {
            GroupsByRecommendMoreActivity.setPageStart(activity, userCount);
        } else if (GroupsByRecommendMoreActivity.getGroupType(activity) == 2) {
            GroupsByRecommendMoreActivity.setPageStart(activity, groupCount);
        }

        // A start above zero keeps refreshing enabled; a count of 0 turns it off.
        final boolean more = GroupsByRecommendMoreActivity.getPageStart(activity) > 0;
        GroupsByRecommendMoreActivity.setRefreshing(activity, more);
    }

    @Override
    public void onRecommendUpdated(String roomId, String roomTitle) {
        activity.showWaitingDialog(false);
        final String chatRoomId = ChatRoomUtils.toChatRoomId(roomId);
        ChatLauncher.startStrangerChat(activity, chatRoomId, roomTitle, true);
    }

    @Override
    public void onLoadFailed(int errorCode) {
        activity.showWaitingDialog(false);
        ErrorMessages.tryShowErrorToast(errorCode);
    }

    @Override
    public void onRecommendFailed(int errorCode) {
        activity.showWaitingDialog(false);
        ToastUtil.showShort(ErrorMessages.get(errorCode));
    }
}
