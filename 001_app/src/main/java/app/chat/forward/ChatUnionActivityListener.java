/*
 * Listener for the union activity message view. Both callbacks hide the view and set the
 * conversation's reminded flag to false with an empty string. Only onClose also opens the
 * activities list for the room id parsed from chatFriendName.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.activities.UnionActiviesListActivity;
import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.fenbevo.ui.chat.view.ChatUnionActivityMsgView;

import app.chat.msgxml.ChatSettings;
import app.chat.room.ChatRoomUtils;

public class ChatUnionActivityListener implements ChatUnionActivityMsgView.ViewListener {

    public final ChatGroupFragment chatFragment;

    public ChatUnionActivityListener(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onClose() {
        ChatGroupFragment.getUnionActivityView(chatFragment).hide();//close view
        //会话持久化存储该条公会活动消息是否被提醒过，更改为 FALSE
        ChatSettings.setActivityReminded(chatFragment.getParamBean().chatFriendName, false, "");
        // The room id is parsed from chatFriendName, the same key the other listeners in this
        // package use.
        UnionActiviesListActivity.start(chatFragment.getActivity(), ChatRoomUtils.parseRoomId(chatFragment.getParamBean().chatFriendName));
    }

    @Override
    public void onContentClick() {
        ChatGroupFragment.getUnionActivityView(chatFragment).hide();//close view
        //会话持久化存储该条公会活动消息是否被提醒过，更改为 FALSE
        ChatSettings.setActivityReminded(chatFragment.getParamBean().chatFriendName, false, "");
    }
}
