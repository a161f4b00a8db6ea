/*
 * Handles the two actions on the union activity banner. Both actions hide the banner and clear the
 * group's activity reminder through ChatSettingHelper; a view click also opens the union's
 * activity list.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.UnionActiviesListActivity;
import com.syvitia.android.fenbevo.ui.view.ChatUnionActivityMsgView;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.module.chat.xml.ChatSettingHelper;

final class ChatGroupFragment$22 implements ChatUnionActivityMsgView.ActivityMsgListener {
    final ChatGroupFragment fragment;

    ChatGroupFragment$22(ChatGroupFragment chatGroupFragment) {
        this.fragment = chatGroupFragment;
    }

    @Override
    public final void onViewClick() {
        this.fragment.unionActivityMsgView.setVisibility(View.GONE);
        // Clears the reminder with false and an empty string before opening the list screen.
        ChatSettingHelper.setActivityReminded(this.fragment.groupUserName, false, "");
        // ChatIdUtil derives the union id from groupUserName.
        UnionActiviesListActivity.start(this.fragment.d(), ChatIdUtil.getUnionId(this.fragment.groupUserName));
    }

    @Override
    public final void onCloseClick() {
        // Closing resets the reminder the same way as a view click but opens no screen.
        this.fragment.unionActivityMsgView.setVisibility(View.GONE);
        ChatSettingHelper.setActivityReminded(this.fragment.groupUserName, false, "");
    }
}
