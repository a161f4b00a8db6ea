/*
 * Declares one access point to the app's modules. Implementations supply abstract getters, each
 * returning one type; lifecycle calls (init, attachContext, start, reset, logout); and two
 * addListener overloads. Every default method forwards to one abstract getter, except
 * isGuestLogin, which asks the LoginModule, and the three AppState getters, which call
 * AppState.getInstance(). Many names therefore lead to the same getter. The abstract getters'
 * names do not describe what they return, so choose one by return type: getClock yields the
 * UpdateManager and getLogger the ContactManager.
 */
package app.resources.strings;

import android.content.Context;

import app.listener.FileStore;
import app.listener.ItemCallback;
import app.login2.AccountModule;
import app.login2.BindGameModule;
import app.login2.GameUserManager;
import app.login2.MeltaVikManager;
import app.login2.LoginModule;
import app.login2.PubUserModule;
import app.login2.RegisterManager;
import app.login2.ServiceModule;
import app.login2.TokenUpdater;
import app.activity.ActivityManager2;
import app.activity.ActivityRepository;
import app.ask2.AskRepository;
import app.chat.send.ChatBgManager;
import app.chat.send.ChatMsgSender;
import app.chat.send.ChatMsgService;
import app.chat.send.DiceGameManager;
import app.chat.send.DirectSendHelper;
import app.chat.send.EmojiMsgManager;
import app.chat.send.ImageMsgManager;
import app.chat.send.LocationMessageSender;
import app.chat.send.PubMsgManager;
import app.chat.send.PubUserMsgService;
import app.chat.send.RecentChatPresenter;
import app.chat.send.VideoSendBuss;
import app.chat.send.VoiceSendBuss;
import app.chat.send.VoipMsgManager;
import chat.db.ChatDBHelper;
import app.chatroom.ChatRoomModule;
import app.collection.CollectionModule;
import app.collection.MessageHandler;
import app.collection.SyncHistoryModule;
import app.game.community.CommunityAdminRepository;
import app.group.module.ContactManager;
import app.group.module.FriendModule;
import app.group.module.FriendRequestManager;
import app.group.module.GroupModule;
import newcontent.module.NewContentModule;
import app.game.GameAssistantPresenter;
import app.im.engine.core.module.gameroom.GroupRoomManager;
import news.information.InformationManager;
import app.invite2.InviteManager;
import app.lbs.LbsManager;
import live.notice.LiveNoticeManager;
import app.video.comment.VideoCommentManager;
import app.points.PointsManager;
import app.search.SearchModule;
import app.base.im.core.module.security.EncryptionManager;
import app.skin2.SkinRepository;
import app.sns.SnsManager;
import specialinfo.SpecialInfoManager;
import app.sticker.StickerManager;
import app.game.storage.CountryRepo;
import app.game.storage.LocationModule;
import app.game.storage.ModuleHooks;
import app.game.storage.SettingSync;
import app.game.storage.SocketConnectModule;
import app.game.storage.UpdateManager;
import app.fennevan.FenneVanModule;
import app.chatroom.union.UnionMemberRequestManager;
import app.chatroom.union.UnionModule;
import app.dravavik.DravavikManager;
import com.syvitia.im.core.dao.model.AccountInfo;

/**
 * 所有模块接口的门面
 */
public interface CoreFacade {
    /**
     * Returns the ChatDBHelper. getChatDBHelper, getChatMsgDao, getChatDataManager and
     * getMsgManager all forward here, so overriding this getter moves all four.
     */
    ChatDBHelper getConfig();

    DravavikManager getSessionManager();

    /**
     * Returns the AskRepository behind getAskRepository and getAskModule.
     */
    AskRepository getStorageManager();

    /**
     * Returns the AccountInfo behind seven defaults: getCurrentUser, getCurrentAccount,
     * getLoginUser, getAccount, getCurrAccountInfo, getUserInfo and getLoginInfo.
     */
    AccountInfo getAccountInfo();

    LbsManager getPreferenceStore();

    void logout();

    DirectSendHelper getChatManager();

    /**
     * Returns the MeltaVikManager, also reached as getMeltaVikModule; getContactModule leads
     * elsewhere, to the FriendModule.
     */
    MeltaVikManager getContactManager();

    /**
     * Returns the LoginModule behind getLoginModule and isGuestLogin.
     */
    LoginModule getGroupManager();

    GameAssistantPresenter getMessageSender();

    /**
     * Returns the ChatMsgSender behind chatMsgSender, getChatMsgSender, getSendMsgManager,
     * getMsgSender and getInfoMsgManager.
     */
    ChatMsgSender getTaskScheduler();

