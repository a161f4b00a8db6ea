/*
 * Opens the detail screen when an HTML chat bubble is tapped. The tap is dropped if the owning
 * HtmlMessageHolder flagged a decode failure in its last bind. Otherwise the screen opens only
 * when the message has both a file path and content, and the analytics event is logged in either
 * case.
 */
package app.chat.bubble2;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.moment.ui.SnsDetailLauncher;

public class FileOpenClickListener implements View.OnClickListener {

    public final HtmlMessageHolder holder;

    public final ChatMsg message;

    public FileOpenClickListener(HtmlMessageHolder holder, ChatMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (HtmlMessageHolder.isParseFailed(holder)) {
            return;
        }
        if (!TextUtils.isEmpty(message.getFilePath()) && !TextUtils.isEmpty(message.getContent())) {
            SnsDetailLauncher.openDetailDefault(HtmlMessageHolder.getActivity(holder), message.getFilePath());
        }
        // This runs after the launch check, so a tap on a message without a path or content is
        // still counted.
        IGGAgent.getInstance().onEvent("03027000");
    }
}
