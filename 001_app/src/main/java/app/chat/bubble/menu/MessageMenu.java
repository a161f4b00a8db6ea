/*
 * Chooses which entries a message's long-press menu offers, as a bit mask, and shows that menu.
 * Each show method first asks getAvailableFlags. Only when that returns zero or less does it fall
 * back to one of the flagsFor builders. Those builders start from 0x40 plus getMenuFlags and add
 * bits depending on whether the message is the user's own, in a chat room, secret, copy-enabled or
 * failed. The mask then goes to showMenu with the stored context. updateMessage uses shownDialog,
 * shownItem and shownView to rebuild a menu that is already open.
 */
package app.chat.bubble.menu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ChatRoomUtils;
import app.chat.msgxml.ChatMsgUtil;
import app.contact.helper.ContactHelper;
import app.resources.strings.CoreProvider;

public class MessageMenu extends MessageMenu2 {

    public MessageMenu(Activity activity, MenuCallback callback) {
        super(activity, callback);
    }

    /**
     * Outgoing messages, and any message whose status is not failed, get bit 2. Only a failed
     * incoming one gets 0x100 instead, e.g. 0x40 | menu flags | 0x100.
     */
    public final int flagsForForward(ChatMsg msg) {
        int flags = 0x40 | getMenuFlags(msg);
        if (ChatMsgUtil.isOutgoing(msg) || !isStatusFailed(msg)) {
            flags |= 2;
        } else {
            flags |= 0x100;
        }
        return flags;
    }

    /**
     * Both membership checks use the room id parsed from friendId and the signed-in user name. A
     * missing user name, or an id that is neither a game room nor a chat room, gives false.
     */
    public final boolean isMemberOfChat(String friendId) {
        long roomId = ChatRoomUtils.parseRoomId(friendId);
        String mineUserName = CoreProvider.getInstance().getAccountModule().getUserName();
        if (mineUserName == null) {
            return false;
        }
        if (ChatRoomUtils.isGameRoom(friendId)) {
            return CoreProvider.getInstance().getGameRoomModule().isInGameRoom(roomId, mineUserName);
        } else if (ChatRoomUtils.isChatRoom(friendId)) {
            return CoreProvider.getInstance().getUnionManager().isMember(roomId, mineUserName);
        }
        return false;
    }

    public final int flagsForCopy(ChatMsg msg) {
        int flags = 0x40 | getMenuFlags(msg);
        // A secret message outside a chat room keeps only the base bits, even if it failed.
        // Otherwise 0x100 is added only for a failed message that is not the user's own.
        if (!isChatRoomMsg(msg) && msg.getSecret()) {
            return flags;
        }
        if (isSelfMsg(msg) || !isStatusFailed(msg)) {
            // nothing
        } else {
            flags |= 0x100;
        }
        return flags;
    }

    public final int flagsForEdit(ChatMsg msg) {
        int flags = 0x40 | getMenuFlags(msg);

        // A secret non-room message returns early only when copying is disabled. A copy-enabled
        // secret message goes on to the type checks below.
        if (!isChatRoomMsg(msg) && msg.getSecret() && !msg.getCopyEnable()) {
            return flags;
        }

        // Special types return here without bit 2, 0x10 or translation bits. The user's own type
        // 28 is the one case that also picks up getTranslateFlag.
        if (isSpecialType(msg)) {
            if (28 == msg.getMsgType()) {
                if (isSelfMsg(msg)) {
                    flags |= getTranslateFlag(msg, false);
                }
            }
            return flags;
        }

        // Type 5 gets 0x10 unless it is secret with copying disabled.
        if (5 == msg.getMsgType() && (!msg.getSecret() || msg.getCopyEnable())) {
            flags |= 0x10;
        }

        // Example: an incoming, non-secret type 5 message that has not failed ends with 0x40 |
        // menu flags | 0x10 | 2 | extra flags, plus whatever flagsForTranslated returns.
        if (!isSelfMsg(msg)) {
            if (isStatusFailed(msg)) {
                flags |= 0x100;
            } else {
                flags |= 2 | getExtraFlags(msg);
            }
        } else {
            // The user's own type 84 gets bit 1 in place of bit 2 and the extra flags.
            if (84 == msg.getMsgType()) {
                flags |= 1;
            } else {
                if (isChatRoomMsg(msg) || !msg.getSecret() || msg.getCopyEnable()) {
                    flags |= 2 | getExtraFlags(msg);
                }
            }
        }

        flags |= flagsForTranslated(msg);
        return flags;
    }

