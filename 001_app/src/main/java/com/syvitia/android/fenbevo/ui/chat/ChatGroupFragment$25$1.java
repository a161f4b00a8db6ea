/*
 * Bolts continuation that runs after a task started by ChatGroupFragment$25. It ignores the task's
 * result and resets the list header view to state false, clickable again.
 */
package com.syvitia.android.fenbevo.ui.chat;

import bolts.Continuation;
import bolts.Task;

final class ChatGroupFragment$25$1 implements Continuation {
    final ChatGroupFragment$25 owner;

    ChatGroupFragment$25$1(ChatGroupFragment$25 chatGroupFragment$25) {
        this.owner = chatGroupFragment$25;
    }

    @Override
    public final Object then(Task task) throws Exception {
        this.owner.chatFragment.listHeadView.setState(false);
        this.owner.chatFragment.listHeadView.setClickable(true);
        return null;
    }
}
