/*
 * Builds and runs the long-press menu for a chat message. Each menu entry is a single-bit flag
 * paired with a label resource in MENU_ITEMS. The get*Flag methods and getAvailableFlags work out
 * which bits apply to a message, getMenuLabels turns a mask into labels in table order, and
 * showMenu shows them in a list dialog with a MenuItemClickListener built from this menu, the
 * message and the view. handleAction maps a chosen bit to work done here (copy, forward, delete
 * confirmation) or to a MenuCallback method, and most actions first recheck the stored message
 * through canOperate.
 */
package app.chat.bubble.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.translate.TranslationManager;
import app.parse.util.HtmlParser;
import app.parse.util.ToastUtil;
import app.ui.util.IntentUtils;
import app.util.FileUtils;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.resources.strings.CoreProvider;
import app.chat.msgxml.ChatMsgUtil;
import app.contact.helper.ContactHelper;
import app.analytics2.IGGAgent;
import app.login.tips.LoginTipsManager;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;

import java.util.ArrayList;

/**
 * Subclasses get the flag helpers, the dialog plumbing and the action dispatch; mContext is used
 * both to show dialogs and to start forwarding.
 */
public abstract class MessageMenu2 {

    public Activity mContext;
    /**
     * Mask set through setMenuFlags; getRevokeFlag reads its bit 4 and returns 0 for revoke when
     * that bit is already set.
     */
    public int menuFlags = 0;

    /**
     * Receives the actions this class does not carry out itself; handleAction does nothing while
     * it is null.
     */
    public MenuCallback callback;

    // {menu flag, label}
    public static final int[][] MENU_ITEMS = {
        {1, R.string.message_chat_btn_copy},
        {8, R.string.message_chat_btn_translate},
        {512, R.string.message_chat_btn_txtoriginal},
        {256, R.string.message_chat_btn_resend},
        {2, R.string.message_chat_btn_forward},
        {4, R.string.message_chat_btn_magrevoke},
        {8192, R.string.message_txt_gif_save},
        {1024, R.string.message_chat_btn_tag},
        {2048, R.string.message_chat_btn_scan_qr},
        {16, R.string.more_txt_saveQRcode},
        {32, R.string.message_collection_button_collect1},
        {64, R.string.message_chat_btn_delete},
        {4096, R.string.group_message_btn_transform},
        {16384, R.string.group_txt_delete},
        {32768, R.string.common_btn_report},
        {65536, R.string.chat_btn_mulselec}
    };

    /**
     * True only for status codes 13 and 14.
     */
    public static boolean isStatusFailed(ChatMsg item) {
        return item.getStatus() == 13 || item.getStatus() == 14;
    }

    public interface MenuCallback {
        void onResend(ChatMsg item);

        void onTranslate(ChatMsg item);

        void onRevoke(ChatMsg item);

        void onShowOriginal(ChatMsg item);

        void onAddTag(ChatMsg item);

        void onTransform(ChatMsg item);

        void onCollect(ChatMsg item);

        /**
         * Only this callback returns a value; handleAction calls it but does not branch on the
         * result.
         */
        boolean onDelete(ChatMsg item);

        void onSaveGif(ChatMsg item);

        void onReport(ChatMsg item);

        void onScanQr(ChatMsg item);

        void onSaveQrCode(Context context, ChatMsg item, View view);

        void onMultiSelect(ChatMsg item);
    }

    /**
     * Static entry point that only forwards to handleAction on the given menu, so all of
     * handleAction's null and flag guards still apply.
     */
    public static void dispatchAction(MessageMenu2 menu, ChatMsg item, int action, View view) {
        menu.handleAction(item, action, view);
    }

    /**
     * Chooses which translate entry to offer: 0 in group chats, 512 (the original-text entry) when
     * a translation is already shown, otherwise 8 (translate).
     */
    public static int getTranslateFlag(ChatMsg item, boolean isGroup) {
        if (isGroup) return 0;
        return TranslationManager.isTranslateShown(item.getMTranslation()) ?
                512 : 8;
    }

