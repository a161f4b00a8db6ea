/*
 * Turns presenter callbacks into UI updates for GroupsByGameMoreActivity. Every callback except
 * onGroupUpdated ends with an error toast, a success toast or a list update, and all of them hide
 * the waiting dialog. onGroupUpdated opens a stranger chat instead. Paging state lives in the
 * activity: onGroupsLoaded reads the page start to choose the flag passed to updateList, then
 * writes the next page start from the first returned item and sets the refreshing flag from
 * hasMore.
 */
package app.union.member;

import app.chat.navigation.ChatLauncher;
import app.chat.room.ChatRoomUtils;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.chatroom.member.MemberVerifyListener;
import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;

import java.util.List;

public class GameGroupsListener extends MemberVerifyListener {

    private final GroupsByGameMoreActivity activity;

    public GameGroupsListener(GroupsByGameMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinFailed(int errCode) {
        activity.showWaitingDialog(false);
        // Failures reported here are always toasted with the mapped message, not routed through
        // tryShowErrorToast.
        ToastUtil.showShort(ErrorMessages.get(errCode));
    }

    @Override
    public void onJoinResult(int errCode, VerifyChatRoomMemberResponse response) {
        activity.showWaitingDialog(false);
        // Zero counts as success and shows the application-success text. Any other code goes to
        // tryShowErrorToast.
        if (errCode == 0) {
            ToastUtil.showShort(activity.getString(R.string.group_profile_txt_applicasuccess));
            return;
        }

        ErrorMessages.tryShowErrorToast(errCode);
    }

    @Override
    public void onGroupsLoaded(List<GroupByGameBean> list, boolean hasMore) {
        activity.finishRefresh();
        activity.showWaitingDialog(false);
        // An empty list leaves the adapter untouched. A page start of 0 passes false to updateList
        // and any other start passes true, so a first load at start 0 uses false and a later load
        // at, say, start 20 uses true.
        if (list.size() > 0) {
            if (GroupsByGameMoreActivity.getPageStart(activity) == 0) {
                GroupsByGameMoreActivity.getAdapter(activity).updateList(list, false);
            } else {
                GroupsByGameMoreActivity.getAdapter(activity).updateList(list, true);
            }
            GroupsByGameMoreActivity.getAdapter(activity).notifyDataSetChanged();
        }

        if (list.size() > 0) {
            // The next page start is read from the first item's skip counter, chosen by the
            // game-name type. Types 1 to 4 each read a different counter; any other type, or an
            // empty list, keeps the old start.
            if (GroupsByGameMoreActivity.getGameNameType(activity) == 2) {
                GroupsByGameMoreActivity.setPageStart(activity, list.get(0).getiChatRoomWithoutVerifySkip());
            } else if (GroupsByGameMoreActivity.getGameNameType(activity) == 3) {
                GroupsByGameMoreActivity.setPageStart(activity, list.get(0).getiChatRoomWithVerifySkip());
            } else if (GroupsByGameMoreActivity.getGameNameType(activity) == 1) {
                GroupsByGameMoreActivity.setPageStart(activity, list.get(0).getiBigRoomSkip());
            } else if (GroupsByGameMoreActivity.getGameNameType(activity) == 4) {
                GroupsByGameMoreActivity.setPageStart(activity, list.get(0).getiRecommentChatRoomSkip());
            }
        }

        // The flag is the inverse of hasMore, so a last page (hasMore false) sets it to true.
        GroupsByGameMoreActivity.setRefreshing(activity, !hasMore);
    }

    @Override
    public void onGroupUpdated(String contactName, String nickname) {
        activity.showWaitingDialog(false);
        // The contact name is converted to a chat-room id before the stranger chat is started with
        // it.
        String chatroomId = ChatRoomUtils.toChatRoomId(contactName);
        ChatLauncher.startStrangerChat(activity, chatroomId, nickname, true);
    }

    @Override
    public void onLoadFailed(int errCode) {
        activity.showWaitingDialog(false);
        ErrorMessages.tryShowErrorToast(errCode);
    }
}
