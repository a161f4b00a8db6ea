/*
 * Sends one conversation's outgoing chat messages of every kind, and resends failed ones by
 * dispatching on their message type. Each send path first calls the onBeforeSend hook and builds a
 * client message key, or reuses the one it is given. It then hands the content to a core module
 * reached through CoreModuleHolder and passes the returned ChatMsg to deliverMsg, which tells the
 * ChatDetailContext view about it. The public quoteMode, sourceType and sourceId fields are
 * attached to each outgoing message, and quoteMode is cleared after the first delivery that uses
 * it. Image sends run in bolts background tasks and report upload results back to the view on the
 * UI thread.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.view.ChatHtmlView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.account.AccountModule;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import app.chat.send.upload.UploadCallback;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import bolts.Continuation;
import bolts.Task;

/**
 * Acts as the ChatHtmlView for the chat screen. Its overrides are final, so subclasses can only
 * change behaviour through onBeforeSend and the non-final resendMsg.
 */
public class ChatSendPresenter extends PresenterDelegate implements ChatHtmlView {

    /**
     * Extra characters a text chunk borrowed from the next one so that an emoji token is not cut.
     * It is reset to 0 at the start of every split and read by getTextChunk and its fallback.
     */
    int splitOffset;
    /**
     * Screen size is read once at construction and used as the target size when showHtmlFlags
     * compresses an image.
     */
    int screenWidth;
    int screenHeight;
    /**
     * sourceId, sourceType and quoteMode are passed into nearly every send call, so callers set
     * them before sending.
     */
    public String sourceId;
    /**
     * When true, the next deliverMsg reports through onHtmlClick instead of onHtmlMsg and then
     * sets this back to false.
     */
    public boolean quoteMode;
    public int sourceType;
    protected String userName;
    protected String nickName;
    protected String talker;
    /**
     * Set through setHtmlEnabled. The video paths call isReadyToUse(true) while it is false.
     */
    protected boolean sendReady;
    /**
     * May be null, and every callback checks for that before it touches the view.
     */
    protected ChatDetailContext view;

    /**
     * Account user and nick names are cached here. ensureUserInfo fills them in again later if
     * they were empty at this point.
     */
    public ChatSendPresenter(ChatDetailContext view, String talker, String toUserName) {
        this.view = view;
        this.talker = talker;
        AccountModule account = CoreModuleHolder.getInstance().getAccountModule();
        userName = account.getUserName();
        nickName = account.getNickName();

        screenWidth = ScreenUtil.getScreenWidth();
        screenHeight = ScreenUtil.getScreenHeight();
    }

    /**
     * Empty hook that every send path calls first, and subclasses can override it.
     * showHtmlWithLink calls it once for each chunk it actually sends, not for the outer split
     * call.
     */
    public void onBeforeSend() {
    }

    /* override ChatHtmlView */

    @Override
    public final String getHtmlText() {
        // Returns the current talker, the conversation id that all sends target.
        return talker;
    }

    @Override
    public final void setHtmlEnabled(boolean sendready) {
        sendReady = sendready;
    }

    /**
     * Sends a parsed link or card bean as a link message with a fresh IGG_TEXT key. The
     * msgClientID and senderType arguments are not used, and a null bean sends nothing.
     */
    @Override
    public final void showHtml(String msgClientID, int senderType, HtmlBean htmlBean) {
        onBeforeSend();
        if (htmlBean != null) {
            ensureUserInfo();
            long time = System.currentTimeMillis();
            // The key is derived from the sender, the talker and the current milliseconds. The
            // message timestamp is taken separately, in seconds.
            final String clientMsgId = ChatMsgHelper.buildKey("IGG_TEXT", userName, talker, time);
            ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatMessageManager().sendLinkMsg(userName, talker, htmlBean, System.currentTimeMillis() / 1000, clientMsgId);
            deliverMsg(chatMsg, false);
        }
    }

