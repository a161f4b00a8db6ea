/*
 * Click handler that opens a profile screen for the room shared in a moment. The listener holds
 * the row holder, for its context, and the moment bound to that row. On each click it parses the
 * moment's room JSON afresh and dispatches on the room type.
 */
package app.collection.moment;

import android.view.View;

import com.google.gson.Gson;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;

import app.gameroom.profile.GameRoomNavigator;
import app.union.profile.listener.UnionProfileOpener;

public class RoomJumpClickListener implements View.OnClickListener {
    public final UnionCollectionHolder holder;
    public final Moment boundMoment;


    public RoomJumpClickListener(UnionCollectionHolder holder, Moment boundMoment) {
        this.holder = holder;
        this.boundMoment = boundMoment;
    }

    @Override
    public void onClick(View view) {
        // Only moments of type 16 react to clicks. A null moment, a missing bean or a room id of 0
        // does nothing.
        if (boundMoment != null && boundMoment.getType() == 16) {
            ChatRoomShareBean chatRoomShareBean = new Gson().fromJson(boundMoment.getRoomObj(), ChatRoomShareBean.class);
            if (chatRoomShareBean != null && chatRoomShareBean.roomid != 0) {
                // Room type 0 goes to the union profile and 2000 to the game room profile. Any
                // other type is ignored.
                if (chatRoomShareBean.roomtype == 0) {
                    UnionProfileOpener.openProfileCopy(holder.mContext, (long) chatRoomShareBean.roomid);
                } else if (chatRoomShareBean.roomtype == 2000) {
                    GameRoomNavigator.openGameRoomProfile(holder.mContext, (long) chatRoomShareBean.roomid);
                }
            }
        }
    }
}
