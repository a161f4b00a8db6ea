package app.feed.askobject;

import com.syvitia.im.core.dao.model.GameRoomInfo;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.moment.view.MomentBaseView;
import app.resources.strings.CoreProvider;

public class FollowRelationHelper extends ActivityDelegateImpl implements MomentBaseView {
    /**
     * A chat id with game room info is checked as a room, and any other id as a union. The same
     * applies to the admin check below.
     */
    public static boolean isMemberOf(long chatId, String userName) {
        GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomModule().getRoomInfo(chatId);
        if (gameRoomInfo != null) {
            return CoreProvider.getInstance().getGameRoomModule().isInGameRoom(chatId, userName);
        }
        return CoreProvider.getInstance().getUnionModule().isInUnion(chatId, userName);
    }

    public static boolean isAdminOf(long chatId, String userName) {
        GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomModule().getRoomInfo(chatId);
        if (gameRoomInfo != null) {
            return CoreProvider.getInstance().getGameRoomModule().isSuperAdmin(chatId, userName);
        }
        return CoreProvider.getInstance().getUnionModule().isMemberAdmin(chatId, userName);
    }

    //Determine whether the current user has the permission to manage association
    public static boolean canManageRoom(long chatId, String placeHolder) {
        // Membership is checked first, so a non-member gets false before the admin checks. A
        // placeHolder user who is admin gives false. Otherwise the current user's admin status
        // decides.
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        if (!isMemberOf(chatId, userName)) {
            return false;
        }
        if (isAdminOf(chatId, placeHolder)) {
            return false;
        }
        return isAdminOf(chatId, userName);
    }
}
