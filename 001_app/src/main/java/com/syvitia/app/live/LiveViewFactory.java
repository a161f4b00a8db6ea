/*
 * Interface that builds the live room panel for a profile screen from a user id and room id, and
 * starts live setup from a context.
 */
package com.syvitia.app.live;

import android.content.Context;
import android.util.AttributeSet;

import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.live.view.LiveRoomLayout;
import com.syvitia.app.live.ui.live.view.LiveRoomPanel;

public interface LiveViewFactory {

    LiveRoomPanel createView(LiveCenterProfileActivity context, AttributeSet attrs, LiveRoomLayout.LiveRoomLayoutListener l, long uid, long roomId);

    void initLive(Context context);
}