    /**
     * Sends one local image in the background: it optionally compresses the image, creates the
     * image message, delivers it, uploads it and then updates the view. An empty path does
     * nothing.
     */
    @Override
    public final void showHtmlFlags(final String imagePath, final int senderType, final boolean keepFile, final boolean compress, final boolean sendToServer) {
        if (!TextUtils.isEmpty(imagePath)) {
            onBeforeSend();
            checkNetworkState();
            // Captures the talker at call time. If talker has changed by the time the task runs,
            // the message is still created and uploaded but the view is not told about it.
            final String talkerId = talker;
            Task.callInBackground(new ResultTask() {
                @Override
                protected final Object doInBackground(Object param) {
                    //压缩
                    String path = imagePath;
                    // Compression writes a resized copy sized to the screen. If it returns null,
                    // the original path is used.
                    if (compress) {
                        String compressedPath = FileStorage.saveImageToGallery(getAppContext(), imagePath, screenWidth, screenHeight);
                        if (compressedPath != null) {
                            path = compressedPath;
                        }
                    }

                    // keepFile selects the flag value passed as the image format argument, 3 when
                    // the file is kept and 0 otherwise.
                    int isGif = keepFile ? 3 : 0;
                    ChatMsg chatMsg = CoreModuleHolder.getInstance().getImageMsgModule().createImageMsg(null, userName, talkerId, path, senderType, 1, isGif, sourceType, sourceId, quoteMode, sendToServer);
                    if (chatMsg != null && talkerId.equals(talker)){
                        deliverMsg(chatMsg, true);
                    }
                    String miniAppGameId = null;
                    String miniAppToken = null;
                    // Only when the talker is a service account are a game id and a token looked
                    // up. The token is stored under the key prefix followed by the account user
                    // name. For any other talker, both stay null for the upload.
                    if (ContactLookup.isServiceName(talker)) {
                        miniAppGameId = CoreModuleHolder.getInstance().getChatMessageManager().getChatServiceGameId();
                        String mAccountName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                        miniAppToken = MingleConfig.getInstance().getString("key_chat_service_token" + mAccountName, null);
                    }
                    LogUtils.debug("ChatSendPresenter", "getImagMsg - " + System.currentTimeMillis());
                    if (chatMsg != null) {
                        CoreModuleHolder.getInstance().getImageMsgModule().uploadImage(chatMsg, userName, 1, path, false, miniAppGameId, miniAppToken);
                    }
                    LogUtils.debug("ChatSendPresenter", "uploadMsgImage - " + System.currentTimeMillis());

                    // Unless keepFile is set, the source image is deleted after upload. This
                    // happens even when a compressed copy was the one uploaded.
                    if (!keepFile) {
                        FileUtils.deleteFileOrDir(new File(imagePath), false);
                    }
                    return chatMsg;
                }
                @Override
                protected final void onPostResult(Object result) {
                    ChatMsg chatMsg = (ChatMsg) result;
                    // Runs on the post-result side of ResultTask. The view is not updated when the
                    // talker has changed or the message status is 11.
                    if (view != null && chatMsg != null && talkerId.equals(talker) && chatMsg.getStatus() != 11) {
                        view.onHtmlUpdated(chatMsg.getClientMsgID(), false);
                    }
                }
            });
        }
    }

