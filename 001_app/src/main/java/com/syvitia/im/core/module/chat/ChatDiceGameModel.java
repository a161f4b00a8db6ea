/*
 * Sends dice-game server requests and pushes dice-game events to registered DiceGameCallback
 * listeners. Each static method fills one request object and sends it through ApiManager, and
 * IdentityCallback routes the reply to the caller's ResultCallback. The instance methods queue
 * listener tasks with dispatchToListeners. settleWins reports only the newest entry in pendingWins
 * and then empties the list, while the parse methods turn XML text into a member list or a joined
 * username string. joinMemberNames turns a member list into a short comma-separated display string
 * with the current user placed first.
 */
package com.syvitia.im.core.module.chat;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.BetDiceRequest;
import com.syvitia.android.im.core.request.GetDiceGameBetInfoRequest;
import com.syvitia.android.im.core.request.GetDiceGameProfileRequest;
import com.syvitia.android.im.core.request.GetDiceGameSimpleInfoRequest;
import com.syvitia.android.im.core.response.BetDiceResponse;
import com.syvitia.android.im.core.response.GetDiceGameBetInfoResponse;
import com.syvitia.android.im.core.response.GetDiceGameProfileResponse;
import com.syvitia.android.im.core.response.GetDiceGameSimpleInfoResponse;
import com.syvitia.util2.xml.XmlAttributes;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.chat.DiceGameCallback;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.chat.model.DiceGameWinBean;
import com.syvitia.im.core.module.chat.model.MemberInfo;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.async.AsyncCallbackTask;

import java.util.ArrayList;
import java.util.List;

public class ChatDiceGameModel extends ListenerModule<DiceGameCallback> {

    /**
     * Holds win results waiting to be reported. settleWins reads only the last element and then
     * clears the whole list.
     */
    private List<DiceGameWinBean> pendingWins = new ArrayList<>();

    /**
     * 获取骰子详情
     *
     * @param iRoomId      群id
     * @param llDiceGameId 骰子游戏id
     * @param iCreateTime  消息创建时间
     */
    public static void getDiceGameProfile(long iRoomId, String llDiceGameId, long iCreateTime, ResultCallback<GetDiceGameProfileResponse> resultCallback) {
        // 获取骰子详情
        GetDiceGameProfileRequest request = new GetDiceGameProfileRequest();
        request.iCreateTime = iCreateTime;
        request.llDiceGameId = llDiceGameId;
        request.iRoomId = iRoomId;
        // The server reply reaches resultCallback through IdentityCallback. The same pattern is
        // used by every static request method in this class.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetDiceGameProfile, request, new IdentityCallback<>(resultCallback));
    }

