/*
 * Declares the lifecycle calls and module getters of the core registry that CoreModule implements.
 * The lifecycle is init with a context, then start; reinitialize does both again, and reset
 * destroys the cached modules. addModuleListener lets callers hear when a module of a given class
 * is built. Each getter returns one module type, and the return type, not the getter's name,
 * decides which module a caller gets: getFilterModule, for example, returns LbsManager. Two
 * getters, getChatSyncModule and getChatVoiceModule, share the ChatVoiceManager type.
 */
package com.syvitia.im.core;

import android.content.Context;

import com.syvitia.im.core.callback.Dispatcher;
import com.syvitia.im.core.callback.FileCache;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.eventbus.dravavik.DravavikManager;
import com.syvitia.im.core.module.account.AccountManager2;
import com.syvitia.im.core.module.account.AccountModule;
import com.syvitia.im.core.module.account.AccountSyncModule;
import com.syvitia.im.core.module.account.FeedbackModule;
import com.syvitia.im.core.module.account.GameInfoModule;
import com.syvitia.im.core.module.account.MeltaVikManager;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.account.RegisterModule;
import com.syvitia.im.core.module.activities.ActivitiesModule;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.ask.AskManager;
import com.syvitia.im.core.module.card.CardModule;
import com.syvitia.im.core.module.chat.ChatBgModule;
import com.syvitia.im.core.module.chat.ChatDiceGameModel;
import com.syvitia.im.core.module.chat.ChatDirectSend;
import com.syvitia.im.core.module.chat.ChatEmojiModel;
import com.syvitia.im.core.module.chat.ChatImageModule;
import com.syvitia.im.core.module.chat.ChatLocationModule;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.ChatNotifyManager;
import com.syvitia.im.core.module.chat.ChatOnlineInfoModel;
import com.syvitia.im.core.module.chat.ChatVideoManager;
import com.syvitia.im.core.module.chat.ChatVoiceManager;
import com.syvitia.im.core.module.chat.RecentMsgModule;
import com.syvitia.im.core.module.chat.VideoChatManager;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.ContactSearchModule;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.module.contact.FriendRequestModule;
import com.syvitia.im.core.module.contact.GroupModule;
import com.syvitia.im.core.module.game.GameModule;
import com.syvitia.im.core.module.gameassistant.GameAssistantManager;
import com.syvitia.im.core.module.gamevideo.GameVideoModule;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.invite.InviteManager;
import com.syvitia.im.core.module.lbs.LbsManager;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.live.video.VideoCommentModule;
import com.syvitia.im.core.module.message.ChatMsgReceiver;
import com.syvitia.im.core.module.message.CollectionMsgModule;
import com.syvitia.im.core.module.message.SyncHistoryMsgModule;
import com.syvitia.im.core.module.news.NewsManager;
import com.syvitia.im.core.module.points.PointsManager;
import com.syvitia.im.core.module.skin.SkinModule;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.specialinfo.SpecialInfoModule;
import com.syvitia.im.core.module.sticker.StickerManager;
import com.syvitia.im.core.module.strategy.StrategyModule;
import com.syvitia.im.core.module.system.AppUpdateModule;
import com.syvitia.im.core.module.system.CountryManager;
import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.system.PatchModule;
import com.syvitia.im.core.module.system.SettingSyncModule;
import com.syvitia.im.core.module.system.SocketConnectModule;
import com.syvitia.im.core.module.fennevan.FenneVanModule;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.module.union.UnionRequestManager;

public interface ModuleAccessor {

    /**
     * In CoreModule, a null context is ignored, and the stored context is the one
     * AppUtil.getApplicationContext returns.
     */
    void init(Context context);

    /**
     * Sets up ApiManager with the context from init, so init has to come first.
     */
    void start();

    /**
     * Runs init, then the same ApiManager setup that start does.
     */
    void reinitialize(Context context);

    Context getAppContext();

    /**
     * In CoreModule, modules requested after a reset are new instances, and the ones handed out
     * earlier have had onDestroy called.
     */
    void reset();

    /**
     * The listener's first generic interface must carry the module class as its type argument;
     * otherwise CoreModule drops the listener without notice.
     */
    void addModuleListener(Dispatcher listener);

    /**
     * Removes the stored account rows, the sync keys and the game assistant data; it neither
     * resets nor destroys modules.
     */
    void clearLocalData();

    ChatMessageManager getChatModule();

    SettingSyncModule getPushModule();

    LbsManager getFilterModule();

    SocketConnectModule getSyncDataModule();

    CountryManager getNotifyModule();

    PatchModule getUpdateModule();

    ChatMsgReceiver getMessageModule();

    CollectionMsgModule getMessageQueueModule();

    LoginManager2 getAccountSessionModule();

    SnsModule getSnsModule();

    /**
     * May return null when the module could not be built; getAccountInfo then returns null too.
     */
    AccountModule getAccountModule();

    AccountInfo getAccountInfo();

    LocationModule getConfigModule();

    RegisterModule getAccountProfileModule();

    PubUserModule getAccountLoginModule();

    RecentMsgModule getChatHistoryModule();

    AccountSyncModule getAccountAuthModule();

    AccountManager2 getAccountSettingsModule();

    ChatMsgDbHelper getChatStatsModule();

    StickerManager getCacheModule();

    FriendModule getContactListModule();

    AppUpdateModule getNetworkModule();

    ChatImageModule getChatSendModule();

    ChatVideoManager getChatReceiveModule();

    /**
     * Same type as getChatVoiceModule below, so CoreModule returns one shared instance for both.
     */
    ChatVoiceManager getChatSyncModule();

    ChatLocationModule getChatMediaModule();

    ChatEmojiModel getChatDraftModule();

    ChatDirectSend getChatReadModule();

    ChatNotifyManager getChatRecallModule();

    ChatBgModule getChatTypingModule();

    ChatOnlineInfoModel getChatOnlineInfoModule();

    GroupModule getFriendModule();

    ContactModule getContactGroupModule();

    FriendRequestModule getBlacklistModule();

    DravavikManager getEventBusModule();

    VideoChatManager getChatSearchModule();

    UnionModule getUnionModule();

    UnionRequestManager getUnionMemberModule();

    GameInfoModule getAccountBindModule();

    GameRoomModule getDownloadModule();

    ContactSearchModule getContactSearchModule();

    ActivityModule getActivitiesModule();

    /**
     * ActivitiesModule, unlike the ActivityModule from getActivitiesModule, is reached only
     * through this getter.
     */
    ActivitiesModule getActivitiesRewardModule();

    ChatVoiceManager getChatVoiceModule();

    SyncHistoryMsgModule getMessageSyncModule();

    GameModule getCommentModule();

    PointsManager getGameModule();

    MeltaVikManager getAccountTokenModule();

    GameAssistantManager getAlbumModule();

    FenneVanModule getFennevanModule();

    AskManager getAskModule();

    /**
     * Stores the FileCache that getDataCenter returns; the registry never builds one itself.
     */
    void setDataCenter(FileCache dataCenter);

    LiveModule getLiveStreamModule();

    GameVideoModule getGameVideoModule();

    ChatDiceGameModel getChatCoreModule();

    FeedbackModule getAccountPrivacyModule();

    StrategyModule getBookmarkModule();

    CardModule getCardModule();

    SkinModule getInviteModule();

    InviteManager getEmojiModule();

    NewsManager getNewsModule();

    SpecialInfoModule getJoinModule();

    VideoCommentModule getLiveRoomModule();
}
