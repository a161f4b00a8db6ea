package com.syvitia.im.core.module.chat.systemmsg;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.GroupSystemMsg;
import com.syvitia.im.core.module.chat.model.GroupSystemMsgMember;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

/**
 * Group notices of wire types 30000 to 30013. Each one becomes a system tip (type 10000) built from
 * the operator, the members the notice names and the group topic; a notice that does not ask to
 * be shown (needNotify false), or holds no msg tag, gives null and nothing is stored.
 */
public final class GroupNoticeHandler extends SystemMsgHelper {

    /**
     * Tip texts of 30000 to 30007: someone joined, left, was removed, the group was renamed,
     * transferred, an admin appointed, the group dissolved, an admin removed.
     */
    private static final int[] NOTICE_TIPS = {2001, 2002, 2003, 2004, 2005, 2006, 2007, 2011};

    static GroupSystemMsg parseNotice(AddMsg baseMsg) {
        return parseGroupSystemMsg(baseMsg);
    }

    static ChatMsg dealGroupNotice(AddMsg baseMsg, ChatMsg chatMsg, int tipCode) {
        chatMsg.mMessageBean.isNotify = false;
        GroupSystemMsg groupSystemMsg = parseGroupSystemMsg(baseMsg);
        if (groupSystemMsg == null || !groupSystemMsg.needNotify) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (GroupSystemMsgMember member : groupSystemMsg.listMember) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(member.nickName);
        }
        // Operator, members and topic, in that order; a text that names fewer uses the first ones.
        baseMsg.tContent.pcBuff = String.format(SystemMsgParser.getChatStrings().getTipTextNoArgs(tipCode),
                ContactLookup.normalizeName(groupSystemMsg.optNickName),
                ContactLookup.normalizeName(names.toString()), groupSystemMsg.topic);
        fillChatMsg(chatMsg, baseMsg, groupSystemMsg);
        return chatMsg;
    }

    public static ChatMsg dealGroupNotice30000(AddMsg item, ChatMsg chatMsg) {
        return dealGroupNotice(item, chatMsg, NOTICE_TIPS[0]);
    }

    public static ChatMsg dealGroupNotice30001(AddMsg item, ChatMsg chatMsg) {
        return dealGroupNotice(item, chatMsg, NOTICE_TIPS[1]);
    }

    public static ChatMsg dealGroupNotice30002(AddMsg item, ChatMsg chatMsg) {
        return dealGroupNotice(item, chatMsg, NOTICE_TIPS[2]);
    }

    public static ChatMsg dealGroupNotice30003(AddMsg item, ChatMsg chatMsg) {
        return dealGroupNotice(item, chatMsg, NOTICE_TIPS[3]);
    }

    public static ChatMsg dealGroupNotice30004(AddMsg item, ChatMsg chatMsg) {
        return dealGroupNotice(item, chatMsg, NOTICE_TIPS[4]);
    }

    public static ChatMsg dealGroupNotice30005(AddMsg item, ChatMsg chatMsg) {
        return dealGroupNotice(item, chatMsg, NOTICE_TIPS[5]);
    }

    public static ChatMsg dealGroupNotice30006(AddMsg item, ChatMsg chatMsg) {
        return dealGroupNotice(item, chatMsg, NOTICE_TIPS[6]);
    }

    public static ChatMsg dealGroupNotice30007(AddMsg item, ChatMsg chatMsg) {
        return dealGroupNotice(item, chatMsg, NOTICE_TIPS[7]);
    }

    /** 30009: a member setting changed, shown as the union member setting notice is. */
    public static ChatMsg dealGroupMemberSetting(AddMsg item, ChatMsg chatMsg) {
        return UnionMessageHelper.dealMemberSettingMsg(item, chatMsg);
    }

    /** 30010: the result of a report made in the group. */
    public static ChatMsg dealGroupReport(AddMsg item, ChatMsg chatMsg) {
        return new UnionMessageHelper().dealFenneVanReportMsg(item, chatMsg);
    }

    /** 30012: the content lists the title ids that changed, shown as a title notice. */
    public static ChatMsg dealGroupSystemChange(AddMsg item, ChatMsg chatMsg) {
        return UnionMessageHelper.buildSysMsg(chatMsg);
    }

    /** 30013: the short form of the title notice. */
    public static ChatMsg dealGroupExtra(AddMsg item, ChatMsg chatMsg) {
        return UnionMessageHelper.buildSimpleSysMsg(chatMsg);
    }
}
