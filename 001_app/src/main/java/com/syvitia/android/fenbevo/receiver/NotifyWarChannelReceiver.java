/*
 * Handles war-channel notification actions by reading the group name from the chat parameter extra
 * and an integer flag. It checks that the group encoded in the flag matches the room ID parsed
 * from that name, then joins, quits, toggles the mic or toggles speaking on the shared
 * WarChannelPresenter and collapses the status bar. Other actions are ignored.
 */
package com.syvitia.android.fenbevo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.LogUtils;

import java.lang.reflect.Method;

public class NotifyWarChannelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Without the parameter extra, groupName stays null and is still passed to
        // ChatIdUtil.parseRoomId.
        ParamBean param = intent.getParcelableExtra("chat_msg_param");
        String groupName = null;
        if (param != null) {
            groupName = param.chatFriendName;
        }
        if ("com.syvitia.android.fenbevo.notify.warchannel".equals(action)) {
            int flag = intent.getIntExtra("flag", 0);
            // flag: the last digit is the action type, the digits before it the group id
            int length = String.valueOf(flag).length();
            // Example: flag 253 gives actionType 3 and groupId 25.
            int actionType = Integer.valueOf(String.valueOf(flag).substring(length - 1, length));
            int groupId = Integer.valueOf(String.valueOf(flag).substring(0, length - 1));
            // A notification whose encoded group differs from the named group's room ID is
            // ignored.
            if (ChatIdUtil.parseRoomId(groupName) != groupId) {
                return;
            }
            LogUtils.debug("onReceive", "onReceive:" + groupName + " flag:" + flag);
            switch (actionType) {
                case 1:
                    IggAgent.getInstance().onEvent("01080121");
                    WarChannelPresenter.getInstance().joinWarChannel(groupName);
                    collapseStatusBar(context);
                    break;
                case 2:
                    IggAgent.getInstance().onEvent("01080122");
                    WarChannelPresenter.getInstance().quitWarChannel(groupName);
                    collapseStatusBar(context);
                    break;
                case 3:
                    // Runs when the channel is not created or the mic is muted, so from a created,
                    // unmuted channel this action does nothing, and the status bar stays open.
                    if (!WarChannelPresenter.getInstance().isCreated
                            || WarChannelPresenter.getInstance().micMuted) {
                        WarChannelPresenter.getInstance().toggleMicMute();
                        collapseStatusBar(context);
                    }
                    break;
                case 4:
                    // Speaking can be toggled only on a created channel.
                    if (WarChannelPresenter.getInstance().isCreated) {
                        WarChannelPresenter.getInstance().toggleSpeaking();
                        collapseStatusBar(context);
                    }
                    break;
            }
        }
    }

    /**
     * Collapses the notification shade by reflection on the status bar service, calling collapse
     * up to API 16 and collapsePanels above it. Any failure, such as a missing method or a null
     * service, is printed and swallowed.
     */
    private static void collapseStatusBar(Context context) {
        try {
            Object sbservice = context.getSystemService("statusbar");
            Class<?> statusbarManager = sbservice.getClass();
            Method showsb;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                showsb = statusbarManager.getMethod("collapse");
            } else {
                showsb = statusbarManager.getMethod("collapsePanels");
            }
            showsb.invoke(sbservice);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