    @Override
    public final void showHtmlWithLink(String msgClientID, int senderType, String html,  boolean isSplit, String sourceId) {
        if (!TextUtils.isEmpty(html)){
            String htmlText = html.trim();
            // A trimmed length of exactly 1000 is not split. The unsplit branch sends the original
            // html, not the trimmed text.
            if (!TextUtils.isEmpty(htmlText) && (htmlText.length() > 1000) && isSplit) {
                // Example: 2500 characters give 2500 / 1000 + 1 = 3 chunks. An exact 2000 also
                // gives 3, and the last chunk is then empty and is dropped.
                int count = htmlText.length() / 1000 + 1;
                splitOffset = 0;
                for (int i = 0; i < count; i++) {
                    //非最后一条
                    if (i < count - 1) {
                        String text;
                        try {
                            text = getTextChunk(htmlText, i, false);
                        } catch (Exception e) {
                            // If the emoji-aware cut throws, it falls back to a plain slice of at
                            // most 1000 characters from the shifted start.
                            int start = i * 1000 + splitOffset;
                            int end = Math.min(start + 1000, htmlText.length());
                            text = htmlText.substring(start, end);
                            // After a full 1000-character slice, this leaves splitOffset
                            // unchanged. If the slice is clamped at the end of the text,
                            // splitOffset becomes smaller by the missing amount.
                            splitOffset = end - (i * 1000 + 1000);
                        }
                        // Passes a null key so that each chunk gets its own client message id. The
                        // caller's msgClientID is used only in the unsplit branch.
                        showHtmlWithLink(null, senderType, text, false, sourceId);
                    }
                    //最后一条
                    if (i == count - 1) {
                        String text;
                        try {
                            // The tail chunk starts after whatever the previous chunk borrowed. It
                            // is null when nothing remains.
                            text = getTextChunk(htmlText, i, true);
                        } catch (Exception e) {
                            text = htmlText.substring(i * 1000, htmlText.length());
                        }
                        // An empty fallback slice is still passed on, but the recursive call's
                        // isEmpty check sends nothing for it.
                        if (text != null) {
                            showHtmlWithLink(null, senderType, text, false, sourceId);
                        }
                    }
                }
            } else {
                onBeforeSend();
                ensureUserInfo();
                long time = System.currentTimeMillis();
                // A resend passes its old key in here, so the message keeps its identity. A new
                // send gets an IGG_TEXT key.
                final String clientMsgId = TextUtils.isEmpty(msgClientID)?ChatMsgHelper.buildKey("IGG_TEXT", userName, talker, time):msgClientID;
                String miniAppGameId = null;
                String miniAppToken = null;
                if (ContactLookup.isServiceName(talker)) {
                    miniAppGameId = CoreModuleHolder.getInstance().getChatMessageManager().getChatServiceGameId();
                    String mAccountName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                    miniAppToken = MingleConfig.getInstance().getString("key_chat_service_token" + mAccountName, null);
                }
                // The sourceId argument and this.sourceId are both passed. For a text resend, the
                // argument carries the old message's file path.
                ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatMessageManager().sendTextMessage(userName, talker, html, senderType, System.currentTimeMillis() / 1000,
                        clientMsgId, sourceId, sourceType, this.sourceId, quoteMode, miniAppGameId, miniAppToken, 0);
                deliverMsg(chatMsg, false);
            }
        }
    }

    /**
     * Returns chunk loopIndex. A non-tail chunk is the 1000 characters starting at loopIndex *
     * 1000 + splitOffset, possibly extended so that an emoji token is not cut. A tail chunk is the
     * rest of the text, or null when the previous chunk already took all of it. Substring errors
     * propagate to the caller's fallback.
     */
    private String getTextChunk(String htmlText, int loopIndex, boolean isTail) {
        String text = null;
        if (!isTail) {
            text = htmlText.substring(loopIndex * 1000 + splitOffset, loopIndex * 1000 + splitOffset + 1000);
            // Only the last 13 characters are checked for the start of an emoji token, and at most
            // 13 characters after the border are borrowed.
            int suffixLength = 13;
            String suffix = text.substring(text.length() - suffixLength, text.length());
            // keep an emoji token that straddles the chunk border in one piece
            if (suffix.contains("(")) {
                // Keeps the text from the last "(" in the suffix. Example: a chunk ending "ab(smi"
                // gives the candidate "(smi".
                String[] ss = suffix.split("\\(");
                suffix = "(" + ss[ss.length - 1];
                int endIndex;
                // The lookahead window is clamped to the text length, so a chunk near the end
                // borrows only what exists.
                int index = loopIndex * 1000 + splitOffset + 1000 + suffixLength;
                if (htmlText.length() <= index) {
                    endIndex = htmlText.length();
                } else {
                    endIndex = index;
                }
                String newSubfix = htmlText.substring(loopIndex * 1000 + splitOffset + 1000, endIndex);
                // Borrows up to the first ")" only if the window contains "/)". Example: the next
                // characters "le/)xyz" give "le/)", so "(smi" + "le/)" is tested as a token.
                if (newSubfix.contains("/)")) {
                    newSubfix = newSubfix.split("\\)")[0] + ")";
                    if (EmojiParser.isEmojiToken(suffix + newSubfix)) {
                        // The borrowed characters must not be sent again, so the next chunk starts
                        // this many characters later. The borrowed length is added to the old
                        // value.
                        splitOffset += newSubfix.length();
                        // The chunk becomes its original 1000 characters plus the borrowed ones.
                        // In the example it has 1004 characters, and the next chunk starts at
                        // 1004.
                        text = text.substring(0, text.length() - suffix.length()) + suffix + newSubfix;
                    }
                }
            }
        } else {
            // If the remaining length equals the borrowed count, the previous chunk already sent
            // everything, and null is returned.
            if (htmlText.substring(loopIndex * 1000, htmlText.length()).length() == splitOffset) {
            } else {
                text = htmlText.substring(loopIndex * 1000 + splitOffset, htmlText.length());
            }
        }
        return text;
    }

