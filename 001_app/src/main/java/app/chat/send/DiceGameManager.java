/*
 * Presenter for dice-game events in a chat: it queues listener tasks for remarks, notices, wins
 * and resets, and it parses member lists out of XML message content. parseContent and parseMembers
 * run the XML through a tag handler that fills a builder or a list. joinMemberNames turns a member
 * list into a short display string. flushDiceWin reports only the latest win collected in
 * diceWins.
 */
package app.chat.send;

import android.text.TextUtils;

import com.syvitia.im.core.module.chat.model.DiceGameWinBean;
import com.syvitia.im.core.module.chat.model.MemberInfo;

import app.resources.strings.CoreProvider;
import app.listener.chat.DiceGameListener;
import app.presenter.CallbackPresenter;
import app.chat.msgxml.XmlUtil;
import app.contact.helper.ContactHelper;

import java.util.ArrayList;
import java.util.List;

public class DiceGameManager extends CallbackPresenter<DiceGameListener> {
    /**
     * Pending wins; flushDiceWin reports only the last entry and then empties the list.
     */
    public List<DiceGameWinBean> diceWins = new ArrayList<>();

    public void updateChatRemark(String userName, String chatId) {
        ChatRemarkTask task = new ChatRemarkTask(this, userName, chatId);
        addCallback(task);
    }

    /**
     * Empty or null content is ignored and no task is queued; otherwise the notice is the
     * concatenated usernames from the msg tags.
     */
    public void parseContent(String chatMsg) {
        if (TextUtils.isEmpty(chatMsg)) {
            return;
        }
        StringBuilder notice = new StringBuilder();
        ChatRoomXmlHandler handler = new ChatRoomXmlHandler(this, notice);
        XmlUtil.parseXml(chatMsg, handler);
        ChatTextTask task = new ChatTextTask(this, notice);
        addCallback(task);
    }

    /**
     * Returns null for empty content, but an empty list when the content has no member tags.
     */
    public List<MemberInfo> parseMembers(String chatMsg) {
        if (TextUtils.isEmpty(chatMsg)) {
            return null;
        }
        List<MemberInfo> members = new ArrayList<>();
        MemberXmlHandler handler = new MemberXmlHandler(this, members);
        XmlUtil.parseXml(chatMsg, handler);
        return members;
    }

    public void addDiceWin(DiceGameWinBean winBean) {
        DiceWinTask task = new DiceWinTask(this, winBean);
        addCallback(task);
    }

    public String getMemberNamesText(String chatMsg) {
        List<MemberInfo> members = parseMembers(chatMsg);
        return joinMemberNames(members, false);
    }

    /**
     * With withMe false the current user is moved to the front; with withMe true the current user
     * is left out. For members me (shown as Me), Alice and Bob with withMe false, the builder
     * becomes Me,Alice,Bob, and the trailing comma is then dropped.
     */
    public String joinMemberNames(List<MemberInfo> members, boolean withMe) {
        if (members == null) {
            return null;
        }
        StringBuilder memberList = new StringBuilder();
        String myUserName = CoreProvider.getInstance().getCommandQueue().getUserName();
        for (MemberInfo info : members) {
            String name = ContactHelper.getDisplayName(info.username, info.nickname);
            if (info.username.equals(myUserName)) {
                if (!withMe) {
                    memberList.insert(0, name + ",");
                }
            } else {
                memberList.append(name).append(",");
            }
        }
        // Drops the final comma; the length check keeps an empty builder from failing on a
        // negative index.
        if (memberList.length() > 0) {
            memberList.replace(memberList.length() - 1, memberList.length(), "");
        }
        String memberListStr = memberList.toString();
        // Results longer than 12 characters are cut to 12 and get three dots, so Me,Alice,Bobby
        // (14 characters) becomes Me,Alice,Bob...
        if (!TextUtils.isEmpty(memberListStr) && memberListStr.length() > 12) {
            memberListStr = memberListStr.substring(0, 12) + "...";
        }
        return memberListStr;
    }

    /**
     * Queues a task for just the most recent win, then clears the list so that win is not reported
     * again; with no wins nothing is queued.
     */
    public void flushDiceWin() {
        if (diceWins != null && diceWins.size() > 0) {
            addDiceWin(diceWins.get(diceWins.size() - 1));
        }
        diceWins.clear();
    }

    public void notifyDiceReset() {
        ShowOnlineTask task = new ShowOnlineTask(this);
        addCallback(task);
    }
}
