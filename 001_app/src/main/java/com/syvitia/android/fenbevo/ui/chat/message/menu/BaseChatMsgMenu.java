/*
 * Builds and shows the long-press menu for a chat message. A table pairs each bit flag with a
 * label. The caller passes a bitmask, and showChatMenu lists the matching labels in table order
 * inside a list dialog. Picking an item either acts here (copy to clipboard, start a forward) or
 * hands the message to the MenuCallback. The static helpers build bitmasks from message state:
 * getExtraFlags from a mask stored on the message, and getBaseFlags from the revoke and collect
 * rules. getTranslateFlag, isFailed, isFromOther and isGroupChat are the pieces subclasses
 * combine. Most actions first call isAvailable, which re-reads the message from the database.
 */
package com.syvitia.android.fenbevo.ui.chat.message.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.translate.TranslateHelper;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.widget.dialog.ListAdapter2;

import java.util.ArrayList;

/**
 消息长按菜单对话框.
 * */
public abstract class BaseChatMsgMenu {

    /**
     * Receives the menu choices this class does not carry out itself. showChatMenu calls these
     * only when callback is non-null, and it never reads the boolean that onDelete returns.
     */
    public interface MenuCallback {
        public void onTranslate(ChatMsg chatMsg);
        public void onResend(ChatMsg chatMsg);
        public boolean onDelete(ChatMsg chatMsg);
        public void onShowOriginal(ChatMsg chatMsg);
        public void onTag(ChatMsg chatMsg);
        public void onRevoke(ChatMsg chatMsg);
        public void onTransform(ChatMsg object);
        public void onCollect(ChatMsg chatMsg);
        public void onSaveQrCode(Context context, ChatMsg chatMsg, View anchorView);
    }

    protected Activity activity;
    protected MenuCallback callback;

