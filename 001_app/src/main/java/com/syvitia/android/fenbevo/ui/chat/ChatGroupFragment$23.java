/*
 * Bubble callback for a group chat fragment. It ties long clicks to the @-member picker, and ties
 * bubble attach and detach to the adapter's multi-select state.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.listener.EmptyChatBubbleCallback;
import com.syvitia.im.core.dao.model.ChatMsg;

final class ChatGroupFragment$23 extends EmptyChatBubbleCallback {
    final /* synthetic */ ChatGroupFragment chatFragment;

    ChatGroupFragment$23(ChatGroupFragment chatGroupFragment) {
        this.chatFragment = chatGroupFragment;
    }

    @Override
    public final boolean isLongClickEnabled() {
        // Returns true only after hiding a visible member picker, so a long click while the picker
        // shows just closes it; in every other case it returns false.
        if (this.chatFragment.atSelectMemberView == null || !this.chatFragment.atSelectMemberView.isVisible()) {
            return false;
        }

        this.chatFragment.atSelectMemberView.setVisibility(View.GONE);
        return true;
    }

    @Override
    public final void onBubbleDetached() {
        // Leaving the bubble clears multi-select and redraws the list. The null check covers an
        // adapter that was never set.
        if (this.chatFragment.chatAdapter != null) {
            this.chatFragment.chatAdapter.setMultiSelect(false, null);
            this.chatFragment.chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBubbleAttached() {
        super.onBubbleAttached();

        android.support.v4.util.ArrayMap<Integer, ChatMsg> selectedMsgs = this.chatFragment.chatAdapter.getSelectedMsgs();
        // When checkSelectedMsgs returns false, the fragment's selectedMsgList is deleted through
        // the presenter. A waiting dialog is shown only when more than one message is selected.
        if (!this.chatFragment.checkSelectedMsgs(selectedMsgs)) {
            if (this.chatFragment.selectedMsgList.size() > 1) {
                this.chatFragment.showWaitingDialog(true);
            }
            this.chatFragment.getChatPresenter().deleteMsgs(this.chatFragment.groupChatBean.userName, this.chatFragment.selectedMsgList, null, true);
        }
    }
}
