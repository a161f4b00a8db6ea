package com.syvitia.android.fenbevo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.call.ChatVoicePresenter;

/**
 * Registered by the call screen while it is shown: the home key hides the call screen the way the
 * back key does, so the running call goes on minimized.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        // The system names the cause of the close in "reason"; "homekey" is the home key.
        if (!"homekey".equals(intent.getStringExtra("reason"))) {
            return;
        }
        ChatVoicePresenter presenter = ChatVoicePresenter.getInstance();
        if (presenter.inCall) {
            presenter.hideVideoView();
        }
    }
}