    /**
     * 下注猜猜乐
     *
     * @param diceGameId 骰子游戏id
     * @param iRoomId    群id
     */
    public static void betDice(String diceGameId, long iRoomId, ResultCallback<BetDiceResponse> resultCallback) {
        // 下注猜猜乐
        BetDiceRequest request = new BetDiceRequest();
        request.iRoomId = iRoomId;
        request.llDiceGameId = diceGameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_BetDice, request, new IdentityCallback<>(resultCallback));
    }

    /**
     * 通知最后一条中奖结果并清空待处理列表
     */
    public final void settleWins() {
        if (pendingWins != null && pendingWins.size() > 0) {
            // Only the most recent win is reported, and the earlier entries are discarded by the
            // clear below.
            final DiceGameWinBean bean = pendingWins.get(pendingWins.size() - 1);
            dispatchToListeners(new AsyncCallbackTask() {
                @Override
                public void notifyListener(CallbackMarker taskMarker) throws Exception {
                    ((DiceGameCallback)taskMarker).onDiceGameUpdate(bean.mRoomId, bean.diceId, bean.windice, bean.curpoint, bean.winpoint, bean.createTime, bean.msgContent, bean.memberInfo);
                }
            });
        }
        // The task already holds its own reference to bean, so clearing the list here does not
        // affect what listeners receive.
        pendingWins.clear();
    }

    /**
     * 解析xml中的member标签为成员列表
     * @param memberString xml内容
     */
    public final List<MemberInfo> parseMemberList(String memberString) {

        List<MemberInfo> memberInfoList = null;
        // Null or empty input returns null rather than an empty list. joinMemberNames in turn
        // returns null for a null list.
        if (TextUtils.isEmpty(memberString)) {
            return null;
        }

        memberInfoList = new ArrayList<>();
        // The anonymous handler adds to the list through this final alias.
        final List<MemberInfo> memberInfoListFinal = memberInfoList;
        XmlParser.parseXml(memberString, new XmlTagHandler() {
            @Override
            public void onParserStartTag (XmlAttributes attributes) {
                super.onParserStartTag(attributes);
                String tagName = attributes.getName();
                // Tag names match without regard to case. Other tags are ignored, so XML with no
                // member tag yields an empty list.
                if ("member".equalsIgnoreCase(tagName)) {
                    String username = attributes.getAttributeValue("", "userName");
                    String nickname = attributes.getAttributeValue("", "nickname");
                    String smallhadurl = attributes.getAttributeValue("", "smallhadurl");
                    MemberInfo memberInfo = new MemberInfo();
                    memberInfo.nickname = nickname;
                    memberInfo.username = username;
                    memberInfo.smallhadurl = smallhadurl;
                    memberInfoListFinal.add(memberInfo);
                }
            }
        });
        return memberInfoList;
    }

    /**
     * 把所有成员名用","拼凑起来,如果自己也有资格参与该游戏时,则自己排在第一位;超过12个字符时截断
     * @param isSkipMe 是否跳过自己
     */
    public static String joinMemberNames(List<MemberInfo> memberInfoList, boolean isSkipMe) {
        if (memberInfoList == null) {
            return null;
        }
        StringBuilder playerString = new StringBuilder();
        // This is the logged-in account name, used to recognise the user's own entry in the list.
        String myUsername = CoreModuleHolder.getInstance().getAccountModule().getUserName();

        for (final MemberInfo memberInfo : memberInfoList) {
            // The display name comes from ContactLookup, using the username and the nickname read
            // from the XML.
            final String nickname = ContactLookup.resolveDisplayName(memberInfo.username, memberInfo.nickname);
            // Each memberInfo.username must be non-null, or equals throws NullPointerException.
            if (memberInfo.username.equals(myUsername)) {
                // The user's own name and its comma go to the front, so it leads even when it
                // appears mid-list. With isSkipMe set, it is left out entirely.
                if (!isSkipMe) {
                    // 如果跳过自己, 则insert(0)时就不会插入进去
                    playerString.insert(0, nickname + ",");
                }
            } else {
                // All other members are appended in list order, each followed by a comma.
                playerString.append(nickname);
                playerString.append(",");
            }
        }
        // Removes the trailing comma that every entry leaves behind. This is skipped when nothing
        // was added, for example for an empty list or for a list holding only the user with
        // isSkipMe set; the result is then an empty string.
        if (playerString.length() > 0) {
            playerString.replace(playerString.length() - 1, playerString.length(), "");
        }
        String players = playerString.toString();
        // A result longer than 12 characters keeps its first 12 and gets "..." appended. For
        // example, "Alice,Bob,Carol" (15 characters) becomes "Alice,Bob,Ca...". Results of 12
        // characters or fewer are unchanged.
        if (!TextUtils.isEmpty(players) && players.length() > 12) {
            players = players.substring(0, 12) + "...";
        }

        return players;
    }

    /**
     * 获取骰子游戏下注信息
     *
     * @param iRoomId      群id
     * @param llDiceGameId 骰子游戏id
     * @param iCreateTime  消息创建时间
     */
    public static void getDiceGameBetInfo(long iRoomId, String llDiceGameId, long iCreateTime, ResultCallback<GetDiceGameBetInfoResponse> resultCallback) {

        GetDiceGameBetInfoRequest request = new GetDiceGameBetInfoRequest();
        request.iRoomId = iRoomId;
        request.iCreateTime = iCreateTime;
        request.llDiceGameId = llDiceGameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetDiceGameBetInfo, request, new IdentityCallback<>(resultCallback));
    }

    /**
     * 获取骰子游戏简要信息
     *
     * @param iRoomId 群id
     */
    public static void getDiceGameSimpleInfo(final long iRoomId, ResultCallback<GetDiceGameSimpleInfoResponse> resultCallback) {

        GetDiceGameSimpleInfoRequest request = new GetDiceGameSimpleInfoRequest();
        request.iRoomId = iRoomId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetDiceGameSimpleInfo, request, new IdentityCallback<>(resultCallback));
    }

    /**
     * 通知猜猜乐下注结果
     */
    public final void sendDiceResult(final String username, final String msgContent) {
        // Each listener's onDiceGameStart receives username and msgContent unchanged.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker taskMarker) throws Exception {
                ((DiceGameCallback)taskMarker).onDiceGameStart(username, msgContent);
            }
        });
    }

    /**
     * 解析xml中msg标签的用户名并通知
     * @param xmlString xml内容
     */
    public final void parseChatroomUsernames(String xmlString) {
        // Empty input returns at once, and no listener is notified.
        if (TextUtils.isEmpty(xmlString)) {
            return;
        }
        final StringBuilder usernames = new StringBuilder();
        XmlParser.parseXml(xmlString, new XmlTagHandler() {
            @Override
            public void onParserStartTag(XmlAttributes attributes) {
                super.onParserStartTag(attributes);
                String tagName = attributes.getName();
                // Every msg tag's username is appended with no separator, so two msg tags produce
                // one run-together string.
                if ("msg".equalsIgnoreCase(tagName)) {
                    String username = attributes.getAttributeValue("", "username");
                    attributes.getAttributeValue("", "chatroomid");
                    usernames.append(username);
                }
            }
        });
        // usernames.toString() is evaluated when the task runs, not when it is queued.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker taskMarker) throws Exception {
                ((DiceGameCallback)taskMarker).onChatroomUsernames(usernames.toString());
            }
        });
    }

    /**
     * 发送空通知
     */
    public final void sendEmptyNotify() {
        // The task body is empty, so no listener method is invoked.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker taskMarker) throws Exception {

            }
        });
    }
}
