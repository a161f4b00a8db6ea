package com.syvitia.android.fenbevo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.call.ChatVoicePresenter;

/**
 * Registered by the call screen while it is shown: plugging a wired headset in turns the speaker
 * off for the running call, pulling it out turns the speaker on.
 */
public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        ChatVoicePresenter presenter = ChatVoicePresenter.getInstance();
        if (presenter.inCall) {
            // "state" is 1 while a headset is plugged in, 0 once it is out.
            presenter.setSpeakerphone(intent.getIntExtra("state", 0) != 1);
        }
    }
}
