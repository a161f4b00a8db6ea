/*
 * Widens ModuleAccessor with getters for system-level modules and a long run of default methods
 * that give further names to the same modules, plus a few small actions. Each alias only calls one
 * base getter. In CoreModule, which caches modules by class, an alias and its target therefore
 * return the same object and share its lazy creation and failure behaviour. The remaining defaults
 * work directly with shared services: MingleConfig for the upgrade-time keys, the greenrobot
 * default EventBus for the share task event, CoreProvider's push manager at logout, and DeviceUtil
 * for the network check. None of these defaults keep state of their own.
 */
package com.syvitia.im.core;

import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.account.AccountModule;
import android.content.Context;

import com.syvitia.im.core.callback.FileCache;
import com.syvitia.im.core.module.account.AccountManager2;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.system.AppUpdateModule;
import com.syvitia.im.core.module.ask.AskManager;
import com.syvitia.im.core.module.chat.ChatBgModule;
import com.syvitia.im.core.module.chat.ChatDiceGameModel;
import com.syvitia.im.core.module.chat.ChatDirectSend;
import com.syvitia.im.core.module.chat.ChatImageModule;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.ChatNotifyManager;
import com.syvitia.im.core.module.chat.ChatOnlineInfoModel;
import com.syvitia.im.core.module.chat.ChatVideoManager;
import com.syvitia.im.core.module.chat.ChatVoiceManager;
import com.syvitia.im.core.module.message.CollectionMsgModule;
import com.syvitia.im.core.module.contact.ContactSearchModule;
import com.syvitia.im.core.module.system.CountryManager;
import com.syvitia.im.core.eventbus.dravavik.DravavikManager;
import com.syvitia.im.core.module.account.FeedbackModule;
import com.syvitia.im.core.module.fennevan.FenneVanModule;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.module.contact.FriendRequestModule;
import com.syvitia.im.core.module.gameassistant.GameAssistantManager;
import com.syvitia.im.core.module.account.GameInfoModule;
import com.syvitia.im.core.module.game.GameModule;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.gamevideo.GameVideoModule;
import com.syvitia.im.core.module.contact.GroupModule;
import com.syvitia.im.core.module.invite.InviteManager;
import com.syvitia.im.core.module.lbs.LbsManager;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.account.MeltaVikManager;
import com.syvitia.im.core.module.news.NewsManager;
import com.syvitia.im.core.module.points.PointsManager;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.chat.RecentMsgModule;
import com.syvitia.im.core.module.account.RegisterModule;
import com.syvitia.im.core.module.skin.SkinModule;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.system.SocketConnectModule;
import com.syvitia.im.core.module.specialinfo.SpecialInfoModule;
import com.syvitia.im.core.module.sticker.StickerManager;
import com.syvitia.im.core.module.strategy.StrategyModule;
import com.syvitia.im.core.module.message.SyncHistoryMsgModule;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.module.union.UnionRequestManager;
import com.syvitia.im.core.module.chat.VideoChatManager;
import com.syvitia.im.core.module.cdn.CdnModule;
import com.syvitia.im.core.module.babyq.BabyQModule;
import com.syvitia.im.core.module.live.video.VideoCommentModule;
import com.syvitia.im.core.module.message.ChatMsgReceiver;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.im.core.module.system.AppStateModule;
import com.syvitia.im.core.module.system.NotifyHelper;
import com.syvitia.im.core.module.system.SyncStatusModule;
import com.syvitia.im.core.eventbus.model.TaskEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * CoreModuleHolder.getInstance returns this type, so callers see both the base getters and the
 * aliases below.
 */
public interface ExtendedModuleAccessor extends ModuleAccessor {

    /**
     * In CoreModule this module is kept in its own field rather than in the class-keyed cache, so
     * reset does not destroy it.
     */
    SystemModule getSystemModule();

    /**
     * Redeclared with the same ChatMsgReceiver return type it has in ModuleAccessor.
     */
    @Override
    ChatMsgReceiver getMessageModule();

    /**
     * Returns what setDataCenter last stored, or null before that.
     */
    FileCache getDataCenter();

    /**
     * Built and cached in CoreModule like the other map-held modules, as are the two below.
     */
    AppStateModule getAppState();

    NotifyHelper getNotifyHelper();

    SyncStatusModule getSyncStatusModule();

    /**
     * A second name for getSyncStatusModule; getSyncStatus below is a third.
     */
    default SyncStatusModule getSyncState() {
        return getSyncStatusModule();
    }

    /**
     * Runs only init. Unlike reinitialize, it does not call start, so ApiManager is not set up by
     * this call.
     */
    default void initContext(Context context) {
        init(context);
    }

