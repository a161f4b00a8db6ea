/*
 * Model observer that registers one shared ChatCheckCallback on a ChatListenerBuss for message
 * types 10, 11, 40, 60 and 61. The callback decides whether a message may proceed from which
 * screen is on top, and in every branch also requires NetworkUtils.shouldSuppress to be false for
 * the stored context.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.content.Context;

import com.syvitia.util.NetworkUtils;
import com.syvitia.android.fenbevo.ui.contacts.FriendSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.contacts.UnionSuggestionsActivity;
import com.syvitia.android.fenbevo.utils.ChatUtils;
import com.syvitia.im.core.listener.ModelObserver;
import com.syvitia.im.core.listener.chat.ChatCheckCallback;
import com.syvitia.im.core.module.BaseModule;
import com.syvitia.im.core.module.chat.ChatListenerBuss;

public final class ChatModules$2 implements ModelObserver {
    final Context context;
    private ChatCheckCallback suggestionFilter;

    public ChatModules$2(Context context) {
        this.context = context;
        // Built once in the constructor, so all five registered types share this callback and its
        // captured context.
        this.suggestionFilter = new ChatCheckCallback() {
            @Override
            public final boolean canProceed(int msgType, String userName, int flag) {
                // union (60, 61) and friend (10, 11) suggestions depend on their own screen being on top
                if (msgType == 60 || msgType == 61) {
                    return ChatUtils.isActivityOnTop(ChatModules$2.this.context, UnionSuggestionsActivity.class.getName()) && !NetworkUtils.shouldSuppress(ChatModules$2.this.context);
                } else {
                    // Type 40 and any other type fall to the last branch, which requires the main
                    // activity on top; userName and flag are not consulted. For example, type 11
                    // with FriendSuggestionsActivity on top and no suppression returns true.
                    return (msgType == 11 || msgType == 10) ? ChatUtils.isActivityOnTop(ChatModules$2.this.context, FriendSuggestionsActivity.class.getName()) && !NetworkUtils.shouldSuppress(ChatModules$2.this.context) : ChatUtils.isMainActivityOnTop(ChatModules$2.this.context) && !NetworkUtils.shouldSuppress(ChatModules$2.this.context);
                }
            }
        };
    }

    @Override
    public final void onUpdate(BaseModule bModule) {
        // The cast requires the updated module to be a ChatListenerBuss.
        ChatListenerBuss chatListener = (ChatListenerBuss) bModule;
        chatListener.addListener(11, this.suggestionFilter);
        chatListener.addListener(10, this.suggestionFilter);
        chatListener.addListener(40, this.suggestionFilter);
        chatListener.addListener(60, this.suggestionFilter);
        chatListener.addListener(61, this.suggestionFilter);
    }
}
