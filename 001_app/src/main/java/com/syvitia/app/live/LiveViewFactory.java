package com.syvitia.app.live;

import android.content.Context;
import android.util.AttributeSet;

import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.live.view.LiveRoomLayout;
import com.syvitia.app.live.ui.live.view.LiveRoomPanel;

/**
 * Builds the live room panel and prepares live support. It is reachable through
 * LiveServiceHolder.service.
 */
public interface LiveViewFactory {

    LiveRoomPanel createView(LiveCenterProfileActivity context, AttributeSet attrs, LiveRoomLayout.LiveRoomLayoutListener l, long uid, long roomId);

    /** The anchor's first tab of the live room, for the viewer's level and the room's level limit. */
    LiveRoomLayout createLayout(LiveCenterProfileActivity context, AttributeSet attrs, LiveRoomLayout.LiveRoomLayoutListener l, int lv, int limitLv);

    void initLive(Context context);
}