    /**
     * Returns the EmojiMsgManager behind getEmojiModule; getEmojiManager goes instead to
     * getLocationService and its StickerManager.
     */
    EmojiMsgManager getUserManager();

    DiceGameManager getRequestQueue();

    ChatBgManager getSyncManager();

    VoiceSendBuss getMediaManager();

    PubUserMsgService getSettingsStore();

    CountryRepo getNotificationCenter();

    /**
     * Returns the ActivityRepository behind getActivityRepository and getActivitiesModule.
     */
    ActivityRepository getFileManager();

    PointsManager getDownloadManager();

    /**
     * Returns the StickerManager behind getStickerModule and getEmojiManager.
     */
    StickerManager getLocationService();

    VoipMsgManager getPushManager();

    /**
     * Returns the ImageMsgManager behind getImageMsgManager, getImageModule, getImageMsgModule and
     * imageMsgSender.
     */
    ImageMsgManager getStatisticsReporter();

    GameUserManager getRelationManager();

    ServiceModule getProfileManager();

    /**
     * Returns the FriendModule behind getFriendModule, getContactModule, getVipUserManager and
     * getFriendCore.
     */
    FriendModule getRoomManager();

    TokenUpdater getCallManager();

    SkinRepository getTransportClient();

    SearchModule getAuthManager();

    /**
     * Returns the SnsManager behind getSnsManager, getSnsModule, getSnsService and
     * getMomentModule; ExtendedCoreFacade.getTranslationStore also reaches it through
     * getSnsManager.
     */
    SnsManager getFriendManager();

    /**
     * Returns the InformationManager behind getNewsModule and getInformationModule.
     */
    InformationManager getCacheManager();

    VideoCommentManager getLoginManager();

    VideoSendBuss getStickerManager();

    MessageHandler getAlbumManager();

    SpecialInfoManager getVoiceManager();

    NewContentModule getVideoEngine();

    /**
     * Also returned by getAppContext and getCurrentContext.
     */
    Context getContext();

    /**
     * Returns the RecentChatPresenter behind getRecentChatManager, getRecentMsgModule and
     * getRecentChatPresenter.
     */
    RecentChatPresenter getConnectionManager();

    // The chat sender and the recent chat list under more names that callers use.
    default ChatMsgSender chatMsgSender() {
        return getTaskScheduler();
    }

    default RecentChatPresenter getRecentChatManager() {
        return getConnectionManager();
    }

    default RecentChatPresenter getRecentMsgModule() {
        return getConnectionManager();
    }

    RegisterManager getSmileyManager();

    /**
     * The two overloads are chosen by the listener's static type, one for FileStore and one for
     * ItemCallback.
     */
    void addListener(FileStore messagePumpListener);

    void addListener(ItemCallback messagePumpListener);

    SocketConnectModule getAppState();

    LiveNoticeManager getWorkerPool();

    void attachContext(Context context);

    GroupModule getOptionsStore();

    void init(Context context);

    /**
     * Returns the UnionModule behind getUnionModule, getUnionManager, getUnionCore and
     * getGroupCache.
     */
    UnionModule getLanguageModule();

    CollectionModule getImageCache();

    ChatMsgService getConfigProvider();

    ModuleHooks getCoreLogger();

    ContactManager getLogger();

    /**
     * Returns the ChatRoomModule behind getChatRoomModule, getChatRoomManager and
     * getBigRoomModule; chatRoomManager, without the get prefix, leads elsewhere.
     */
    ChatRoomModule getPlatformInfo();

    ActivityManager2 getDbHelper();

    AccountModule getCommandQueue();

    /**
     * Returns the UpdateManager behind getUpdateManager and getUpdateModule.
     */
    UpdateManager getClock();

    InviteManager getProtocolHandler();

    /**
     * Returns the GroupRoomManager behind getGameRoomModule, getGameRoomManager, getGameRoomCore,
     * getGameRoomService and chatRoomManager.
     */
    GroupRoomManager getDeviceInfo();

    void reset();

    PubMsgManager getSecurityManager();

    SettingSync getNetworkState();

    FenneVanModule getSocketClient();

    /**
     * Returns the BindGameModule behind gameModule, getGameBindModule and getBindGameModule.
     */
    BindGameModule getPacketHandler();

    /**
     * Returns the UnionMemberRequestManager behind getUnionRequestModule and
     * getUnionMemberRequestManager.
     */
    UnionMemberRequestManager getRoomCache();

    void start();

    LocationModule getContactCache();

