/*
 * Loads the list of image messages that the browser pages through, on a background task, and then
 * builds the pager adapter in onPostResult. A message of type 48 is browsed on its own. Otherwise
 * every image message of the group or one-to-one chat is fetched.
 */
package com.syvitia.android.fenbevo.ui.photo;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.thread.ResultTask;

import java.util.ArrayList;

final class ChatPhotoBrowseFragment$1 extends ResultTask<Void, Boolean> {
    final /* synthetic */ ChatPhotoBrowseFragment this$0;

    ChatPhotoBrowseFragment$1(ChatPhotoBrowseFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    protected final void onPostResult(Boolean result) {
        // setupAdapter works on views, so it is skipped once the fragment has no activity. A false
        // result also leaves the pager empty.
        if (this.this$0.getSafeActivity() != null && result.booleanValue()) {
            this.this$0.setupAdapter();
        }
    }

    @Override
    protected final Boolean doInBackground(Void params) {
        boolean res = true;
        // The result is written straight into the fragment's msgList field, which setupAdapter
        // reads afterwards to size its state arrays.
        if (this.this$0.chatMsg == null || this.this$0.chatMsg.getMsgType().intValue() != 48) {
            if (this.this$0.isGroup) {
                this.this$0.msgList = CoreModuleHolder.getInstance().getGroupChatModule().getImageMsgs(this.this$0.groupId);
            } else {
                this.this$0.msgList = CoreModuleHolder.getInstance().getChatModule().getImageMsgs(this.this$0.friendName);
            }
        } else if (this.this$0.chatMsg != null && this.this$0.chatMsg.getMsgType().intValue() == 48) {
            this.this$0.msgList = new ArrayList();
            this.this$0.msgList.add(this.this$0.chatMsg);
        } else {
            res = false;
        }
        return Boolean.valueOf(res);
    }
}