    /**
     * A null item passes. Otherwise the message is reloaded by chat and client id, and it passes
     * only if it still exists and is not type 10000.
     */
    public boolean canOperate(ChatMsg item) {
        if (item == null) {
            return true;
        }

        // reload the message from the db to see whether it was retracted or destroyed
        ChatMsg db = CoreModuleHolder.getInstance().getChatMsgDbHelper()
                .getMsgByClientId(item.getChatFriend(), item.getClientMsgID());
        // When the stored row exists and is not type 10000, the action goes ahead with no dialog.
        if (db != null && db.getMsgType() != 10000) {
            return true;
        }

        // Picks the text for the refusal dialog. It starts as the retract text, is replaced by ext
        // 1 or 2, and then by the destroy text when the row is missing or the message is secret.
        int msg = R.string.chat_retract_extreme_txt_fail;
        Integer type = 0;
        if (db != null && !TextUtils.isEmpty(db.getExt())) {
            type = ConvertUtil.toInt(db.getExt());
        }
        // type stays 0 when db is null, so db is only dereferenced here when the row exists; for
        // example ext "1" in a chat room gives chatroom_txt_delete_sys.
        if (type == 1) {
            msg = ChatRoomUtils.isChatRoom(db.getChatFriend()) ?
                    R.string.chatroom_txt_delete_sys : R.string.group_txt_delete_sys;
        } else if (type == 2) {
            msg = R.string.group_txt_delete_sys2;
        }
        if (db == null) {
            msg = R.string.chat_destroy_extreme_txt_fail;
        } else if (item.getSecret()) {
            msg = R.string.chat_destroy_extreme_txt_fail;
        }
        // The refusal is shown as an OK-only dialog on mContext, and the caller gets false and
        // skips the action.
        DialogFactory.createOkDialog(mContext, mContext.getString(msg), null).show();

        return false;
    }

    /**
     * Report (32768) is offered only for chat-room messages that ChatMsgUtil counts as outgoing
     * and whose type is 1, 40, 3 or 4.
     */
    public final int getReportFlag(ChatMsg item) {
        if (!ChatRoomUtils.isChatRoom(item.getChatFriend())) {
            return 0;
        }
        if (!ChatMsgUtil.isOutgoing(item)) {
            return 0;
        }

        int msgType = item.getMsgType();
        if (msgType != 1 && msgType != 40 && msgType != 3 && msgType != 4) {
            return 0;
        }
        return 32768;
    }

    /**
     * Returns true for every type outside the listed set. For example, type 25 or 31 gives true,
     * while 20 (inside 17..24) gives false.
     */
    public final boolean isUnsupportedType(ChatMsg item) {
        int msgType = item.getMsgType();
        return !(msgType == 7 || msgType == 8
                || msgType == 9 || msgType == 11 || msgType == 14 || msgType == 36
                || msgType == 41 || msgType == 78
                || (msgType >= 17 && msgType <= 24)
                || (msgType >= 26 && msgType <= 30)
                || (msgType >= 32 && msgType <= 34));
    }

    /**
     * The multi-select bit 65536 is always present; the other bits come from the helpers and are 0
     * when they do not apply.
     */
    public int getMenuFlags(ChatMsg item) {
        return getForwardFlag(item)
                | getRevokeFlag(item) | getDeleteFlag(item)
                | 65536 | getReportFlag(item);
    }

