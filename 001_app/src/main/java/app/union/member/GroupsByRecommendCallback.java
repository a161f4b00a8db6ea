/*
 * Receives results for the recommended-groups screen and turns them into UI changes on
 * GroupsByRecommendActivity. Every callback first hides the waiting dialog. A loaded list either
 * replaces the adapter contents or switches the screen to the empty view. Failures show a toast,
 * and an updated recommendation opens a stranger chat for the returned room.
 */
package app.union.member;

import android.view.View;

import com.syvitia.android.fenbevo.model.GroupByRecommendBean;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendActivity;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;

import app.chat.navigation.ChatLauncher;
import app.chat.room.ChatRoomUtils;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.union.member2.GroupByRecommendView.GroupByRecommendCallback;

import java.util.List;

public class GroupsByRecommendCallback implements GroupByRecommendCallback {

    public final GroupsByRecommendActivity activity;

    public GroupsByRecommendCallback(GroupsByRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinResult(int errorCode, VerifyChatRoomMemberResponse rsp) {
        activity.showWaitingDialog(false);
        // Error code 0 means success and shows the application-sent toast; any other code goes to
        // ErrorMessages.
        if (errorCode == 0) {
            ToastUtil.showShort(activity.getString(R.string.group_profile_txt_applicasuccess));
        } else {
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }

    @Override
    public void onRecommendLoaded(List<GroupByRecommendBean> items, int userCount, int groupCount) {
        // Ends the loading state before the list or the empty view is chosen.
        activity.finishLoading();
        activity.showWaitingDialog(false);
        // A null or empty list hides the list and shows the empty view; the adapter keeps its
        // previous items.
        if (items == null || items.size() == 0) {
            GroupsByRecommendActivity.getRecyclerView(activity).setVisibility(View.GONE);
            GroupsByRecommendActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        } else {
            GroupsByRecommendActivity.getEmptyView(activity).setVisibility(View.GONE);
            GroupsByRecommendActivity.getRecyclerView(activity).setVisibility(View.VISIBLE);
            // The adapter is cleared first so that a reload replaces the items rather than
            // appending to them.
            GroupsByRecommendActivity.getAdapter(activity).clear();
            GroupsByRecommendActivity.getAdapter(activity).appendItems(items);
        }
        // Load-more is turned off after every result, empty or not.
        GroupsByRecommendActivity.setLoadMoreEnabled(activity, false);
    }

    @Override
    public void onRecommendUpdated(String roomId, String roomTitle) {
        activity.showWaitingDialog(false);
        // The raw room id is converted to a chat room id before the stranger chat is opened.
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
        GroupsByRecommendActivity.getRecyclerView(activity).setVisibility(View.GONE);
        GroupsByRecommendActivity.getEmptyView(activity).setVisibility(View.VISIBLE);

        ToastUtil.showShort(ErrorMessages.get(errorCode));
    }

}
