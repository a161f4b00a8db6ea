/*
 * Static handlers turn union and room system messages into chat tips. Every member-change handler
 * parses the AddMsg into a GroupSystemMsg and returns null when there is nothing to show or no
 * logged-in account. Otherwise it writes formatted tip text into baseMsg.tContent.pcBuff and
 * passes baseMsg to fillChatMsg, which fills chatMsg. On live messages, the account's own join or
 * quit saves and announces the current message, then swaps in a new greeting message. buildSysMsg
 * and buildSimpleSysMsg turn comma-separated title ids into title text. addToPendingList feeds the
 * union module's pending notifier.
 */
package com.syvitia.im.core.module.chat.systemmsg;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.callback.ChatStrings;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.chat.model.GroupSystemMsg;
import com.syvitia.im.core.module.chat.model.GroupSystemMsgMember;
import com.syvitia.im.core.module.chat.model.MemberInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.union.PendingMessageNotifier;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

import java.util.HashMap;
import java.util.Iterator;

public final class UnionMessageHelper extends SystemMsgHelper {
    /**
     * 成员加入的系统消息
     */
    public static ChatMsg dealMemberAddMsg(AddMsg baseMsg, ChatMsg chatMsg) {
        // Cleared before any check, so even when null is returned the caller's chatMsg is already
        // marked not to notify.
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupSystemMsg = parseGroupSystemMsg(baseMsg);
        // A parse that yields nothing, or a message flagged not to notify, produces null, which
        // means nothing to show.
        if (groupSystemMsg == null || !groupSystemMsg.needNotify) {
            return null;
        }

        AccountInfo loginUserInfo = CoreModuleHolder.getInstance().getLoginAccount();
        //没有登录，登录账号不存在
        if (loginUserInfo == null) {
            return null;
        }

        int memberSize = groupSystemMsg.listMember.size();
        String nickNames = "";
        for (int i = 0; i < memberSize; i++) {
            String nickName = groupSystemMsg.listMember.get(i).nickName;
            // Names are joined with ", " and no trailing separator: ["Ann","Bob","Cy"] gives "Ann,
            // Bob, Cy", and an empty list gives "".
            if (i == memberSize - 1) {
                nickNames += nickName;
            } else {
                nickNames += nickName + ", ";
            }

        }

        nickNames = ContactLookup.normalizeName(nickNames);
        // The tip has to be in baseMsg's content before fillChatMsg is called, because fillChatMsg
        // receives baseMsg and not the text.
        baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2003), nickNames);
        fillChatMsg(chatMsg, baseMsg, groupSystemMsg);
        // Assigned after filling, so the member-add tip always leaves chatMsg with inRoomStatus 2.
        chatMsg.mMessageBean.inRoomStatus = 2;
        return chatMsg;
    }

    /**
     * 加入公会的系统消息
     */
    public static ChatMsg dealUnionJoinMsg(AddMsg baseMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupSystemMsg = parseGroupSystemMsg(baseMsg);
        if (groupSystemMsg == null || !groupSystemMsg.needNotify) {
            return null;

        }

        AccountInfo loginUserInfo = CoreModuleHolder.getInstance().getLoginAccount();
        if (loginUserInfo == null) {
            return null;

        }

        int memberSize = groupSystemMsg.listMember.size();
        String nickNames = "";
        boolean isSelfJoin = false;
        for (int i = 0; i < memberSize; i++) {
            GroupSystemMsgMember member = groupSystemMsg.listMember.get(i);
            String nickName = member.nickName;
            if (i == memberSize - 1) {
                nickNames += nickName;
            } else {
                nickNames += nickName + ", ";

            }

            // Marks a self join if any listed member is the account; the name is still added to
            // the list.
            if (!isSelfJoin && loginUserInfo.getUserName().equals(member.userName)) {
                isSelfJoin = true;
            }

        }

        nickNames = ContactLookup.normalizeName(nickNames);
        //本人加入公会
        if (isSelfJoin && memberSize == 1) {
            // Only a join that lists the account alone gets the union-name tip. The union id is
            // parsed from the sender name, and an unknown union returns null without filling
            // chatMsg.
            long unionId = ChatIdUtil.parseRoomId(baseMsg.tFromUserName.pcBuff);
            UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionById(unionId);
            if (unionInfo == null) {
                LogUtils.errorLink("dealUnionJoinMsg get UnionInfo == null");
                return null;

            }
            baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2008), unionInfo.getPcChatRoomName());
            // isJoinUnion is set only for live messages, never for history replays.
            if (!chatMsg.mMessageBean.isHistoryMsg) {
                chatMsg.mMessageBean.isJoinUnion = true;

            }

        } else {
            // Also used when the account joins together with others, since the self-join tip needs
            // exactly one member.
            baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2001), nickNames);

        }

        fillChatMsg(chatMsg, baseMsg, groupSystemMsg);
        return chatMsg;
    }


    /**
     * 成员被移出公会的系统消息
     */
    public static ChatMsg dealMemberKickedMsg(AddMsg baseMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupSystemMsg = parseGroupSystemMsg(baseMsg);
        if (groupSystemMsg == null || !groupSystemMsg.needNotify) {
            return null;
        }

        // This handler reads the account module's current account, while the others use
        // getLoginAccount.
        AccountInfo loginUserInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        if (loginUserInfo == null) {
            return null;
        }

        //如果本人操作，则不收消息
        if (!TextUtils.isEmpty(groupSystemMsg.optUserName) &&
                loginUserInfo.getUserName().equals(groupSystemMsg.optUserName)) {
            return null;
        }
        // The tip names the operator via optNickName, not the removed members.
        baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2002), groupSystemMsg.optNickName);
        fillChatMsg(chatMsg, baseMsg, groupSystemMsg);
        return chatMsg;
    }

    /**
     * 管理员变更的系统消息
     */
    public static ChatMsg dealAdminChangedMsg(AddMsg baseMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupSystemMsg = parseGroupSystemMsg(baseMsg);
        if (groupSystemMsg == null || !groupSystemMsg.needNotify) {
            return null;
        }

        AccountInfo loginUserInfo = CoreModuleHolder.getInstance().getLoginAccount();
        if (loginUserInfo == null) {
            return null;
        }

        // Only optType values with the lowest bit set produce text; 3 passes, 2 returns null.
        if ((groupSystemMsg.optType & 0x01) != 0) {
            long unionId = ChatIdUtil.parseRoomId(baseMsg.tFromUserName.pcBuff);
            UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(unionId, groupSystemMsg.optUserName);
            String optName = groupSystemMsg.optNickName;
            // A non-empty display name from the union member record takes precedence over the
            // message's nickname.
            if (info != null && !TextUtils.isEmpty(info.getTDisplayName())) {
                optName = info.getTDisplayName();
            }
            baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2004), optName, groupSystemMsg.chatroomname);

        } else {
            return null;

        }

        fillChatMsg(chatMsg, baseMsg, groupSystemMsg);
        return chatMsg;
    }

    /**
     * 成员已加入公会的系统消息
     */
    public static ChatMsg dealMemberJoinedMsg(AddMsg baseMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupSystemMsg = parseGroupSystemMsg(baseMsg);
        if (groupSystemMsg == null || !groupSystemMsg.needNotify) {
            return null;
        }

        AccountInfo loginUserInfo = CoreModuleHolder.getInstance().getLoginAccount();
        if (loginUserInfo == null) {
            return null;
        }

        int memberSize = groupSystemMsg.listMember.size();

        //本人加入
        if (memberSize == 1 && loginUserInfo.getUserName().equals(groupSystemMsg.listMember.get(0).userName)) {
            // The account joined alone.
            baseMsg.tContent.pcBuff = SystemMsgParser.getChatStrings().getTipTextNoArgs(2013);
            if (!chatMsg.mMessageBean.isHistoryMsg) {
                // For a live message the join tip is filled, stored, added to recent chats and
                // announced at once. chatMsg is then replaced by a new type-10000 message holding
                // greeting tip 6005, keyed by ChatMsgHelper.buildKey. History messages keep only
                // the join tip.
                fillChatMsg(chatMsg, baseMsg, groupSystemMsg);
                CoreModuleHolder.getInstance().getMsgStoreModule().saveMsg(chatMsg, true);
                CoreModuleHolder.getInstance().getRecentMsgModule().refresh();
                CoreModuleHolder.getInstance().getChatMessageManager().notifyMsgSent(chatMsg);
                //本人加入，发送一条入群消息
                String xmlText = ChatMsgHelper.buildKey("IGG_EMOJI", chatMsg.getChatFriend(), loginUserInfo.getUserName(), System.currentTimeMillis());
                baseMsg.tContent.pcBuff = SystemMsgParser.getChatStrings().getTipTextNoArgs(6005);
                chatMsg = SystemMsgParser.buildChatMsg(xmlText, System.currentTimeMillis() / 1000, 10000, chatMsg.getChatFriend(), baseMsg.tContent.pcBuff, null, false);

            }

            // Applies to whatever chatMsg now refers to, which on a live message is the new
            // greeting.
            chatMsg.mMessageBean.inRoomStatus = 1;

        } else {
            long unionId = ChatIdUtil.parseRoomId(baseMsg.tFromUserName.pcBuff);
            String nickNames = "";

            for (int i = 0; i < memberSize; i++) {
                String nickName = groupSystemMsg.listMember.get(i).nickName;
                // Each member's union display name, when present and non-empty, replaces the
                // nickname before joining.
                UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(unionId, groupSystemMsg.listMember.get(i).userName);
                if (info != null && !TextUtils.isEmpty(info.getTDisplayName())) {
                    nickName = info.getTDisplayName();
                }

                if (i == memberSize - 1) {
                    nickNames += nickName;
                } else {
                    nickNames += nickName + ", ";
                }
            }

            nickNames = ContactLookup.normalizeName(nickNames);
            baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2006), nickNames);
        }

        // Runs on both branches; on the live self-join path it fills the greeting message from
        // baseMsg, whose buffer now holds tip 6005.
        fillChatMsg(chatMsg, baseMsg, groupSystemMsg);

        return chatMsg;
    }

    /**
     * 成员离开公会的系统消息
     */
    public static ChatMsg dealMemberQuitMsg(AddMsg baseMsg, ChatMsg chatMsg) {
        // isNotify is not reset up front here; only a quit by someone else clears it.
        GroupSystemMsg groupSystemMsg = parseGroupSystemMsg(baseMsg);
        if (groupSystemMsg == null || !groupSystemMsg.needNotify) {
            return null;
        }

        AccountInfo loginUserInfo = CoreModuleHolder.getInstance().getLoginAccount();
        if (loginUserInfo == null) {
            return null;
        }

        // A null or different operator name counts as someone else quitting.
        if (!loginUserInfo.getUserName().equals(groupSystemMsg.optUserName)) {
            chatMsg.mMessageBean.isNotify = false;
            long unionId = ChatIdUtil.parseRoomId(baseMsg.tFromUserName.pcBuff);

            UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(unionId, groupSystemMsg.optUserName);
            String nickName = groupSystemMsg.optNickName;
            if (info != null && !TextUtils.isEmpty(info.getTDisplayName())) {
                nickName = info.getTDisplayName();
            }
            baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2005), nickName);

        } else {
            // The account quit: a live message is stored and announced, then replaced by a
            // greeting message, as in dealMemberJoinedMsg but keyed with "IGG_TEXT".
            baseMsg.tContent.pcBuff = SystemMsgParser.getChatStrings().getTipTextNoArgs(2012);
            if (!chatMsg.mMessageBean.isHistoryMsg) {
                fillChatMsg(chatMsg, baseMsg, groupSystemMsg);
                CoreModuleHolder.getInstance().getMsgStoreModule().saveMsg(chatMsg, true);
                CoreModuleHolder.getInstance().getRecentMsgModule().refresh();
                CoreModuleHolder.getInstance().getChatMessageManager().notifyMsgSent(chatMsg);

                String xmlText = ChatMsgHelper.buildKey("IGG_TEXT", chatMsg.getChatFriend(), loginUserInfo.getUserName(), System.currentTimeMillis());
                baseMsg.tContent.pcBuff = SystemMsgParser.getChatStrings().getTipTextNoArgs(6005);
                chatMsg = SystemMsgParser.buildChatMsg(xmlText, System.currentTimeMillis() / 1000, 10000, chatMsg.getChatFriend(), baseMsg.tContent.pcBuff, null, false);


            }

            chatMsg.mMessageBean.inRoomStatus = 1;

        }

        // On the live own-quit path this fills the new greeting message; otherwise it fills the
        // chatMsg that was passed in.
        fillChatMsg(chatMsg, baseMsg, groupSystemMsg);
        return chatMsg;
    }

    /**
     * 成员拒绝加入公会的系统消息
     */
    public static ChatMsg dealMemberDeclinedMsg(AddMsg baseMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupSystemMsg = parseGroupSystemMsg(baseMsg);
        if (groupSystemMsg == null || !groupSystemMsg.needNotify) {
            return null;
        }

        AccountInfo loginUserInfo = CoreModuleHolder.getInstance().getLoginAccount();
        if (loginUserInfo == null) {
            return null;
        }

        int memberSize = groupSystemMsg.listMember.size();

        //本人拒绝加入公会
        if (memberSize == 1 && loginUserInfo.getUserName().equals(groupSystemMsg.listMember.get(0).userName)) {
            // The account alone declined; its status becomes 2 and no names are listed.
            baseMsg.tContent.pcBuff = SystemMsgParser.getChatStrings().getTipTextNoArgs(2014);
            chatMsg.mMessageBean.inRoomStatus = 2;

        } else {
            long unionId = ChatIdUtil.parseRoomId(baseMsg.tFromUserName.pcBuff);
            String nickNames = "";
            for (int i = 0; i < memberSize; i++) {
                String nickName = groupSystemMsg.listMember.get(i).nickName;

                UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(unionId, groupSystemMsg.listMember.get(i).userName);
                if (info != null && !TextUtils.isEmpty(info.getTDisplayName())) {
                    nickName = info.getTDisplayName();
                }

                if (i == memberSize - 1) {
                    nickNames += nickName;
                } else {
                    nickNames += nickName + ", ";
                }
            }

            nickNames = ContactLookup.normalizeName(nickNames);
            baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2011), nickNames);
        }

        fillChatMsg(chatMsg, baseMsg, groupSystemMsg);

        return chatMsg;
    }

    /**
     * 邀请成员加入公会的系统消息
     */
    public static ChatMsg dealMemberInviteMsg(AddMsg baseMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupSystemMsg = parseGroupSystemMsg(baseMsg);
        if (groupSystemMsg == null || !groupSystemMsg.needNotify) {
            return null;
        }

        AccountInfo loginUserInfo = CoreModuleHolder.getInstance().getLoginAccount();
        if (loginUserInfo == null) {
            return null;
        }


        // Returns at the first member that is the account, with tip 2019 and no names.
        for (GroupSystemMsgMember member : groupSystemMsg.listMember) {
            //如果是接受者收到消息
            if(loginUserInfo.getUserName().equals(member.userName)){
                baseMsg.tContent.pcBuff = SystemMsgParser.getChatStrings().getTipTextNoArgs(2019);
                fillChatMsg(chatMsg, baseMsg, groupSystemMsg);
                return chatMsg;
            }
        }

        //其它人收到的消息
        long unionId = ChatIdUtil.parseRoomId(baseMsg.tFromUserName.pcBuff);
        // Only the first member's name is looked up. With more than one member the tip shows the
        // count instead, so three members give "3".
        String nickName = groupSystemMsg.listMember.get(0).nickName;
        UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(unionId, groupSystemMsg.listMember.get(0).userName);
        if (info != null && !TextUtils.isEmpty(info.getTDisplayName())) {
            nickName = info.getTDisplayName();
        }

        nickName = ContactLookup.normalizeName(nickName);

        if (groupSystemMsg.listMember.size() == 1) {
            baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2017), nickName);
        } else {
            baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2015), String.valueOf(groupSystemMsg.listMember.size()));
        }

        fillChatMsg(chatMsg, baseMsg, groupSystemMsg);

        return chatMsg;
    }


    /**
     * 移出成员的系统消息
     */
    public static ChatMsg dealMemberRemoveMsg(AddMsg baseMsg, ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupSystemMsg = parseGroupSystemMsg(baseMsg);
        if (groupSystemMsg == null || !groupSystemMsg.needNotify) {
            return null;
        }

        AccountInfo loginUserInfo = CoreModuleHolder.getInstance().getLoginAccount();
        if (loginUserInfo == null) {
            return null;
        }

        boolean isMe = false;
        // Scans all members with no early exit; the result equals whether any member is the
        // account.
        for (GroupSystemMsgMember member : groupSystemMsg.listMember) {
            if (loginUserInfo.getUserName().equals(member.userName)) {
                isMe = true;
            }
        }

        //移出自己
        if (isMe) {
            // The account is among the removed, so the others are not named.
            baseMsg.tContent.pcBuff = SystemMsgParser.getChatStrings().getTipTextNoArgs(2020);
            fillChatMsg(chatMsg, baseMsg, groupSystemMsg);
            return chatMsg;
        }

        long unionId = ChatIdUtil.parseRoomId(baseMsg.tFromUserName.pcBuff);
        String nickName = groupSystemMsg.listMember.get(0).nickName;
        UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(unionId, groupSystemMsg.listMember.get(0).userName);
        if (info != null && !TextUtils.isEmpty(info.getTDisplayName())) {
            nickName = info.getTDisplayName();
        }

        nickName = ContactLookup.normalizeName(nickName);

        if (groupSystemMsg.listMember.size() == 1) {
            baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2018), nickName);
        } else {
            baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2016), String.valueOf(groupSystemMsg.listMember.size()));
        }

        fillChatMsg(chatMsg, baseMsg, groupSystemMsg);

        return chatMsg;
    }

    /**
     * 成员设置的系统消息
     */
    public static ChatMsg dealMemberSettingMsg(AddMsg baseMsg, ChatMsg chatMsg) {
        // Unlike the other handlers, this ignores needNotify and the login state and leaves
        // isNotify untouched.
        GroupSystemMsg groupSystemMsg = parseGroupSystemMsg(baseMsg);
        if (groupSystemMsg == null) {
            return null;
        }
        baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(2021), groupSystemMsg.optNickName);
        fillChatMsg(chatMsg, baseMsg, groupSystemMsg);
        return chatMsg;
    }

    /**
     * 讨论组是否被禁言
     */
    static boolean isChatRoomMuted(ChatMsg msg) {
        String chatroomname = msg.getChatFriend();
        // An admin channel id is mapped to its room user name, so its mute setting is shared with
        // the room.
        if (ChatIdUtil.isAdminChannelId(chatroomname)) {
            chatroomname = ChatIdUtil.getRoomUserName(chatroomname);
        }
        return ChatSettings.isRoomMuted(chatroomname);
    }

    /**
     * 创建系统消息
     */
    public static ChatMsg buildSysMsg(ChatMsg chatMsg) {
        // The type is set before any check, so the caller's object has type 10000 even when null
        // is returned.
        chatMsg.setMsgType(10000);
        if (!TextUtils.isEmpty(chatMsg.getContent())) {
            // buildTitleText may set inRoomStatus to 1 when one of the titles matches the
            // account's own title type.
            String titles = buildTitleText(chatMsg, false);
            if (titles == null) {
                return null;
            }

            ChatMessageManager chatMessageManager = CoreModuleHolder.getInstance().getChatMessageManager();
            ChatStrings chatStrings = chatMessageManager.chatListener;
            // Admin channels use tip 6003 and every other chat uses 5000, each formatted with the
            // joined titles.
            if (ChatIdUtil.isAdminChannelId(chatMsg.getChatFriend())) {
                chatMsg.setContent(chatStrings.getTipText(6003, titles));
            } else {
                chatMsg.setContent(chatStrings.getTipText(5000, titles));
            }

            // Reached only for a title match in a non-admin chat. A live message is stored, listed
            // and announced, then replaced by a greeting (tip 6005) that keeps status 1.
            if (chatMsg.mMessageBean.inRoomStatus == 1) {
                if(!ChatIdUtil.isAdminChannelId(chatMsg.getChatFriend())){
                    if (!chatMsg.mMessageBean.isHistoryMsg) {
                        CoreModuleHolder.getInstance().getMsgStoreModule().saveMsg(chatMsg, true);
                        CoreModuleHolder.getInstance().getRecentMsgModule().refresh();
                        chatMessageManager.notifyMsgSent(chatMsg);
                        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                        String xmlText = ChatMsgHelper.buildKey("IGG_TEXT", chatMsg.getChatFriend(), userName, System.currentTimeMillis());
                        String greet = chatStrings.getTipTextNoArgs(6005);
                        chatMsg = SystemMsgParser.buildChatMsg(xmlText, System.currentTimeMillis() / 1000, 10000, chatMsg.getChatFriend(), greet, null, false);
                    }
                    chatMsg.mMessageBean.inRoomStatus = 1;
                }
            }
            return chatMsg;
        } else {
            return null;
        }
    }

    /**
     * 创建简单系统消息
     */
    public static ChatMsg buildSimpleSysMsg(ChatMsg chatMsg) {
        chatMsg.setMsgType(10000);
        if (TextUtils.isEmpty(chatMsg.getContent())) {
            return null;
        } else {
            // The simple path passes true, so a title match sets inRoomStatus 2 instead of 1.
            String titles = buildTitleText(chatMsg, true);
            if (titles == null) {
                return null;
            }

            chatMsg.setContent(CoreModuleHolder.getInstance().getChatMessageManager().chatListener.getTipText(5001, titles));
        }
        return chatMsg;
    }

    /**
     * 按消息内容中的头衔ID拼接头衔文本，并根据本人头衔更新房间状态
     */
    private static String buildTitleText(ChatMsg chatMsg, boolean isSimple) {
        String[] titles = chatMsg.getContent().split(",");
        if (titles == null || titles.length == 0) {
            return null;
        }

        String chatfrom = chatMsg.getChatFriend();
        if (ChatIdUtil.isAdminChannelId(chatfrom)) {
            chatfrom = ChatIdUtil.getRoomUserName(chatfrom);
        }

        StringBuilder allTitles = new StringBuilder();
        UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
        long unionId = ChatIdUtil.parseRoomId(chatfrom);
        // The account's game-room record is fetched once; when it is null, titles are still joined
        // but no status changes.
        GameRoomMemberInfo memberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(unionId, CoreModuleHolder.getInstance().getAccountModule().getUserName());
        for (int i = 0; i < titles.length; i++) {
            // Ids unknown to the union module are skipped. When 3 and 7 are both known, the result
            // is "T3,T7"; a comma is placed only between found titles.
            UnionMemberTitle title = unionModule.getMemberTitle(unionId, ValueUtils.parseLong(titles[i]));
            if (title != null) {
                if (allTitles.length() > 0) {
                    allTitles.append(",");
                }
                allTitles.append(title.getTTitleInfo());

                // Any title whose type equals the account's title type sets the status; further
                // matches write the same value again.
                if (memberInfo != null && memberInfo.getITitleType().equals(title.getITitleType())) {
                    if (isSimple) {
                        chatMsg.mMessageBean.inRoomStatus = 2;
                    } else {
                        chatMsg.mMessageBean.inRoomStatus = 1;
                    }
                }
            }
        }

        // Empty, not null, when no id matched, so callers then format an empty title list.
        return allTitles.toString();
    }

    /**
     * 解析礼包消息
     */
    public final ChatMsg parseMeldeLorMsg(AddMsg baseMsg, final ChatMsg chatMsg) {
        // Spreads the msg attributes over ChatMsg fields: giftbagid goes to content, bagtype
        // parsed to length, createtime to file path and multiple to md5. The same chatMsg is
        // returned whether or not a msg tag was found.
        XmlParser.parseXml(baseMsg.tContent.pcBuff, new XmlTagHandler() {
            @Override
            public void onParserStartTag(XmlAttributes attr) {
                super.onParserStartTag(attr);
                if ("msg".equalsIgnoreCase(attr.getName())) {
                    String giftbagid = attr.getAttributeValue("", "giftbagid"); //礼包ID
                    String bagtype = attr.getAttributeValue("", "bagtype"); //礼包类型
                    String createtime = attr.getAttributeValue("", "createtime"); //创建时间
                    String multiple = attr.getAttributeValue("", "multiple"); //几倍奖励

                    chatMsg.setContent(giftbagid);
                    chatMsg.setLength(ValueUtils.parseInt(bagtype));
                    chatMsg.setFilePath(createtime);
                    chatMsg.setMd5(multiple);
                }
            }
        });
        return chatMsg;
    }

    /**
     * 添加到未查看的消息列表
     */
    public static void addToPendingList(ChatMsg msg) {
        // Muted rooms, including admin channels of muted rooms, never enter the pending list.
        if (msg == null || isChatRoomMuted(msg)) {
            return;
        }

        PendingMessageNotifier notifier = CoreModuleHolder.getInstance().getUnionModule().callbackWrapper;
        if (msg == null || msg.mMessageBean.isHistoryMsg) {
            return;
        }

        long time = msg.getTimeStamp();
        // Age in whole minutes, reading the timestamp as seconds. A message sent 600 seconds ago
        // is 10 minutes old and is dropped if that exceeds AppConfig.requestTimeout.
        if ((System.currentTimeMillis() / 1000 - time) / 60 > AppConfig.requestTimeout) {
            return;
        }

        String chatfrom = msg.getChatFriend();
        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        if (ChatIdUtil.isChatRoomId(chatfrom)) {
            UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(ChatIdUtil.parseRoomId(chatfrom), userName);
            // A missing membership record, or bit 0x10 set in the member status, clears the whole
            // pending list and its count, not just this message.
            if (info == null || (info.getIStatus() & 0x10L) != 0L) {
                notifier.msgList.clear();
                notifier.unreadCount = 0;
                return;
            }

        } else if (ChatIdUtil.isGameRoomId(chatfrom)) {
            GameRoomMemberInfo info = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(ChatIdUtil.parseRoomId(chatfrom), userName);
            if (info == null || (info.getIStatus() & 0x10L) != 0L) {
                notifier.msgList.clear();
                notifier.unreadCount = 0;
                return;
            }

        } else {
            // Any chat that is neither a chat room nor a game room also clears the pending list.
            notifier.msgList.clear();
            notifier.unreadCount = 0;
            return;
        }

        // List and counter grow together, and every clear above resets both.
        notifier.msgList.add(msg);
        notifier.unreadCount++;
    }

    /**
     * 讨论组举报系统消息
     */
    public final ChatMsg dealFenneVanReportMsg(AddMsg baseMsg, final ChatMsg chatMsg) {
        chatMsg.mMessageBean.isNotify = false;
        // Holds reportedcount, leftcount and shutup hours. An array lets the anonymous handler
        // write results back into this local. Example: shutupseconds 7200 gives 2, and 5400
        // truncates to 1.
        final int[] counts = new int[3];
        final HashMap members = new HashMap();
        final MemberInfo optMember = new MemberInfo();
        final MemberInfo reportedMember = new MemberInfo();
        XmlParser.parseXml(baseMsg.tContent.pcBuff, new XmlTagHandler() {
            @Override
            public void onParserStartTag(XmlAttributes attr) {
                super.onParserStartTag(attr);
                try {
                    String localName = attr.getName();
                    if ("msg".equalsIgnoreCase(localName)) {
                        optMember.username = attr.getAttributeValue("", "optusername");
                        optMember.nickname = attr.getAttributeValue("", "optnickname");
                        reportedMember.nickname = attr.getAttributeValue("", "reportednickname");
                        reportedMember.username = attr.getAttributeValue("", "reportedusername");
                        String leftCount = attr.getAttributeValue("", "leftcount"); //还剩次数
                        String reportedCount = attr.getAttributeValue("", "reportedcount"); //被举报次数
                        String shutupSeconds = attr.getAttributeValue("", "shutupseconds"); //禁言时间

                        counts[0] = ValueUtils.parseInt(reportedCount);
                        counts[1] = ValueUtils.parseInt(leftCount);
                        counts[2] = (int) (ValueUtils.parseLong(shutupSeconds) / 60L / 60L);
                    }

                    if ("member".equalsIgnoreCase(localName)) {
                        MemberInfo member = new MemberInfo();
                        member.username = attr.getAttributeValue("", "username");
                        member.nickname = attr.getAttributeValue("", "nickname");
                        members.put(member.username, member);
                    }

                } catch (Exception e) {
                    LogUtils.errorLink("UnionMessageHelper dealFenneVanReportSysMsg " + e.getMessage());
                }
            }
        });

        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        // While reports remain (leftcount not 0), an account that is not a listed member gets
        // null. When leftcount is 0, every recipient gets the text.
        if (members.get(userName) == null && counts[1] != 0) {
            return null;
        }

        String nickName = ContactLookup.resolveDisplayName(reportedMember.username, reportedMember.nickname);
        ChatStrings chatStrings = SystemMsgParser.getChatStrings();
        // Checked before leftcount, so a first report (reportedcount 1) uses tip 10001 even when
        // leftcount is 0.
        if (counts[0] == 1) {
            chatMsg.setContent(chatStrings.getTipTextTwoArgs(10001, nickName, String.valueOf(counts[1])));
            return chatMsg;
        }

        if (counts[1] == 0) {
            // Last report: names the reported person, the report count and the shutup hours.
            chatMsg.setContent(chatStrings.getTipTextThreeArgs(10004, nickName, String.valueOf(counts[0]), String.valueOf(counts[2])));
            return chatMsg;
        }

        //操作者是自己时，列出其他成员
        if (optMember.username.equals(userName)) {
            StringBuilder names = new StringBuilder();
            // HashMap iteration order is unspecified, so the order of the listed names can vary
            // between runs.
            Iterator iterator = members.values().iterator();
            while (iterator.hasNext()) {
                MemberInfo member = (MemberInfo) iterator.next();
                if (!member.username.equals(optMember.username)) {
                    names.append(ContactLookup.resolveDisplayName(member.username, member.nickname));
                    names.append("、");
                }
            }

            if (names.length() > 1) {
                // Removes the trailing "、", so "Ann、Bob、" becomes "Ann、Bob".
                names.replace(names.length() - 1, names.length(), "");
            }

            chatMsg.setContent(chatStrings.getTipTextThreeArgs(10002, names.toString(), nickName, String.valueOf(counts[1])));
        } else {
            // Another member acted, so that operator's resolved name is shown instead of the
            // member list.
            chatMsg.setContent(chatStrings.getTipTextThreeArgs(10003, ContactLookup.resolveDisplayName(optMember.username, optMember.nickname), nickName, String.valueOf(counts[1])));
        }

        return chatMsg;
    }

    /**
     * A service chat reply (text 126 or voice 127) is stored without a notification; the service
     * token it carries is kept for the next message to the service, as a send result keeps it.
     */
    public static void processSilentMsg(ChatMsg chatMsg) {
        // Passes 0, the bean's serviceToken and the chat friend to
        // ChatMessageManager.saveChatServiceToken; nothing else in chatMsg is read or changed.
        ChatMessageManager.saveChatServiceToken(0, chatMsg.mMessageBean.serviceToken, chatMsg.getChatFriend());
    }
}
