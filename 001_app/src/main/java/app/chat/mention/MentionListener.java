/*
 * Relays the member suggestion view's callbacks to the AtMentionHandler it was built with, using
 * the handler's static accessors and public methods.
 */
package app.chat.mention;

import com.syvitia.util2.KeyboardUtil;

import com.syvitia.android.fenbevo.ui.chat.extend.AtSelectGroupMemberView;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

/**
 * 成员选择回调实现。
 */
public class MentionListener implements AtSelectGroupMemberView.MemberClickListener {

    public final AtMentionHandler handler;

    public MentionListener(AtMentionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onMemberSelected(GroupAtMemberBean item) {
        // The member is recorded and the text after the last @ is replaced before the view hides.
        AtMentionHandler.onMemberSelected(handler, item);
        handler.hideMemberView();
    }

    @Override
    public void onSelectionCleared() {
        // Refilters with a null query and content only when the mention list has entries; a null
        // or empty list leaves the view as it is.
        if (AtMentionHandler.getAtMemberList(handler) != null && AtMentionHandler.getAtMemberList(handler).size() > 0) {
            AtMentionHandler.getMemberView(handler).filterMembers(null, null, AtMentionHandler.getAtMemberList(handler));
        }
    }

    @Override
    public void onListRefreshed() {
        // Hides the keyboard of the chat fragment's message input, so the handler's fragment must
        // be set.
        KeyboardUtil.hideKeyboard(AtMentionHandler.getChatFragment(handler).messageEdit);
    }

    @Override
    public void onNoResults() {
        handler.hideMemberView();
    }
}