    /**
     * Builds the system module, which opens the account's databases, before other modules use
     * them.
     */
    default void ensureInitialized() {
        // The returned module is dropped, so only the creation matters. Once the field is set,
        // calling this again does nothing more.
        getSystemModule();
    }

    // The same modules under the names that callers use; each hands on to the getter of that type.
    default GameRoomModule getGameRoomModule() {
        // A GameRoomModule is reached through getDownloadModule, the getter declared with that
        // return type.
        return getDownloadModule();
    }

    /**
     * Returns the FriendModule from getContactListModule, the same instance that getUserInfoModule
     * and getFollowModule return.
     */
    default FriendModule getContactModule() {
        return getContactListModule();
    }

    /**
     * getFriendModule returns GroupModule, so this gives the group module, not the FriendModule
     * that getContactModule returns.
     */
    default GroupModule getGroupModule() {
        return getFriendModule();
    }

    /**
     * One of ten names here for getAccountInfo (getCurrentAccount, getCurrentUser,
     * getLoginAccount, getLoginUser, getAccount, getCurrAccountInfo, getCurrAccount, getLoginInfo,
     * getSelfInfo, getSelfAccount). In CoreModule, each returns null whenever AccountModule could
     * not be built.
     */
    default AccountInfo getCurrentAccount() {
        return getAccountInfo();
    }

    default NewsManager getNewsManager() {
        return getNewsModule();
    }

    default AccountInfo getCurrentUser() {
        return getAccountInfo();
    }

    default AskManager getAskManager() {
        return getAskModule();
    }

    default LiveModule getLiveModule() {
        return getLiveStreamModule();
    }

    default CollectionMsgModule getCollectionModule() {
        return getMessageQueueModule();
    }

    /**
     * VideoChatManager comes from getChatSearchModule, the getter declared with that type.
     */
    default VideoChatManager getVideoChatManager() {
        return getChatSearchModule();
    }

    default VideoCommentModule getVideoCommentModule() {
        return getLiveRoomModule();
    }

    default ActivityModule getActivityModule() {
        return getActivitiesModule();
    }

    default ChatMessageManager getChatMessageManager() {
        return getChatModule();
    }

    /**
     * getStickerManager, getStickerModule and getDecalsManager all return the one StickerManager
     * from getCacheModule.
     */
    default StickerManager getStickerManager() {
        return getCacheModule();
    }

    default MeltaVikManager getMeltaVikManager() {
        return getAccountTokenModule();
    }

    /**
     * Five names here (getChatMsgModule, getChatMsgDbHelper, getChatMsgDao, getMsgStoreModule,
     * getChatMsgDb) all lead to the ChatMsgDbHelper from getChatStatsModule.
     */
    default ChatMsgDbHelper getChatMsgModule() {
        return getChatStatsModule();
    }

    default PubUserModule getPubUserModule() {
        return getAccountLoginModule();
    }

    /**
     * UnionModule is also reached as getUnionManager and getMeldeLorModule.
     */
    default UnionModule getChatRoomModule() {
        return getUnionModule();
    }

    default LocationModule getLocationModule() {
        return getConfigModule();
    }

    /**
     * LoginManager2 has four aliases: getLoginModule, getLoginManager, getAuthModule and
     * getAccountState.
     */
    default LoginManager2 getLoginModule() {
        return getAccountSessionModule();
    }

    default StickerManager getStickerModule() {
        return getCacheModule();
    }

    default FenneVanModule getFenneVanModule() {
        return getFennevanModule();
    }

    default SpecialInfoModule getSpecialInfoModule() {
        return getJoinModule();
    }

    default ChatMsgDbHelper getChatMsgDbHelper() {
        return getChatStatsModule();
    }

    default AccountInfo getLoginAccount() {
        return getAccountInfo();
    }

    default UnionRequestManager getUnionRequestModule() {
        return getUnionMemberModule();
    }

    default RecentMsgModule getRecentMsgModule() {
        return getChatHistoryModule();
    }

    /**
     * In CoreModule this lands on the separately cached SocketConnectModule field, which reset
     * leaves in place.
     */
    default SocketConnectModule getSocketConnectModule() {
        return getSyncDataModule();
    }

    default FriendRequestModule getFriendRequestModule() {
        return getBlacklistModule();
    }

    default LoginManager2 getLoginManager() {
        return getAccountSessionModule();
    }

    default GameInfoModule getGameInfoModule() {
        return getAccountBindModule();
    }

    default UnionModule getUnionManager() {
        return getUnionModule();
    }

    default AccountInfo getLoginUser() {
        return getAccountInfo();
    }

