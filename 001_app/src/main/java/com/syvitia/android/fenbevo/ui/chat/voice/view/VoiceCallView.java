/*
 * Declares what a one-to-one call screen must provide: setting up the call and preview views,
 * switching speaker and microphone, reacting to invite, reply, timeout, rejection, end and
 * connection events, and playing a ringtone. It holds no code; implementers supply all behaviour.
 */
package com.syvitia.android.fenbevo.ui.chat.voice.view;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

public interface VoiceCallView {

    void applyPermissions(int lastRingStatus, boolean isVideoCall, boolean cameraOn, boolean speakerOn, boolean previewing);

    void initCallView(Context applicationContext, FrameLayout view, int dark_or_full, Handler handler, VoiceOption chatVideoOpt);

    void initPreview(Context applicationContext, FrameLayout cameraContainer, boolean cameraOn);

    void setSpeakerEnabled(boolean speakerOn);

    void setMicEnabled(boolean enabled);

    void onCallReply(String was_inviter_you, String mBasePresenter, int state);

    void onCallInvite(String inviterName, String videoType, int mBasePresenter);

    void onCallTimeout();

    void onCallRejected();

    void onCallEnded();

    void onCallConnected();


    void playRingtone(Context applicationContext, String passive);
}
