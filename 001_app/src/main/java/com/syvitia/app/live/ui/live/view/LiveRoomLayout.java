/*
 * Base RelativeLayout for live room views. It holds the hosting activity and a listener through
 * which subclasses report audience changes, view status and other room events. The notify helpers
 * forward a call only when a listener is set, and setVisible only records the flag for subclasses
 * to read.
 */
package com.syvitia.app.live.ui.live.view;

import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RoomAudienceModel;

/**
 * @ClassName: LiveRoomLayout
 * @Description: 直播间公共View
 */
public class LiveRoomLayout extends RelativeLayout {

    protected LiveRoomLayoutListener  listener;
    protected LiveCenterProfileActivity activity;
    protected boolean visible;


    public LiveRoomLayout(LiveCenterProfileActivity activity, AttributeSet attrs, LiveRoomLayoutListener listener) {
        // The attrs argument is not passed on, so the view is always built with null attributes.
        super(activity, null);
        this.activity = activity;
        this.listener = listener;
    }

    public interface LiveRoomLayoutListener {

        void onLeave();

        RoomAudienceModel getAudienceModel();

        void onAudienceUpdate(RoomAudienceModel roomAudienceModel, RoomAudienceModel roomAudienceModel2, LiveRoomModel roomInfo);

        void onChangeVisible(boolean visible);

        void onClickGift(int position);

        void onStatusChange(int viewStatus);

        void onMessage(String msg, int recver, int msgType);

    }

    /**
     * With no listener, the audience change is dropped without any effect.
     */
    protected final void notifyAudienceChange(RoomAudienceModel oldAudience, RoomAudienceModel newAudience, LiveRoomModel roomInfo) {
        if (listener != null) {
            listener.onAudienceUpdate(oldAudience, newAudience, roomInfo);
        }
    }

    protected final void notifyViewStatus(int viewStatus) {
        if (listener != null) {
            listener.onStatusChange(viewStatus);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
