/*
 * Builds a chat launch parameter object from each caller's arguments and starts the chat screen
 * with it. Most entry points return early on an empty friend name. They then fill only the fields
 * they concern and hand the object to startChatActivity, which applies a guest-login gate before
 * launching. startNewChatActivity builds its own intent instead, with no gate and a different task
 * flag. The object travels under the extra key "chat_msg_param", the same key ChatNavigator uses
 * when it puts the object into a fragment's arguments.
 */
package app.chat.navigation;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import app.chat.msgxml.MsgXmlCodec;
import app.chat.room.ChatRoomUtils;
import app.contact.helper.ContactHelper;
import app.login.tips.LoginTipsManager;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;

public class ChatLauncher {

    /**
     * Central launcher behind the other entry points. A null activity or null parameter object is
     * ignored silently. Otherwise the guest gate below may stop the launch; if it does not,
     * ChatActivity is started with the object attached.
     */
    public static void startChatActivity(FragmentActivity activity, ParamBean param) {
        if (activity == null || param == null) {
            return;
        }
        boolean isGuestRestrict = LoginTipsManager.isGuestLoginEnabled();
        // When guest login is off, any name gets access. When it is on, only big-room names or
        // offline names pass. For example, with the gate on and a plain friend name, both checks
        // are false, so accessVisitor is false and the login prompt is tried.
        boolean accessVisitor = !isGuestRestrict
                || ChatRoomUtils.isBigRoom(param.chatFriendName)
                || ContactHelper.isOfflineName(param.chatFriendName);

        // A denied name is blocked only when loginIfEnabled returns true; if it returns false,
        // execution falls through and the chat opens anyway.
        if (!accessVisitor && LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }

        Intent intent = new Intent(activity, ChatActivity.class);
        // The chat screen reads the object under this key, and ChatNavigator stores it under the
        // same name in fragment arguments.
        intent.putExtra("chat_msg_param", param);
        // CLEAR_TOP finishes any activities stacked above an existing ChatActivity in the task
        // instead of piling another instance on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Sets a fixed message type and a zero quality type alongside the name. Unlike the methods
     * below, it does not test the name for emptiness before building the object.
     */
    public static void startChatWithFriend(FragmentActivity activity, String chatFriendName) {
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.qualityType = 0;
        param.msgType = 25;
        startChatActivity(activity, param);
    }

    /**
     * The flag asks the chat screen for a fresh fragment instead of reusing the one already
     * registered for that kind of conversation; see ChatNavigator.openChatFragment.
     */
    public static void startChatWithFragmentMode(FragmentActivity activity, boolean newFragment, String chatFriendName) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.isNewFragment = newFragment;
        startChatActivity(activity, param);
    }

    /**
     * Builds the intent itself, so it bypasses the guest-login gate in startChatActivity, and it
     * always marks the request as needing a new fragment.
     */
    public static void startNewChatActivity(FragmentActivity activity, String chatFriendName) {
        if (TextUtils.isEmpty(chatFriendName))
            return;

        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.isNewFragment = true;

        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chat_msg_param", param);
        // SINGLE_TOP reuses a ChatActivity that is already at the top of the task; that activity
        // receives this intent through onNewIntent rather than being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Records where the chat was opened from; the source type and source text are copied as given,
     * with no checks.
     */
    public static void startChatWithSource(FragmentActivity activity, String chatFriendName, int sourceType, String source) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.sourceType = sourceType;
        param.sourceFrom = source;
        startChatActivity(activity, param);
    }