    default ChatBgModule getChatBgModule() {
        return getChatTypingModule();
    }

    default ChatImageModule getImageMsgModule() {
        return getChatSendModule();
    }

    default GameAssistantManager getGameAssistantManager() {
        return getAlbumModule();
    }

    default AccountInfo getAccount() {
        return getAccountInfo();
    }

    /**
     * getPointsModule and getPointsManager return the PointsManager that the base interface
     * declares as getGameModule. The GameModule type itself comes from getCommentModule, through
     * getGameMgr.
     */
    default PointsManager getPointsModule() {
        return getGameModule();
    }

    default RegisterModule getRegisterModule() {
        return getAccountProfileModule();
    }

    default LoginManager2 getAuthModule() {
        return getAccountSessionModule();
    }

    default PointsManager getPointsManager() {
        return getGameModule();
    }

    default GameModule getGameMgr() {
        return getCommentModule();
    }

    default DravavikManager getDravavikManager() {
        return getEventBusModule();
    }

    default AccountInfo getCurrAccountInfo() {
        return getAccountInfo();
    }

    default ChatOnlineInfoModel getChatOnlineInfoModel() {
        return getChatOnlineInfoModule();
    }

    default ContactSearchModule getSearchModule() {
        return getContactSearchModule();
    }

    default ChatMsgDbHelper getChatMsgDao() {
        return getChatStatsModule();
    }

    default ChatMsgDbHelper getMsgStoreModule() {
        return getChatStatsModule();
    }

    default AccountInfo getCurrAccount() {
        return getAccountInfo();
    }

    default LoginManager2 getAccountState() {
        return getAccountSessionModule();
    }

    default ChatMsgReceiver getChatMsgReceiver() {
        return getMessageModule();
    }

    default ChatDirectSend getDirectSendModule() {
        return getChatReadModule();
    }

    default ChatNotifyManager getChatNotifyManager() {
        return getChatRecallModule();
    }

    default ChatImageModule getImageUploadModule() {
        return getChatSendModule();
    }

    /**
     * getMomentModule and getSnsManager are both plain names for getSnsModule.
     */
    default SnsModule getMomentModule() {
        return getSnsModule();
    }

    default SnsModule getSnsManager() {
        return getSnsModule();
    }

    default CollectionMsgModule getCollectionMsgModule() {
        return getMessageQueueModule();
    }

    default AppUpdateModule getAppUpdateModule() {
        return getNetworkModule();
    }

    /**
     * SkinModule comes from getInviteModule, while getInviteManager reaches InviteManager through
     * getEmojiModule.
     */
    default SkinModule getSkinModule() {
        return getInviteModule();
    }

    default InviteManager getInviteManager() {
        return getEmojiModule();
    }

    default StrategyModule getStrategyModule() {
        return getBookmarkModule();
    }

    /**
     * Goes through getChatVoiceModule; getChatSyncModule returns the same cached ChatVoiceManager.
     */
    default ChatVoiceManager getVoiceModule() {
        return getChatVoiceModule();
    }

    default GameVideoModule getGameVideoManager() {
        return getGameVideoModule();
    }

    default FeedbackModule getFeedbackModule() {
        return getAccountPrivacyModule();
    }

    default LbsManager getLbsManager() {
        return getFilterModule();
    }

    /**
     * CountryManager is declared under getNotifyModule in the base interface.
     */
    default CountryManager getCountryModule() {
        return getNotifyModule();
    }

    default SyncHistoryMsgModule getHistoryMsgModule() {
        return getMessageSyncModule();
    }

    default ChatDiceGameModel getDiceGameModel() {
        return getChatCoreModule();
    }

    /**
     * getChatVideoModule and getChatVideoManager both lead to getChatReceiveModule.
     */
    default ChatVideoManager getChatVideoModule() {
        return getChatReceiveModule();
    }

    default StickerManager getDecalsManager() {
        return getCacheModule();
    }

    /**
     * Null until CoreModule's init has received a non-null context.
     */
    default Context getContext() {
        return getAppContext();
    }

    /**
     * The same ChatBgModule as getChatBgModule, through getChatTypingModule.
     */
    default ChatBgModule getChatSceneModule() {
        return getChatTypingModule();
    }

    /**
     * getProfileModule and getAccountManager both reach AccountManager2 through
     * getAccountSettingsModule.
     */
    default AccountManager2 getProfileModule() {
        return getAccountSettingsModule();
    }

    default ChatMsgDbHelper getChatMsgDb() {
        return getChatStatsModule();
    }

    default SyncStatusModule getSyncStatus() {
        return getSyncStatusModule();
    }

