/*
 * Gathers chat entries for a live room, formats each one through LiveChatMsgFormat as soon as it
 * is built, and hands them to a ChatListener in batches. Entries added before history is ready
 * wait in pendingMessages. After loadHistory, new entries go to messageList, and scheduleFlush
 * posts flushRunnable on the main-thread handler after 800 ms, so entries arriving in that window
 * are delivered together. flushNow posts the same runnable at once and marks that batch as
 * carrying history. Gift icons come from giftIconCache, or are loaded synchronously when already
 * cached, or else fetched in the background, after which the entry is reformatted in place.
 */
package com.syvitia.app.live.ui.live.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.DownloadFlags;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.model.AddMsg;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.Level;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LiveChatMsgManager implements LiveChatMsgFormat.UserClickListener {

    public interface ChatListener {

        void onMessagesFlushed(boolean hasHistory, List<ChatMsgBean> chatMsgBeans);

        void onUserClicked(final int uid);
    }

    /**
     * Target size for background gift icon loads, a 20dp square, set in the static block.
     */
    private static ImageSize imageSize;
    private static int ICON_SIZE;
    /**
     * Highest multiple of 150 (and, on the next line, of 200) that messageCount has already
     * passed. A milestone entry is added only when the quotient grows past it.
     */
    private int milestone150Count;
    private int milestone200Count;
    private DisplayImageOptions imageOptions;
    private String imgPrefix;
    /**
     * Drawables keyed by the gift icon key, which is sicon or, when sicon is empty, icon. Every
     * entry for that gift shares the drawable, so the formatter reuses one span per icon.
     */
    private Map<String, BitmapDrawable> giftIconCache;
    private SimpleImageLoadingListener loadingListener;
    public int messageCount;
    /**
     * Value passed as hasHistory with the next flush. Only flushNow sets it, and each flush clears
     * it.
     */
    private boolean historyLoaded;
    private LiveChatMsgFormat chatFormat;
    public ChatListener listener;
    public LiveRoomModel liveRoomModel;
    /**
     * Entries created while historyReady is false. loadHistory appends them after the history
     * entries.
     */
    public List<ChatMsgBean> pendingMessages;
    /**
     * Decides where new entries go: false buffers them in pendingMessages, true queues them in
     * messageList for the listener.
     */
    public boolean historyReady;
    public Context mContext;
    private Handler mHandler;
    /**
     * The current batch. It is handed to the listener and cleared right after, so a listener that
     * keeps entries must copy them.
     */
    public List<ChatMsgBean> messageList;
    private Runnable flushRunnable;
    private boolean playback;
    /**
     * True while a flush is posted, so only the first scheduleFlush in a window posts the
     * runnable.
     */
    private boolean running;

    static {
        LiveChatMsgManager.ICON_SIZE = ScreenUtil.dpToPx(20.0f);
        LiveChatMsgManager.imageSize = new ImageSize(LiveChatMsgManager.ICON_SIZE, LiveChatMsgManager.ICON_SIZE);
    }

    public LiveChatMsgManager(final Context mContext, final boolean playback) {
        this.giftIconCache = new ArrayMap<>();
        this.pendingMessages = new ArrayList<ChatMsgBean>();
        this.historyReady = false;
        this.messageList = new ArrayList<ChatMsgBean>();
        this.mHandler = new Handler(Looper.getMainLooper());
        this.flushRunnable = new Runnable() {
            @Override
            public final void run() {
                // Drops any other posted copy of this runnable so the same batch is not delivered
                // twice.
                LiveChatMsgManager.this.mHandler.removeCallbacks(LiveChatMsgManager.this.flushRunnable);
                if (LiveChatMsgManager.this.listener != null) {
                    LiveChatMsgManager.this.listener.onMessagesFlushed(LiveChatMsgManager.this.historyLoaded, LiveChatMsgManager.this.messageList);
                }
                // Cleared in the same run, after the callback returns, so the next batch starts
                // empty.
                LiveChatMsgManager.this.messageList.clear();
                LiveChatMsgManager.this.running = false;
                LiveChatMsgManager.this.historyLoaded = false;
            }
        };
        this.mContext = mContext;
        this.playback = playback;
        // Playback skips buffering because history counts as ready, so entries go straight into
        // the batch.
        if (this.playback) {
            this.historyReady = true;
            this.setDarkTheme(true);
        }
        this.imgPrefix = SharedPreferencesUtils.getLiveImgPrefix(this.mContext);
        this.messageCount = 0;
        this.chatFormat = new LiveChatMsgFormat(mContext);
        // Taps on nickname spans come back through onUserClick and are forwarded to the
        // ChatListener.
        this.chatFormat.clickListener = this;
    }

    /**
     * Rewrites the colors of the formatter's shared spans and its nickname color. Entries built
     * earlier are recolored when next drawn, with no reformatting.
     */
    public final void setDarkTheme(final boolean darkTheme) {
        if (this.chatFormat != null) {
            final LiveChatMsgFormat chatFormat = this.chatFormat;
            chatFormat.darkTheme = darkTheme;
            // The formatter's constructor starts with this same dark set.
            if (darkTheme) {
                chatFormat.giftSpan.color = chatFormat.giftTextColor;
                chatFormat.giftXSpan.color = chatFormat.giftXColor;
                chatFormat.contextSpan.color = chatFormat.contextTextColor;
                chatFormat.guardSpan.color = chatFormat.guardTextColorDark;
                chatFormat.nickColor = chatFormat.nickNameColor;
            }
            else {
                chatFormat.giftSpan.color = chatFormat.giftLightColor;
                chatFormat.giftXSpan.color = chatFormat.giftXLightColor;
                chatFormat.contextSpan.color = chatFormat.titleTextColor;
                chatFormat.guardSpan.color = chatFormat.guardTextColor;
                chatFormat.nickColor = chatFormat.generalColor;
            }
        }
    }

    /**
     * Fills and caches formatContent on the entry. An entry that already has it is left unchanged.
     */
    public final void formatMessage(final ChatMsgBean chatMsgBean) {
        if (this.chatFormat != null) {
            this.chatFormat.formatMessage(chatMsgBean, false);
        }
    }

    /**
     * A null audience is ignored and nothing is added.
     */
    public final void addEnterMessage(final RoomAudienceModel roomAudienceModel, final String content) {
        if (roomAudienceModel != null) {
            if (this.historyReady) {
                this.messageList.add(this.buildEnterMessage(roomAudienceModel, content));
                this.scheduleFlush();
            }
            else {
                this.pendingMessages.add(this.buildEnterMessage(roomAudienceModel, content));
            }
        }
    }

    /**
     * Makes a type 1 entry with the audience's nickname and its lv as iconRes. It is marked guard
     * when the room's guarduser equals the audience userid, and admin when LiveAccessUtil says so.
     * It is formatted here, before it reaches any list.
     */
    private ChatMsgBean buildEnterMessage(final RoomAudienceModel roomAudienceModel, final String content) {
        final ChatMsgBean chatMsgBean = new ChatMsgBean();
        chatMsgBean.setNickName(roomAudienceModel.nickname);
        chatMsgBean.iconRes = roomAudienceModel.lv;
        chatMsgBean.setContent(content);
        chatMsgBean.setMsgType(1);
        chatMsgBean.userid = roomAudienceModel.userid;
        if (liveRoomModel != null && liveRoomModel.guarduser == roomAudienceModel.userid) {
            chatMsgBean.isGuard = true;
        } else {
            chatMsgBean.isGuard = false;
        }
        chatMsgBean.isAdmin = LiveAccessUtil.isAdmin(roomAudienceModel);
        this.formatMessage(chatMsgBean);
        return chatMsgBean;
    }

    /**
     * Adds one gift entry per count from n to n2 inclusive, with giftNum set to that count. For
     * example, n 1 and n2 3 give entries ending in x1, x2 and x3, while n greater than n2 adds
     * none.
     */
    public final void addGiftMessages(final RoomAudienceModel roomAudienceModel, final Gifts gifts, final int n, final int n2) {
        if (roomAudienceModel != null && gifts != null) {
            for (int i = n; i <= n2; ++i) {
                final ChatMsgBean chatMsgBean = new ChatMsgBean();
                chatMsgBean.setNickName(roomAudienceModel.nickname);
                chatMsgBean.iconRes = roomAudienceModel.lv;
                chatMsgBean.setContent(this.mContext.getString(R.string.live_scene_txt_sentgift, new Object[] { gifts.name }));
                chatMsgBean.isAdmin = LiveAccessUtil.isAdmin(roomAudienceModel);
                if (liveRoomModel != null && liveRoomModel.guarduser == roomAudienceModel.userid) {
                    chatMsgBean.isGuard = true;
                } else {
                    chatMsgBean.isGuard = false;
                }
                chatMsgBean.setMsgType(4);
                chatMsgBean.giftNum = i;
                chatMsgBean.userid = roomAudienceModel.userid;
                String giftIconKey;
                if (TextUtils.isEmpty(giftIconKey = gifts.sicon)) {
                    giftIconKey = gifts.icon;
                }
                final BitmapDrawable bitmapDrawable = this.giftIconCache.get(giftIconKey);
                // On a cache miss each entry in the loop starts its own load, until one load
                // completes and fills the cache.
                if (bitmapDrawable == null) {
                    final String imgFullUrl = SharedPreferencesUtils.getImgFullUrl(this.imgPrefix, giftIconKey);
                    // When DownloadFlags does not report the URL as cached, the entry is formatted
                    // now without an icon, and GiftIconDisplayTask reformats it once the bitmap
                    // arrives.
                    if (!DownloadFlags.isCached(imgFullUrl)) {
                        if (imageOptions == null) {
                            imageOptions = ImageOptions.defaultOptions();
                        }
                        if (loadingListener == null) {
                            loadingListener = new SimpleImageLoadingListener() {
                                @Override
                                public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                                    // Reload the image host prefix after a failed load
                                    LiveChatMsgManager.this.imgPrefix = SharedPreferencesUtils.getLiveImgPrefix(LiveChatMsgManager.this.mContext);
                                }
                            };
                        }
                        ImageLoader.getInstance().displayImage(imgFullUrl, new GiftIconDisplayTask(giftIconKey, chatMsgBean), imageOptions, loadingListener);
                    }
                    else {
                        // The bitmap is loaded synchronously with no size or options given, set to
                        // 20dp and stored under the key, so later entries for this gift skip the
                        // loader.
                        BitmapDrawable giftIcon = new BitmapDrawable(this.mContext.getResources(), ImageLoader.getInstance().loadImageSync(imgFullUrl, (ImageSize) null, (DisplayImageOptions) null));
                        giftIcon.setBounds(0, 0, LiveChatMsgManager.ICON_SIZE, LiveChatMsgManager.ICON_SIZE);
                        this.giftIconCache.put(giftIconKey, giftIcon);
                        chatMsgBean.giftIcon = giftIcon;
                    }
                }
                else {
                    chatMsgBean.giftIcon = bitmapDrawable;
                }
                this.formatMessage(chatMsgBean);
                if (this.historyReady) {
                    this.messageList.add(chatMsgBean);
                    this.scheduleFlush();
                }
                else {
                    this.pendingMessages.add(chatMsgBean);
                }
            }
        }
    }

    /**
     * Null or empty content is dropped. System entries carry only content, with no user, badges or
     * click target.
     */
    public final void addSystemMessage(final String content) {
        if (!TextUtils.isEmpty(content)) {
            final ChatMsgBean chatMsgBean = new ChatMsgBean();
            chatMsgBean.setContent(content);
            chatMsgBean.setMsgType(2);
            this.formatMessage(chatMsgBean);
            if (this.historyReady) {
                this.messageList.add(chatMsgBean);
                this.scheduleFlush();
            }
            else {
                this.pendingMessages.add(chatMsgBean);
            }
        }
    }

    /**
     * Outside playback, counts the entry just added and appends milestone entries after it when a
     * threshold is crossed. It then posts a delayed flush unless one is pending. Example: at the
     * 150th count, 150 / 150 = 1 > 0, so a type 5 entry follows and the next one comes at 300. At
     * the 200th count a type 6 entry is added only if isfollow is 0, but milestone200Count
     * advances either way, so a skipped milestone is not added later.
     */
    public final void scheduleFlush() {
        if (!this.playback) {
            ++this.messageCount;
            // Every 150 messages a type 5 entry is inserted, every 200 a type 6 entry while the room isn't followed
            if (this.messageCount / 150 > this.milestone150Count) {
                this.milestone150Count = this.messageCount / 150;
                final ChatMsgBean elem = new ChatMsgBean();
                elem.setMsgType(5);
                // Milestone entries are added unformatted, and formatMessage returns null for
                // types 5 and 6.
                this.messageList.add(elem);
            }
            if (this.messageCount / 200 > this.milestone200Count) {
                this.milestone200Count = this.messageCount / 200;
                if (liveRoomModel != null && liveRoomModel.isfollow == 0) {
                    final ChatMsgBean elem = new ChatMsgBean();
                    elem.setNickName(this.liveRoomModel.nickname);
                    elem.setMsgType(6);
                    this.messageList.add(elem);
                }
            }
        }
        // Calls that come before the posted flush runs only add to messageList, and that runnable
        // delivers them.
        if (!this.running) {
            this.running = true;
            this.mHandler.removeCallbacks(this.flushRunnable);
            this.mHandler.postDelayed(this.flushRunnable, 800L);
        }
    }

    /**
     * Builds a type 1 entry, with MsgContent.Buff as its content, for each history message whose
     * FromUin is found in map. Senders missing from map are skipped. It then sets historyReady and
     * flushes at once with hasHistory true.
     */
    public final void loadHistory(final ArrayList<AddMsg> list, final HashMap<Integer, RoomAudienceModel> map) {
        final ArrayList<ChatMsgBean> historyMessages = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (AddMsg msg : list) {
                final RoomAudienceModel roomAudienceModel = map.get(msg.FromUin);
                if (roomAudienceModel != null) {
                    historyMessages.add(this.buildEnterMessage(roomAudienceModel, msg.MsgContent.Buff));
                }
            }
            // History entries come before those buffered in pendingMessages.
            historyMessages.addAll(this.pendingMessages);
        }
        this.messageList.addAll(historyMessages);
        this.historyReady = true;
        this.flushNow();
    }

    @Override
    public final void onUserClick(final int uid) {
        if (this.listener != null) {
            this.listener.onUserClicked(uid);
        }
    }

    /**
     * Replaces any delayed flush with one posted without delay and marks that batch as carrying
     * history. Setting running keeps scheduleFlush from posting again meanwhile.
     */
    public final void flushNow() {
        this.running = true;
        this.historyLoaded = true;
        this.mHandler.removeCallbacks(this.flushRunnable);
        this.mHandler.post(this.flushRunnable);
    }

    /**
     * Builds an outgoing type 1 entry, or returns null when roomId is 0 or when audience or im is
     * null. The client id joins its fields with '#'. For example, roomId 42, iuin "0071" and a
     * clock of 5000 ms give "ACME_TEXT#42#71#5000#", because BigInteger drops leading zeros. An
     * iuin that is not a decimal number throws NumberFormatException.
     */
    public static ChatMsgBean buildTextMessage(final String content, final int roomId, final RoomAudienceModel roomAudienceModel, final LiveRoomModel.Im im) {
        ChatMsgBean chatMsgBean = null;
        if (roomId != 0 && roomAudienceModel != null && im != null) {
            final BigInteger bigInteger = new BigInteger(im.iuin);
            chatMsgBean = new ChatMsgBean();
            final int roomId2 = roomId;
            chatMsgBean.setRoomId(roomId2);
            final StringBuilder sb = new StringBuilder("ACME_TEXT");
            sb.append('#');
            sb.append(roomId2);
            sb.append('#');
            sb.append(bigInteger.toString());
            sb.append('#');
            sb.append(System.currentTimeMillis());
            sb.append('#');
            final String string = sb.toString();
            final String clientMsgID = string;
            chatMsgBean.setClientMsgID(clientMsgID);
            final int emojiFlag = 1;
            chatMsgBean.setEmojiFlag(emojiFlag);
            final int msgType = 1;
            chatMsgBean.setMsgType(msgType);
            final String nickName = roomAudienceModel.nickname;
            chatMsgBean.setNickName(nickName);
            final String avtar = roomAudienceModel.avtar;
            chatMsgBean.setFilePath(avtar);
            final int lv = roomAudienceModel.lv;
            final String levelIcon = findLevelIcon(lv);
            final String iconUrl = levelIcon;
            chatMsgBean.setIconUrl(iconUrl);
            final String content2 = content;
            chatMsgBean.setContent(content2);
            // Seconds are truncated, not rounded, so 5999 ms gives 5.
            final double seconds = System.currentTimeMillis() / 1000.0;
            final long timestamp = (long)seconds;
            chatMsgBean.setTimeStamp(timestamp);
        }
        return chatMsgBean;
    }

    /**
     * Returns the icon of the first level whose lv equals the given level. It returns null when no
     * level matches or the level list is null or empty.
     */
    private static String findLevelIcon(final int lv) {
        final List<Level> levels = LiveCore.getInstance().getLevels();
        if (levels != null && levels.size() > 0) {
            for (int size = levels.size(), i = 0; i < size; ++i) {
                final Level level = levels.get(i);
                if (lv == level.lv) {
                    return level.icon;
                }
            }
        }
        return null;
    }

    /**
     * An image target with no view. The loader delivers the bitmap here, and the task caches it
     * and reformats its entry.
     */
    private final class GiftIconDisplayTask extends NonViewAware
    {
        private final int taskId;
        private ChatMsgBean bean;

        public GiftIconDisplayTask(final String uri, final ChatMsgBean bean) {
            // The uri passed is the icon key, not the full URL, so imageUri matches the
            // giftIconCache key read in setImageBitmap.
            super(uri, LiveChatMsgManager.imageSize, ViewScaleType.FIT_INSIDE);
            this.bean = bean;
            // The id comes from this object, so two tasks for the same key report different ids.
            this.taskId = this.hashCode();
        }

        @Override
        public final int getId() {
            return this.taskId;
        }

        @Override
        public final boolean setImageBitmap(final Bitmap bitmap) {
            // If another task already cached a drawable for this key, it is reused, so all entries
            // share one drawable and the formatter keeps one span.
            BitmapDrawable giftIcon = LiveChatMsgManager.this.giftIconCache.get(this.imageUri);
            if (giftIcon == null) {
                giftIcon = new BitmapDrawable(LiveChatMsgManager.this.mContext.getResources(), bitmap);
                giftIcon.setBounds(0, 0, LiveChatMsgManager.ICON_SIZE, LiveChatMsgManager.ICON_SIZE);
                LiveChatMsgManager.this.giftIconCache.put(this.imageUri, giftIcon);
            }
            this.bean.giftIcon = giftIcon;
            if (LiveChatMsgManager.this.chatFormat != null) {
                // forceRefresh rebuilds formatContent with the icon and count, even though the
                // entry was formatted before.
                LiveChatMsgManager.this.chatFormat.formatMessage(this.bean, true);
            }
            // Returning true reports that the bitmap was taken.
            return true;
        }
    }
}