    /**
     * Returns 0 for statuses 13 and 11 and when guest login is enabled. The non-zero result is 32,
     * the bit that MENU_ITEMS labels as collect.
     */
    public int getForwardFlag(ChatMsg item) {
        if (item.getStatus() != 13 && item.getStatus() != 11
                && !LoginTipsManager.isGuestLoginEnabled()) {
            // Incoming messages from public or offline-named contacts get nothing.
            if ((ContactHelper.isPublicName(item.getChatFriend())
                    || ContactHelper.isOfflineName(item.getChatFriend()))
                    && !ChatMsgUtil.isOutgoing(item)) {
                return 0;
            }
            // Types 1, 2, 3, 5 and 15 qualify unconditionally, and types 68 and 16 need a usable
            // url. Any other type falls through to 0.
            switch (item.getMsgType()) {
                case 1:
                case 2:
                case 3:
                case 5: {
                    return 32;
                }
                case 15:
                    return 32;
                case 68: {
                    if (ChatMsgUtil.isDestroyMsg(item.getDestroyDuration())
                            || TextUtils.isEmpty(item.getUrl())
                            || item.getUrl().equals("http://")) {
                        return 0;
                    }
                    return 32;
                }
                case 16: {
                    if (ChatMsgUtil.isDestroyMsg(item.getDestroyDuration())
                            || TextUtils.isEmpty(item.getUrl())
                            || item.getUrl().equals("http://")) {
                        return 0;
                    }
                    return 32;
                }
                default:
                    break;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Revoke (4) needs all of these: isSelfMsg false, not secret, isUnsupportedType true, status
     * not 13, 15 or 11, and bit 4 not already in menuFlags.
     */
    public final int getRevokeFlag(ChatMsg item) {
        if (!isSelfMsg(item)) {
            if (item.getSecret()) {
                return 0;
            } else {
                if (isUnsupportedType(item)) {
                    if (item.getStatus() != 13 && item.getStatus() != 15 && item.getStatus() != 11) {
                        if ((menuFlags & 4) == 0) {
                            return 4;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Yields 16384 only for group chats. Public chat rooms always allow it. Other chat rooms
     * refuse it for owner (flag 2) or admin (flag 4), judged by the sender's member flag in
     * resereStr4, and plain groups refuse it for group managers.
     */
    public final int getDeleteFlag(ChatMsg item) {
        // The guards run in order: isSelfMsg must be true and the chat must not be a service name,
        // then the message must not be secret and isUnsupportedType must be true.
        if (!isSelfMsg(item) || ContactHelper.isServiceName(item.getChatFriend())) {
            return 0;
        }
        if (item.getSecret()) {
            return 0;
        }
        if (!isUnsupportedType(item)) {
            return 0;
        }
        // Non-room chats return 0 here; big rooms skip every further check and reach 16384.
        if (!ChatRoomUtils.isRoomId(item.getChatFriend())) {
            return 0;
        } else if (ChatRoomUtils.isBigRoom(item.getChatFriend())) {
            // 公共聊天室的msg可删除
        } else if (ChatRoomUtils.isChatRoom(item.getChatFriend())) {
            // resereStr4 is parsed as a long member mask; if either bit check on it is set,
            // deletion is refused.
            long atTime = ConvertUtil.toLong(item.getResereStr4());
            if (CoreProvider.getInstance().getChatRoomManager().isFlag2Set(atTime)) {
                return 0;
            } else if (CoreProvider.getInstance().getChatRoomManager().isFlag4Set(atTime)) {
                return 0;
            }
        } else if (ChatRoomUtils.isRoomAdmin(ChatRoomUtils.parseRoomId(item.getChatFriend()), item.getGroupMemberName())) {
            return 0;
        }
        return 16384;
    }

    /**
     * For room messages the result depends on the member name, not on direction. A null name with
     * a positive numeric account id counts as true, and a non-null name is true when it differs
     * from the logged-in user name.
     */
    public boolean isSelfMsg(ChatMsg item) {
        if (item == null) {
            return false;
        }
        if (isChatRoomMsg(item)) {
            String own = item.getGroupMemberName();
            // With own null and no positive account id, the next line returns false.
            if (own == null && !TextUtils.isEmpty(item.getAccountId()) && ConvertUtil.toLong(item.getAccountId()) > 0) {
                return true;
            }
            // For non-room chats the result is plain outgoing direction.
            return own != null && !own.equals(CoreProvider.getInstance().getAccountInfo().getUserName());
        }
        return ChatMsgUtil.isOutgoing(item);
    }

    public boolean isChatRoomMsg(ChatMsg item) {
        if (item == null) {
            return false;
        }
        return ChatRoomUtils.isRoomId(item.getChatFriend());
    }

    public static int getExtraFlags(ChatMsg item) {
        return 0;
    }

    /**
     * Works out which message, chat and server id to hand to ForwardActivity. Type 10000 messages
     * are never forwarded.
     */
    public final void forwardMsg(ChatMsg item) {
        if (item.getMsgType() == 10000) {
            return;
        }
        int serverID;
        String destChatroom;
        long seq;

        ChatMsg forwardMsg; // for multimedia and/or file paths
        // For outgoing messages the ids come from the item itself. The stored row found by server
        // id replaces it only when that row has a file path.
        if (ChatMsgUtil.isOutgoing(item)) {
            serverID = item.getServerMsgID();
            destChatroom = item.getChatFriend();
            seq = item.getSeq();
            ChatMsg rawMsg = CoreModuleHolder.getInstance().getChatMsgDbHelper()
                    .getMsgByServerId(item.getChatFriend(), serverID);
            forwardMsg = rawMsg == null || TextUtils.isEmpty(rawMsg.getFilePath()) ? item : rawMsg;
        } else {
            // For incoming messages the ids and seq point at the source chat, and the stored row
            // is looked up by client id instead.
            serverID = item.getSourceServerMsgID();
            destChatroom = item.getSourceUserName();
            seq = item.getSourceSeq();
            ChatMsg rawMsg = CoreModuleHolder.getInstance().getChatMsgDbHelper()
                    .getMsgByClientId(item.getChatFriend(), item.getClientMsgID());
            forwardMsg = rawMsg == null || TextUtils.isEmpty(rawMsg.getFilePath()) ? item : rawMsg;
        }

        // If the server id is not found in the chosen chat, serverID is reset to 0 and the target
        // chat falls back to forwardMsg's own chat.
        ChatMsg grpMsg = CoreModuleHolder.getInstance().getChatMsgDbHelper().getMsgByServerId(destChatroom, serverID);
        if (grpMsg == null) { // No longer present in the grp
            serverID = 0;
            destChatroom = forwardMsg.getChatFriend();
        }
        String localId = forwardMsg.getClientMsgID();

        // Types 5 and 2 need either a positive server id, falling back to the message's own, or a
        // local file that exists; otherwise only a failure toast is shown.
        if (forwardMsg.getMsgType() == 5
                || forwardMsg.getMsgType() == 2) {
            if (serverID == 0) {
                serverID = forwardMsg.getServerMsgID();
            }
            // Only this branch passes the file path, length and resereInt2 == 1 flag to
            // ForwardActivity.
            if (serverID > 0
                    || (!TextUtils.isEmpty(forwardMsg.getFilePath()) && FileUtils
                    .fileExistsPath(forwardMsg.getFilePath()))) {

                ForwardActivity.startForward(mContext, -1,
                        forwardMsg.getChatFriend(), destChatroom, serverID,
                        localId, seq, forwardMsg.getMsgType().intValue(),
                        forwardMsg.getFilePath(), forwardMsg.getContent(),
                        forwardMsg.getLength().intValue(),
                        forwardMsg.getResereInt2().intValue() == 1);
            } else {
                ToastUtil.showResShort(R.string.chat_forward_video_failure);
            }
        } else if (forwardMsg.getMsgType() == 40
                || forwardMsg.getMsgType() == 3
                || forwardMsg.getMsgType() == 4) {
            // Types 40, 3 and 4 first run ForwardPrepareCallable on a background thread, then
            // ForwardStartContinuation on the UI thread, since the activity start must happen
            // there.
            Task.callInBackground(new ForwardPrepareCallable(this, forwardMsg, serverID))
                    .continueWith(new ForwardStartContinuation(this, forwardMsg, destChatroom, serverID, seq), Task.UI_THREAD_EXECUTOR);
        } else if (forwardMsg.getMsgType() == 1) {
            // A text message whose file path parses into a cached HtmlBean is shared as HTML and
            // the method returns; otherwise it is forwarded as plain text.
            if (!TextUtils.isEmpty(forwardMsg.getFilePath())) {
                HtmlBean bean = HtmlParser.parseCachedBean(forwardMsg.getFilePath());
                if (bean != null) {
                    ForwardActivity.startHtmlShare(mContext, bean, true);
                    return;
                }
            }
            // Text is forwarded from its own chat with server id 0. The content goes in the slot
            // the media branch uses for the file path, and the content slot is null.
            ForwardActivity.startForward(mContext, -1,
                    forwardMsg.getChatFriend(), forwardMsg.getChatFriend(), 0,
                    forwardMsg.getClientMsgID(), forwardMsg.getSeq(), forwardMsg.getMsgType(),
                    forwardMsg.getContent(), null, 0, false);

        } else if (forwardMsg.getMsgType() == 85
                || forwardMsg.getMsgType() == 80) {
            ForwardActivity.startForward(mContext, -1,
                    forwardMsg.getChatFriend(), destChatroom, serverID,
                    localId, seq, forwardMsg.getMsgType().intValue(),
                    forwardMsg.getContent(), null, 0, false);
        } else {
            ForwardActivity.startForward(mContext, -1,
                    forwardMsg.getChatFriend(), destChatroom, serverID,
                    localId, seq, forwardMsg.getMsgType().intValue(),
                    forwardMsg.getContent(), null, 0, false);
        }
    }

    /**
     * Returns the flags available for the item.
     *
     * @param item    item to test against.
     * @return resolved flags.
     */
    public int getAvailableFlags(ChatMsg item, boolean isGroup) {
        // A mask of 0 or below means no entries at all.
        if (item.getResereInt4() <= 0) {
            return 0;
        }
        int result = 0;

        int card = item.getResereInt4();
        // Walks MENU_ITEMS so every set bit of the card mask is tested. For example, card 13
        // (1|8|4) on an incoming non-group message with no translation shown gives 13, an outgoing
        // one gives 9, and a group one gives 5.
        for (int[] mi : MENU_ITEMS) {
            int flag = mi[0];
            if ((card & flag) != 0) {
                // Bit 8 is swapped for getTranslateFlag's answer, which can be 0, 8 or 512.
                if (flag == 8) {
                    flag = getTranslateFlag(item, isGroup);
                } else if (flag == 4 && ChatMsgUtil.isOutgoing(item)) {
                    continue;
                }
                // Bits outside MENU_ITEMS never reach the result, even if they are set in the
                // card.
                result |= flag;
            }
        }

        return result;
    }

    /**
     * Neither argument is checked. A null callback makes handleAction a no-op, and canOperate and
     * forwardMsg use mContext directly.
     */
    public MessageMenu2(Activity ctx, MenuCallback callback) {
        mContext = ctx;
        this.callback = callback;
    }

    /**
     * Call this before the flag helpers if the revoke bit should be suppressed.
     */
    public void setMenuFlags(int flags) {
        this.menuFlags = flags;
    }

    public void showMenu(Context ctx, ChatMsg item, int flags) {
        showMenu(ctx, item, flags, null);
    }

    /**
     * The local array shadows the menuFlags field. It is sized for every entry, and only its first
     * label-count slots are filled.
     */
    public void showMenu(Context ctx, ChatMsg item, int flags, View view) {
        // context menu
        int[] menuFlags = new int[MENU_ITEMS.length];
        // Labels and flags come out in MENU_ITEMS order, not bit order. For example, flags 2|1|8
        // give copy, translate, forward with flags [1, 8, 2].
        String[] menuItems = getMenuLabels(ctx, flags, menuFlags);

        // The adapter gets the parallel flag array so a clicked row can be mapped back to its bit.
        shownDialog = DialogFactory.createListDialog(ctx, null,
                new ItemListAdapter(ctx, menuItems, menuFlags),
                new MenuItemClickListener(this, item, view));
        // These fields are overwritten on every call, so only the most recent menu can be found
        // again.
        shownItem = item;
        shownView = view;
        shownDialog.show();
    }

    /** The menu last shown, its message and anchor, so a change to that message can rebuild it. */
    protected Dialog shownDialog;
    protected ChatMsg shownItem;
    protected View shownView;

    /**
     * outMenuFlags may be null. When it is not, it must hold at least as many slots as there are
     * set bits that match MENU_ITEMS.
     */
    public static String[] getMenuLabels(Context ctx, int flags, int[] outMenuFlags) {
        ArrayList<String> items = new ArrayList<>();
        int idx = 0;
        for (int[] mi : MENU_ITEMS) {
            int flag = mi[0];
            if ((flags & flag) != 0) {
                items.add(ctx.getString(mi[1]));
                if (outMenuFlags != null) {
                    // idx only advances when outMenuFlags is given, so it keeps each slot aligned
                    // with the label just added.
                    outMenuFlags[idx++] = flag;
                }
            }
        }

        return items.toArray(new String[items.size()]);
    }

    /**
     * Takes one single-bit flag. A combined mask or an unknown bit matches no case and does
     * nothing.
     */
    public final void handleAction(ChatMsg item, int flag, View view) {
        if (item == null || flag == 0 || callback == null) {
            return;
        }

        // Revoke (4), resend (256), multi-select (65536) and delete-for-all (16384) skip the
        // canOperate database check. Every other case runs only if it passes.
        switch (flag) {
            case 8:
                if (canOperate(item)) {
                    this.callback.onTranslate(item);
                }
                break;
            case 512:
                if (canOperate(item)) {
                    this.callback.onShowOriginal(item);
                }
                break;
            case 1: {
                if (canOperate(item)) {
                    if (ContactHelper.isPublicName(item.getChatFriend())) {
                        IGGAgent.getInstance().onEvent("02020008");
                    }
                    IntentUtils.copyToClipboard(mContext, item.getContent());
                }
            }
            break;
            case 2: {
                if (canOperate(item)) {
                    forwardMsg(item);
                }
            }
            break;
            case 1024: {
                if (canOperate(item)) {
                    callback.onAddTag(item);
                }
            }
            break;
            // Revoke goes straight to the callback, with no recheck of the stored message.
            case 4:
                callback.onRevoke(item);
                break;
            case 16384: // 删除消息
            {
                // Delete-for-all only asks for confirmation here. The actual deletion is left to
                // DeleteClickListener, and chat rooms get a different warning text.
                int content = R.string.group_txt_deletetips;
                if (ChatRoomUtils.isChatRoom(item.getChatFriend())) {
                    content = R.string.chatroom_deletmsgforever;
                }
                DialogFactory.createNoticeMessageResDialog(mContext, content, R.string.btn_ok, R.string.btn_cancel,
                        new DeleteClickListener(this, item), null).show();
            }
            break;
            case 64: {
                if (canOperate(item)) {
                    if (ContactHelper.isPublicName(item.getChatFriend())) {
                        IGGAgent.getInstance().onEvent("02020001");
                    }
                    callback.onDelete(item);
                }
            }
            break;
            case 8192: {
                if (canOperate(item)) {
                    callback.onSaveGif(item);
                }
            }
            break;
            case 32: {
                if (canOperate(item)) {
                    callback.onCollect(item);
                }
            }
            break;
            case 16: {
                if (canOperate(item)) {
                    callback.onSaveQrCode(mContext, item, view);
                }
            }
            break;
            // Resend is not gated by canOperate, so it still works on a message canOperate would
            // refuse.
            case 256: {
                callback.onResend(item);
            }
            break;
            case 32768: {
                if (canOperate(item)) {
                    callback.onReport(item);
                }
            }
            break;
            case 4096: {
                if (canOperate(item)) {
                    callback.onTransform(item);
                }
            }
            break;
            // Multi-select, always added by getMenuFlags, is passed on unchecked.
            case 65536: {
                callback.onMultiSelect(item);
            }
            break;
            default:
                break;
        }
    }
}
