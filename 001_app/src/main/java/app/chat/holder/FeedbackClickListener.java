/*
 * Handles a tap on a chat tips item. If the holder's handleSelectClick lets the tap through, it
 * opens the feedback web page from the holder's host activity.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

public class FeedbackClickListener implements View.OnClickListener {

    public final ChatTipsHolder holder;
    public final ChatMsg chatMsg;

    public FeedbackClickListener(ChatTipsHolder holder, ChatMsg chatMsg) {
        this.holder = holder;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onClick(View v) {
        if (!holder.handleSelectClick(chatMsg)) {
            return;
        }
        BrowserFeedBackWebActivity.openFeedback(ChatTipsHolder.getHostActivity(holder));
    }
}
