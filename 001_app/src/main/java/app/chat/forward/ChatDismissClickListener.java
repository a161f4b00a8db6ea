/*
 * Click handler that closes the fragment's popup dialog; it holds nothing but the fragment passed
 * in.
 */
package app.chat.forward;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;

public class ChatDismissClickListener implements View.OnClickListener {
    public final ChatGroupFragment chatFragment;

    public ChatDismissClickListener(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onClick(View v) {
        // The popup is reached through a static accessor on the fragment.
        ChatGroupFragment.getPopupDialog(chatFragment).dismiss();
    }
}
