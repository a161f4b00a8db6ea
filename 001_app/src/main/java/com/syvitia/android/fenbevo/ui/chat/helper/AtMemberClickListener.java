/*
 * Relays events from the group-member picker to AtMemberHelper. A tap records the member, inserts
 * the mention and closes the picker. Scrolling hides the keyboard, and an empty list closes the
 * picker. A finished load re-filters the list with the members already chosen.
 */
package com.syvitia.android.fenbevo.ui.chat.helper;

import com.syvitia.android.fenbevo.ui.chat.extend.AtSelectGroupMemberView;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.util2.KeyboardUtil;

public final class AtMemberClickListener implements AtSelectGroupMemberView.OnMemberClickListener {

    final AtMemberHelper helper;

    public AtMemberClickListener(AtMemberHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onMemberClicked(GroupAtMemberBean member) {
        helper.addAtMember(member, false);
        helper.hideAtSelectView();
    }

    @Override
    public final void onListScrolled() {
        KeyboardUtil.hideSoftInput(helper.chatBottomFragment.messageEditText);
    }

    @Override
    public final void onListEmpty() {
        helper.hideAtSelectView();
    }

    @Override
    public final void onListLoaded() {
        // Re-filters only once at least one member has been picked; otherwise the loaded list is
        // left as it is.
        if (helper.atMembers != null && helper.atMembers.size() > 0) {
            helper.atSelectView.filterMembers(null, null, helper.atMembers);
        }
    }
}