    public BaseChatMsgMenu(Activity activity, MenuCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Bits set here hold back matching base flags. getBaseFlags only checks bit 0x04, so setting
     * that bit stops the revoke item from being offered. The field starts at 0, which holds back
     * nothing.
     */
    public int menuFlags = 0;

    /* 菜单项flag列表。顺序和资源id对应*/
    protected static final int[][] menuItems = {
        {0x01, R.string.message_chat_btn_copy},
        {0x08, R.string.message_chat_btn_translate},
        {0x0200, R.string.message_chat_btn_txtoriginal},
        {0x0100, R.string.message_chat_btn_resend},
        {0x02, R.string.message_chat_btn_forward},
        {0x04, R.string.message_chat_btn_magrevoke},
        {0x0400, R.string.message_chat_btn_tag},
        {0x0800, R.string.message_chat_btn_scan_qr},
        {0x010, R.string.more_txt_saveQRcode},
        {0x020, R.string.message_collection_button_collect1},
        {0x040, R.string.message_chat_btn_delete},
        {0x1000, R.string.group_message_btn_transform},
    };

    protected final void showChatMenu(final Context context, final ChatMsg chatMsg, int flags) {
        showChatMenu(context, chatMsg, flags, null);
    }

    /**
     * @param flags       所有菜单项，可多选
     * @param anchorView : 传给保存二维码回调
     */
    protected final void showChatMenu(final Context context, final ChatMsg chatMsg, int flags, final View anchorView) {
        // filter menu items by flags
        int[] flagsTmp = new int[menuItems.length];
        // flagsTmp keeps the full table length, so the slots after the last shown item stay 0, and
        // the flag == 0 check in the handler makes those ids do nothing. Example: flags 0x41 gives
        // labels [copy, delete] and flagsTmp [0x01, 0x40, 0, ...], because copy comes before
        // delete in the table.
        ArrayList<String> menuTmp = new ArrayList<>();
        for (int i = 0; i < menuItems.length; i++) {
            final int menuFlag = menuItems[i][0];
            if ((flags & menuFlag) != 0) {
                menuTmp.add(context.getString(menuItems[i][1]));
                // Stores the flag at the index the label just took, so flagsTmp lines up with
                // menus position by position.
                flagsTmp[menuTmp.size() - 1] = menuFlag;
            }
        }
        String[] menus = new String[menuTmp.size()];
        menuTmp.toArray(menus);
        // The adapter gets flagsTmp together with the labels. The handler below reads the chosen
        // item's id as its flag, so the two arrays must stay aligned.
        ListAdapter2 adapter = new ListAdapter2(context, menus, flagsTmp);
        Dialog dialog = DialogUtils.createListDialog(context, null, adapter,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (chatMsg == null) {
                            return;
                        }

                        // The id is narrowed to int; every flag in the table fits in the low bits.
                        int flag = (int) id;
                        if (flag == 0) {
                            return;
                        }

                        // With no callback no item acts at all, including copy and forward, which
                        // never call it.
                        if (callback != null) {
                            switch (flag) {
                                case 0x01: {        //复制消息
                                    // Copies the raw content only if the message still exists
                                    // locally and is not of type 10000. For chats whose friend is
                                    // a public name, an analytics event goes through IggAgent
                                    // first.
                                    if (isAvailable(chatMsg)) {
                                        //统计事件
                                        if(ContactLookup.isPublicName(chatMsg.getChatFriend())){
                                            IggAgent.getInstance().onEvent("02020008");
                                        }
                                        ClipboardUtils.copyToClipboard(activity, chatMsg.getContent());
                                    }
                                    break;
                                }
                                case 0x02: {        //转发消息
                                    // Type 10000 is the same type isAvailable treats as gone, so
                                    // it is never forwarded.
                                    if (isAvailable(chatMsg) && chatMsg.getMsgType() != 10000) {
                                        ChatMsg forwardMsg = chatMsg;
                                        int serverMsgId;
                                        String sourceUserName;
                                        long sourceSeq;
                                        // A received message is its own source: its server id,
                                        // friend and seq identify it. A local copy found by server
                                        // id replaces it as the forwarded object only if that copy
                                        // has a file path, so the forward can use the stored file.
                                        if (!ChatMsgHelper.isSentMsg(chatMsg)) {
                                            serverMsgId = chatMsg.getServerMsgID();
                                            sourceUserName = chatMsg.getChatFriend();
                                            sourceSeq = chatMsg.getSeq();
                                            ChatMsg localMsg = CoreModuleHolder.getInstance().getChatMsgDbHelper().getMsgByServerId(chatMsg.getChatFriend(), serverMsgId);
                                            if (localMsg != null && !TextUtils.isEmpty(localMsg.getFilePath())) {
                                                forwardMsg = localMsg;
                                            }
                                        } else {
                                            // A sent message takes its source fields from the
                                            // source-* getters instead, and its local copy is
                                            // looked up by client id.
                                            serverMsgId = chatMsg.getSourceServerMsgID();
                                            sourceUserName = chatMsg.getSourceUserName();
                                            sourceSeq = chatMsg.getSourceSeq();
                                            ChatMsg localMsg = CoreModuleHolder.getInstance().getChatMsgDbHelper().getMsgByClientId(chatMsg.getChatFriend(), chatMsg.getClientMsgID());
                                            if (localMsg != null && !TextUtils.isEmpty(localMsg.getFilePath())) {
                                                forwardMsg = localMsg;
                                            }
                                        }
                                        // 源消息不在本地时按当前会话转发
                                        if (CoreModuleHolder.getInstance().getChatMsgDbHelper().getMsgByServerId(sourceUserName, serverMsgId) == null) {
                                            // When the source message cannot be found locally,
                                            // serverMsgId becomes 0 and the forwarded message's
                                            // own chat counts as the source. The media branches
                                            // below then require a file on disk.
                                            serverMsgId = 0;
                                            sourceUserName = forwardMsg.getChatFriend();
                                        }
                                        // Branches on the type of the message actually forwarded,
                                        // which may be the local copy.
                                        int msgType = forwardMsg.getMsgType();
                                        if (msgType == 5 || msgType == 2) {
                                            // Without a server-side source (serverMsgId 0 or
                                            // less), the file must exist locally. Otherwise a
                                            // failure toast is shown and nothing is forwarded.
                                            // Types 5 and 2 also pass the message length.
                                            if (serverMsgId <= 0 && (TextUtils.isEmpty(forwardMsg.getFilePath()) || !FileUtils.existsByPath(forwardMsg.getFilePath()))) {
                                                ToastUtil.showMessage(R.string.chat_forward_video_failure);
                                                break;
                                            }
                                            ForwardActivity.startForward(activity, -1, forwardMsg.getChatFriend(), sourceUserName, serverMsgId, forwardMsg.getClientMsgID(), sourceSeq, msgType, forwardMsg.getFilePath(), forwardMsg.getContent(), forwardMsg.getLength(), forwardMsg.getResereInt2() == 1);
                                        } else if (msgType == 3 || msgType == 4) {
                                            // Types 3 and 4 follow the same file rule but always
                                            // pass length 0.
                                            if (serverMsgId <= 0 && (TextUtils.isEmpty(forwardMsg.getFilePath()) || !FileUtils.existsByPath(forwardMsg.getFilePath()))) {
                                                ToastUtil.showMessage(R.string.chat_forward_image_failure);
                                                break;
                                            }
                                            ForwardActivity.startForward(activity, -1, forwardMsg.getChatFriend(), sourceUserName, serverMsgId, forwardMsg.getClientMsgID(), sourceSeq, msgType, forwardMsg.getFilePath(), forwardMsg.getContent(), 0, forwardMsg.getResereInt2() == 1);
                                        } else if (msgType == 1) {
                                            HtmlBean bean = null;
                                            // Type 1 first tries a cached HTML bean stored at the
                                            // file path. If one parses, the HTML share screen
                                            // opens instead of a plain forward.
                                            if (!TextUtils.isEmpty(forwardMsg.getFilePath())){
                                                bean = HtmlParser.parseCachedBean(forwardMsg.getFilePath());
                                            }
                                            if (null != bean){
                                                ForwardActivity.startHtmlShare(activity, bean, true);
                                                break;
                                            }
                                            // Otherwise the text is forwarded with server id 0 and
                                            // the chat friend as its own source, so the source
                                            // lookups above play no part for type 1. The content
                                            // goes in the slot where media forwards pass the file
                                            // path.
                                            ForwardActivity.startForward(activity,-1, forwardMsg.getChatFriend(), forwardMsg.getChatFriend(), 0, forwardMsg.getClientMsgID(), forwardMsg.getSeq(), msgType, forwardMsg.getContent(),null,0,false);
                                        } else if (msgType == 85 || msgType == 80) {
                                            // The remaining types forward their content with the
                                            // resolved source fields and no file or length.
                                            ForwardActivity.startForward(activity, -1, forwardMsg.getChatFriend(), sourceUserName, serverMsgId, forwardMsg.getClientMsgID(), sourceSeq, msgType, forwardMsg.getContent(), null, 0, false);
                                        } else {
                                            ForwardActivity.startForward(activity, -1, forwardMsg.getChatFriend(), sourceUserName, serverMsgId, forwardMsg.getClientMsgID(), sourceSeq, msgType, forwardMsg.getContent(), null, 0, false);
                                        }
                                    }
                                    break;
                                }
                                case 0x04: {        // 撤销
                                    // Revoke and resend skip the isAvailable check and go straight
                                    // to the callback.
                                    callback.onRevoke(chatMsg);
                                    break;
                                }
                                case 0x08: {        // 翻译
                                    if (isAvailable(chatMsg)) {
                                        callback.onTranslate(chatMsg);
                                    }
                                    break;
                                }
                                case 0x010: {        // 保存二维码
                                    if (isAvailable(chatMsg)) {
                                        // Passes on the anchor view given to showChatMenu; it is
                                        // null when the three-argument overload was used.
                                        callback.onSaveQrCode(activity, chatMsg, anchorView);
                                    }
                                    break;
                                }
                                case 0x020: {        // 收藏
                                    if (isAvailable(chatMsg)) {
                                        callback.onCollect(chatMsg);
                                    }
                                    break;
                                }
                                case 0x040: {        //删除消息
                                    if (isAvailable(chatMsg)) {
                                        //统计事件
                                        if(ContactLookup.isPublicName(chatMsg.getChatFriend())){
                                            IggAgent.getInstance().onEvent("02020001");
                                        }
                                        // For public-name chats an analytics event is recorded
                                        // before delegating. The onDelete result is not used here.
                                        callback.onDelete(chatMsg);
                                    }
                                    break;
                                }
                                case 0x0100: {        // 重发消息
                                    callback.onResend(chatMsg);
                                    break;
                                }
                                case 0x0200: {        // 显示原文
                                    if (isAvailable(chatMsg)) {
                                        callback.onShowOriginal(chatMsg);
                                    }
                                    break;
                                }
                                case 0x0400:
                                    if (isAvailable(chatMsg)) {
                                        callback.onTag(chatMsg);
                                    }
                                    break;
                                case 0x1000: {          // 转换
                                    if (isAvailable(chatMsg)) {
                                        callback.onTransform(chatMsg);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });

        dialog.show();
    }

    protected static int getExtraFlags(ChatMsg msg, boolean close) {
        int flags = 0;
        // A stored mask of zero or less yields 0, which makes callers fall back to their own flag
        // rules. Only bits that appear in menuItems count; any other bits are dropped.
        if (msg.getResereInt4()>0) {
            int reserveFlags = msg.getResereInt4();
            for(int i=0;i<menuItems.length;i++){
                int itemFlag = menuItems[i][0];
                if((reserveFlags & itemFlag)!=0){
                    // The translate bit is swapped for whichever of translate or show-original
                    // fits now, or for nothing when close is true. The revoke bit is kept only for
                    // sent messages. Example: a stored 0x4C on a message not sent by the user,
                    // with its translation shown and close false, gives 0x40 | 0x200 = 0x240.
                    if ( itemFlag == 0x08) {//翻译
                        flags |=getTranslateFlag(msg, close);
                    } else if ( itemFlag == 0x04){
                        if(ChatMsgHelper.isSentMsg(msg)) {
                            flags |= itemFlag;
                        }
                    } else {
                        flags |= itemFlag;
                    }
                }
            }
        }
        return flags;
    }

    /*desc:构造聊天对话框基本Flags*/
    protected final int getBaseFlags(ChatMsg msg){
        int flags = 0;
        // Revoke (1<<2, that is 0x04) is offered only for the user's own non-secret messages whose
        // type is not in the list below and whose status is not 13, 15 or 11. It is also offered
        // only while menuFlags does not hold that bit.
        if (!isFromOther(msg) && !msg.getSecret()) {
            boolean isText = true;
            switch (msg.getMsgType()) {
                case 7:
                case 8:
                case 9:
                case 11:
                case 14:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 32:
                case 33:
                case 34:
                case 36:
                case 78:
                    isText = false;
                    break;
                default:
                    break;
            }
            if (isText) {
                if (msg.getStatus()!=13 && msg.getStatus()!=15 && msg.getStatus()!=11) {
                    if ((menuFlags &(1<<2))==0) {
                        flags |= (1<<2); // 撤销消息功能开启
                    }
                }
            }
        }

        // 满足状态和会话条件时可收藏
        if(msg.getStatus()!=13 && msg.getStatus()!=11 && (!ContactLookup.isPublicName(msg.getChatFriend()) && !ContactLookup.isOfflineName(msg.getChatFriend())
                || !ChatMsgHelper.isSentMsg(msg))
                ){
            // Collect (1<<5, that is 0x20) needs a status other than 13 and 11. It also needs
            // either a chat that is neither a public nor an offline name, or a message that was
            // not sent, because && binds tighter than || in the condition above. Only the listed
            // types qualify.
            switch (msg.getMsgType()) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 15:
            case 16:
            case 86:
                flags |= 1<<5;     //收藏消息功能开启
                break;
            case 68:
                if(!ChatMsgHelper.isDestroyMsg(msg.getDestroyDuration()) && !TextUtils.isEmpty(msg.getUrl()) &&!msg.getUrl().equals("http://")){
                    flags |= 1<<5;     //收藏消息功能开启
                }
                break;
            }
        }

        return flags;
    }

    /**
     * 可重发的状态
     */
    protected static boolean isFailed(ChatMsg chatMsg) {
        // Statuses 13 and 14 count as failed; subclasses use this to choose resend over forward.
        return chatMsg.getStatus() == 13 || chatMsg.getStatus() == 14;
    }

    /**
     * 翻译或显示原文菜单项
     */
    protected static int getTranslateFlag(ChatMsg msg, boolean close) {
        // Returns 0 when close is true. Otherwise it returns show-original (0x0200) if the
        // translation is shown now, else translate (0x08), so the two are never both set.
        int menuType = 0;
        if (!close) {
            if (TranslateHelper.isTranslationShown(msg.getMTranslation())) {
                menuType = 0x0200;   //显示原文
            }else{
                menuType = 0x08;     //翻译
            }
        }
        return menuType;
    }

    protected static boolean isFromOther(ChatMsg chatMsg) {
        boolean isOther = false;
        if (chatMsg != null) {
            // In a group the sender is judged by member name. A null name falls back to the
            // account id, which counts as another user when it parses above 0. A non-null name
            // counts as another user when it differs from the current account's user name. A group
            // message with a null name and an empty account id counts as the user's own. Outside
            // groups, anything not sent is from another user. Null gives false.
            if (isGroupChat(chatMsg)) {
                String groupMemName = chatMsg.getGroupMemberName();
                if (groupMemName == null && !TextUtils.isEmpty(chatMsg.getAccountId())) { // 无群成员名时用accountId判断
                    if (ValueUtils.parseLong(chatMsg.getAccountId()) > 0) {
                        isOther = true;
                    }
                }else if (groupMemName != null) {
                    if (!groupMemName.equals(CoreModuleHolder.getInstance().getCurrentAccount().getUserName())) {
                        isOther = true;
                    }
                }
            }else if (!ChatMsgHelper.isSentMsg(chatMsg)) {
                isOther = true;
            }
        }
        return isOther;
    }

    protected static boolean isGroupChat(ChatMsg msg) {
        // A chat is a group when its friend id is a room id; null gives false.
        return msg!=null && ChatIdUtil.isRoomId(msg.getChatFriend());
    }

    private boolean isAvailable(ChatMsg chatMsg) {
        if (chatMsg != null) {
            // Re-reads the message by client id so the action sees current state. A missing row or
            // type 10000 blocks the action with an OK dialog and returns false. The dialog uses
            // the destroyed wording when the row is gone or the message is secret, and the
            // retracted wording otherwise. A null message passes.
            ChatMsg msgTemp = CoreModuleHolder.getInstance().getChatMsgDbHelper().getMsgByClientId(chatMsg.getChatFriend(), chatMsg.getClientMsgID());
            if (msgTemp == null || msgTemp.getMsgType() == 10000) {
                String tips;
                if (msgTemp == null || chatMsg.getSecret()) {
                    tips = activity.getString(R.string.chat_destroy_extreme_txt_fail);
                } else {
                    tips = activity.getString(R.string.chat_retract_extreme_txt_fail);
                }
                Dialog dialog = DialogUtils.createOkDialog(activity, tips, null);
                dialog.show();
                return false;
            }
        }
        return true;
    }
}
