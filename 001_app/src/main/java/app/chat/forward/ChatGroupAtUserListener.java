/*
 * Performs the same jump as the @-user popup click, but for ChatAtUserMsgView: hides that view,
 * then scrolls to the message with the stored client id.
 */
package app.chat.forward;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.fenbevo.ui.chat.view.ChatAtUserMsgView;

public class ChatGroupAtUserListener implements ChatAtUserMsgView.AtUserMsgListener {

    private final ChatGroupFragment chatGroupFragment;

    public ChatGroupAtUserListener(ChatGroupFragment chatGroupFragment) {
        this.chatGroupFragment = chatGroupFragment;
    }

    @Override
    public void onAtMessageClick() {
        // The view is hidden before the id check, so it closes even when there is no message to
        // jump to.
        ChatGroupFragment.getAtUserMsgView(chatGroupFragment).hide();
        if (!TextUtils.isEmpty(chatGroupFragment.getParamBean().extAtUserClientMsgId)) {
            int location = chatGroupFragment.findMsgPositionByClientId(chatGroupFragment.getParamBean().extAtUserClientMsgId);
            if (location != -1) {
                // The header count is added to the message position; a message that is not found
                // (-1) causes no scroll.
                chatGroupFragment.recyclerView.scrollToItem(location + chatGroupFragment.recyclerView.getHeadersCount());
            }
        }
    }
}
