/*
 * Static entry points that open ChatActivity for one conversation. Each builds a fresh ParamBean
 * with the friend name and the options for its case. The shared helper puts the bean in the intent
 * under "chat_msg_param" with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
 * ChatActivity in the task are closed. All methods but openChatWithQuality do nothing when
 * friendName is null or empty. Fields a method does not set keep whatever defaults ParamBean gives
 * them.
 */
package com.syvitia.android.fenbevo.ui.chat.navigation;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;

public class ChatLauncher {


    /**
     * The same "chat_msg_param" key is used by ChatNavigator.showChat when it stores the bean in
     * the chat fragment's arguments.
     */
    private static void startChatActivity(FragmentActivity activity, ParamBean paramBean) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chat_msg_param", paramBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Copies friendName, msgType, content, length and msgUrlBean into the bean and sets
     * isFromOutside, the flag ChatNavigator.showChat copies into its own field and finishChat uses
     * to close the whole activity stack. Every other field is written with a fixed value such as
     * null, false, 0 or -1.
     */
    public static void openChatWithOutsideMessage(FragmentActivity activity, String friendName, String nickName,
                                                  String extAtUserClientMsgId,
                                                  String lastClientId,
                                                  int msgType,
                                                  String content,
                                                  int length,
                                                  boolean isInterestphoto,
                                                  String msgUrlBean,
                                                  boolean sendEmotionGif,
                                                  int qualityType,
                                                  int sourceType,
                                                  String sourceFrom,
                                                  long id) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.nickName = null;
            paramBean.extAtUserClientMsgId = null;
            paramBean.lastClientId = null;
            paramBean.msgType = msgType;
            paramBean.content = content;
            paramBean.length = length;
            paramBean.isFromOutside = true;
            paramBean.msgUrlBean = msgUrlBean;
            paramBean.isGif = false;
            paramBean.qualityType = 0;
            paramBean.sourceType = 0;
            paramBean.sourceFrom = null;
            paramBean.id = -1;
            paramBean.isStrange = false;
            paramBean.isInterestphoto = false;
            startChatActivity(activity, paramBean);
        }
    }

    /**
     * Only the nickname is added to the friend name; all other bean fields keep their defaults.
     */
    public static void openChatWithNickName(FragmentActivity activity, String friendName, String nickName) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.nickName = nickName;
            startChatActivity(activity, paramBean);
        }
    }

    /**
     * Both message IDs are copied unchanged into the bean.
     */
    public static void openChatWithAtMessage(FragmentActivity activity, String friendName, String extAtUserClientMsgId, String lastClientId) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.extAtUserClientMsgId = extAtUserClientMsgId;
            paramBean.lastClientId = lastClientId;
            startChatActivity(activity, paramBean);
        }
    }

    /**
     * Marks the bean with isStrange and carries the nickname along with the friend name.
     */
    public static void openStrangerChat(FragmentActivity activity, String friendName, String nickName, boolean isFromOutside) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.isStrange = true;
            paramBean.nickName = nickName;
            startChatActivity(activity, paramBean);
        }
    }

    /**
     * 进入聊天，并选择其中一个id
     */
    public static void openChatWithId(FragmentActivity activity, String friendName, long id) {
        // The id is stored as given; openChatWithOutsideMessage writes -1 into the same field.
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.id = id;
            startChatActivity(activity, paramBean);
        }
    }

    public static void openChat(FragmentActivity activity, String friendName) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            startChatActivity(activity, paramBean);
        }
    }

    /**
     * With isNewFragment set, ChatNavigator.showChat always builds a new fragment instead of
     * reusing one under the same tag, and it applies a transition animation.
     */
    public static void openNewChatFragment(FragmentActivity activity, boolean zoomout, String friendName) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.isNewFragment = true;
            startChatActivity(activity, paramBean);
        }
    }

    /**
     * Builds the same bean as openNewChatFragment but launches with FLAG_ACTIVITY_SINGLE_TOP
     * instead of clear-top. If ChatActivity is already at the top of the task, that instance
     * receives the intent; otherwise a new instance is placed on top.
     */
    public static void openChatInNewTask(FragmentActivity activity, String friendName) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.isNewFragment = true;
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("chat_msg_param", paramBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * The source type and source text are copied unchanged next to the friend name.
     */
    public static void openChatWithSource(FragmentActivity activity, String friendName, int sourceType, String sourceFrom) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.sourceType = sourceType;
            paramBean.sourceFrom = sourceFrom;
            startChatActivity(activity, paramBean);
        }
    }

    public static void openChatWithOptions(FragmentActivity activity, String friendName, boolean showOption) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            startChatActivity(activity, paramBean);
        }
    }

    /**
     * Carries the message fields as given, with qualityType forced to 0.
     */
    public static void openChatWithMessage(FragmentActivity activity, String friendName, int msgType, String content, int length) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.msgType = msgType;
            paramBean.content = content;
            paramBean.length = length;
            paramBean.qualityType = 0;
            startChatActivity(activity, paramBean);
        }
    }

    public static void openChatWithQuality(FragmentActivity activity, String friendName) {
        // This launcher has no empty-name check, so ChatActivity is started even when friendName
        // is null or empty; the message type is a fixed 25 and qualityType is 0.
        ParamBean paramBean = new ParamBean();
        paramBean.chatFriendName = friendName;
        paramBean.qualityType = 0;
        paramBean.msgType = 25;
        startChatActivity(activity, paramBean);
    }

    /**
     * Like openChatWithMessage, but also carries the isInterestphoto flag; qualityType is again
     * forced to 0.
     */
    public static void openChatWithInterestPhoto(FragmentActivity activity, String friendName, int msgType, String content, int length, boolean isInterestphoto) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.msgType = msgType;
            paramBean.content = content;
            paramBean.length = length;
            paramBean.isInterestphoto = isInterestphoto;
            paramBean.qualityType = 0;
            startChatActivity(activity, paramBean);
        }
    }

    /**
     * Unlike the other message launchers, qualityType comes from the caller here, along with the
     * isGif flag.
     */
    public static void openChatWithGifMessage(FragmentActivity activity, String friendName, int msgType, String content, int length, boolean isGif, boolean isInterestphoto, int qualityType) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.msgType = msgType;
            paramBean.content = content;
            paramBean.length = length;
            paramBean.isGif = isGif;
            paramBean.qualityType = qualityType;
            paramBean.isInterestphoto = isInterestphoto;
            startChatActivity(activity, paramBean);
        }
    }

    /**
     * The content is sent with the fixed message type 85 and the caller's sourceType.
     */
    public static void openChatWithShareContent(FragmentActivity activity, String friendName, String content, int sourceType) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.msgType = 85;
            paramBean.content = content;
            paramBean.sourceType = sourceType;
            startChatActivity(activity, paramBean);
        }
    }

    /**
     * The four link parts are turned into one XML string by ChatXmlUtil and sent as content with
     * the fixed message type 38.
     */
    public static void openChatWithShareLink(FragmentActivity activity, String friendName, String title, String desc, String pic, String webUrl) {
        if (!TextUtils.isEmpty(friendName)) {
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = friendName;
            paramBean.msgType = 38;
            paramBean.content = ChatXmlUtil.buildMeldeLorShareXml(title, desc, pic, webUrl);
            startChatActivity(activity, paramBean);
        }
    }
}
