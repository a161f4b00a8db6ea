/*
 * On a click, hides the group chat's @-user popup if there is one and scrolls the message list to
 * the message whose client id is stored in the fragment's parameters.
 */
package app.chat.forward;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;

public class ChatGroupAtPopupClickListener implements View.OnClickListener{
    private final ChatGroupFragment chatGroupFragment;

    public ChatGroupAtPopupClickListener(ChatGroupFragment chatGroupFragment) {
        this.chatGroupFragment = chatGroupFragment;
    }

    @Override
    public void onClick(View view) {
        if (ChatGroupFragment.getAtUserPopup(chatGroupFragment) != null) {
            ChatGroupFragment.getAtUserPopup(chatGroupFragment).hide();
        }
        if (!TextUtils.isEmpty(chatGroupFragment.getParamBean().extAtUserClientMsgId)) {
            int location = chatGroupFragment.findMsgPositionByClientId(chatGroupFragment.getParamBean().extAtUserClientMsgId);
            if (location != -1) {
                // The position is offset by the list's header count, so with 2 headers a message
                // at position 5 scrolls to item 7; an empty id or one not in the list (-1) leaves
                // the list where it is.
                chatGroupFragment.recyclerView.scrollToItem(location + chatGroupFragment.recyclerView.getHeadersCount());
            }
        }
    }
}