    CommunityAdminRepository getHeartbeatManager();

    SyncHistoryModule getImageLoader();

    /**
     * Returns the FriendRequestManager behind getFriendRequestManager and getFriendRequestModule.
     */
    FriendRequestManager getTagManager();

    LocationMessageSender getMessageStore();

    EncryptionManager getEncryptionManager();

    PubUserModule getEventDispatcher();

    // The same modules under the names that callers use; each hands on to the getter of that type.
    default UnionModule getUnionModule() {
        return getLanguageModule();
    }

    default AccountModule getAccountModule() {
        return getCommandQueue();
    }

    default GroupRoomManager getGameRoomModule() {
        return getDeviceInfo();
    }

    default AccountInfo getCurrentUser() {
        return getAccountInfo();
    }

    default ChatRoomModule getChatRoomModule() {
        return getPlatformInfo();
    }

    default AskRepository getAskRepository() {
        return getStorageManager();
    }

    default AccountInfo getCurrentAccount() {
        return getAccountInfo();
    }

    default Context getAppContext() {
        return getContext();
    }

    default FriendModule getFriendModule() {
        return getRoomManager();
    }

    default GroupModule getGroupModule() {
        return getOptionsStore();
    }

    default SnsManager getSnsManager() {
        return getFriendManager();
    }

    default CollectionModule getCollectionModule() {
        return getImageCache();
    }

    default SearchModule getSearchModule() {
        return getAuthManager();
    }

    default LoginModule getLoginModule() {
        return getGroupManager();
    }

    default ActivityRepository getActivityRepository() {
        return getFileManager();
    }

    default FriendRequestManager getFriendRequestManager() {
        return getTagManager();
    }

    default ChatMsgSender getChatMsgSender() {
        return getTaskScheduler();
    }

    default ImageMsgManager getImageMsgManager() {
        return getStatisticsReporter();
    }

    default LocationModule getLocationModule() {
        return getContactCache();
    }

    default LbsManager getLbsModule() {
        return getPreferenceStore();
    }

    /**
     * Yields the ContactManager from getLogger; the name getContactManager belongs to the
     * MeltaVikManager.
     */
    default ContactManager getRemarkModule() {
        return getLogger();
    }

    default PubUserModule getPubUserModule() {
        return getEventDispatcher();
    }

    default AccountInfo getLoginUser() {
        return getAccountInfo();
    }

    default ChatDBHelper getChatDBHelper() {
        return getConfig();
    }

    default AccountInfo getAccount() {
        return getAccountInfo();
    }

    default RecentChatPresenter getRecentChatPresenter() {
        return getConnectionManager();
    }

    default FenneVanModule getFenneVanModule() {
        return getSocketClient();
    }

    default DravavikManager getDravavikManager() {
        return getSessionManager();
    }

    default Context getCurrentContext() {
        return getContext();
    }

    default AccountInfo getCurrAccountInfo() {
        return getAccountInfo();
    }

    default UpdateManager getUpdateManager() {
        return getClock();
    }

    default SocketConnectModule getSocketConnectModule() {
        return getAppState();
    }

    /**
     * Forwards to getRoomManager and yields the FriendModule, not the MeltaVikManager that
     * getContactManager returns.
     */
    default FriendModule getContactModule() {
        return getRoomManager();
    }

    default InformationManager getNewsModule() {
        return getCacheManager();
    }

    default InformationManager getInformationModule() {
        return getCacheManager();
    }

    default CollectionModule getCollectionManager() {
        return getImageCache();
    }

    default SnsManager getSnsModule() {
        return getFriendManager();
    }

    default SnsManager getSnsService() {
        return getFriendManager();
    }

    default SnsManager getMomentModule() {
        return getFriendManager();
    }

    default UnionModule getUnionManager() {
        return getLanguageModule();
    }

    default UnionModule getUnionCore() {
        return getLanguageModule();
    }

    default GameUserManager getUserGameModule() {
        return getRelationManager();
    }

    default GameUserManager getGameManager() {
        return getRelationManager();
    }

    default AskRepository getAskModule() {
        return getStorageManager();
    }

    default StickerManager getStickerModule() {
        return getLocationService();
    }

    default UnionMemberRequestManager getUnionRequestModule() {
        return getRoomCache();
    }

    default CommunityAdminRepository getCommunityCore() {
        return getHeartbeatManager();
    }

    default ActivityRepository getActivitiesModule() {
        return getFileManager();
    }

    default PointsManager getPointsModule() {
        return getDownloadManager();
    }

    default FriendRequestManager getFriendRequestModule() {
        return getTagManager();
    }

