/*
 * Extends the single-chat settings contract with an admin check, a lookup of the GroupChatBean and
 * member status changes for multi-member chats.
 */
package com.syvitia.android.fenbevo.ui.chat.setting.view;

import com.syvitia.android.fenbevo.ui.chat.model.GroupChatBean;

import java.util.List;

public interface GroupChatSettingView extends ChatSettingView {


    boolean canManage(String chatName);

    GroupChatBean getGroupChatBean(String jniRoomUserName,boolean refresh);

    /**
     * 设置在讨论组中的状态
     */
    void setMemberStatus(String chatName,int status);



    /**
     * onStatusChanged receives the status value that was requested.
     */
    interface GroupChatSettingListener {
        void onUserListChanged(List<String> strings);

        void onLoadFailed(int error);

        void onStatusChanged(int status);
    }
}
