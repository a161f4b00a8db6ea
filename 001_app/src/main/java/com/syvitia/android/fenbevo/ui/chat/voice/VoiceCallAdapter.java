/*
 * Connects an RTC event handler to the shared VoiceCallBack and sets the channel type that routes
 * its events.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import com.syvitia.rtc.RtcEventHandler;

public final class VoiceCallAdapter extends RtcEventHandler {

    public VoiceCallBack callback = VoiceCallBack.getInstance();
    public VoiceCallAdapter(int iChannelType){
        super();
        this.callback.channelType = iChannelType;
        this.rtcManager = callback;
    }
}