    default UnionRequestManager getUnionRequestManager() {
        return getUnionMemberModule();
    }

    default AccountInfo getLoginInfo() {
        return getAccountInfo();
    }

    default AccountInfo getSelfInfo() {
        return getAccountInfo();
    }

    default AccountInfo getSelfAccount() {
        return getAccountInfo();
    }

    /**
     * Null until setDataCenter runs.
     */
    default FileCache getFileCache() {
        return getDataCenter();
    }

    default UnionModule getMeldeLorModule() {
        return getUnionModule();
    }

    default ChatVideoManager getChatVideoManager() {
        return getChatReceiveModule();
    }

    default FriendModule getUserInfoModule() {
        return getContactListModule();
    }

    default AccountManager2 getAccountManager() {
        return getAccountSettingsModule();
    }

    /**
     * ApiManager calls this for every server reply that carries a base response, before the reply
     * code is posted. No module keeps state on it.
     */
    default void onResponseReceived() {
    }

    /** Stand-in modules (stubs/): their servers are not in the code. */
    CdnModule getCdnModule();

    BabyQModule getBabyQModule();

    /** The app update module, which checks for and keeps the new version. */
    default AppUpdateModule getUpgradeModule() {
        // Same module as getAppUpdateModule; both go through getNetworkModule.
        return getNetworkModule();
    }

    /** The module of the current user (its account and name). */
    default AccountModule getUserModule() {
        // In CoreModule, this may be served from the cached accountModule field rather than from
        // the map.
        return getAccountModule();
    }

    /** The activity module, which keeps the activity center and loads its boxes. */
    default ActivityModule getBoxModule() {
        // getBoxModule and getActivityModule return the same ActivityModule.
        return getActivitiesModule();
    }

    /**
     * After an app upgrade: the sticker and dravavik lists, which the server gives by client
     * version, are checked again at their next call instead of waiting out the hour since the
     * last check.
     */
    default void resetOnUpgrade() {
        // Both keys go through remove2 on the one MingleConfig instance, and a single commit
        // follows them.
        MingleConfig config = MingleConfig.getInstance();
        config.remove2("sticker_checkupdate_time");
        config.remove2("dravavik_checkupdate_time");
        config.commit();
    }

    /** Group, union and game-room messages go through the one chat message module. */
    default ChatMessageManager getGroupChatModule() {
        // getGroupChatModule, getUnionChatModule, getGameRoomChatModule and getChatMessageManager
        // all return the same ChatMessageManager.
        return getChatModule();
    }

    default ChatMessageManager getUnionChatModule() {
        return getChatModule();
    }

    default ChatMessageManager getGameRoomChatModule() {
        return getChatModule();
    }

    /** The module that sends emoji messages, which hears their upload progress. */
    default com.syvitia.im.core.module.chat.ChatEmojiModel getEmojiUploadModule() {
        // The fully qualified return type is the same ChatEmojiModel class imported elsewhere; it
        // is reached through getChatDraftModule.
        return getChatDraftModule();
    }

    /** The module that keeps the feature entries' new-marks (red dots) and takes their clicks. */
    default DravavikManager getStatisticsModule() {
        // Returns the same DravavikManager as getDravavikManager.
        return getEventBusModule();
    }

    /** Creates the live module (and reads its stored settings) before its keys are read. */
    default void initLiveModule() {
        // The return value is ignored. In CoreModule, the first call builds and caches the module,
        // and later calls only read the cache.
        getLiveStreamModule();
    }

    /** The contact module, where following a user is sent. */
    default FriendModule getFollowModule() {
        return getContactListModule();
    }

    /** A share went through: posts the finished daily share task, as the other share screens do. */
    default void onShareSuccess() {
        // A fresh event on each call, with every field set before it is posted.
        TaskEvent event = new TaskEvent();
        event.action = TaskEvent.TASK_DAILY_REFRESH;
        event.showType = 3;
        event.isFinish = true;
        // The default bus delivers the event to the subscribers registered for TaskEvent on that
        // bus.
        EventBus.getDefault().post(event);
    }

    /** At logout, after the push service is stopped: the push manager stops its push as well. */
    default void clearPushInfo() {
        // Reaches the push manager through CoreProvider's singleton rather than through any module
        // of this interface.
        app.resources.strings.CoreProvider.getInstance().getPushManager().stopPush();
    }

    /** Before a request is sent (the live search presenters): whether the device has a network. */
    default boolean checkNetwork() {
        // Passes getAppContext, which is null if init never received a context.
        return com.syvitia.util2.DeviceUtil.isNetworkConnected(getAppContext());
    }
}
