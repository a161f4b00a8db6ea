/*
 * Extends the chat settings presenter with ownership checks, member type updates and building a
 * GroupChatBean from cached or server data. Its view receives member, type, state and error
 * events.
 */
package app.chat.setting.presenter;

import com.syvitia.android.fenbevo.ui.chat.model.GroupChatBean;

import java.util.List;

public interface GroupChatSettingPresenter extends ChatSettingPresenter {
    boolean isOwner(String name);

    void setMemberType(String un, int type);

    GroupChatBean getChatBean(String un, boolean fromServer);

    interface GroupChatSettingView {
        void onMembersAdded(List<String> userNames);

        void onMemberTypeChanged(int type);

        void onStateChanged(int code);

        void onError(int code);
    }
}
