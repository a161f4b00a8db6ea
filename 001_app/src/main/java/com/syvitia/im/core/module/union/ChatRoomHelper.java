/*
 * Routes a chat-room or game-room identifier to the matching module, either to read a status bit
 * from the cached room record or to forward member flag updates; identifiers of any other kind
 * fall through both branches.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.ArrayList;

public final class ChatRoomHelper {

    /**
     * Returns true only for a chat room or game room whose cached record exists and has bit 0x40
     * set in its status. Status 0x41 gives true and 0x01 gives false; a missing record or an
     * unrecognized id gives false.
     */
    public static boolean isRoomFlagged(final String chatId) {
        boolean isFlagged = false;
        final long parseRoomId = ChatIdUtil.parseRoomId(chatId);
        if (ChatIdUtil.isChatRoomId(chatId)) {
            final UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(parseRoomId);
            if (unionInfo == null || (unionInfo.getIStatus() & 0x40L) == 0x0L) {
                isFlagged = false;
            } else {
                isFlagged = true;
            }
        } else if (ChatIdUtil.isGameRoomId(chatId)) {
            final GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(parseRoomId);
            if (gameRoomInfo == null || (gameRoomInfo.getIStatus() & 0x40L) == 0x0L) {
                isFlagged = false;
            } else {
                isFlagged = true;
            }
        }
        return isFlagged;
    }

    /**
     * For an id that is neither kind, nothing is forwarded, so the callback never receives a
     * result.
     */
    public static void updateMembers(final String chatId, final long optType, final ArrayList<UnionMemberReq> list, final ResultCallback<Integer> battleCallback) {
        final long parseRoomId = ChatIdUtil.parseRoomId(chatId);
        if (ChatIdUtil.isChatRoomId(chatId)) {
            CoreModuleHolder.getInstance().getUnionModule().setMemberRoomFlag(parseRoomId, optType, list, battleCallback);
        } else if (ChatIdUtil.isGameRoomId(chatId)) {
            CoreModuleHolder.getInstance().getGameRoomModule().setMemberRoomFlags(parseRoomId, optType, list, battleCallback);
        }
    }
}
