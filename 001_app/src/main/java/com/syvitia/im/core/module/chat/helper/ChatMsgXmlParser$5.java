/*
 * Turns the start tag of an activitymsg element into a ChatMsg, with the attribute layout chosen
 * by the eventCode given to the constructor. Three codes are handled; any other code leaves
 * chatMsg as it was. The first two map an optype attribute onto a message type and fill content,
 * file path, account id and sender fields, and mark a message sent by the current account as
 * history without notifying. The third sets a fixed type and a remaining time.
 */
package com.syvitia.im.core.module.chat.helper;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.xml.XmlAttributes;

// 活动消息
public final class ChatMsgXmlParser$5 extends XmlTagHandler {
    /**
     * Fixed at construction; selects the switch branch for every activitymsg tag.
     */
    final int eventCode;
    final ChatMsg chatMsg;

    public ChatMsgXmlParser$5(int eventCode, ChatMsg chatMsg) {
        this.eventCode = eventCode;
        this.chatMsg = chatMsg;
    }

    @Override
    public final void onParserStartTag(XmlAttributes parser) {
        super.onParserStartTag(parser);
        String name = parser.getName();
        if ("activitymsg".equalsIgnoreCase(name)) {
            switch (eventCode) {
                case 20017: {
                    String optype = parser.getAttributeValue("", "optype");
                    String topic = parser.getAttributeValue("", "topic");
                    String id = parser.getAttributeValue("", "id");
                    String begintime = parser.getAttributeValue("", "begintime");
                    String fromusername = parser.getAttributeValue("", "fromusername");
                    String fromnickname = parser.getAttributeValue("", "fromnickname");
                    // optype 3 gives type 17, 1 gives 18 and 2 gives 19; any other value keeps the
                    // message type chatMsg already had.
                    int opTypeValue = ValueUtils.parseInt(optype);
                    if (opTypeValue == 3) {
                        chatMsg.setMsgType(17);
                        // Only incoming messages of optype 3 or 1 reach
                        // ChatSettings.setActivityReminded, keyed by chat friend and the server
                        // message id as text; optype 2 and sent messages skip it.
                        if (chatMsg.mMessageBean.isComeMsg) {
                            ChatSettings.setActivityReminded(chatMsg.getChatFriend(), true, String.valueOf(chatMsg.getServerMsgID()));
                        }
                    } else if (opTypeValue == 1) {
                        chatMsg.setMsgType(18);
                        if (chatMsg.mMessageBean.isComeMsg) {
                            ChatSettings.setActivityReminded(chatMsg.getChatFriend(), true, String.valueOf(chatMsg.getServerMsgID()));
                        }
                    } else if (opTypeValue == 2) {
                        chatMsg.setMsgType(19);
                    }
                    // begintime is kept as text in file path and the activity id goes into account
                    // id.
                    chatMsg.setContent(topic);
                    chatMsg.setFilePath(begintime);
                    chatMsg.setAccountId(id);
                    chatMsg.setGroupMemberName(fromusername);
                    chatMsg.setGroupMemberDisplayName(fromnickname);
                    // A message sent by the logged-in account is stored as history without
                    // notifying; with no account info nothing changes.
                    AccountInfo info = CoreModuleHolder.getInstance().getAccountInfo();
                    if (info != null && info.getUserName().equals(fromusername)) {
                        chatMsg.mMessageBean.isNotify = false;
                        chatMsg.mMessageBean.isHistoryMsg = true;
                    }
                    break;
                }
                case 20018: {
                    String optype = parser.getAttributeValue("", "optype");
                    String topic = parser.getAttributeValue("", "topic");
                    String id = parser.getAttributeValue("", "id");
                    String applycount = parser.getAttributeValue("", "applycount");
                    String fromusername = parser.getAttributeValue("", "fromusername");
                    String fromnickname = parser.getAttributeValue("", "fromnickname");
                    int opTypeValue = ValueUtils.parseInt(optype);
                    // optype 1 gives type 22; optype 2 returns before any field is set, so chatMsg
                    // is left untouched; other values fill the fields but keep the old type.
                    if (opTypeValue == 1) {
                        chatMsg.setMsgType(22);
                    } else if (opTypeValue == 2) {
                        return;
                    }
                    chatMsg.setContent(topic);
                    chatMsg.setFilePath(applycount);
                    chatMsg.setAccountId(id);
                    chatMsg.setGroupMemberName(fromusername);
                    chatMsg.setGroupMemberDisplayName(fromnickname);
                    AccountInfo info = CoreModuleHolder.getInstance().getAccountInfo();
                    if (info != null && info.getUserName().equals(fromusername)) {
                        chatMsg.mMessageBean.isNotify = false;
                        chatMsg.mMessageBean.isHistoryMsg = true;
                    }
                    break;
                }
                // This code reads no optype or sender: the type is always 20, lefttime becomes
                // length and begintime file path, and the self-sent check is not made.
                case 20019: {
                    String topic = parser.getAttributeValue("", "topic");
                    String id = parser.getAttributeValue("", "id");
                    String begintime = parser.getAttributeValue("", "begintime");
                    String lefttime = parser.getAttributeValue("", "lefttime");
                    chatMsg.setMsgType(20);
                    chatMsg.setContent(topic);
                    chatMsg.setAccountId(id);
                    chatMsg.setLength(ValueUtils.parseInt(lefttime));
                    chatMsg.setFilePath(begintime);
                    break;
                }
            }
        }
    }
}
