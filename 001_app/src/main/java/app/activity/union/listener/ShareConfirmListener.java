/*
 * Confirms sharing the ranking data to a chosen chat target. It logs an analytics event, then
 * opens the chat with targetId, passing 21, the content and the content's length. Finally it
 * dismisses the dialog. content must not be null, since its length is read.
 */
package app.activity.union.listener;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.activities.UnionActivityDataRankActivity;

import app.chat.navigation.ChatLauncher;

public class ShareConfirmListener implements DialogInterface.OnClickListener {
    public final UnionActivityDataRankActivity activity;
    public final String targetId;
    public final String content;

    public ShareConfirmListener(UnionActivityDataRankActivity activity, String targetId, String content) {
        this.activity = activity;
        this.targetId = targetId;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IGGAgent.getInstance().onEvent("04020258");

        ChatLauncher.startChatWithMessage(activity, targetId, 21, content, content.length());
        dialog.dismiss();
    }

}
