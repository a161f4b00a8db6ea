/*
 * Turns incoming union room system messages into chat messages for display. Each handler parses
 * the raw XML or text in the AddMsg buffer, picks a localized template from the game text store by
 * numeric id, and fills or replaces the ChatMsg. Many handlers overwrite addMsg.tContent.pcBuff
 * with the formatted text before calling the inherited fillChatMsg, so the input message is
 * changed as a side effect. A null return means no chat entry should be shown, and most handlers
 * clear isNotify first so their early returns also leave the message silent. Side effects such as
 * saving notices and moments, refreshing the recent list and syncing voice channels go through the
 * CoreProvider modules.
 */
package app.chat.msg.helper;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.chat.model.GroupSystemMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser$1;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser$2;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser$3;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser$4;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser$5;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgHelper;
import com.syvitia.im.core.module.chat.systemmsg.UnionMessageHelper;
import com.syvitia.im.core.module.chat.systemmsg.UnionMessageHelper$1;
import com.syvitia.im.core.module.chat.systemmsg.UnionMessageHelper$2;
import com.syvitia.im.core.module.chat.systemmsg.UnionMessageHelper$3;
import com.syvitia.im.core.module.chat.systemmsg.UnionMessageHelper$4;
import com.syvitia.im.core.module.chat.systemmsg.UnionMessageHelper$5;
import com.syvitia.im.core.module.chat.systemmsg.UnionMessageHelper$7;
import com.syvitia.im.core.module.chat.systemmsg.UnionMessageHelper$8;
import com.syvitia.im.core.module.chat.model.GroupSystemMsgMember;
import com.syvitia.im.core.module.chat.model.MemberInfo;
import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;

import app.chat.send.ChatMsgSender;
import app.chat.send.store.GameInfoStore;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.ChatSettings;
import app.chat.msgxml.MsgXmlCodec;
import app.chat.msgxml.XmlUtil;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chatroom.union.UnionModule;
import app.collection.Constants;
import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.moment.xml.LongtextXmlUtil;
import app.moment.xml.MomentXmlUtil;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 공회방 시스템 메시지 처리 핸들러.
 */
public class UnionSystemMsgHandler extends SystemMsgHelper {

