/*
 * Contract between an audience management screen and its presenter. The presenter loads the room's
 * audience, kicks users, gags them and sets admins. AudienceManageView receives each result keyed
 * by user id. The room must be set through setLiveRoomModel before loading.
 */
package com.syvitia.app.live.ui.golive.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RoomAudienceModel;

import java.util.List;

public interface AudienceManagePresenter extends ActivityPresenter {
    void loadAudience();
    void kickUser(LiveRoomModel room, RoomAudienceModel audience);
    /**
     * True asks to forbid the user's messages; false allows them again.
     */
    void setSendMsgDisabled(LiveRoomModel room, RoomAudienceModel audience, boolean isDisable);
    void setAdmin(LiveRoomModel room, RoomAudienceModel audience, boolean isSetAsAdmin);

    void setLiveRoomModel(LiveRoomModel liveRoomModel);

    RoomAudienceModel getAudience();

    interface AudienceManageView {
        void onAudienceLoaded(List<RoomAudienceModel> audiences, List<RoomAudienceModel> gagList, List<RoomAudienceModel> admins);

        void onMsgDisabled(int userId, long expire, boolean disabled);

        void onKicked(int userId);

        void onAdminChanged(int userId, boolean isAdmin);
    }
}