    public final int flagsForDelete(ChatMsg msg) {
        int flags = 0x40 | getMenuFlags(msg);
        // Bit 2 is set under the same condition whether or not the message is the user's own: a
        // chat-room message, a non-secret one, or a copy-enabled one.
        if (!isSelfMsg(msg)) {
            if (isChatRoomMsg(msg) || !msg.getSecret() || msg.getCopyEnable()) {
                flags |= 2;
            }
        } else {
            if (isChatRoomMsg(msg) || !msg.getSecret() || msg.getCopyEnable()) {
                flags |= 2;
            }
        }
        return flags;
    }

    public final int flagsForCollect(ChatMsg msg) {
        int flags = 0x40 | getMenuFlags(msg);
        // This follows the flagsForCopy rule: a secret message outside a chat room stops at the
        // base bits, and 0x100 marks only failed messages from others.
        if (!isChatRoomMsg(msg) && msg.getSecret()) {
            return flags;
        }
        if (isSelfMsg(msg) || !isStatusFailed(msg)) {
            // nothing
        } else {
            flags |= 0x100;
        }
        return flags;
    }

    // Message types whose menu only offers the base entries
    public final boolean isSpecialType(ChatMsg msg) {
        int type = msg.getMsgType();
        // Every range is inclusive, so 16, 24, 26, 30, 32 and 34 are special, while 25 and 31 fall
        // between the ranges and are not.
        return type == 6
                || type == 11
                || type == 14
                || type == 36
                || type == 41
                || type == 68
                || type == 94
                || type == 8
                || type == 9
                || type == 77
                || type == 78
                || (type >= 16 && type <= 24)
                || (type >= 26 && type <= 30)
                || (type >= 32 && type <= 34);
    }

    /**
     * Only type 1 or 86 messages in a room id that is not excluded qualify, and the user must also
     * belong to that room.
     */
    public final boolean canTranslate(ChatMsg msg) {
        if (!ChatRoomUtils.isRoomId(msg.getChatFriend())) {
            return false;
        }
        if (ChatRoomUtils.isExcludedChat(msg.getChatFriend())) {
            return false;
        }
        return (msg.getMsgType() == 1 || msg.getMsgType() == 86) && isMemberOfChat(msg.getChatFriend());
    }

    public void showTextMenu(ChatMsg msg) {
        // A positive getAvailableFlags result is used as is, while zero or a negative value falls
        // back to flagsForForward. The other show methods follow the same pattern with their own
        // builder.
        int flags = getAvailableFlags(msg, false);
        if (flags <= 0) {
            flags = flagsForForward(msg);
        }
        showMenu(mContext, msg, flags);
    }

    public void showCopyMenu(ChatMsg msg) {
        if (msg == null) {
            return;
        }
        int flags = getAvailableFlags(msg, false);
        if (flags <= 0) {
            flags = flagsForCopy(msg);
        }
        showMenu(mContext, msg, flags);
    }

    public void showMenu(ChatMsg msg) {
        showMenuAt(msg, null);
    }

    public void showDeleteMenu(ChatMsg msg) {
        if (msg == null) {
            return;
        }
        int flags = getAvailableFlags(msg, false);
        if (flags <= 0) {
            flags = flagsForDelete(msg);
        }
        showMenu(mContext, msg, flags);
    }

