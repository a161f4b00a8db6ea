/*
 * Member row callback for ChatRoomMembersFragment. canShowMore decides from the viewer's join flag
 * and the member's own flag whether a row offers the more button. A more click opens the
 * fragment's action menu for that member. A row click opens ChatRoomMemberCardActivity with the
 * member's name, nickname, avatar and room id.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMemberCardActivity;
import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMembersFragment;
import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomMemberBean;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.chat.room.ConvertUtil;
import app.chatroom.adapter2.ChatRoomMemberAdapter2;
import app.chatroom.view.ChatRoomMemberListView;
import app.resources.strings.CoreProvider;

/**
 * {@link ChatRoomMembersFragment} 的Item点击回调
 */
public class MemberItemActionCallback implements ChatRoomMemberAdapter2.OnMemberClickListener {

    public final ChatRoomMembersFragment fragment;

    public MemberItemActionCallback(ChatRoomMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(ChatRoomMemberBean memberBean) {
        ChatRoomMembersFragment.showMemberActions(fragment, memberBean);
    }

    @Override
    public boolean canShowMore(ChatRoomMemberBean bean) {
        // A missing bean or member item never shows the button.
        if (bean == null || bean.getBigRoomMemberItem() == null) {
            return false;
        }

        // 不能操作自己
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        // Your own row is hidden when account info exists and the names match; if the member's
        // user name is missing, the row falls through to the flag checks.
        if (accountInfo != null && bean.getBigRoomMemberItem().tUserName != null &&
                accountInfo.getUserName().equals(bean.getBigRoomMemberItem().tUserName.pcBuff)) {
            return false;
        }
        // Join flag 2L shows the button for every other member, and flag 4L shows it only for
        // members the presenter doesn't count as managers; with neither flag it stays hidden. If
        // both are set, the 2L check wins.
        if (ConvertUtil.hasFlag(ChatRoomMembersFragment.getJoinFlag(fragment), 2L)) {
            return true;
        } else if (ConvertUtil.hasFlag(ChatRoomMembersFragment.getJoinFlag(fragment), 4L)) {
            // 都能查看, 但只能操作普通成员
            return !(fragment.getPresenter().isManager(bean.getBigRoomMemberItem().iFlag));
        }
        return false;
    }

    @Override
    public void onItemClick(ChatRoomMemberBean memberBean) {
        // Without an attached activity the fragment has no context to start from, so the click is
        // dropped.
        if (fragment.getActivity() == null) {
            return;
        }

        // Name, nickname and avatar are read straight from the member item, so the bean must hold
        // an item with non-null name fields.
        ChatRoomMemberCardActivity.start(fragment.getContext(),
                memberBean.getBigRoomMemberItem().tUserName.pcBuff,
                memberBean.getBigRoomMemberItem().tNickName.pcBuff,
                memberBean.getBigRoomMemberItem().pcSmallHeadImgUrl,
                ChatRoomMembersFragment.getRoomId(fragment));
    }
}