    default GameAssistantPresenter getGameAssistantModule() {
        return getMessageSender();
    }

    default ImageMsgManager getImageModule() {
        return getStatisticsReporter();
    }

    default ChatDBHelper getChatMsgDao() {
        return getConfig();
    }

    default FriendModule getVipUserManager() {
        return getRoomManager();
    }

    /**
     * Yields the ChatBgManager from getSyncManager.
     */
    default ChatBgManager getChatSettings() {
        return getSyncManager();
    }

    default BindGameModule gameModule() {
        return getPacketHandler();
    }

    default BindGameModule getGameBindModule() {
        return getPacketHandler();
    }

    default MeltaVikManager getMeltaVikModule() {
        return getContactManager();
    }

    default VoipMsgManager getVoipModule() {
        return getPushManager();
    }

    default InviteManager getInviteModule() {
        return getProtocolHandler();
    }

    default FenneVanModule getFenneVanCore() {
        return getSocketClient();
    }

    /**
     * Yields the ChatRoomModule, while chatRoomManager() at the end of the interface yields the
     * GroupRoomManager; the two are not interchangeable.
     */
    default ChatRoomModule getChatRoomManager() {
        return getPlatformInfo();
    }

    default ChatRoomModule getBigRoomModule() {
        return getPlatformInfo();
    }

    default GroupRoomManager getGameRoomManager() {
        return getDeviceInfo();
    }

    default GroupRoomManager getGameRoomCore() {
        return getDeviceInfo();
    }

    default GroupRoomManager getGameRoomService() {
        return getDeviceInfo();
    }

    default EmojiMsgManager getEmojiModule() {
        return getUserManager();
    }

    default VoiceSendBuss getVoiceModule() {
        return getMediaManager();
    }

    default UpdateManager getUpdateModule() {
        return getClock();
    }

    default NewContentModule getContentManager() {
        return getVideoEngine();
    }

    default UnionMemberRequestManager getUnionMemberRequestManager() {
        return getRoomCache();
    }

    default PubMsgManager getPubMsgManager() {
        return getSecurityManager();
    }

    default BindGameModule getBindGameModule() {
        return getPacketHandler();
    }

    default ChatMsgSender getSendMsgManager() {
        return getTaskScheduler();
    }

    default ChatDBHelper getChatDataManager() {
        return getConfig();
    }

    /**
     * Yields the StickerManager from getLocationService, not the EmojiMsgManager that
     * getEmojiModule returns.
     */
    default StickerManager getEmojiManager() {
        return getLocationService();
    }

    /**
     * Asks the LoginModule on every call rather than keeping an answer; a null from
     * getGroupManager throws NullPointerException here.
     */
    default boolean isGuestLogin() {
        return getGroupManager().isGuestAccount();
    }

    default ChatMsgSender getMsgSender() {
        return getTaskScheduler();
    }

    /**
     * Yields the UnionModule, not the GroupModule that getGroupModule returns.
     */
    default UnionModule getGroupCache() {
        return getLanguageModule();
    }

    /** The app's screen state (foreground, current page) that the base screens report. */
    default AppState getPageTracker() {
        // Bypasses the abstract getters, so overriding one of them cannot redirect this. All three
        // AppState defaults call AppState.getInstance(), and overriding one of them leaves the
        // other two unchanged.
        return AppState.getInstance();
    }

    /** The app's screen state; onAppStart runs when the app comes back to the foreground. */
    default AppState getStartupModule() {
        return AppState.getInstance();
    }

    /** The app's screen state; its refreshed flag tells whether data was refreshed since the app came back. */
    default AppState getRefreshModule() {
        return AppState.getInstance();
    }

    // The signed-in account under the name the call and chat screens use.
    default AccountInfo getUserInfo() {
        return getAccountInfo();
    }

    default AccountInfo getLoginInfo() {
        return getAccountInfo();
    }

    default ChatDBHelper getMsgManager() {
        return getConfig();
    }

    default FriendModule getFriendCore() {
        return getRoomManager();
    }

    default ChatMsgSender getInfoMsgManager() {
        return getTaskScheduler();
    }

    default ImageMsgManager getImageMsgModule() {
        return getStatisticsReporter();
    }

    default ImageMsgManager imageMsgSender() {
        return getStatisticsReporter();
    }

    /**
     * Yields the GroupRoomManager from getDeviceInfo, the same getter behind getGameRoomModule,
     * not the ChatRoomModule of getChatRoomManager.
     */
    default GroupRoomManager chatRoomManager() {
        return getDeviceInfo();
    }
}
