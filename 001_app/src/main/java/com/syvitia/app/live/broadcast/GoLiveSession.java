/*
 * Configures the shared GoLiveCallback for a broadcaster or a viewer and installs it as this
 * handler's rtcManager. The callback is a singleton, so creating a session replaces the mode and
 * listeners of any earlier session.
 */
package com.syvitia.app.live.broadcast;

import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.live.presenter.impl.LiveVideoPresenter;
import com.syvitia.rtc.RtcEventHandler;

public final class GoLiveSession extends RtcEventHandler {

    public GoLiveCallback callback = GoLiveCallback.getInstance();

    // Init Constructors
    public GoLiveSession(int entryMode, GoLivePresenter.LiveEventListener listener) {
        // Mode is set to 5 whatever entryMode holds, and the viewer listener is cleared so its
        // events stop.
        callback.mode = 5;
        // inject listener object to manager
        callback.goLiveListener = listener;
        callback.liveListener = null;
        rtcManager = callback;
    }

    public GoLiveSession(int entryMode, LiveVideoPresenter.VideoEventCallback callback) {
        // Viewer sessions use mode 6 and clear the go-live listener.
        this.callback.mode = 6;
        // inject listener object to manager
        this.callback.liveListener = callback;
        this.callback.goLiveListener = null;
        rtcManager=this.callback;
    }
}
