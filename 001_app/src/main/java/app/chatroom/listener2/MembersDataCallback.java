/*
 * Receives member-list results for ChatRoomMembersFragment and pushes them into its adapter. Loads
 * apply only when their keyword matches the fragment's current one. Search and operation results
 * hide the progress view and show a toast for error codes, and a load error ends loading. Every
 * handler writes into the same adapter, so the list shows whichever result was delivered last.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMembersFragment;
import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomMemberBean;
import com.syvitia.android.pelvobex.R;

import app.chatroom.view.ChatRoomMemberListView;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * {@link ChatRoomMembersFragment} ChatRoom群成员初始化数据监听器
 */
public class MembersDataCallback implements ChatRoomMemberListView.ChatRoomMemberListCallback {

    public final ChatRoomMembersFragment fragment;

    public MembersDataCallback(ChatRoomMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMemberListLoaded(boolean isReload, String keyword, boolean isAll, HashMap<String, List<ChatRoomMemberBean>> members) {
        // Drops results for an outdated keyword: if the user searched "ab" and then "abc", a late
        // reply for "ab" fails equals and is ignored. A null current keyword accepts any reply.
        if (ChatRoomMembersFragment.getKeyword(fragment) == null || ChatRoomMembersFragment.getKeyword(fragment).equals(keyword)) {
            // 搜索时返回对应的数据
            ChatRoomMembersFragment.getAdapter(fragment).setKeyWord(ChatRoomMembersFragment.getKeyword(fragment));
            if (isReload) {
                // Only replies with isReload set record the refresh time; other pages leave it
                // unchanged.
                ChatRoomMembersFragment.setLastRefreshTime(fragment, System.currentTimeMillis());
            }
            ChatRoomMembersFragment.getAdapter(fragment).setMembers(members);
            // true marks this load as successful, and isAll is passed through unchanged from the
            // reply.
            ChatRoomMembersFragment.finishLoading(fragment, true, isAll);
        }
    }

    @Override
    public void onSearchLoaded(int recode, String keyword, HashMap<String, List<ChatRoomMemberBean>> members) {
        fragment.showProgress(false);
        // Recode 0 means success; every other code goes to ErrorMessages for a toast.
        if (recode == 0) {
            // 设置搜索成员列表
            ChatRoomMembersFragment.getAdapter(fragment).setMembers(members);
        } else {
            ErrorMessages.showErrorToast(recode);
        }

    }

    @Override
    public void onOpResult(int recode, String memberUserNmae, HashMap<String, List<ChatRoomMemberBean>> members) {
        fragment.showProgress(false);
        if (recode == 0) {
            ChatRoomMembersFragment.getAdapter(fragment).setMembers(members);
            ToastUtil.showResShort(R.string.group_profile_gcard_txt_setmanasuccess);
        } else if (recode == -445) {
            ToastUtil.showResShort(R.string.chatroom_visterlogo_toast);
        } else {
            ErrorMessages.showErrorToast(recode);
        }
    }

    @Override
    public void onError(int errorRes) {
        // A failed load still ends loading, with isAll passed as true; errorRes itself is not
        // used.
        ChatRoomMembersFragment.finishLoading(fragment, false, true);
    }

    @Override
    public void onAdminListLoaded(int recode, String msg, HashMap<String, List<ChatRoomMemberBean>> members) {
        fragment.showProgress(false);
        if (recode == 0) {
            ChatRoomMembersFragment.getAdapter(fragment).setMembers(members);
            // Same flow as onOpResult, but with its own success toast and no special-cased code.
            ToastUtil.showResShort(R.string.group_profile_gcard_txt_cancelmanasuccess);
        } else {
            ErrorMessages.showErrorToast(recode);
        }
    }
}