    public void showShareMenu(ChatMsg msg) {
        if (msg == null) {
            return;
        }
        // Share uses the bare 0x40 bit alone, with no getMenuFlags and no getAvailableFlags
        // lookup.
        int flags = 64;
        showMenu(mContext, msg, flags);
    }

    public void showCollectMenu(ChatMsg msg) {
        if (msg == null) {
            return;
        }
        int flags = getAvailableFlags(msg, false);
        if (flags <= 0) {
            flags = flagsForCollect(msg);
        }
        showMenu(mContext, msg, flags);
    }

    public void showMenuAt(ChatMsg msg, View anchorView) {
        if (msg == null) {
            return;
        }
        int flags = getAvailableFlags(msg, false);
        if (flags <= 0) {
            flags = flagsForEdit(msg);
        }
        // Only this path and updateMessage pass an anchor view. The other show methods call the
        // three-argument showMenu.
        showMenu(mContext, msg, flags, anchorView);
    }

    public final int flagsForSend(ChatMsg msg, boolean gif) {
        // Messages marked with length 71003 only get the base entry and translation
        if (ContactHelper.isOfflineName(msg.getChatFriend()) && 71003 == msg.getLength()) {
            return getTranslateFlag(msg, false) | 0x40;
        }

        int flags = 0x40 | getMenuFlags(msg);
        canTranslate(msg);

        // For another user's message, bit 1 and either bit 2 or 0x100 (when failed) are added
        // together, and only under the chat-room, non-secret or copy-enabled condition.
        if (!isSelfMsg(msg)) {
            if (isChatRoomMsg(msg) || !msg.getSecret() || msg.getCopyEnable()) {
                flags |= 1;
                if (isStatusFailed(msg)) {
                    flags |= 0x100;
                } else {
                    flags |= 2;
                }
            }
        } else {
            // The user's own message always gets the translation flag, with gif passed through.
            // The value 3 then adds bits 1 and 2 together when the secrecy condition allows.
            flags |= getTranslateFlag(msg, gif);

            if (isChatRoomMsg(msg) || !msg.getSecret() || msg.getCopyEnable()) {
                flags |= 3;
            }
        }
        return flags;
    }

    public void showSendMenu(ChatMsg msg, boolean gif) {
        if (msg == null) {
            return;
        }
        int flags = getAvailableFlags(msg, gif);
        if (flags <= 0) {
            flags = flagsForSend(msg, gif);
        }
        showMenu(mContext, msg, flags);
    }

    /**
     * Returns 8192 only for a type 40 or 3 message with a non-empty translation whose bean is not
     * marked isGifCollected. Every other case, including a translation-excluded chat, gives 0.
     */
    public int flagsForTranslated(ChatMsg msg) {
        if (ChatRoomUtils.isTranslateExcluded(msg.getChatFriend())) {
            return 0;
        }
        if (msg.getMsgType() == 40 ||
                msg.getMsgType() == 3) {
            if (TextUtils.isEmpty(msg.getMTranslation())) {
                return 0;
            }
            if (!msg.mMessageBean.isGifCollected) {
                return 8192;
            }
        }
        return 0;
    }
    /**
     * The message changed (status, translation) while its menu is open: the open menu, built from
     * the old state, is shown again with the entries of the new one at the same anchor.
     */
    public void updateMessage(ChatMsg msg, boolean isGroup) {
        if (msg == null || shownDialog == null || !shownDialog.isShowing() || shownItem == null
                || !TextUtils.equals(shownItem.getClientMsgID(), msg.getClientMsgID())) {
            return;
        }
        // The old dialog is dismissed before the rebuilt one is shown so the two menus do not
        // stack. Unlike the show methods, this passes isGroup to getAvailableFlags.
        shownDialog.dismiss();
        int flags = getAvailableFlags(msg, isGroup);
        if (flags <= 0) {
            flags = flagsForEdit(msg);
        }
        showMenu(mContext, msg, flags, shownView);
    }
}
