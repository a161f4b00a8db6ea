/*
 * Model observer that builds one MsgTipsProvider from its context and installs it as the
 * tipsProvider of each ChatModule it is notified about, reusing the same instance on every update.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.chat.actions.MsgTipsProvider;
import com.syvitia.im.core.listener.ModelObserver;
import com.syvitia.im.core.module.BaseModule;
import com.syvitia.im.core.module.chat.ChatModule;

public final class ChatModules$1 implements ModelObserver {
    final Context context;
    private MsgTipsProvider chatHandler;

    public ChatModules$1(Context context) {
        this.context = context;
        this.chatHandler = new MsgTipsProvider(this.context);
    }

    /**
     * The cast requires the updated module to be a ChatModule; any other BaseModule throws
     * ClassCastException.
     */
    @Override
    public final void onUpdate(BaseModule bModule) {
        ((ChatModule) bModule).tipsProvider = this.chatHandler;
    }
}
