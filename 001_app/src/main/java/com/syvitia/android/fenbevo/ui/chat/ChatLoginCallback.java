/*
 * Builds one CollectionFilter per instance and, on dispatch, registers it with the
 * ChatNotifyManager for group ids 11, 10, 40, 60, 61 and 62. The filter reports a notification as
 * filtered when the screen for its group is on top and DeviceUtil.isKeyguardRestricted returns
 * false. That screen is UnionSuggestionsActivity for 60 and 61, FriendSuggestionsActivity for 10
 * and 11, LiveNotificationActivity for 62, and the main activity for any other id, such as 40.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.contacts.FriendSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.contacts.UnionSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.live.notify.LiveNotificationActivity;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.im.core.callback.Dispatcher;
import com.syvitia.im.core.callback.collection.CollectionFilter;
import com.syvitia.im.core.module.chat.ChatNotifyManager;
import com.syvitia.util2.DeviceUtil;

public final class ChatLoginCallback implements Dispatcher<ChatNotifyManager> {
    
    final Context context;
    private CollectionFilter notificationFilter;

    public ChatLoginCallback(Context context) {
        this.context = context;
        notificationFilter = new CollectionFilter() {
            @Override
            public final boolean isFiltered(int groupId, String collectionId, int type) {
                // Only groupId chooses the screen to check. For example, group 61 with
                // UnionSuggestionsActivity on top and the keyguard check false returns true, so
                // that notification is filtered.
                if (groupId == 60 || groupId == 61) {
                    if (ChatTextUtils.isTopActivity(context, UnionSuggestionsActivity.class.getName()) && !DeviceUtil.isKeyguardRestricted(context)) {
                        return true;
                    }
                    return false;
                } else if (groupId == 11 || groupId == 10) {
                    if (ChatTextUtils.isTopActivity(context, FriendSuggestionsActivity.class.getName()) && !DeviceUtil.isKeyguardRestricted(context)) {
                        return true;
                    }
                    return false;
                } else if (groupId == 62) {
                    // This check passes an extra true to isTopActivity, unlike the other branches.
                    if (ChatTextUtils.isTopActivity(context, LiveNotificationActivity.class.getName(), true)
                            && !DeviceUtil.isKeyguardRestricted(context)) {
                        return true;
                    }
                    return false;
                } else {
                    return ChatTextUtils.isMainActivityOnTop(context) && !DeviceUtil.isKeyguardRestricted(context);
                }
            }
        };
    }

    @Override
    public final void dispatch(ChatNotifyManager notifyManager) {
        notifyManager.addListener(11, notificationFilter);
        notifyManager.addListener(10, notificationFilter);
        notifyManager.addListener(40, notificationFilter);
        
        notifyManager.addListener(60, notificationFilter);
        notifyManager.addListener(61, notificationFilter);
        notifyManager.addListener(62, notificationFilter);
    }
}
