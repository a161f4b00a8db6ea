/*
 * Handles black-list member loading and member removal results for the black-list fragment,
 * updating its member adapter and reporting through the fragment's static helpers. A load is
 * either a first page, which clears the adapter and records the refresh time, or a page appended
 * to the rows already shown. Load failures are reported as a finished, failed result and may show
 * a network error page.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomBlackListFragment;
import com.syvitia.android.im.core.model.BigRoomMemberItem;
import com.syvitia.android.pelvobex.R;

import app.chatroom.view.BigRoomActionView;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

import java.util.List;

/**
 * BigRoomMemberCallback for chat room black list data loading.
 */
public class ChatRoomBlackListCallback implements BigRoomActionView.BigRoomMemberCallback {
    public final ChatRoomBlackListFragment fragment;

    public ChatRoomBlackListCallback(ChatRoomBlackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int iRet) {
        // The failure is reported with true in the same slot that carries isEnd on success.
        ChatRoomBlackListFragment.deliverMemberListResult(fragment, false, iRet, true);
        // The null check covers an adapter that does not exist yet; whether the adapter is missing
        // or empty, nothing is on screen, so the network error page is shown.
        if (ChatRoomBlackListFragment.getMemberAdapter(fragment) == null
                || ChatRoomBlackListFragment.getMemberAdapter(fragment).getItemCount() == 0) {
            fragment.showEmptyNetworkError();
        }
    }

    @Override
    public void onMembersLoaded(boolean isInit, boolean isEnd, List<BigRoomMemberItem> list) {
        if (isInit) {
            ChatRoomBlackListFragment.getMemberAdapter(fragment).clear();
            ChatRoomBlackListFragment.setLastRefreshTime(fragment, System.currentTimeMillis());
        }
        // The current keyword is set on the adapter before the new members are added.
        ChatRoomBlackListFragment.getMemberAdapter(fragment).setKeyWord(ChatRoomBlackListFragment.getKeyWord(fragment));
        ChatRoomBlackListFragment.getMemberAdapter(fragment).addMembers(list);
        ChatRoomBlackListFragment.getMemberAdapter(fragment).notifyDataSetChanged();
        ChatRoomBlackListFragment.deliverMemberListResult(fragment, true, 0, isEnd);
    }

    @Override
    public void onFailureWithMessage(int iRet, String name) {
        fragment.showWaitDialog(false);
        // Zero means the removal succeeded, so only that user's row is dropped from the adapter
        // and the list is not reloaded.
        if (iRet == 0) {
            ChatRoomBlackListFragment.getMemberAdapter(fragment).removeMemberByUserName(name);
            ToastUtil.showResShort(R.string.group_profile_gcard_txt_excludesuccess);
        } else {
            ErrorMessages.showErrorToast(iRet);
        }
    }
}
