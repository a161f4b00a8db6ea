/*
 * Chooses which long-press menu items a message gets and shows them through the base class dialog.
 * Each show method follows one pattern. A mask stored on the message, read through getExtraFlags,
 * wins whenever it is positive. Otherwise the method starts from getBaseFlags plus delete (0x40).
 * It then adds copy, forward, resend, translate, save-QR or transform by direction, secrecy, copy
 * permission, type and failure status, and the result goes to showChatMenu.
 */
package com.syvitia.android.fenbevo.ui.chat.message.menu;

import android.app.Activity;
import android.view.View;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.util.ChatIdUtil;

/**
 所有消息菜单操作
 * */
public final class ChatMsgMenu extends BaseChatMsgMenu {
    public ChatMsgMenu(Activity activity, MenuCallback callback) {
        super(activity,callback);
    }


    public final void showSentMsgMenu(ChatMsg chatMsg) {
        if (chatMsg == null) return;

        // A positive stored mask is used as it is, with no delete item added.
        int flags = getExtraFlags(chatMsg, false);
        if (flags<=0) {
            flags = getBaseFlags(chatMsg) | 0x40;  // 删除消息功能开启
            if (isFromOther(chatMsg)) {
                // Forward is held back only from a one-to-one secret message from another user
                // with copy disabled. The user's own messages get it in a group, when not secret,
                // or when copy is enabled.
                if (!isGroupChat(chatMsg) && chatMsg.getSecret() && !chatMsg.getCopyEnable()) {
                }else{
                    flags |= 0x02; //转发消息
                }
            } else if (isGroupChat(chatMsg)|| !chatMsg.getSecret() || chatMsg.getCopyEnable()) {
                flags |= 0x02; //转发消息
            }
        }

        showChatMenu(activity,chatMsg,flags);
    }


    /** 只显示删除菜单 */
    public final void showDeleteOnlyMenu(ChatMsg chatMsg) {
        if (chatMsg == null) return;
        // 64 is 0x40, so the dialog lists delete alone; no stored mask or base flags apply.
        showChatMenu(activity, chatMsg,64);
    }


    /** 显示收到消息长按菜单（包括翻译）*/
    public final void showMenuForFriend(ChatMsg chatMsg,boolean close) {
        if (chatMsg == null) return;

        int flags = getExtraFlags(chatMsg,close);
        if (flags<=0) {
            flags = getBaseFlags(chatMsg) | 0x40;  // 删除消息功能开启

            // Transform (0x1000) is offered for type 1 or 86 messages in rooms that are not group
            // ids. The current user must own the game room or be union owner of the chat room;
            // with no user name it is never offered.
            if (ChatIdUtil.isRoomId(chatMsg.getChatFriend()) && !ChatIdUtil.isGroupId(chatMsg.getChatFriend()) && (chatMsg.getMsgType() == 1 || chatMsg.getMsgType() == 86)) {
                String userName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
                boolean flag = false;
                if (userName != null) {
                    if (ChatIdUtil.isGameRoomId(chatMsg.getChatFriend())) {
                        flag = CoreModuleHolder.getInstance().getGameRoomModule().isOwner(ChatIdUtil.parseRoomId(chatMsg.getChatFriend()), userName);
                    } else if (ChatIdUtil.isChatRoomId(chatMsg.getChatFriend())) {
                        flag = CoreModuleHolder.getInstance().getChatRoomModule().isUnionOwner(ChatIdUtil.parseRoomId(chatMsg.getChatFriend()), userName);
                    }
                }
                if (flag) {
                    flags |= 0x1000;  // 转换菜单
                }
            }
            if (isFromOther(chatMsg)) {
                // Messages from others get translate or show-original unless close is true. They
                // also get copy plus forward unless they are one-to-one, secret and copy-disabled.
                flags |= getTranslateFlag(chatMsg,close);
                if (!isGroupChat(chatMsg) && chatMsg.getSecret() && !chatMsg.getCopyEnable()) {
                } else {
                    flags |= (0x1 | 0x2); //复制消息和转发消息
                }
            } else if (isGroupChat(chatMsg) || !chatMsg.getSecret() || chatMsg.getCopyEnable()) {
                flags |= 0x1; //复制消息
                // The user's own messages that pass the same rule get copy, then resend when
                // failed or forward otherwise, never both.
                if (isFailed(chatMsg)) {
                    flags |= 0x100; //显示重发菜单
                } else {
                    flags |= 0x2; //转发消息
                }
            }
        }

        showChatMenu(activity,chatMsg,flags);
    }



