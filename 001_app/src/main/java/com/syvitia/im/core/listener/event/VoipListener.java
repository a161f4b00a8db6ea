/*
 * Reports a voice event's code and message, and a reset.
 */
package com.syvitia.im.core.listener.event;

import com.syvitia.im.core.listener.ListenerTag;

public interface VoipListener extends ListenerTag {
    void onVoipEvent(int code, String message);

    void onVoipReset();
}
