/*
 * Keeps the WarChannelPresenter in step with union membership. Each member in a union member list
 * is passed on as a member-info change, with null for the game room argument. A removal is acted
 * on only when a view is attached, both names are non-empty, the room id is positive, and the
 * removed user's name converted to a long equals that room id.
 */
package app.voip.warchannel.callback;

import android.text.TextUtils;

import app.callback.union.UnionAdapter;
import app.game.storage.MingleConfig;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;

import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;

public class UnionMemberSyncListener extends UnionAdapter {
    public final WarChannelPresenter presenter;

    public UnionMemberSyncListener(WarChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMemberRemoved(String unionName, String userName) {
        if (WarChannelPresenter.getView(presenter) != null && !TextUtils.isEmpty(unionName) && !TextUtils.isEmpty(userName) &&
                WarChannelPresenter.getRoomId(presenter) > 0 && ConvertUtil.toLong(userName) == WarChannelPresenter.getRoomId(presenter)) {
            // Clears the stored forbidden name before the view is told about the revocation.
            MingleConfig.getInstance().setWarChannelForbiddenName("");
            // The name shown comes from the room owner's name and the union name; if it is empty,
            // the view gets no callback.
            String displayName = ChatRoomUtils.getMemberDisplayName(WarChannelPresenter.getRoomOwnerName(presenter), unionName);
            if (!TextUtils.isEmpty(displayName)) {
                WarChannelPresenter.getView(presenter).onAdminRevoked(displayName);
            }
        }
    }

    @Override
    public void onMemberList(ArrayList<UnionMemberInfo> result) {
        for (UnionMemberInfo m : result) {
            WarChannelPresenter.onMemberInfoChanged(presenter, null, m);
        }
    }
}