    /** 确保用户信息不为空 */
    private void ensureUserInfo() {
        // Refills the cached names from the account module only when they are empty.
        if (TextUtils.isEmpty(userName)) {
            userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = CoreModuleHolder.getInstance().getAccountModule().getNickName();
        }
    }
    /**
     * Reports a created message to the view: as a new message normally, or through onHtmlClick
     * when quoteMode is set. A null view drops the notification, and msg may be null here.
     */
    final void deliverMsg(ChatMsg msg, boolean isImg) {
        if (view != null) {
            if (!quoteMode) {
                view.onHtmlMsg(msg, true, isImg);
            } else {
                view.onHtmlClick(msg, isImg);
                // Clearing quoteMode here means only the first delivery after it is set takes the
                // quote path. In a split resend, later chunks go through onHtmlMsg.
                quoteMode = false;
            }
        }
    }

    /**
     * Sends every item currently held by MediaPicker as an image message, then uploads them as one
     * batch. Per-image completion is reported to the view on the UI thread.
     */
    public final void sendSelectedImages(final int senderType, final boolean useOrigin, final boolean sendToServer) {
        final String talkerId = talker;
        onBeforeSend();
        checkNetworkState();
        Task.callInBackground(new ResultTask(senderType) {
            @Override
            protected final Object doInBackground(Object param) {
                int index = 0;
                int senderType = (Integer) param;
                // Paths and quality flags are copied out before the picker is reset, so the picker
                // is free for reuse while the images are sent.
                int count = MediaPicker.getInstance().getCount();
                String[] paths = new String[count];
                Integer[] isGifs = new Integer[count];
                ChatMsg[] chatMsgs = new ChatMsg[count];
                for (int i = 0; i < count; i++) {
                    MediaItem item = MediaPicker.getInstance().getItem(i);
                    paths[i] = item.path;
                    // An image whose format code is 1 is sent with flag 0. Any other image uses
                    // the item's own qualityType.
                    if (FileStorage.getImageFormat(paths[i]) == 1) {
                        isGifs[i] = 0;
                    } else {
                        isGifs[i] = item.qualityType;
                    }
                }
                MediaPicker.getInstance().reset();

                // chatMsgs keeps a null slot for any image whose creation failed, and that array
                // is passed to the batch upload as is.
                while (index < count) {
                    ChatMsg chatMsg = CoreModuleHolder.getInstance().getImageMsgModule().createImageMsg(null, userName, talkerId, paths[index], senderType, 1, isGifs[index], sourceType, sourceId, quoteMode, sendToServer);
                    chatMsgs[index] = chatMsg;
                    if (chatMsg != null && talkerId.equals(talker)){
                        // quoteMode is read for every image, but the first delivery clears it, so
                        // only images created up to that point carry it as true.
                        deliverMsg(chatMsg, true);
                    }

                    index++;
                }

                String miniAppGameId = null;
                String miniAppToken = null;
                if (ContactLookup.isServiceName(talker)) {
                    miniAppGameId = CoreModuleHolder.getInstance().getChatMessageManager().getChatServiceGameId();
                    String mAccountName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                    miniAppToken = MingleConfig.getInstance().getString("key_chat_service_token" + mAccountName, null);
                }
                // The callback runs on whatever thread uploadImages uses, so each update is posted
                // to the UI thread through Task.call with UI_THREAD_EXECUTOR.
                CoreModuleHolder.getInstance().getImageMsgModule().uploadImages(userName, talkerId, paths, chatMsgs, miniAppGameId, miniAppToken,
                        new UploadCallback() {
                    @Override
                    public final void onUploaded(final ChatMsg chatMsg) {
                        if (chatMsg != null) {
                            Task.call(new Callable<Object>() {
                                @Override
                                public Object call() throws Exception {
                                    // Same guard as for single images: the view is skipped when
                                    // the talker has changed or the status is 11.
                                    if (view != null && talkerId.equals(talker) && chatMsg.getStatus() != 11) {
                                        view.onHtmlUpdated(chatMsg.getClientMsgID(), false);
                                    }
                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR);
                        }
                    }
                });
                return null;
            }
            @Override
            protected final void onPostResult(Object result) {
            }
        });
    }

    /**
     * Sends a contact or room card. The userName parameter is the card's target and shadows the
     * field, so this.userName is used only to build the key.
     */
    public final void sendCard(String msgClientID, final String userName, final int senderType) {
        this.onBeforeSend();
        long time = System.currentTimeMillis();
        String clientMsgId = msgClientID == null ? ChatMsgHelper.buildKey("IGG_PERSONAL_CARD", this.userName, this.talker, time) : msgClientID;
        ChatMessageManager chatManager = CoreModuleHolder.getInstance().getChatMessageManager();
        String table = this.talker;
        long timeStamp = System.currentTimeMillis() / 1000;
        int sourceType = this.sourceType;
        String sourceId = this.sourceId;
        boolean quoteMode = this.quoteMode;
        // A chat room or game room id sends a room card, and any other id sends a personal card.
        ChatMsg chatMsg = ChatIdUtil.isChatRoomId(userName) || ChatIdUtil.isGameRoomId(userName) ? chatManager.sendRoomCardMsg(table, userName, timeStamp, clientMsgId, senderType, sourceType, sourceId, quoteMode) : chatManager.sendPersonalCardMsg(table, userName, timeStamp, clientMsgId, senderType, sourceType, sourceId, quoteMode);
        this.deliverMsg(chatMsg, false);
    }

    /**
     * Sends textMsg through sendVideoMsg with msgSrc as its source argument. It reuses msgClientID
     * when it is non-null.
     */
    public final void sendCustomText(String msgClientID, final String textMsg, final int msgSrc) {
        this.onBeforeSend();
        this.ensureUserInfo();
        long time = System.currentTimeMillis();
        final String clientMsgId = msgClientID == null ? ChatMsgHelper.buildKey("IGG_TEXT", this.userName, this.talker, time) : msgClientID;
        ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatMessageManager().sendVideoMsg(this.userName, this.talker, clientMsgId, textMsg, msgSrc, System.currentTimeMillis() / 1000, sourceType, sourceId, quoteMode);
        // Delivers with isImg true, unlike the other text-like sends.
        this.deliverMsg(chatMsg, true);
    }

    /**
     * Sends content unchanged through sendIggTextMsg. No key is built here.
     */
    public final void sendRawMsg(final String content) {
        onBeforeSend();
        ensureUserInfo();
        ChatMsg msg = CoreModuleHolder.getInstance().getChatMessageManager().sendIggTextMsg(talker, content, quoteMode);
        deliverMsg(msg, false);
    }

    /**
     * Always calls sendDice with null and 0, so a new key and a random value are produced whatever
     * id is passed in.
     */
    public final void sendRandomDice(final String clientMsgID) {
        sendDice(null, 0);
    }

    private void sendDice(String msgClientID, int num) {
        this.onBeforeSend();
        this.ensureUserInfo();
        int diceNum = num;
        // A value of 0 means pick one: nextInt(20) + 1 gives 1 to 20. A resend passes its stored
        // value, so the same dice value is sent again.
        if (diceNum == 0) {
            diceNum = new Random().nextInt(20) + 1;
            LogUtils.debugLink("send Dice num " + diceNum);
        }
        // The dice value is added to the milliseconds used in the key, so quick repeated rolls
        // with different values get different keys.
        String clientMsgId = msgClientID == null ? ChatMsgHelper.buildKey("IGG_TEXT", this.userName, this.talker, System.currentTimeMillis() + diceNum) : msgClientID;
        long timeStamp = System.currentTimeMillis() / 1000;
        ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatMessageManager().sendDiceMsg(this.userName, this.talker, clientMsgId, diceNum, timeStamp, sourceType, sourceId, quoteMode);
        this.deliverMsg(chatMsg, false);
    }

    /**
     * Sends a stored or downloaded emoji. senderType and isGif are not used by this body.
     */
    public final void sendEmoji(String msgClientID, int senderType, String filePath, String url, String md5, boolean isGif) {
        this.onBeforeSend();
        String clientMsgId = TextUtils.isEmpty(msgClientID) ? ChatMsgHelper.buildKey("IGG_EMOJI", this.userName, this.talker, System.currentTimeMillis()) : msgClientID;
        // The url and md5 are joined into a single argument, and the md5 is also passed on its
        // own.
        ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatDraftModule().sendEmoji(clientMsgId, this.userName, this.talker, filePath, url + md5, md5, sourceType, sourceId, quoteMode);
        this.deliverMsg(chatMsg, false);
    }

    /**
     * Creates, delivers and uploads one image in the background, keeping msgClientID when it is
     * non-empty. The view is updated afterwards on the UI thread.
     */
    public final void sendPhoto(String msgClientID, int senderType, final int imgQuality, final String path, final boolean sendToServer) {
        this.onBeforeSend();
        checkNetworkState();
        String clientMsgId = TextUtils.isEmpty(msgClientID) ? ChatMsgHelper.buildKey("IGG_MSGIMG", this.userName, this.talker, System.currentTimeMillis()) : msgClientID;
        final String talkerId = this.talker;
        final String finalClientMsgId = clientMsgId;
        Task.callInBackground(new Callable<ChatMsg>() {
            @Override
            public ChatMsg call() throws Exception {
                ChatMsg chatMsg = CoreModuleHolder.getInstance().getImageMsgModule().createImageMsg(finalClientMsgId, userName, talkerId, path,
                        senderType, 1, imgQuality, sourceType, sourceId, quoteMode,sendToServer);
                // Unlike the other image paths, delivery here does not check chatMsg for null.
                if (talkerId.equals(talker)){
                    deliverMsg(chatMsg, true);
                }
                String miniAppGameId = null;
                String miniAppToken = null;
                if (ContactLookup.isServiceName(talker)) {
                    miniAppGameId = CoreModuleHolder.getInstance().getChatMessageManager().getChatServiceGameId();
                    String mAccountName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                    miniAppToken = MingleConfig.getInstance().getString("key_chat_service_token" + mAccountName, null);
                }
                LogUtils.debug("ChatSendPresenter", "getImagMsg - " + System.currentTimeMillis());
                CoreModuleHolder.getInstance().getImageMsgModule().uploadImage(chatMsg, userName, 1, path, false, miniAppGameId, miniAppToken);
                LogUtils.debug("ChatSendPresenter", "uploadMsgImage - " + System.currentTimeMillis());
                return chatMsg;
            }
        }).continueWith(new Continuation<ChatMsg, Object>() {
            @Override
            public Object then(Task<ChatMsg> g) throws Exception {
                // getResult is null when the background call failed, and the null check below then
                // skips the update.
                ChatMsg chatMsg = g.getResult();
                if (view != null && chatMsg != null && talkerId.equals(talker) && chatMsg.getStatus() != 11){
                    view.onHtmlUpdated(chatMsg.getClientMsgID(), false);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Sends group text with @-mentions. Empty text sends nothing, although onBeforeSend has
     * already run.
     */
    public final void sendTextWithAt(String text, List<GroupAtMemberBean> groupAtMemberListBeans) {
        onBeforeSend();
        if (!TextUtils.isEmpty(text)) {
            ensureUserInfo();
            long currentTimeMillis = System.currentTimeMillis();
            String clientMsgID = ChatMsgHelper.buildKey("IGG_TEXT", userName, talker, currentTimeMillis);
            String body = talker;
            ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatMessageManager().sendAtMsg(body, text, groupAtMemberListBeans, System.currentTimeMillis() / 1000, clientMsgID);
            deliverMsg(chatMsg, false);
        }
    }

    /**
     * Sends a recorded voice clip only when external storage is enabled. Otherwise it shows a
     * toast and creates no message.
     */
    public final void sendVoice(String filePath, int senderType, int recordTime) {
        onBeforeSend();
        ensureUserInfo();
        if (DeviceUtil.isSDcardEnabel()) {
            // The stored voice file name is derived from filePath, and filePath itself is passed
            // on as well.
            String voiceFileName = FileStorage.getVoiceFilePath(filePath);
            ChatMsg chatMsg = CoreModuleHolder.getInstance().getVoiceModule().sendVoiceMsg(userName, talker, senderType, voiceFileName, recordTime, System.currentTimeMillis() / 1000, filePath, sourceType, sourceId, quoteMode);
            deliverMsg(chatMsg, false);
        }else{
            ToastUtil.show(R.string.send_voice_sdcard_error);
        }
    }

    /**
     * Sends a location, taking it from the Intent extras when data is present and from the
     * explicit arguments otherwise.
     */
    public final void sendLocation(String clientMsgID, Intent data, int msgSrc, String map_location_name, double dLocationLongitude, double dLocationLatitude, String map_url) {
        onBeforeSend();
        int chatType = msgSrc;
        String locationName = map_location_name;
        double Longitude = dLocationLongitude;
        double Latitude = dLocationLatitude;
        String mapImgUrl = map_url;
        if (data != null) {
            locationName = data.getStringExtra("map_location_name");
            // Missing coordinate extras default to 0.00, and missing string extras are null.
            Longitude = data.getDoubleExtra("longitude", 0.00);
            Latitude = data.getDoubleExtra("latitude", 0.00);
            mapImgUrl = data.getStringExtra("map_url");
        }
        ChatMsg msg = CoreModuleHolder.getInstance().getChatMediaModule().createLocationMsg(locationName, Longitude, Latitude,
                mapImgUrl, talker, clientMsgID, chatType, sourceType, sourceId, quoteMode);
        deliverMsg(msg, false);
    }

    /**
     * Parses cached JSON into a HtmlBean and sends it through showHtml. Empty JSON or a failed
     * parse sends nothing, and the given clientMsgID is not used.
     */
    public final void sendHtml(String clientMsgID, int type, String json) {
        this.onBeforeSend();
        HtmlBean htmlBean;
        if (!TextUtils.isEmpty(json)) {
            htmlBean = HtmlParser.parseCachedBean(json);
            if (htmlBean != null) {
                this.showHtml((String)null, type, htmlBean);
            }
        }
    }

    /**
     * Sends a video only when both its thumbnail and its cache file exist. A missing thumbnail is
     * only logged, while a missing cache file also shows a toast.
     */
    public final void setSendVideo(String videoPath, int sendType, int duration, boolean sendToServer) {
        this.onBeforeSend();
        if (!sendReady) {
            isReadyToUse(true);
        }
        this.ensureUserInfo();
        String thumbPath = VideoUtils.getOrCreateThumbnailPath(videoPath);
        if (!new File(thumbPath).exists()) {
            LogUtils.error("sendVideoMessage", "thumb is not exist");
        } else {
            String cachePath = VideoUtils.getVideoCachePath(videoPath);
            if (!new File(cachePath).exists()) {
                ToastUtil.show(R.string.err_txt_videocorrupted);
                LogUtils.error("sendVideoMessage", "video is not exist");
            } else {
                ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatVideoModule().sendVideoMsg(talker, sendType, System.currentTimeMillis() / 1000, videoPath, duration, thumbPath, cachePath, sourceType, sourceId, quoteMode, sendToServer);
                deliverMsg(chatMsg, false);
            }
        }
    }

    private void checkNetworkState() {
        if (!DeviceUtil.isNetworkConnected(getAppContext())) {

        }
    }

    /**
     * Resends a failed message. Copy messages with an account id go to resendCopyMsg. All other
     * messages are re-sent through the matching send method with their old key, values and
     * quoteMode set.
     */
    public void resendMsg(ChatMsg msgItem) {
        int msgType = msgItem.getMsgType();
        int msgSrc = 1;
        // A message with a group member name is sent with source 2, and any other with source 1.
        if (!TextUtils.isEmpty(msgItem.getGroupMemberName())) {
            msgSrc = 2;
        }
        if (msgItem.getCopyEnable() && !TextUtils.isEmpty(msgItem.getAccountId())){
            CoreModuleHolder.getInstance().getChatMessageManager().resendCopyMsg(msgItem);
        }else{
            // Set before the dispatch so that the re-sent message is delivered through
            // onHtmlClick. A type that matches no case leaves it set for the next delivery.
            quoteMode = true;
            switch (msgType) {
                //发送文字
                case 1: {
                    // Passes isSplit true, so long text is split again and only the first chunk
                    // keeps the quote path.
                    showHtmlWithLink(msgItem.getClientMsgID(), msgSrc, msgItem.getContent(), true, msgItem.getFilePath());
                    break;
                }
                // GIF表情、贴纸表情
                case 6: {
                    sendEmoji(msgItem.getClientMsgID(), msgSrc, msgItem.getFilePath(), msgItem.getUrl(), msgItem.getMd5(), msgItem.getIsGif() == 2);
                    break;
                }
                //本地图片
                case 3: {
                    // The image path is stored in the content field, and resereInt2 equal to 1
                    // becomes sendToServer.
                    sendPhoto(msgItem.getClientMsgID(), msgSrc, msgItem.getQuality(), msgItem.getContent(), msgItem.getResereInt2() == 1);
                    break;
                }
                //拍照或本地视频
                case 5: {
                    if (!sendReady) {
                        isReadyToUse(true);
                    }
                    setSendVideo(msgItem.getClientMsgID(), msgSrc, msgItem.getLength(), false);
                    break;
                }
                //语音消息
                case 2: {
                    sendVoice(msgItem.getClientMsgID(), msgSrc, msgItem.getLength());
                    break;
                }
                case 35:{
                    CoreModuleHolder.getInstance().getLiveModule().resendLiveMsg(CoreModuleHolder.getInstance().getChatMsgDbHelper().toResendTable(msgItem));
                    break;
                }
                //位置分享
                case 48: {
                    try {
                        String filePath = msgItem.getFilePath();
                        // The location is stored as JSON in the file path field. A JSONException
                        // skips the resend without any notice.
                        JSONObject jsonObj = new JSONObject(filePath);
                        String mapUrl = jsonObj.getString("map_url");
                        String locationName = jsonObj.getString("map_location_name");
                        double dLocationLongitude = jsonObj.getDouble("longitude");
                        double dLocationLatitude = jsonObj.getDouble("latitude");
                        sendLocation(msgItem.getClientMsgID(), null, msgSrc, locationName, dLocationLongitude, dLocationLatitude, mapUrl);
                    } catch (JSONException e) {
                    }
                    break;
                }
                // Types 80 and 85 are both resent as cards, with the card target stored in the
                // content field.
                case 80:
                case 85: {
                    sendCard(msgItem.getClientMsgID(), msgItem.getContent(), msgSrc);
                    break;
                }
                case 21: {
                    sendCustomText(msgItem.getClientMsgID(), msgItem.getContent(), msgItem.getLength());
                    break;
                }
                // The stored length field holds the dice value, so the resend keeps the original
                // roll.
                case 23:{
                    sendDice(msgItem.getClientMsgID(), msgItem.getLength());
                    break;
                }
            }
        }
    }
}