    /**
     * Parses the buffer through a parser callback bound to chatMsg, then forces type 14. Because
     * the type is set after parsing, it wins over any type the callback may write.
     */
    public ChatMsg fillTypeFourteenMsg(AddMsg addMsg, ChatMsg chatMsg) {
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff, new ChatMsgXmlParser$1(chatMsg));
        chatMsg.setMsgType(14);
        return chatMsg;
    }

    /**
     * Formats template 2021 with the operator nickname and writes the result back into the AddMsg
     * buffer. fillChatMsg therefore receives the formatted text together with the parsed group
     * message, not the raw XML.
     */
    public ChatMsg buildJoinNickNameMsg(AddMsg addMsg, ChatMsg chatMsg) {
        GroupSystemMsg groupMsg = parseGroupSystemMsg(addMsg);
        String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2021);
        addMsg.tContent.pcBuff = String.format(contentText, groupMsg.optNickName);
        fillChatMsg(chatMsg, addMsg, groupMsg);
        return chatMsg;
    }

    /**
     * Copies the raw buffer as content with no parsing. The message type and all other fields stay
     * as the caller set them.
     */
    public ChatMsg fillFromPcBuff(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.setContent(addMsg.tContent.pcBuff);
        return chatMsg;
    }

    /**
     * Announces members joining a union. A single-member list holding only the current account
     * gets a union-specific text; every other list, including one with the account among others,
     * gets the generic joined-names text.
     */
    public ChatMsg handleUnionJoinMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupMsg = parseGroupSystemMsg(addMsg);
        // A failed parse or a message with needNotify false is dropped, already silenced by the
        // line above.
        if (groupMsg != null && groupMsg.needNotify) {
            AccountInfo account = CoreProvider.getInstance().getAccountInfo();
            if (account == null) {
                return null;
            }
            String memberName = "";
            boolean isMySelf = false;
            int count = groupMsg.listMember.size();
            for (int idx = 0; idx < count; idx++) {
                GroupSystemMsgMember gsMember = groupMsg.listMember.get(idx);
                String displayName = gsMember.nickName;
                // Joins the nicknames with ", " and no trailing separator, so members A, B, C
                // yield "A, B, C". An empty list yields "".
                if (idx == count - 1) {
                    memberName += displayName;
                } else {
                    memberName += (displayName + ", ");
                }
                // The !isMySelf guard only skips further comparisons once the account has been
                // found; it does not change the result.
                if (!isMySelf && account.getUserName().equals(gsMember.userName)) {
                    isMySelf = true;
                }
            }
            ContactHelper.passThrough(memberName);
            if (isMySelf && count == 1) {
                // The room id comes from the sender user name. A missing UnionInfo for that id is
                // logged and drops the message.
                long roomId = ChatRoomUtils.parseRoomId(addMsg.tFromUserName.pcBuff);
                UnionInfo unionInfo = CoreHolder.getOrCreate().getUnionModule().getUnionInfo(roomId);
                if (unionInfo == null) {
                    LogUtils.errorLink("dealUnionJoinMsg get UnionInfo == null");
                    return null;
                }
                String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2008);
                addMsg.tContent.pcBuff = String.format(contentText, unionInfo.getPcChatRoomName());
                // History messages are replays, so only a live self-join marks isJoinUnion.
                if (!chatMsg.mMessageBean.isHistoryMsg) {
                    chatMsg.mMessageBean.isJoinUnion = true;
                }
            } else {
                String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2001);
                addMsg.tContent.pcBuff = String.format(contentText , memberName);
            }
            fillChatMsg(chatMsg, addMsg, groupMsg);
            return chatMsg;
        }
        return null;
    }

    /**
     * Works like the join handler but has no self check: any member list uses template 2003 and
     * the message is marked inRoomStatus 2. The account lookup only gates the handler, and its
     * value is not used.
     */
    public ChatMsg handleMemberJoinMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupMsg = parseGroupSystemMsg(addMsg);
        if (groupMsg != null && groupMsg.needNotify) {
            if (CoreProvider.getInstance().getAccountInfo() == null) {
                return null;
            }
            String memberName = "";
            int count = groupMsg.listMember.size();
            for (int idx = 0; idx < count; idx++) {
                GroupSystemMsgMember gsMember = groupMsg.listMember.get(idx);
                String displayName = gsMember.nickName;
                if (idx == count - 1) {
                    memberName += displayName;
                } else {
                    memberName += (displayName + ", ");
                }
            }
            ContactHelper.passThrough(memberName);
            String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2003);
            addMsg.tContent.pcBuff = String.format(contentText, memberName);
            fillChatMsg(chatMsg, addMsg, groupMsg);
            chatMsg.mMessageBean.inRoomStatus = 2;
            return chatMsg;
        }
        return null;
    }

    /**
     * Produces a message only when bit 0 of optType is set. For optType 3 (binary 11) it proceeds;
     * for 2 (binary 10) it returns null. Template 2004 receives the operator name and then the
     * chat room name.
     */
    public ChatMsg handleOptTypeMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupMsg = parseGroupSystemMsg(addMsg);
        if (groupMsg != null && groupMsg.needNotify) {
            if (CoreProvider.getInstance().getAccountInfo() == null) {
                return null;
            }
            if ((groupMsg.optType & 1) != 0) {
                long roomId = ChatRoomUtils.parseRoomId(addMsg.tFromUserName.pcBuff);
                UnionMemberInfo unionMemberInfo = CoreProvider.getInstance().getUnionModule().getMemberInfo(roomId, groupMsg.optUserName);
                String name = groupMsg.optNickName;
                // The union display name replaces the nickname only when a member record exists
                // and its display name is non-empty.
                if (unionMemberInfo != null && !TextUtils.isEmpty(unionMemberInfo.getTDisplayName())) {
                    name = unionMemberInfo.getTDisplayName();
                }
                String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2004);
                addMsg.tContent.pcBuff = String.format(contentText, name, groupMsg.chatroomname);
                fillChatMsg(chatMsg, addMsg, groupMsg);
                return chatMsg;
            }
        }
        return null;
    }

    /**
     * Converts a shared union moment into a chat card. parseSnsObject leaves Base64 text in the
     * content, which is decoded and parsed as a Moment. A null Moment drops the message.
     */
    public ChatMsg handleMomentMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        ChatMsgXmlParser.parseSnsObject(chatMsg, addMsg.tContent.pcBuff);
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return null;
        } else {
            // Base64.decode throws IllegalArgumentException on malformed input, so bad content
            // surfaces as an exception, not as a null Moment.
            String contentStr = ConvertUtil.bytesToString(Base64.decode(chatMsg.getContent(), Base64.DEFAULT), "");
            Moment moment = MomentXmlUtil.parseMoment(contentStr, -1L);
            if (moment == null) {
                return null;
            } else {
                // The moment is tagged with the room id of the chat friend as its union id, then
                // stored before any of its fields are copied into the message.
                moment.setUnionId(String.valueOf(ChatRoomUtils.parseRoomId(chatMsg.getChatFriend())));
                CoreProvider.getInstance().getMomentModule().saveMoment(moment);
                // The live object takes precedence over the news object as ext. When both are
                // empty, ext is left untouched.
                if (!TextUtils.isEmpty(moment.getLiveObj())) {
                    chatMsg.setExt(moment.getLiveObj());
                } else if (!TextUtils.isEmpty(moment.getNewsObj())) {
                    chatMsg.setExt(moment.getNewsObj());
                }
                // The moment type is kept in the length field. The title is preferred over the
                // body as display content.
                chatMsg.setLength(moment.getType());
                if (!TextUtils.isEmpty(moment.getPcTitle())) {
                    chatMsg.setContent(moment.getPcTitle());
                } else {
                    chatMsg.setContent(moment.getContent());
                }
                chatMsg.setFilePath(moment.getMomentId());
                chatMsg.setUrl(moment.getFirstImageSmallUrl());
                // Type 8 is the default card. Moment type 11 switches it to 36 and, for live
                // messages only, calls ChatSettings.setRedCheats for the chat friend.
                chatMsg.setMsgType(8);
                if (moment.getType().intValue() == 11) {
                    chatMsg.setMsgType(36);
                    if (!chatMsg.mMessageBean.isHistoryMsg) {
                        ChatSettings.setRedCheats(chatMsg.getChatFriend());
                    }
                } else if (moment.getType().intValue() == 13) {
                    // For moment type 13 the body is parsed as long text. When that text has a
                    // first image, the image replaces the thumbnail URL and resereInt1 is set to
                    // 1.
                    LongtextSimpleBean longtextSimpleBean = LongtextXmlUtil.parseMediaBean(moment.getContent());
                    if (longtextSimpleBean != null && !TextUtils.isEmpty(longtextSimpleBean.getFirstImg())) {
                        chatMsg.setResereInt1(1);
                        chatMsg.setUrl(longtextSimpleBean.getFirstImg());
                    }
                }
                // These checks run after the type 13 branch and override it: a video sets
                // resereInt1 to 5, otherwise any media sets it to 1.
                if (moment.isExistVideo()) {
                    chatMsg.setResereInt1(5);
                } else if (moment.isExistMedias()) {
                    chatMsg.setResereInt1(1);
                }
                // A moment whose group member name is the current account is marked as outgoing.
                if (chatMsg.getGroupMemberName() != null && accountInfo.getUserName().equals(chatMsg.getGroupMemberName())) {
                    chatMsg.mMessageBean.isComeMsg = false;
                }
                return chatMsg;
            }
        }
    }

    /**
     * Parses the notice XML into both chatMsg and a fresh UnionNotice, and the parser's boolean
     * result selects deletion. The account check comes after parsing, so the XML is parsed even
     * when no account is present.
     */
    public ChatMsg handleUnionNoticeMsg(AddMsg addMsg, ChatMsg chatMsg) {
        UnionNotice unionNotice = new UnionNotice();
        boolean shouldDelete = ChatMsgXmlParser.parseUnionNotice(chatMsg, unionNotice, addMsg.tContent.pcBuff);
        AccountInfo account = CoreProvider.getInstance().getAccountInfo();
        if (account == null) {
            return null;
        }
        long roomId = ChatRoomUtils.parseRoomId(addMsg.tFromUserName.pcBuff);
        // Notices sent by the account itself become silent history messages, which makes them
        // stored as unread below.
        if (chatMsg.getGroupMemberName() != null && account.getUserName().equals(chatMsg.getGroupMemberName())) {
            chatMsg.mMessageBean.isComeMsg = false;
            chatMsg.mMessageBean.isNotify = false;
            chatMsg.mMessageBean.isHistoryMsg = true;
        }
        // A delete notice only marks the room's notice as read and shows no message.
        if (shouldDelete) {
            CoreProvider.getInstance().getUnionModule().markNoticeRead(roomId);
            return null;
        } else {
            // History messages, including own notices flagged above, are saved as unread. A live
            // message is saved as unread only when isComeMsg is false, so a live incoming notice
            // is saved as read.
            boolean isNoticeUnRead;
            if (!chatMsg.mMessageBean.isHistoryMsg) {
                isNoticeUnRead = !chatMsg.mMessageBean.isComeMsg;
            } else {
                isNoticeUnRead = true;
            }
            // getNoticeId and getITime are unboxed here, so the parser must have filled both or
            // this throws NullPointerException.
            CoreProvider.getInstance().getUnionModule().saveNotice(unionNotice.getPcCreator(), roomId, unionNotice.getNoticeId().intValue(), unionNotice.getTTitle(),
                    isNoticeUnRead, unionNotice.getITime().longValue());
            chatMsg.setMsgType(7);
            return chatMsg;
        }
    }

    /**
     * Runs only on API levels above 28 (Android P), where it stores false under the alarm tip key
     * and applies the change. On older devices nothing is written.
     */
    public final void disableRoomAlarmTip() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            PrefsConfig cacheConfig = MingleConfig.getInstance();
            cacheConfig.putBoolean2("key_chat_room_alarm_tip_is_close", false);
            cacheConfig.applyChanges();
        }
    }

    /**
     * Returns null when the operator user name is non-empty and equals the account. Otherwise
     * template 2002 is formatted with the operator nickname. The account here is read through the
     * account module, while the sibling handlers ask CoreProvider directly.
     */
    public ChatMsg handleSelfRemovedMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupMsg = parseGroupSystemMsg(addMsg);
        if (groupMsg != null && groupMsg.needNotify) {
            AccountInfo account = CoreProvider.getInstance().getAccountModule().getAccountInfo();
            if (account == null) {
                return null;
            }
            if (!TextUtils.isEmpty(groupMsg.optUserName) && account.getUserName().equals(groupMsg.optUserName)) {
                return null;
            }
            String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2002);
            addMsg.tContent.pcBuff = String.format(contentText, groupMsg.optNickName);
            fillChatMsg(chatMsg, addMsg, groupMsg);
            return chatMsg;
        }
        return null;
    }

    /**
     * When the only added member is the current account, the text is template 2013. Otherwise each
     * member's union display name, falling back to the nickname, is joined with ", " into template
     * 2006.
     */
    public ChatMsg handleMemberAddMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupMsg = parseGroupSystemMsg(addMsg);
        if (groupMsg != null && groupMsg.needNotify) {
            AccountInfo account = CoreProvider.getInstance().getAccountInfo();
            if (account == null) {
                return null;
            }
            String memberName = "";
            int count = groupMsg.listMember.size();
            if (count == 1 && account.getUserName().equals(groupMsg.listMember.get(0).userName)) {
                addMsg.tContent.pcBuff = MessageHelper.getInstance().getGameInfoStore().getString(2013);
                // For a live self-add, the original message is filled and inserted into the chat
                // database, the recent list is refreshed, and the sender is told of a new room
                // message. chatMsg is then replaced by a new local system message of type 10000.
                if (!chatMsg.mMessageBean.isHistoryMsg) {
                    fillChatMsg(chatMsg, addMsg, groupMsg);
                    CoreProvider.getInstance().getChatDBHelper().insertMsg(chatMsg, true);
                    CoreProvider.getInstance().getRecentMsgModule().refresh();
                    CoreProvider.getInstance().getChatMsgSender().onNewRoomMsg(chatMsg);
                    // The local message id combines a fixed tag, the room, the account name and
                    // the current time in milliseconds.
                    String localMsgId = ChatMsgUtil.buildMsgKey("IGG_EMOJI", chatMsg.getChatFriend(), account.getUserName(), TimeUtils.currentMillis());
                    String toastText = MessageHelper.getInstance().getGameInfoStore().getString(6005);
                    // The buffer is set to the same template 6005 text so the final fillChatMsg
                    // works on the new local message with that text.
                    addMsg.tContent.pcBuff = toastText;
                    chatMsg = MessageHelper.getInstance().createMsg(localMsgId, TimeUtils.currentSeconds(), 10000, chatMsg.getChatFriend(), toastText, null, false);
                }
                // This also runs for history messages, so both live and replayed self-adds end
                // with inRoomStatus 1, on whichever message chatMsg now references.
                chatMsg.mMessageBean.inRoomStatus = 1;
            } else {
                long roomId = ChatRoomUtils.parseRoomId(addMsg.tFromUserName.pcBuff);
                // Each member costs one union member lookup for its display name.
                for (int idx = 0; idx < count; idx++) {
                    String name = groupMsg.listMember.get(idx).nickName;
                    UnionMemberInfo unionMemberInfo = CoreProvider.getInstance().getUnionModule().getMemberInfo(roomId, groupMsg.listMember.get(idx).userName);
                    if (unionMemberInfo != null && !TextUtils.isEmpty(unionMemberInfo.getTDisplayName())) {
                        name = unionMemberInfo.getTDisplayName();
                    }
                    if (idx == count - 1) {
                        memberName += name;
                    } else {
                        memberName += (name + ", ");
                    }
                }
                ContactHelper.passThrough(memberName);
                String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2006);
                addMsg.tContent.pcBuff = String.format(contentText, memberName);
            }
            fillChatMsg(chatMsg, addMsg, groupMsg);
            return chatMsg;
        }
        return null;
    }

    /**
     * If any listed member is the current account, template 2019 is used and the rest of the list
     * is ignored. Otherwise the text names the first member when there is only one (template 2015
     * aside), and for three members the count "3" is passed to template 2015.
     */
    public ChatMsg handleMemberLeaveMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupMsg = parseGroupSystemMsg(addMsg);
        if (groupMsg != null && groupMsg.needNotify) {
            AccountInfo account = CoreProvider.getInstance().getAccountInfo();
            if (account == null) {
                return null;
            }
            for (GroupSystemMsgMember gsMember : groupMsg.listMember) {
                if (account.getUserName().equals(gsMember.userName)) {
                    String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2019);
                    addMsg.tContent.pcBuff = contentText;
                    fillChatMsg(chatMsg, addMsg, groupMsg);
                    return chatMsg;
                }
            }
            long roomId = ChatRoomUtils.parseRoomId(addMsg.tFromUserName.pcBuff);
            // Relies on the list having at least one entry. The first member's name is resolved
            // before the size check, even though the multi-member text does not use it.
            String name = groupMsg.listMember.get(0).nickName;
            UnionMemberInfo unionMemberInfo = CoreProvider.getInstance().getUnionModule().getMemberInfo(roomId, groupMsg.listMember.get(0).userName);
            if (unionMemberInfo != null && !TextUtils.isEmpty(unionMemberInfo.getTDisplayName())) {
                name = unionMemberInfo.getTDisplayName();
            }
            ContactHelper.passThrough(name);
            // One member uses template 2017 with the resolved name; more than one uses template
            // 2015 with the member count as a string.
            if (groupMsg.listMember.size() == 1) {
                String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2017);
                addMsg.tContent.pcBuff = String.format(contentText, name);
            } else {
                String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2015);
                addMsg.tContent.pcBuff = String.format(contentText, String.valueOf(groupMsg.listMember.size()));
            }
            fillChatMsg(chatMsg, addMsg, groupMsg);
            return chatMsg;
        }
        return null;
    }

    /**
     * The type is set to 32 before parsing, so the callback can still change it while it writes
     * the parsed fields into chatMsg.
     */
    public ChatMsg handleEmojiMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        chatMsg.setMsgType(32);
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff, new UnionMessageHelper$8(new UnionMessageHelper(), chatMsg));
        return chatMsg;
    }

    /**
     * Delegates body parsing to a parser callback that writes into chatMsg. Type and notify flags
     * are left as they were.
     */
    public ChatMsg fillMemberBodyMsg(AddMsg addMsg, ChatMsg chatMsg) {
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff, new ChatMsgXmlParser$3(chatMsg));
        return chatMsg;
    }

    /**
     * Same as the member body parser but with a different callback. Nothing besides the parsed
     * fields is changed.
     */
    public ChatMsg fillNameBodyMsg(AddMsg addMsg, ChatMsg chatMsg) {
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff, new ChatMsgXmlParser$2(chatMsg));
        return chatMsg;
    }

    /**
     * Handles an owner change. If the new owner is someone else, the message is silenced and
     * template 2005 names the owner, preferring the union display name. If the account itself
     * becomes owner, it follows the self-add pattern with template 2012.
     */
    public ChatMsg handleOwnerChangeMsg(AddMsg addMsg, ChatMsg chatMsg) {
        GroupSystemMsg groupMsg = parseGroupSystemMsg(addMsg);
        if (groupMsg != null && groupMsg.needNotify) {
            AccountInfo account = CoreProvider.getInstance().getAccountInfo();
            if (account == null) {
                return null;
            }
            // equals returns false for a null optUserName, so a missing operator name also takes
            // this branch.
            if (!account.getUserName().equals(groupMsg.optUserName)) {
                // isNotify is cleared only on this branch; a self-ownership notice keeps the
                // notify flag it arrived with.
                chatMsg.mMessageBean.isNotify = false;
                long roomId = ChatRoomUtils.parseRoomId(addMsg.tFromUserName.pcBuff);
                UnionMemberInfo unionMemberInfo = CoreProvider.getInstance().getUnionModule().getMemberInfo(roomId, groupMsg.optUserName);
                String name = groupMsg.optNickName;
                if (unionMemberInfo != null && !TextUtils.isEmpty(unionMemberInfo.getTDisplayName())) {
                    name = unionMemberInfo.getTDisplayName();
                }
                String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2005);
                addMsg.tContent.pcBuff = String.format(contentText, name);
            } else {
                addMsg.tContent.pcBuff = MessageHelper.getInstance().getGameInfoStore().getString(2012);
                // Live messages are persisted and announced, then replaced by a local message
                // carrying template 6005.
                if (!chatMsg.mMessageBean.isHistoryMsg) {
                    fillChatMsg(chatMsg, addMsg, groupMsg);
                    CoreProvider.getInstance().getChatDBHelper().insertMsg(chatMsg, true);
                    CoreProvider.getInstance().getRecentMsgModule().refresh();
                    CoreProvider.getInstance().getChatMsgSender().onNewRoomMsg(chatMsg);
                    String localMsgId = ChatMsgUtil.buildMsgKey("IGG_TEXT", chatMsg.getChatFriend(), account.getUserName(), TimeUtils.currentMillis());
                    String toastText = MessageHelper.getInstance().getGameInfoStore().getString(6005);
                    addMsg.tContent.pcBuff = toastText;
                    chatMsg = MessageHelper.getInstance().createMsg(localMsgId, TimeUtils.currentSeconds(), 10000, chatMsg.getChatFriend(), toastText, null, false);
                }
                chatMsg.mMessageBean.inRoomStatus = 1;
            }
            // Both branches finish here. On the live self path this fills the newly created local
            // message, not the original.
            fillChatMsg(chatMsg, addMsg, groupMsg);
            return chatMsg;
        }
        return null;
    }

    /**
     * The text comes from MsgXmlCodec, which also fills chatMsg, and the room alarm tip setting is
     * reset before routing. Unless notices are disabled for the room, chat rooms send the text to
     * the union sync helper and any other conversation sends it to the game room callback.
     */
    public ChatMsg handleTitleMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.setMsgType(11);
        chatMsg.mMessageBean.isNotify = false;
        String text = MsgXmlCodec.parseAndGetText(chatMsg, addMsg.tContent.pcBuff);
        disableRoomAlarmTip();
        if (!isHiddenChatMsg(chatMsg)) {
            if (ChatRoomUtils.isChatRoom(chatMsg.getChatFriend())) {
                CoreProvider.getInstance().getUnionModule().getUnionSyncHelper().setNotifyMsg(chatMsg, text);
            } else {
                CoreProvider.getInstance().getGameRoomModule().getRoomCallback().setNotifyMsg(chatMsg, text);
            }
        }
        return chatMsg;
    }

    /**
     * Stores the raw buffer as content and returns nothing, so the caller keeps using its own
     * reference.
     */
    public void fillNoticeBodyMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.setContent(addMsg.tContent.pcBuff);
    }

    /**
     * Records the message as the union's latest message unless isHiddenChatMsg reports that
     * notices are disabled for its room.
     */
    public void saveUnionMsg(ChatMsg chatMsg) {
        if (!isHiddenChatMsg(chatMsg)) {
            CoreProvider.getInstance().getUnionModule().getUnionSyncHelper().setLatestMsg(chatMsg);
        }
    }

    /**
     * Parses the channel name into the builder and into chatMsg, then asks the voice module to
     * check the war channel. Always returns null, so this message type never becomes a chat entry.
     */
    public ChatMsg handleWarChannelNameMsg(AddMsg addMsg, ChatMsg chatMsg) {
        StringBuilder channelName = new StringBuilder();
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff, new UnionMessageHelper$5(new UnionMessageHelper(), channelName, chatMsg));
        CoreProvider.getInstance().getVoipModule().checkWarChannel(chatMsg);
        return null;
    }

    /**
     * Content must hold comma-separated title ids, and an empty content returns null.
     * buildTitleText with isSendFlow false may set inRoomStatus 1 when a removed title matches the
     * account's title type.
     */
    public ChatMsg buildTitleRemoveMsg(ChatMsg chatMsg) {
        chatMsg.setMsgType(10000);
        String content = chatMsg.getContent();
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            String titleContent = buildTitleText(chatMsg, false);
            if (titleContent == null) {
                return null;
            } else {
                ChatMsgSender chatMsgSender = CoreProvider.getInstance().getChatMsgSender();
                GameInfoStore gameInfoStore = chatMsgSender.getTextProvider();
                // Admin channels use template 6003 and other rooms use template 5000, both with
                // the joined title names.
                if (ChatRoomUtils.isAdminChannel(chatMsg.getChatFriend())) {
                    chatMsg.setContent(gameInfoStore.formatWithArg(6003, titleContent));
                } else {
                    chatMsg.setContent(gameInfoStore.formatWithArg(5000, titleContent));
                }
                // Only a non-admin room whose status is 1 continues. A live message is saved,
                // announced and then replaced by a local message with template 6005, as in the
                // self-add path.
                if (chatMsg.mMessageBean.inRoomStatus == 1 && !ChatRoomUtils.isAdminChannel(chatMsg.getChatFriend())) {
                    if (!chatMsg.mMessageBean.isHistoryMsg) {
                        CoreProvider.getInstance().getChatDBHelper().insertMsg(chatMsg, true);
                        CoreProvider.getInstance().getRecentMsgModule().refresh();
                        chatMsgSender.onNewRoomMsg(chatMsg);
                        String accountName = CoreProvider.getInstance().getAccountModule().getUserName();
                        String localMsgId = ChatMsgUtil.buildMsgKey("IGG_TEXT", chatMsg.getChatFriend(), accountName, TimeUtils.currentMillis());
                        String toastText = gameInfoStore.getString(6005);
                        chatMsg = MessageHelper.getInstance().createMsg(localMsgId, TimeUtils.currentSeconds(), 10000, chatMsg.getChatFriend(), toastText, null, false);
                    }
                    // Also set for history messages, where chatMsg is still the original message.
                    chatMsg.mMessageBean.inRoomStatus = 1;
                }
                return chatMsg;
            }
        }
    }

    public ChatMsg handleWarChannelMsg(AddMsg addMsg, ChatMsg chatMsg) {
        StringBuilder outerChannelName = new StringBuilder();
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff, new UnionMessageHelper$4(new UnionMessageHelper(), chatMsg, outerChannelName));
        if (chatMsg.mMessageBean.isCreateWarChanneled) {
            CoreProvider.getInstance().getVoipModule().syncRoomState(chatMsg);
        }
        return null;
    }

    /**
     * Works like the removal builder but with isSendFlow true, so a matching title sets
     * inRoomStatus 2. The text always uses template 5001, and nothing is persisted here.
     */
    public ChatMsg buildTitleAssignMsg(ChatMsg chatMsg) {
        chatMsg.setMsgType(10000);
        String content = chatMsg.getContent();
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            String titleContent = buildTitleText(chatMsg, true);
            if (titleContent == null) {
                return null;
            } else {
                ChatMsgSender chatMsgSender = CoreProvider.getInstance().getChatMsgSender();
                GameInfoStore gameInfoStore = chatMsgSender.getTextProvider();
                chatMsg.setContent(gameInfoStore.formatWithArg(5001, titleContent));
                return chatMsg;
            }
        }
    }

    public void saveUnionRecommend(AddMsg addMsg) {
        // Only when the account belongs to no union is the raw buffer kept as recommendation data,
        // committed and followed by a union list refresh. Otherwise the message is ignored.
        if (CoreProvider.getInstance().getUnionModule().getUnionCount() == 0L) {
            MingleConfig.getInstance().putString2("key_union_recommend", addMsg.tContent.pcBuff);
            MingleConfig.getInstance().commitChanges();
            CoreProvider.getInstance().getUnionModule().refreshUnions();
        }
    }

    /**
     * Admin channels are mapped to their room user name first, so a room and its admin channel
     * share one notice setting.
     */
    public final boolean isHiddenChatMsg(ChatMsg chatMsg) {
        String chatFriend = chatMsg.getChatFriend();
        if (ChatRoomUtils.isAdminChannel(chatFriend)) {
            chatFriend = ChatRoomUtils.getRoomUserName(chatFriend);
        }
        return ChatSettings.isNoticeDisabled(chatFriend);
    }

    /**
     * Fills chatMsg through a parser callback that also receives the AddMsg and a channel name
     * builder. The builder's content is not read after parsing.
     */
    public ChatMsg handleNoticeListMsg(AddMsg addMsg, ChatMsg chatMsg) {
        StringBuilder outerChannelName = new StringBuilder();
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff, new UnionMessageHelper$1(new UnionMessageHelper(), outerChannelName, addMsg, chatMsg));
        return chatMsg;
    }

    /**
     * Delegates member list body parsing to a callback bound to chatMsg.
     */
    public ChatMsg fillMemberListBodyMsg(AddMsg addMsg, ChatMsg chatMsg) {
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff, new ChatMsgXmlParser$4(chatMsg));
        return chatMsg;
    }

    /**
     * Parses the member list through a union message callback that writes into chatMsg.
     */
    public ChatMsg handleMemberListMsg(AddMsg addMsg, ChatMsg chatMsg) {
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff, new UnionMessageHelper$7(new UnionMessageHelper(), chatMsg));
        return chatMsg;
    }

    /**
     * Passes the incoming message type to the callback, so the parsed result can depend on it.
     */
    public ChatMsg handleMemberSetMsg(AddMsg addMsg, ChatMsg chatMsg) {
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff, new ChatMsgXmlParser$5(addMsg.iMsgType, chatMsg));
        return chatMsg;
    }

    /**
     * Builds a message only when the current account is among the parsed members. The text is
     * template 10007 with the operator's display name from ContactHelper.
     */
    public ChatMsg handleNameMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        HashMap<String, MemberInfo> members = new HashMap<>();
        MemberInfo operator = new MemberInfo();
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff, new UnionMessageHelper$3(new UnionMessageHelper(), operator, members));
        if (members.get(CoreProvider.getInstance().getAccountModule().getUserName()) == null) {
            return null;
        } else {
            String name = ContactHelper.getDisplayName(operator.username, operator.nickname);
            chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().formatWithArg(10007, name));
            return chatMsg;
        }
    }

    /**
     * The callback fills the operator, the receiver, the member map and the three integers in
     * staffs. The message is dropped when the account is missing from the map and staffs[1] is
     * non-zero; when staffs[1] is zero it is kept regardless.
     */
    public ChatMsg handleMemberStatusMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        int[] staffs = new int[3];
        HashMap<String, MemberInfo> members = new HashMap<>();
        MemberInfo operator = new MemberInfo();
        MemberInfo receiver = new MemberInfo();
        XmlUtil.parseXml(addMsg.tContent.pcBuff, new MemberStatusCallback(operator, receiver, staffs, members));
        String selfUserName = CoreProvider.getInstance().getAccountModule().getUserName();
        if (members.get(selfUserName) == null && staffs[1] != 0) {
            return null;
        } else {
            String name = ContactHelper.getDisplayName(receiver.username, receiver.nickname);
            String contentText = "";
            GameInfoStore gameInfoStore = MessageHelper.getInstance().getGameInfoStore();
            // The branches are checked in order: staffs[0] equal to 1, then staffs[1] equal to 0,
            // then whether the operator is the account, and otherwise the operator's display name
            // is used.
            if (staffs[0] == 1) {
                contentText = gameInfoStore.formatWithArgs(10001, name, String.valueOf(staffs[1]));
                chatMsg.setContent(contentText);
            } else if (staffs[1] == 0) {
                contentText = gameInfoStore.formatWithArgs(10004, name, String.valueOf(staffs[0]), String.valueOf(staffs[2]));
                chatMsg.setContent(contentText);
            } else if (operator.username.equals(selfUserName)) {
                // Names every member except the operator, separated by the ideographic comma.
                // HashMap iteration has no set order, so the names can appear in any order.
                StringBuilder staffName = new StringBuilder();
                for (MemberInfo member : members.values()) {
                    if (member.username.equals(operator.username)) {
                        continue;
                    }
                    staffName.append(ContactHelper.getDisplayName(member.username, member.nickname));
                    staffName.append("、");
                }
                // 마지막 구분자 제거
                if (staffName.length() > 1) {
                    // For two members A and B the builder holds "A、B、" and is trimmed to "A、B". An
                    // empty builder is left alone.
                    staffName.replace(staffName.length() - 1, staffName.length(), "");
                }
                contentText = gameInfoStore.formatWithArgs(10002, staffName.toString(), name, String.valueOf(staffs[1]));
                chatMsg.setContent(contentText);
            } else {
                contentText = gameInfoStore.formatWithArgs(10003, ContactHelper.getDisplayName(operator.username, operator.nickname), name, String.valueOf(staffs[1]));
                chatMsg.setContent(contentText);
            }
            return chatMsg;
        }
    }

    /**
     * Uses the raw buffer as the text and the message source as the nickname, as a type 10000
     * message.
     */
    public ChatMsg handleNotifyTextMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        if (CoreProvider.getInstance().getAccountInfo() == null) {
            return null;
        } else {
            chatMsg.setContent(addMsg.tContent.pcBuff);
            chatMsg.setNickName(addMsg.pcMsgSource);
            chatMsg.setMsgType(10000);
            return chatMsg;
        }
    }

    /**
     * Mirrors the member leave handler with different templates: 2020 when the account is listed,
     * otherwise 2018 naming the single member or 2016 with the member count.
     */
    public ChatMsg handleMemberRemoveMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupMsg = parseGroupSystemMsg(addMsg);
        if (groupMsg != null && groupMsg.needNotify) {
            AccountInfo account = CoreProvider.getInstance().getAccountInfo();
            if (account == null) {
                return null;
            }
            for (GroupSystemMsgMember gsMember : groupMsg.listMember) {
                if (account.getUserName().equals(gsMember.userName)) {
                    String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2020);
                    addMsg.tContent.pcBuff = contentText;
                    fillChatMsg(chatMsg, addMsg, groupMsg);
                    return chatMsg;
                }
            }
            long roomId = ChatRoomUtils.parseRoomId(addMsg.tFromUserName.pcBuff);
            // Relies on at least one listed member, and resolves the first member's name even when
            // only the count is shown.
            String name = groupMsg.listMember.get(0).nickName;
            UnionMemberInfo unionMemberInfo = CoreProvider.getInstance().getUnionModule().getMemberInfo(roomId, groupMsg.listMember.get(0).userName);
            if (unionMemberInfo != null && !TextUtils.isEmpty(unionMemberInfo.getTDisplayName())) {
                name = unionMemberInfo.getTDisplayName();
            }
            ContactHelper.passThrough(name);
            if (groupMsg.listMember.size() == 1) {
                String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2018);
                addMsg.tContent.pcBuff = String.format(contentText, name);
            } else {
                String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2016);
                addMsg.tContent.pcBuff = String.format(contentText, String.valueOf(groupMsg.listMember.size()));
            }
            fillChatMsg(chatMsg, addMsg, groupMsg);
            return chatMsg;
        }
        return null;
    }

    /**
     * When the account is the only invited member, template 2014 is used and inRoomStatus is set
     * to 2. Otherwise display names, with the union name preferred, are joined with ", " into
     * template 2011. Unlike the add handler, nothing is persisted.
     */
    public ChatMsg handleMemberInviteMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupMsg = parseGroupSystemMsg(addMsg);
        if (groupMsg != null && groupMsg.needNotify) {
            AccountInfo account = CoreProvider.getInstance().getAccountInfo();
            if (account == null) {
                return null;
            }
            String memberName = "";
            int count = groupMsg.listMember.size();
            if (count == 1 && account.getUserName().equals(groupMsg.listMember.get(0).userName)) {
                String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2014);
                addMsg.tContent.pcBuff = contentText;
                chatMsg.mMessageBean.inRoomStatus = 2;
            } else {
                long roomId = ChatRoomUtils.parseRoomId(addMsg.tFromUserName.pcBuff);
                for (int idx = 0; idx < count; idx++) {
                    String name = groupMsg.listMember.get(idx).nickName;
                    UnionMemberInfo unionMemberInfo = CoreProvider.getInstance().getUnionModule().getMemberInfo(roomId, groupMsg.listMember.get(idx).userName);
                    if (unionMemberInfo != null && !TextUtils.isEmpty(unionMemberInfo.getTDisplayName())) {
                        name = unionMemberInfo.getTDisplayName();
                    }
                    if (idx == count - 1) {
                        memberName += name;
                    } else {
                        memberName += (name + ", ");
                    }
                }
                ContactHelper.passThrough(memberName);
                String contentText = MessageHelper.getInstance().getGameInfoStore().getString(2011);
                addMsg.tContent.pcBuff = String.format(contentText, memberName);
            }
            fillChatMsg(chatMsg, addMsg, groupMsg);
            return chatMsg;
        }
        return null;
    }

    /**
     * Needs no parsing. The text is the fixed template 2007, the sender comes from the message
     * source, and the length field carries Constants.SYSTEM_MSG_TYPE.
     */
    public ChatMsg handleSilentMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getString(2007));
        chatMsg.setNickName(addMsg.pcMsgSource);
        chatMsg.setMsgType(10000);
        chatMsg.setLength(Constants.SYSTEM_MSG_TYPE);
        chatMsg.mMessageBean.inRoomStatus = 2;
        return chatMsg;
    }

    public ChatMsg handleMuteMsg(AddMsg addMsg, ChatMsg chatMsg) {
        ArrayList<MemberInfo> shutupusers = new ArrayList<>();
        MemberInfo operator = new MemberInfo();
        com.syvitia.im.core.module.chat.helper.XmlParser.parseXml(addMsg.tContent.pcBuff,
                new UnionMessageHelper$2(new UnionMessageHelper(), operator, shutupusers));
        // Only a single muted user produces a message. Zero or several users return null and leave
        // chatMsg untouched.
        if (shutupusers.size() == 1) {
            chatMsg.mMessageBean.isNotify = false;
            chatMsg.setMsgType(10000);
            GameInfoStore gameInfoStore = MessageHelper.getInstance().getGameInfoStore();
            MemberInfo mutedMember = shutupusers.get(0);
            String name = ContactHelper.getDisplayName(mutedMember.username, mutedMember.nickname);
            // Integer division truncates: 7200 seconds give 2 hours, 5400 give 1 and 1800 give 0.
            // The 1800 case still uses the timed template 10005 with "0", since only exactly 0
            // seconds selects template 10006.
            long hours = mutedMember.shutupseconds / 60L / 60L;
            String contentText = "";
            if (mutedMember.shutupseconds == 0L) {
                contentText = gameInfoStore.formatWithArg(10006, name);
            } else {
                contentText = gameInfoStore.formatWithArgs(10005, name, String.valueOf(hours));
            }
            // When the muted user is the account, the incoming message type is kept in the length
            // field.
            if (!TextUtils.isEmpty(mutedMember.username) && mutedMember.username.equals(CoreProvider.getInstance().getAccountModule().getUserName())) {
                chatMsg.setLength(addMsg.iMsgType);
            }
            chatMsg.setContent(contentText);
            return chatMsg;
        }
        return null;
    }

    // ===================== 전용 유틸 =====================

    public final String buildTitleText(ChatMsg msg, boolean isSendFlow) {
        // Returns null only when splitting yields no ids, as for ",,," where trailing empty parts
        // are dropped. When no id has a stored title it returns "", which callers accept because
        // they only reject null. A null content would throw, so callers check it first.
        String titleIds = msg.getContent();
        String[] ids = titleIds.split(",");
        if (ids != null && ids.length != 0) {
            // Titles are looked up per room, so an admin channel uses its parent room.
            String chatFriend = msg.getChatFriend();
            if (ChatRoomUtils.isAdminChannel(chatFriend)) {
                chatFriend = ChatRoomUtils.getRoomUserName(chatFriend);
            }
            StringBuilder titleName = new StringBuilder();
            UnionModule unionApi = CoreProvider.getInstance().getUnionModule();
            long roomId = ChatRoomUtils.parseRoomId(chatFriend);
            // Loads the account's own member record to compare title types; when it is missing, no
            // status is changed.
            GameRoomMemberInfo memberInfo = CoreProvider.getInstance().getGameRoomModule().findMemberByUserName(roomId, CoreProvider.getInstance().getAccountModule().getUserName());
            for (int i = 0; i < ids.length; i++) {
                // Ids with no stored title are skipped. A comma is placed only between found
                // titles, so the joined text follows the id order.
                UnionMemberTitle memberTitle = unionApi.getMemberTitle(roomId, ConvertUtil.toLong(ids[i]));
                if (memberTitle != null) {
                    if (titleName.length() > 0) {
                        titleName.append(",");
                    }
                    titleName.append(memberTitle.getTTitleInfo());
                    // 내 칭호와 같은 종류이면 방 상태를 갱신
                    if (memberInfo != null && memberInfo.getITitleType().equals(memberTitle.getITitleType())) {
                        // A matching title sets status 2 in the assign flow and status 1 in the
                        // remove flow. Repeated matches write the same value.
                        if (isSendFlow) {
                            msg.mMessageBean.inRoomStatus = 2;
                        } else {
                            msg.mMessageBean.inRoomStatus = 1;
                        }
                    }
                }
            }
            return titleName.toString();
        }
        return null;
    }
}