    /** 重试菜单*/
    public final void showResendMenu(ChatMsg chatMsg) {
        if (chatMsg == null) return;

        int flags = getExtraFlags(chatMsg, false);
        if (flags<=0) {
            flags = getBaseFlags(chatMsg) | 0x40;  // 删除消息功能开启
            // Resend is added only for the user's own failed message in a group or non-secret
            // chat; nothing else goes beyond base flags and delete.
            if ((isGroupChat(chatMsg) || !chatMsg.getSecret()) && !isFromOther(chatMsg) && isFailed(chatMsg)) {
                flags |= 0x100; //显示重发菜单
            }
        }

        showChatMenu(activity,chatMsg,flags);
    }


    /** Forward*/
    public final void showForwardMenu(ChatMsg chatMsg) {
        int flags = getExtraFlags(chatMsg, false);
        if (flags<=0) {
            flags = getBaseFlags(chatMsg) | 0x40;  // 删除消息功能开启

            // Sent messages get resend when failed and forward otherwise. Messages not sent by the
            // user always get forward, with no secrecy check.
            if (ChatMsgHelper.isSentMsg(chatMsg)) {
                if (isFailed(chatMsg)) {
                    flags |= 0x100; //显示重发菜单
                } else {
                    flags |= 0x02; //转发消息
                }
            } else {
                flags |= 0x02; //转发消息
            }
        }

        showChatMenu(activity,chatMsg,flags);
    }


    /**展示消息长按菜单 */
    public final void showDefaultMenu(ChatMsg chatMsg) {
        // Passes no anchor view, so a save-QR choice receives null.
        showMenu(chatMsg,null);
    }


    public final void showMenu(ChatMsg chatMsg,View view) {
        if (chatMsg == null) return;

        int flags = getExtraFlags(chatMsg, false);
        if (flags<=0) {
            flags = getBaseFlags(chatMsg) | 0x40;  // 删除消息功能开启

                if (isGroupChat(chatMsg) || !chatMsg.getSecret() || chatMsg.getCopyEnable()) {
                    boolean bCopy = true;
                    // The listed types, and GIF flag 2 for any other type, count as not copyable.
                    // Those get no copy, forward or resend; only type 28 from another user adds
                    // translate.
                    switch (chatMsg.getMsgType()) {
                        case 6:
                        case 8:
                        case 9:
                        case 11:
                        case 14:
                        case 16:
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
                        case 68:
                        case 77:
                        case 78:
                            bCopy = false;
                            break;
                        default:
                            if (chatMsg.getIsGif() == 2) {
                                bCopy = false;
                            }
                            break;
                    }

                    if (!bCopy) {
                        if (chatMsg.getMsgType() == 28 && isFromOther(chatMsg)) {
                            flags |= getTranslateFlag(chatMsg, false);
                        }
                    } else {
                        // Type 5 gets save QR (0x10) when it is not secret or copy is enabled.
                        if (chatMsg.getMsgType()==5 && (!chatMsg.getSecret() || chatMsg.getCopyEnable() ) ) {
                            flags |= 0x10; //保存二维码
                        }
                        if (isFromOther(chatMsg)) {
                            // From others, type 84 gets copy instead of forward, and other types
                            // get forward unless one-to-one, secret and copy-disabled. Own
                            // messages get resend when failed, otherwise forward. Example: an own
                            // non-secret type 1 message with status 14 and GIF flag not 2 gets
                            // base flags | 0x40 | 0x100.
                            if(chatMsg.getMsgType() == 84){
                                flags |= 0x1; //复制消息
                            } else{
                                if (!isGroupChat(chatMsg) && chatMsg.getSecret() && !chatMsg.getCopyEnable()) {

                                } else {
                                    flags |= (0x02); //转发消息
                                }
                            }

                        } else {
                            if (isFailed(chatMsg)) {
                                flags |= 0x100; //显示重发菜单
                            } else {
                                flags |= 0x02; //转发消息
                            }
                        }

                    }
                }

        }
        // The view reaches the save-QR callback as its anchor.
        showChatMenu(activity,chatMsg,flags,view);
    }


    public final void showRetryMenu(ChatMsg chatMsg) {
        if (chatMsg == null) return;

        int flags = getExtraFlags(chatMsg, false);
        if (flags<=0) {
            flags = getBaseFlags(chatMsg) | 0x40;  // 删除消息功能开启

                // Uses the same resend rule as showResendMenu.
                if ((isGroupChat(chatMsg) || !chatMsg.getSecret()) && !isFromOther(chatMsg) && isFailed(chatMsg)) {
                    flags |= 0x100; //显示重发菜单
                }

        }

        showChatMenu(activity, chatMsg,flags);
    }


}