    /**
     * Carries topic details for a topic chat; the four topic strings are copied unchecked, so any
     * of them may be null.
     */
    public static void startTopicChat(FragmentActivity activity, String chatFriendName, String topicid, String topicname, String topicdesc, String topicimgurl) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.topicid = topicid;
        param.topicname = topicname;
        param.topicdesc = topicdesc;
        param.topicimgurl = topicimgurl;
        // Fixed message type for topic chats; callers cannot choose another one through this
        // method.
        param.msgType = 95;
        startChatActivity(activity, param);
    }

    /**
     * Prefills a message: mediaTime is stored in the length field, and quality type is forced to
     * zero.
     */
    public static void startChatWithMessage(FragmentActivity activity, String chatFriendName, int msgType, String content, int mediaTime) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.msgType = msgType;
        param.content = content;
        param.length = mediaTime;
        param.qualityType = 0;
        startChatActivity(activity, param);
    }

    public static void startChatWithNick(FragmentActivity activity, String chatFriendName, String nickName) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.nickName = nickName;
        startChatActivity(activity, param);
    }

    /**
     * The boolean is stored in the isStrange field of the parameter object, next to the display
     * nickname.
     */
    public static void startStrangerChat(FragmentActivity activity, String chatFriendName, String nickName, boolean isStrangerCall) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.isStrange = isStrangerCall;
        param.nickName = nickName;
        startChatActivity(activity, param);
    }

    public static void startChatWithId(FragmentActivity activity, String chatFriendName, long id) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.id = id;
        startChatActivity(activity, param);
    }

    public static void startChat(FragmentActivity activity, String chatFriendName) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        startChatActivity(activity, param);
    }

    public static void startChatWithOptions(FragmentActivity activity, String chatFriendName, boolean isInterestphotoFriend) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.isInterestphoto = isInterestphotoFriend;
        startChatActivity(activity, param);
    }

    /**
     * Same as startChatWithMessage plus the interest-photo flag, again with quality type zero.
     */
    public static void startChatWithInterestPhoto(FragmentActivity activity, String chatFriendName, int msgType, String content, int mediaTime, boolean isInterestphotoFriend) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.msgType = msgType;
        param.content = content;
        param.length = mediaTime;
        param.isInterestphoto = isInterestphotoFriend;
        param.qualityType = 0;
        startChatActivity(activity, param);
    }

    /**
     * Shares content under a fixed message type. The share type goes into sourceType, the same
     * field startChatWithSource uses for its source type, so both meanings share one slot.
     */
    public static void startChatWithShare(FragmentActivity activity, String chatFriendName, String content, int shareType) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.msgType = 85;
        param.content = content;
        param.sourceType= shareType;
        startChatActivity(activity, param);
    }

    public static void startChatWithAtMessage(FragmentActivity activity, String chatFriendName, String extAtUserClientMsgId, String lastClientId) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.extAtUserClientMsgId = extAtUserClientMsgId;
        param.lastClientId = lastClientId;
        startChatActivity(activity, param);
    }

    /**
     * Unlike the other message launchers, the caller chooses the quality type here instead of it
     * being fixed at zero.
     */
    public static void startChatWithGifMessage(FragmentActivity activity, String chatFriendName, int msgType, String content, int mediaTime, boolean isGifPhoto, boolean isInterestphotoFriend, int qualityType) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.msgType = msgType;
        param.content = content;
        param.length = mediaTime;
        param.isGif = isGifPhoto;
        param.qualityType = qualityType;
        param.isInterestphoto = isInterestphotoFriend;
        startChatActivity(activity, param);
    }

    /**
     * Delegates to the longer overload with both the stranger-call flag and the interest-photo
     * flag set to false.
     */
    public static void startChatWithFullParams(FragmentActivity activity, String chatFriendName, String nickName, String extAtUserClientMsgId, String lastClientId, int msgType, String content, int mediaTime, boolean fromOutside, String msgUrlBean, boolean isGifPhoto, int qualityType, int sourceType, String sourceFrom, long id) {
        startChatWithFullParams(activity, chatFriendName, nickName, extAtUserClientMsgId, lastClientId, msgType, content, mediaTime, fromOutside, msgUrlBean, isGifPhoto, qualityType, sourceType, sourceFrom, id,false, false);
    }

    /**
     * Sets every supported field at once. fromOutside travels to the chat screen, where
     * ChatNavigator uses it to decide whether leaving the chat finishes the whole activity stack.
     */
    public static void startChatWithFullParams(FragmentActivity activity, String chatFriendName, String nickName, String extAtUserClientMsgId, String lastClientId, int msgType, String content, int mediaTime, boolean fromOutside, String msgUrlBean, boolean isGifPhoto, int qualityType, int sourceType, String sourceFrom, long id, boolean isStrangerCall, boolean isInterestphotoFriend) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.nickName = nickName;
        param.extAtUserClientMsgId = extAtUserClientMsgId;
        param.lastClientId = lastClientId;
        param.msgType = msgType;
        param.content = content;
        param.length = mediaTime;
        param.isFromOutside = fromOutside;
        param.msgUrlBean = msgUrlBean;
        param.isGif = isGifPhoto;
        param.qualityType = qualityType;
        param.sourceType = sourceType;
        param.sourceFrom = sourceFrom;
        param.id = id;
        param.isStrange = isStrangerCall;
        param.isInterestphoto = isInterestphotoFriend;
        startChatActivity(activity, param);
    }

    public static void startChatWithRichContent(FragmentActivity activity, String chatFriendName, String giftTo, String preWords, String sufWords, String giftUrl) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.msgType = 38;
        // The message body is produced by MsgXmlCodec from the gift recipient, the words before
        // and after, and the gift image URL, under a fixed message type.
        param.content = MsgXmlCodec.buildMeldeLorXml(giftTo, preWords, sufWords, giftUrl);
        startChatActivity(activity, param);
    }

    /**
     * Game details go into their own fields, while the message type is fixed for game chats.
     */
    public static void startChatWithGame(FragmentActivity activity, String chatFriendName, long gameId, String gameName, String gameImgUrl) {
        if (TextUtils.isEmpty(chatFriendName))
            return;
        ParamBean param = new ParamBean();
        param.chatFriendName = chatFriendName;
        param.gameId = gameId;
        param.gameName = gameName;
        param.gameImgUrl = gameImgUrl;
        param.msgType = 94;
        startChatActivity(activity, param);
    }

}
