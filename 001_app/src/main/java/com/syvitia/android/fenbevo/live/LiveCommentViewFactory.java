/*
 * Supplies the live module's LiveViewFactory hooks: a LiveHistoryCommentView as the room panel,
 * and starting NewsPersonNewActivity with argument 1 when live is initialised.
 */
package com.syvitia.android.fenbevo.live;

import android.content.Context;
import android.util.AttributeSet;

import com.syvitia.android.fenbevo.ui.live.comment.LiveHistoryCommentView;
import com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity;
import com.syvitia.app.live.LiveViewFactory;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.live.view.LiveRoomLayout;
import com.syvitia.app.live.ui.live.view.LiveRoomPanel;

public final class LiveCommentViewFactory implements LiveViewFactory {

    @Override
    public final LiveRoomPanel createView(LiveCenterProfileActivity context, AttributeSet attrs, LiveRoomLayout.LiveRoomLayoutListener listener, long liveRoomId, long m_nTopicId) {
        // Passes null instead of attrs, and forwards the listener, room id and topic id unchanged.
        return new LiveHistoryCommentView(context, null, listener, liveRoomId, m_nTopicId);
    }

    @Override
    public final void initLive(Context context) {
        NewsPersonNewActivity.start(context, 1);
    }

}
