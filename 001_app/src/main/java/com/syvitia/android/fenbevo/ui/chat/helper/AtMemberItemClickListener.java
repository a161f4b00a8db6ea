package com.syvitia.android.fenbevo.ui.chat.helper;

import com.syvitia.android.fenbevo.ui.chat.extend.AtSelectGroupMemberView;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.util2.KeyboardUtil;

/**
 * Listener of the group chat's @ member list. A picked member replaces the typed "@" text (no
 * span is appended) and the list closes; scrolling the list hides the keyboard; a freshly loaded
 * list drops the members already mentioned; an empty result closes the list.
 */
public class AtMemberItemClickListener implements AtSelectGroupMemberView.OnMemberClickListener {

    private final AtMemberHelper helper;

    public AtMemberItemClickListener(AtMemberHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onMemberClicked(GroupAtMemberBean member) {
        helper.addAtMember(member, false);
        helper.hideAtSelectView();
    }

    @Override
    public void onListScrolled() {
        if (helper.chatBottomFragment != null) {
            KeyboardUtil.hideKeyboard(helper.chatBottomFragment.messageEditText);
        }
    }

    @Override
    public void onListLoaded() {
        if (helper.atMembers != null && helper.atMembers.size() > 0) {
            helper.atSelectView.filterMembers(null, null, helper.atMembers);
        }
    }

    @Override
    public void onListEmpty() {
        helper.hideAtSelectView();
    }
}
