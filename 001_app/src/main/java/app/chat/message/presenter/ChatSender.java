/*
 * Builds outgoing chat messages of many kinds through the CoreProvider modules and hands each
 * created ChatMsg to the callback via dispatchMessage. The shared asForward flag chooses which
 * callback method receives a message, and each dispatch resets it. Text sends in chat rooms pass
 * up to three gates first: a minimum interval, a cap on repeating the same text, and a similarity
 * check against recent long texts that can warn, save a flag and later report the user. Texts over
 * 1000 chars are cut into segments, which are sent through the same method with the interval and
 * repeat gates turned off. File, image and batch work runs on bolts background tasks, and uploaded
 * images get a continuation on the UI thread.
 */
package app.chat.message.presenter;

import android.content.Intent;
import android.text.TextUtils;

import bolts.Task;

import com.syvitia.android.im.core.model.GetUrlConfigItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.common.model.LimitQueue;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import app.chat.room.ConvertUtil;
import app.chat.message.OutgoingMessage;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.VideoUtils;
import app.chat.room.ChatRoomUtils;
import app.common.util.filter.StringSimilarity;
import app.analytics2.IGGAgent;
import app.contact.helper.ContactHelper;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.login2.AccountModule;
import app.login2.LoginModule;
import app.parse.util.ChatStorageUtil;
import app.parse.util.HtmlParser;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.ui.util.EmojiUtils;
import app.util.DeviceUtils;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import chat.view.contract.ChatSendView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSender extends ActivityDelegateImpl implements ChatSendView {
    /**
     * Receives each created message through dispatchMessage; when null, the modules still create
     * messages but nothing is dispatched.
     */
    public ChatSendView.ChatSendCallback callback;
    public String chatId;
    public int screenWidth;
    public int screenHeight;
    public String userName;
    public String nickName;
    public int sourceType;
    public String extraInfo;
    /**
     * Extra start offset of the next segment while a long text is split. It is reset to 0 at the
     * start of each split and changed by cutSegment or by the slice fallback when a segment is
     * lengthened or shortened.
     */
    public int splitLength;
    /**
     * Time of the last send that passed isTooFrequent; blocked attempts leave it unchanged, so the
     * interval is counted from the last allowed send.
     */
    public long lastSendTime;
    /**
     * Holds at most one entry, the last text and how many times in a row it passed isRepeatedText,
     * because any new text clears the map first.
     */
    public HashMap<String, Integer> repeatCounts = new HashMap<>();
    /**
     * Loaded lazily by loadSimConfig on the first similarity check of a long room text, and never
     * reloaded after that.
     */
    public GetUrlConfigItem simConfig;
    /**
     * The last texts sent, used by isSimilarSpam. It is created with a limit of 3, and
     * loadSimConfig enlarges it when the configured message limit is higher.
     */
    public LimitQueue<OutgoingMessage> recentMessages = new LimitQueue<>(3);
    /**
     * Set by setSendEnabled; sendVideoMessage and the video resend call isUserLoggedIn(true) while
     * it is false.
     */
    public boolean inited;
    /**
     * Chooses the callback method in dispatchMessage: true routes to onMsgClicked, false to
     * onMsgLongClicked. It is cleared after each dispatch that reaches a non-null callback.
     */
    public boolean asForward;

    public ChatSender(ChatSendView.ChatSendCallback listener, String chatId, String roomNick) {
        callback = listener;
        initChat(chatId, roomNick);
    }

    /**
     * Loads the similarity settings once, only while simConfig is null. A missing config, or one
     * with iType 0, is replaced by defaults: grade 5, 80 percent similarity and a limit of 3
     * messages.
     */
    public final void loadSimConfig() {
        if (simConfig == null) {
            simConfig = CoreProvider.getInstance().getConfigModule().getUrlConfig(8L);
            if (null == simConfig
                    || simConfig.iType == 0) {
                simConfig = new GetUrlConfigItem();
                simConfig.iGrade = 5;
                simConfig.iMsgSimilarity = 80;
                simConfig.iMsgLimitCount = 3;
            }
            // The queue is replaced rather than resized, so any entries already in it are dropped;
            // with a limit of 3 or less the starting queue of 3 is kept.
            if (simConfig.iMsgLimitCount > 3) {
                recentMessages = new LimitQueue<>(simConfig.iMsgLimitCount);
            }
        }
    }

    public final boolean isSimFlagSet() {
        return MingleConfig.getInstance().getBoolean("key_is_chatroom_sim" + userName, false);
    }

    /**
     * Applies only to chat rooms, and only when the module's send interval is non-zero. The
     * interval is compared with a currentTimeMillis difference, so with 1000 a send 800 ms after
     * the last allowed one is blocked with a toast and an event, and one 1200 ms after passes and
     * becomes the new lastSendTime.
     */
    public final boolean isTooFrequent() {
        if (!ChatRoomUtils.isRoomId(chatId)) {
            return false;
        }
        long time = CoreProvider.getInstance().getChatModule().getSendInterval();
        if (time == 0) {
            return false;
        }
        if (System.currentTimeMillis() - lastSendTime <= time) {
            ToastUtil.showResShort(R.string.groups_toasttoofast);
            IGGAgent.getInstance().onEvent("03310001");
            return true;
        }
        lastSendTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Counts consecutive sends of the same text in a chat room against the module's repeat limit.
     * With a limit of 3 the same text passes on its first, second and third send (count 1, 2, 3)
     * and is blocked from the fourth on. Blocked attempts do not raise the count, and any
     * different text resets it to 1.
     */
    public final boolean isRepeatedText(String text) {
        if (!ChatRoomUtils.isRoomId(chatId)) {
            return false;
        }
        final long time = CoreProvider.getInstance().getChatModule().getRepeatLimit();
        if (time == 0) {
            return false;
        }
        Integer entry = repeatCounts.get(text);
        if (entry != null) {
            if (entry >= time) {
                ToastUtil.showResShort(R.string.groups_toastrepeat);
                IGGAgent.getInstance().onEvent("03310002");
                return true;
            } else {
                repeatCounts.put(text, entry + 1);
            }
        } else {
            repeatCounts.clear();
            repeatCounts.put(text, 1);
        }

        return false;
    }

    public final void checkNetwork() {
        if (!DeviceUtils.isNetworkConnected(getAppContext())) {
        }
    }


    @Override
    public String getRoomName() {
        return chatId;
    }

    @Override
    public boolean sendTextMsg(String msgKey, int quality, String text, boolean notify, String imageId) {
        return sendTextInternal(msgKey, quality, text, notify, imageId, true);
    }

    /**
     * Core text path shared by sendTextMsg, resends and the segments of a long text. Returns false
     * when the text is empty or a gate blocks it, and true once a message is created and
     * dispatched or a long text is handed off as segments. A missing msgKey is replaced by one
     * built from the user, the chat and the current time.
     */
    public boolean sendTextInternal(String msgKey, int quality, String text, boolean notify, String imageId, boolean simCheck) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (TextUtils.isEmpty(msgKey)) {
            long time = TimeUtils.currentMillis();
            msgKey = ChatMsgUtil.buildMsgKey("IGG_TEXT", userName, chatId, time);
        }

        // Because && binds tighter than ||, simCheck switches off only the interval and repeat
        // gates. isSimilarSpam still runs whenever the first part is false, including on each
        // segment of a split text.
        if (simCheck && (isTooFrequent() || isRepeatedText(text)) || isSimilarSpam(text, msgKey)) {
            return false;
        }
        // The trimmed copy only decides whether to split and supplies the segments; a short text
        // is sent below with its original, untrimmed value.
        String text2 = text.trim();

        // long texts are sent as several messages of about 1000 chars each
        if (!TextUtils.isEmpty(text2) && text2.length() > 1000 && notify) {

            // Segments are sent with notify false, so they never split again. The count is one
            // more than length/1000: 2500 chars give 3 segments, and exactly 2000 also give 3,
            // where the last one is empty, comes back from cutSegment as null and is skipped.
            int split = text2.length() / 1000 + 1;
            splitLength = 0;
            for (int i = 0; i < split; i++) {
                // Every segment but the last goes through the emoji look-ahead; the last one takes
                // whatever text remains after the accumulated shift.
                if (i < split - 1) {
                    String messg = null;
                    try {
                        messg = cutSegment(text2, i, false);
                    } catch (Exception e) {
                        // A plain slice of at most 1000 chars from the shifted start.
                        int start = i * 1000 + splitLength;
                        int end = Math.min(start + 1000, text2.length());
                        messg = text2.substring(start, end);
                        // Sets the shift so the next segment starts exactly at end. For example,
                        // with length 2001 at i = 1 and splitLength 2, the cut throws, end becomes
                        // 2001 and splitLength becomes 1, so the last segment starts at 2001 and
                        // cutSegment returns null for it.
                        splitLength = end - (i * 1000 + 1000);
                    }
                    // Each segment gets a fresh key because msgKey is null, and it skips the
                    // interval and repeat gates; its result is ignored, and the whole text reports
                    // true.
                    sendTextInternal(null, quality, messg, false, imageId, false);
                }
                if (i == split - 1) {
                    String messg = null;
                    try {
                        messg = cutSegment(text2, i, true);
                    } catch (Exception e) {
                        messg = text2.substring((i * 1000), text2.length());
                    }
                    // Null means earlier segments already reached the end of the text, so nothing
                    // remains to send.
                    if (messg != null)
                        sendTextInternal(null, quality, messg, false, imageId, false);
                }
            }
            return true;
        }
        onPrepare();

        ensureUserInfo();

        String mcbBuff = null;
        String mcbKey = null;
        // For service chats the message also carries the module's service buffer and the token
        // saved under the account's user name; for other chats both stay null. The same lookup
        // appears in sendImageById and sendAsyncMessage.
        if (ContactHelper.isServiceName(chatId)) {
            mcbBuff = CoreProvider.getInstance().getChatModule().getServiceBuffer();
            String userName = CoreProvider.getInstance().getAccountModule().getUserName();
            mcbKey = MingleConfig.getInstance().getString(
                    "key_chat_service_token" + userName, null
            );
        }
        ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().createTextMsg(
                userName, chatId, text, quality,
                CoreProvider.getInstance().getChatModule().getSenderData(), msgKey,
                imageId, sourceType, extraInfo,
                asForward, mcbBuff, mcbKey, 0
        );
        refreshUi(chatMsg);
        return true;
    }

    // cuts the i-th segment, moving an emoji code split at the segment end into this segment
    public final String cutSegment(String text, int i, boolean isLastSegment) {
        String newSegment;
        if (!isLastSegment) {
            // Takes exactly 1000 chars from the shifted start. This throws when the shift pushes
            // the end past the text, and the caller catches it and falls back to a plain slice.
            String mgs2 = text.substring(splitLength + (i * 1000), splitLength + (i * 1000) + 1000);
            String endWord = "(";
            // Only the last 13 chars of the segment are searched for "(", and only the 13 chars
            // after it for "/)", so a code split across the boundary is joined only when it fits
            // in those windows.
            String mgs2TailStr = mgs2.substring(mgs2.length() - 13, mgs2.length());
            if (mgs2TailStr.contains(endWord)) {
                String[] str = mgs2TailStr.split("\\" + endWord);
                // temp runs from the last "(" in the tail to the end of the segment.
                String temp = endWord + str[str.length - 1];
                int startIndex = splitLength + (i * 1000) + 1000;
                int endIndex = startIndex + 13;
                // Clamps the look-ahead window when fewer than 13 chars follow the segment.
                int endLen = text.length() > endIndex ? endIndex : text.length();
                String mgsHead = text.substring(startIndex, endLen);
                String nWord = "/)";
                if (mgsHead.contains(nWord)) {
                    // Keeps the look-ahead up to and including its first ")". For example, a
                    // segment ending in "(ab" followed by "c/)xy" gives temp "(ab" and mgsHeadStr
                    // "c/)". If hasEmoji accepts "(abc/)", the segment grows to 1003 chars and the
                    // next one starts 3 chars later.
                    String mgsHeadStr = mgsHead.split("\\" + ")")[0] + ")";
                    if (EmojiUtils.hasEmoji(temp + mgsHeadStr)) {
                        // The next segment starts this many chars later. The count is added, so
                        // it holds the total shift.
                        splitLength += mgsHeadStr.length();
                        // Cutting temp off and adding it back leaves mgs2 unchanged, so the result
                        // is mgs2 followed by mgsHeadStr.
                        newSegment = mgs2.substring(0, mgs2.length() - temp.length()) + temp + mgsHeadStr;
                        return newSegment;
                    }
                }
                return mgs2;
            }
            return mgs2;
        }

        String tMgs = text.substring(i * 1000, text.length());
        // tMgs starts at the unshifted position. When its length equals the shift, earlier
        // segments have already consumed all of it, and null tells the caller to send nothing.
        if (tMgs.length() == splitLength) {
            return null;
        }
        // Otherwise the last segment starts after the accumulated shift and runs to the end of the
        // text.
        newSegment = text.substring(i * 1000 + splitLength, text.length());
        return newSegment;
    }

    /**
     * Sends an at-mention message whose text is key. It passes the interval and repeat gates but
     * not the similarity check, and unlike sendTextInternal it runs onPrepare before the empty
     * check.
     */
    public boolean sendAtMessage(String key, List<GroupAtMemberBean> text) {
        onPrepare();
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (isTooFrequent() || isRepeatedText(key)) {
            return false;
        }
        ensureUserInfo();

        long time = TimeUtils.currentMillis();
        String atMsgKey = ChatMsgUtil.buildMsgKey("IGG_TEXT", userName, chatId, time);

        ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().createAtMsg(
                chatId, key, text, CoreProvider.getInstance().getChatModule().getSenderData(),
                atMsgKey
        );


        refreshUi(chatMsg);
        return true;
    }

    /**
     * Skips every gate and key building, and dispatches directly rather than through refreshUi.
     */
    public void sendSimpleText(String text) {
        onPrepare();
        ensureUserInfo();
        ChatMsg chatInfo = CoreProvider.getInstance().getChatModule().createSimpleTextMsg(chatId, text, asForward, null);
        dispatchMessage(chatInfo, false);
    }


    /**
     * Common exit for most synchronous sends: it logs, then dispatches with doCallback false.
     */
    public void refreshUi(ChatMsg msg) {
        LogUtils.debugLink(" =refreshUI= ");
        dispatchMessage(msg, false);
    }

    public void sendImageWithPath(String name, String thumbSrc, String src, String type) {
        onPrepare();

        long time = TimeUtils.currentMillis();
        String imgMsgKey = ChatMsgUtil.buildMsgKey("IGG_MSGIMG", userName, chatId, time);
        ensureUserInfo();

        ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().createPathImageMsg(
                chatId, name, thumbSrc, src, type, asForward, imgMsgKey
        );
        dispatchMessage(chatMsg, false);
    }

    /**
     * Sends an image already known by its id; clientMsgId is generated only when it is empty.
     * Unlike the other image paths it does not call ensureUserInfo.
     */
    public void sendImageById(String clientMsgId, String imageId) {
        onPrepare();

        long time = TimeUtils.currentMillis();
        if (TextUtils.isEmpty(clientMsgId)) {
            clientMsgId = ChatMsgUtil.buildMsgKey("IGG_MSGIMG", userName, chatId, time);
        }
        String mcbBuff = null;
        String mcbKey = null;
        if (ContactHelper.isServiceName(chatId)) {
            mcbBuff = CoreProvider.getInstance().getChatModule().getServiceBuffer();
            String userName = CoreProvider.getInstance().getAccountModule().getUserName();
            mcbKey = MingleConfig.getInstance().getString(
                    "key_chat_service_token" + userName, null
            );
        }
        ChatMsg chatMsg = CoreProvider.getInstance().getImageModule().createImageByIdMsg(
                userName, chatId, clientMsgId, imageId,
                CoreProvider.getInstance().getChatModule().getSenderData(),
                mcbBuff, mcbKey, 0, sourceType, extraInfo, asForward
        );
        refreshUi(chatMsg);
    }

    public void sendImageByFile(long fileId, String fileName, String extra) {
        onPrepare();

        long time = TimeUtils.currentMillis();
        String imgMsgKey = ChatMsgUtil.buildMsgKey("IGG_MSGIMG", userName, chatId, time);

        ensureUserInfo();

        ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().createFileImageMsg(
                chatId, fileId, fileName, extra, asForward, imgMsgKey
        );
        dispatchMessage(chatMsg, false);
    }

    public void sendCardMessage(String id, String content, int flags) {
        onPrepare();
        long time = TimeUtils.currentMillis();
        // Only null triggers key generation here; an empty id is passed on as it is.
        if (null == id) {
            id = ChatMsgUtil.buildMsgKey("IGG_PERSONAL_CARD", userName, chatId, time);
        }
        ChatMsg chatInfo = CoreProvider.getInstance().getChatModule().createCardMsg(
                chatId, content, CoreProvider.getInstance().getChatModule().getSenderData(), id,
                flags, sourceType, extraInfo, asForward
        );
        refreshUi(chatInfo);
    }

    /**
     * Ignores an empty file name. Otherwise the work goes to SendFileMessageTask on a bolts
     * background thread with the chat id captured at call time, and this method returns without
     * waiting for it.
     */
    @Override
    public void sendMsg(String fileName, int length, boolean b1, boolean b2, boolean showRawBtn) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        onPrepare();
        checkNetwork();
        String roomName = chatId;
        Task.callInBackground(new SendFileMessageTask(
                this, fileName, b2, b1, roomName, length,
                showRawBtn
        ));
    }


    /**
     * Fills userName and nickName from the account module only when they are empty, so values set
     * by initChat are kept. The image-by-id, async image, location, card and emoji paths do not
     * call it.
     */
    public final void ensureUserInfo() {
        if (TextUtils.isEmpty(userName)) {
            userName = CoreProvider.getInstance().getAccountModule().getUserName();
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = CoreProvider.getInstance().getAccountModule().getNickName();
        }
    }

    /**
     * The voice file path is looked up from msgKey. Without external storage the send stops after
     * a toast and nothing is dispatched.
     */
    public void sendRecordMessage(String msgKey, int roomType, int secs) {
        onPrepare();
        ensureUserInfo();
        if (!DeviceUtils.isSDcardEnabel()) {
            ToastUtil.showResShort(R.string.send_voice_sdcard_error);
            return;
        }
        String mSendPath = ChatStorageUtil.getVoiceCachePath(msgKey);

        ChatMsg chat = CoreProvider.getInstance().getVoiceModule().createVoiceMsg(
                userName, chatId, roomType, mSendPath, secs,
                CoreProvider.getInstance().getChatModule().getSenderData(),
                msgKey, sourceType, extraInfo, asForward
        );

        refreshUi(chat);
    }

    public void sendLocationFromIntent(String msgType, Intent intent, int quality,
                                       String locationName, double longitude, double latitude, String mapUrl) {
        onPrepare();
        // A non-null intent overrides all four location arguments with its extras, using 0.0 for
        // missing coordinates. resendMessage passes null, so the values parsed from JSON are used.
        if (intent != null) {
            locationName = intent.getStringExtra("map_location_name");
            longitude = intent.getDoubleExtra("longitude", 0.0);
            latitude = intent.getDoubleExtra("latitude", 0.0);
            mapUrl = intent.getStringExtra("map_url");
        }
        ChatMsg chatInfo = CoreProvider.getInstance().getLocationModule().createLocationMsg(locationName, longitude, latitude, mapUrl, chatId, msgType, quality, sourceType, extraInfo, asForward);
        refreshUi(chatInfo);
    }

    public void sendText(String text) {
        sendDiceOrText(text, 0);
    }

    /**
     * Shared by sendText and by dice resends. A dice value of 0 is replaced by a random value from
     * 1 to 20 (nextInt(20) + 1), and a null text is replaced by a generated key whose time is
     * offset by that value.
     */
    public final void sendDiceOrText(String text, int dice) {
        onPrepare();
        ensureUserInfo();

        if (0 == dice) {
            dice = new Random().nextInt(20) + 1;
            LogUtils.debugLink("send Dice num " + dice);
        }

        if (null == text) {
            long time = TimeUtils.currentMillis() + dice;
            text = ChatMsgUtil.buildMsgKey("IGG_TEXT", userName, chatId, time);
        }

        ChatMsg chatInfo = CoreProvider.getInstance().getChatModule().createDiceMsg(
                userName, chatId, text, dice, CoreProvider.getInstance().getChatModule().getSenderData(),
                sourceType, extraInfo, asForward
        );
        dispatchMessage(chatInfo, false);
    }

    /**
     * Builds an image message on a background thread. Unless the image comes from the cache, it
     * also uploads it and finishes on the UI thread. chatId and asForward are copied into finals
     * first, so the task keeps the values from the time of the call even if initChat or another
     * dispatch changes the fields meanwhile.
     */
    public void sendAsyncMessage(final String msgKey,
                                 final int roomType,
                                 final int quality,
                                 final String param,
                                 final boolean isCache,
                                 final boolean isSignalChat) {
        onPrepare();
        checkNetwork();
        String msgKey2 = msgKey;
        if (TextUtils.isEmpty(msgKey)) {
            msgKey2 = ChatMsgUtil.buildMsgKey("IGG_MSGIMG", userName, chatId, TimeUtils.currentMillis());
        }
        final String chatid = chatId;
        final boolean asForward = this.asForward;
        final String finMsgKey = msgKey2;
        Task.callInBackground(() -> {
            String buff = null;
            String key = null;
            if (ContactHelper.isServiceName(chatid)) {
                buff = CoreProvider.getInstance().getChatModule().getServiceBuffer();
                String userName1 = CoreProvider.getInstance().getAccountModule().getUserName();
                key = MingleConfig.getInstance().getString(
                        "key_chat_service_token" + userName1, null
                );
            }
            // The cached path only dispatches and returns null, so the continuation below does
            // nothing for it.
            if (isCache) {
                ChatMsg cachedMsg = CoreProvider.getInstance().getImageModule().createCachedImageMsg(finMsgKey, userName, chatid, param, roomType, buff, key,
                        0, sourceType, extraInfo, asForward);
                if (null != cachedMsg) {
                    if (chatid.equals(ChatSender.this.chatId)) {
                        dispatchMessage(cachedMsg, true);
                    }
                }
                return null;
            }
            ChatMsg chatInfo = CoreProvider.getInstance().getImageModule().createImageMsg(finMsgKey, userName, chatid, param, roomType, 1, quality, sourceType, extraInfo, asForward, isSignalChat);
            // dispatchMessage runs on the background thread here, and only while the sender still
            // has the chatId the send started with; uploadImage is called after that dispatch.
            if (chatid.equals(ChatSender.this.chatId)) {
                dispatchMessage(chatInfo, true);
            }
            CoreProvider.getInstance().getImageModule().uploadImage(chatInfo, userName, 1, param, buff, key);
            return chatInfo;
        }).continueWith(task -> {
            // Runs on the UI thread, and only for a non-null result whose status is not 11. If the
            // captured forward flag was set, the field is set again, because the earlier dispatch
            // cleared it, so this second dispatch also goes to onMsgClicked. Otherwise the
            // callback gets onNameChanged with the message id.
            ChatMsg chatMsg = task.getResult();
            if (null != callback && chatid.equals(ChatSender.this.chatId)
                    && null != chatMsg && chatMsg.getStatus() != 11) {
                if (asForward) {
                    ChatSender.this.asForward = true;
                    dispatchMessage(chatMsg, true);
                } else {
                    callback.onNameChanged(chatMsg.getClientMsgID(), false);
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Takes the thumbnail from msgKey when no video path is given, and from the video file
     * otherwise. Both the thumbnail and the video file must exist or the send is dropped, with a
     * toast only for a missing video.
     */
    public void sendVideoMessage(String msgKey, int quality, int secs, String videoPath, boolean isPrivate) {
        onPrepare();
        if (!inited) {
            isUserLoggedIn(true);
        }
        ensureUserInfo();
        String thumbPath;
        if (TextUtils.isEmpty(videoPath)) {
            thumbPath = VideoUtils.getThumbPath(msgKey);
        } else {
            thumbPath = VideoUtils.getLocalThumbPath(videoPath);
        }
        if (TextUtils.isEmpty(thumbPath) || !new File(thumbPath).exists()) {
            LogUtils.error("sendVideoMessage", "thumb is not exist");
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = VideoUtils.getVideoFilePath(msgKey);
        }
        if (!(new File(videoPath)).exists()) {
            ToastUtil.showResShort(R.string.err_txt_videocorrupted);
            LogUtils.error("sendVideoMessage", "video is not exist");
            return;
        }

        ChatMsg chatMsg = CoreProvider.getInstance().getVideoModule().createVideoMsg(chatId, quality, CoreProvider.getInstance().getChatModule().getSenderData(),
                msgKey, secs, thumbPath, videoPath, sourceType, extraInfo, asForward, isPrivate);
        refreshUi(chatMsg);
    }

    /**
     * Only texts that HtmlParser turns into a bean are sent; any other text is dropped silently.
     */
    public void sendHtmlText(String msgKey, int quality, String text) {
        onPrepare();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        HtmlBean htmlBean = HtmlParser.parseCachedBean(text);
        if (null != htmlBean) {
            sendHtml(msgKey, quality, htmlBean);
        }
    }

    @Override
    public void sendHtml(String msgKey, int quality, HtmlBean htmlBean) {
        onPrepare();
        if (null == htmlBean) {
            return;
        }
        ensureUserInfo();
        long time = TimeUtils.currentMillis();
        if (null == msgKey) {
            msgKey = ChatMsgUtil.buildMsgKey("IGG_TEXT", userName, chatId, time);
        }
        ChatMsg chatInfo = CoreProvider.getInstance().getChatModule().createHtmlMsg(
                userName, chatId, htmlBean, CoreProvider.getInstance().getChatModule().getSenderData(), msgKey);
        refreshUi(chatInfo);
    }

    public void resendMessage(final ChatMsg chatMsg) {
        // roomType is 2 when the message has a group member name and 1 otherwise. Depending on the
        // message kind it is passed on as quality, room type or flags.
        int roomType = !TextUtils.isEmpty(chatMsg.getGroupMemberName()) ? 2 : 1;
        // Copy-enabled messages with an account id go through the copy module and return before
        // asForward is touched.
        if (null != chatMsg.getCopyEnable()
                && chatMsg.getCopyEnable() && !TextUtils.isEmpty(chatMsg.getAccountId())) {
            CoreProvider.getInstance().getCopyModule().sendCopy(chatMsg);
            return;
        }
        // This makes the resent message dispatch through onMsgClicked. The flag is cleared by
        // dispatchMessage, and after the switch for all cases except the background image sends.
        asForward = true;
        switch (chatMsg.getMsgType()) {
            case 1:
                // A resent text goes through sendTextMsg, so the interval and repeat gates apply
                // to it just as to a new send.
                sendTextMsg(chatMsg.getClientMsgID(),
                        roomType, chatMsg.getContent(), true, chatMsg.getFilePath());
                break;
            case 2:
                sendRecordMessage(chatMsg.getClientMsgID(), roomType, chatMsg.getLength());
                break;
            case 3:
                sendAsyncMessage(chatMsg.getClientMsgID(), roomType, chatMsg.getQuality(),
                        chatMsg.getContent(), false, chatMsg.getResereInt2() == 1);
                break;
            case 5:
                if (!inited) {
                    isUserLoggedIn(true);
                }
                sendVideoMessage(chatMsg.getClientMsgID(), roomType, chatMsg.getLength(),
                        chatMsg.getFilePath(), false);
                break;
            case 6:
                sendEmojiMessage(chatMsg.getClientMsgID(), roomType,
                        chatMsg.getFilePath(), chatMsg.getUrl(), chatMsg.getMd5(),
                        chatMsg.getIsGif() == 2);
                break;
            case 21:
                sendVoiceMessage(chatMsg.getClientMsgID(), chatMsg.getContent(), chatMsg.getLength());
                break;
            case 23:
                sendDiceOrText(chatMsg.getClientMsgID(), chatMsg.getLength());
                break;
            case 35:
                CoreProvider.getInstance().getImgRelationModule().send(
                        CoreProvider.getInstance().getMsgConvertModule().convert(chatMsg));
                break;
            // The forward cases pass asForward, which is always true at this point because nothing
            // has dispatched since it was set.
            case 38:
                CoreProvider.getInstance().getChatModule().forwardText(
                        chatMsg.getChatFriend(), chatMsg.getContent(),
                        asForward, chatMsg.getClientMsgID());
                break;
            case 39:
                CoreProvider.getInstance().getChatModule().forwardContent(
                        chatMsg.getChatFriend(), true,
                        chatMsg.getContent(), chatMsg.getClientMsgID());
                break;
            case 40:
                if (null != chatMsg.getCopyEnable() && chatMsg.getCopyEnable()) {
                    sendImageById(chatMsg.getClientMsgID(), chatMsg.getContent());
                } else {
                    sendAsyncMessage(chatMsg.getClientMsgID(), roomType, chatMsg.getQuality(),
                            chatMsg.getContent(), true, chatMsg.getResereInt2() == 1);
                }
                break;
            case 48:
                // Location data is read from the JSON kept in the file path field; a missing key
                // or invalid JSON skips the resend without any message.
                try {
                    String cacheJson = chatMsg.getFilePath();
                    JSONObject json = new JSONObject(cacheJson);
                    String mapUrl = json.getString("map_url");
                    String locationName = json.getString("map_location_name");
                    double longitude = json.getDouble("longitude");
                    double latitude = json.getDouble("latitude");
                    sendLocationFromIntent(chatMsg.getClientMsgID(), null, roomType, locationName, longitude, latitude, mapUrl);
                } catch (JSONException e) {
                }
                break;
            case 80:
            case 85:
                sendCardMessage(chatMsg.getClientMsgID(), chatMsg.getContent(), roomType);
                break;
            case 94:
                CoreProvider.getInstance().getChatModule().forwardWithId(
                        chatMsg.getChatFriend(), ConvertUtil.toLong(chatMsg.getFilePath()), chatMsg.getContent(),
                        chatMsg.getUrl(), asForward, chatMsg.getClientMsgID());
                break;
            case 95:
                CoreProvider.getInstance().getChatModule().forwardFile(
                        chatMsg.getChatFriend(), chatMsg.getFilePath(), chatMsg.getContent(),
                        chatMsg.getResereStr1(), chatMsg.getUrl(),
                        asForward, chatMsg.getClientMsgID());
                break;
            default:
                break;
        }
        if (chatMsg.getMsgType() != 3 && chatMsg.getMsgType() != 40) {
            asForward = false;
        }
    }

    public void onPrepare() {

    }


    public void sendVoiceMessage(String string, String simHash, int duration) {
        onPrepare();
        ensureUserInfo();
        long time = TimeUtils.currentMillis();
        String text = string;
        if (null == text) {
            text = ChatMsgUtil.buildMsgKey("IGG_TEXT", userName, chatId, time);
        }
        ChatMsg chatInfo = CoreProvider.getInstance().getChatModule().createDurationMsg(userName, chatId, text, simHash,
                duration, CoreProvider.getInstance().getChatModule().getSenderData(),
                sourceType, extraInfo, asForward);
        // Unlike most synchronous sends, this one dispatches with doCallback true.
        dispatchMessage(chatInfo, true);
    }

    public void sendEmojiMessage(String msgKey,
                                 int quality,
                                 String filePath,
                                 String url,
                                 String md5,
                                 boolean isBqmm) {
        onPrepare();

        String msgKey2 = msgKey;
        if (TextUtils.isEmpty(msgKey)) {
            msgKey2 = ChatMsgUtil.buildMsgKey("IGG_EMOJI", userName, chatId, TimeUtils.currentMillis());
        }
        // The url and md5 are joined into one string, and md5 is then passed on again by itself.
        String str = url + md5;

        ChatMsg chatMsg = CoreProvider.getInstance().getEmojiModule().createEmojiMsg(
                msgKey2, userName, chatId, filePath, str, md5,
                sourceType, extraInfo, asForward
        );
        refreshUi(chatMsg);
    }

    /**
     * Routes a message to one of two callback methods according to asForward, passes doCallback
     * through, and then clears the flag. A null callback returns early and leaves asForward set.
     */
    public final void dispatchMessage(ChatMsg msg, boolean doCallback) {
        if (null == callback) {
            return;
        }
        if (asForward) {
            callback.onMsgClicked(msg, doCallback);
        } else {
            callback.onMsgLongClicked(msg, true, doCallback);
        }
        asForward = false;
    }

    /**
     * Points the sender at a chat and reloads the account names and screen size. It does not reset
     * repeatCounts, recentMessages or lastSendTime.
     */
    public final void initChat(String chatId, String roomNick) {
        this.chatId = chatId;

        AccountModule accountModule = CoreProvider.getInstance().getAccountModule();
        userName = accountModule.getUserName();
        nickName = accountModule.getNickName();
        screenWidth = DisplayUtils.getScreenWidth();
        screenHeight = DisplayUtils.getScreenHeight();
    }


    // blocks long chat room texts that repeat the recently sent ones
    public final boolean isSimilarSpam(String text, String curKey) {
        if (!ChatRoomUtils.isRoomId(chatId)) {
            return false;
        }
        // Texts of 50 chars or fewer after trimming empty the history, so only unbroken runs of
        // long texts are compared.
        if (TextUtils.isEmpty(text) || text.trim().length() <= 50) {
            recentMessages.clear();
            return false;
        }
        loadSimConfig();
        AccountInfo user = CoreProvider.getInstance().getAccountInfo();
        if (null == user) {
            return false;
        }
        ChatRoomInfo room = CoreProvider.getInstance().getChatRoomModule().getRoomInfo(chatId);
        if (null == room) {
            return false;
        }
        CoreProvider.getInstance().getConfigModule();
        // members who joined more than a day ago and have the required grade are not checked
        if ((LoginModule.getServerTime() - room.getIJoinTime() >= 24 * 60 * 60) && (user.getIGrade() >= simConfig.iGrade)) {
            return false;
        }
        // Comparison starts once the history holds at least limit − 1 texts. With the default
        // limit of 3 and similarity of 80, a long text is blocked when at least two stored texts
        // score 0.8 or more against it.
        if (recentMessages.size() >= simConfig.iMsgLimitCount - 1) {
            int similarCount = 0;
            for (int i = 0; i < recentMessages.size(); i++) {
                float similarityRatio = StringSimilarity.similarity(text, recentMessages.get(i).content);
                LogUtils.debugLink("Sim check similarityRatio " + similarityRatio);
                if (similarityRatio >= (simConfig.iMsgSimilarity / 100.f)) {
                    similarCount++;
                }
            }
            if (similarCount >= simConfig.iMsgLimitCount - 1) {
                LogUtils.debugLink("Sim check  true");

                // The report-and-kick branch needs the flag saved by an earlier hit and a history
                // of exactly limit − 1 texts. The first such hit only saves the flag and warns,
                // and a hit with a longer history only warns.
                if (isSimFlagSet() && recentMessages.size() == simConfig.iMsgLimitCount - 1) {
                    CoreProvider.getInstance().getChatRoomModule().reportSimilarMsgs(ChatRoomUtils.parseRoomId(chatId), recentMessages);
                    recentMessages.offer(new OutgoingMessage(text, curKey));
                    callback.onKicked();
                    return true;
                } else {
                    if (recentMessages.size() == simConfig.iMsgLimitCount - 1) {
                        PrefsConfig css = MingleConfig.getInstance();
                        css.putBoolean("key_is_chatroom_sim" + userName, true);
                        css.applyChanges();
                    }
                    IGGAgent.getInstance().onEvent("04109002");
                    ToastUtil.showResShort(R.string.chatroom_txt_sptoast);
                    // Blocked texts are also added to the history, so they count in later checks.
                    recentMessages.offer(new OutgoingMessage(text, curKey));
                    return true;
                }
            }
        }
        // A text that passes is recorded with its key for later comparisons.
        recentMessages.offer(new OutgoingMessage(text, curKey));
        return false;
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        inited = enabled;
    }

    public void setSourceInfo(int sourceType, String json) {
        extraInfo = json;
        this.sourceType = sourceType;
    }

    public void loadHistory(int basetime, boolean b1, boolean b2) {
        String roomName = chatId;
        onPrepare();
        checkNetwork();
        // Starts SendImageBatchTask in the background with the chat id captured now; basetime and
        // both flags are passed through unchanged.
        Task.callInBackground(new SendImageBatchTask(this, basetime, b1, roomName, b2));
    }
}
