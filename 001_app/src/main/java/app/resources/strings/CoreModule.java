/*
 * CoreModule is a lazily built registry of presenter objects behind the ExtendedCoreFacade
 * interface, with one getter per presenter class. Most getters go through getOrCreateModule, which
 * reads moduleInstances without a lock and, on a miss, locks the map, checks again and calls
 * createModule. createModule builds the presenter by reflection, attaches this facade and runs the
 * listeners registered for that exact class. The application context is kept in a static field by
 * init, and start or attachContext passes it to ApiManager. reset drops network callbacks, sync
 * state and cached presenters, and logout wipes account and game assistant tables through the
 * SysDbModule's DAO session.
 */
package app.resources.strings;

import com.syvitia.im.core.module.system.syncData.NewSyncManager;
import com.syvitia.im.core.module.system.syncData.NewInitSync;
import android.content.Context;
import android.util.Log;
import app.activity.ActivityManager2;
import app.activity.ActivityRepository;
import app.ask2.AskRepository;
import app.base.im.core.module.security.EncryptionManager;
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
import app.chatroom.ChatRoomModule;
import app.chatroom.union.UnionMemberRequestManager;
import app.chatroom.union.UnionModule;
import app.collection.CollectionModule;
import app.collection.MessageHandler;
import app.collection.RoomMsgHandler;
import app.collection.SyncHistoryModule;
import app.dravavik.DravavikManager;
import app.fennevan.FenneVanModule;
import app.game.GameAssistantPresenter;
import app.game.community.CommunityAdminRepository;
import app.game.storage.CountryRepo;
import app.game.storage.LocationModule;
import app.game.storage.ModuleHooks;
import app.game.storage.SettingSync;
import app.game.storage.SocketConnectModule;
import app.game.storage.SysDbModule;
import app.game.storage.UpdateManager;
import app.group.module.ContactManager;
import app.group.module.FriendModule;
import app.group.module.FriendRequestManager;
import app.group.module.GroupModule;
import app.im.engine.core.module.gameroom.GroupRoomManager;
import app.invite2.InviteManager;
import app.lbs.LbsManager;
import app.listener.FileStore;
import app.listener.ItemCallback;
import app.login2.AccountModule;
import app.login2.BindGameModule;
import app.login2.GameUserManager;
import app.login2.LoginModule;
import app.login2.MeltaVikManager;
import app.login2.PubUserModule;
import app.login2.RegisterManager;
import app.login2.ServiceModule;
import app.login2.TokenUpdater;
import app.net.api.ApiManager;
import app.points.PointsManager;
import app.presenter.PresenterBase;
import app.search.SearchModule;
import app.skin2.SkinRepository;
import app.sns.SnsManager;
import app.sticker.StickerManager;
import app.video.comment.VideoCommentManager;
import chat.db.ChatDBHelper;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.util2.AppUtil;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import live.notice.LiveNoticeManager;
import newcontent.module.NewContentModule;
import news.information.InformationManager;
import specialinfo.SpecialInfoManager;
import app.dao.GameDaoSession;

/**
 * The facade's implementation, made by CoreHolder: keeps one instance per presenter class, created
 * on the first getter call and attached to this facade. SysDbModule and SocketConnectModule live in
 * their own fields instead of moduleInstances, so reset neither destroys nor recreates them.
 */
final class CoreModule implements ExtendedCoreFacade {

    /**
     * Log tag for the error that createModule writes when a presenter can't be built.
     */
    private static final String TAG = "CoreModule";

    /**
     * Static, so every CoreModule shares the last context set by init or attachContext.
     */
    private static Context mContext;
    /**
     * Volatile because getAccountManager reads it outside any lock, so a thread that sees a
     * non-null value also sees the finished instance.
     */
    private volatile SysDbModule sysDbModule;
    /**
     * Fast-path copy of the AccountModule stored in moduleInstances. reset nulls it under the same
     * lock that guards the map, so getCommandQueue falls back to the map after a reset.
     */
    private volatile AccountModule accountModule;
    /**
     * Read outside a lock by getAppState, like sysDbModule, and built under a lock on
     * SocketConnectModule.class.
     */
    private volatile SocketConnectModule socketConnectModule;
    /**
     * A ConcurrentHashMap, so the unlocked read in getOrCreateModule is safe. Insertion and
     * clearing are serialized by synchronizing on this map, which keeps at most one instance per
     * class between resets.
     */
    private final ConcurrentHashMap<Class<? extends PresenterBase>, PresenterBase> moduleInstances = new ConcurrentHashMap<>();

    /**
     * Listeners keyed by exact presenter class, guarded by synchronizing on this map.
     */
    private final HashMap<Class<? extends PresenterBase>, ArrayList<ItemCallback>> listenersByModule = new HashMap<>();

    /**
     * Single slot: each call to addListener(FileStore) replaces the previous store.
     * getEventListener returns null until one is set.
     */
    private FileStore fileStore;

    /**
     * Sets no state; the context must come later through init or attachContext.
     */
    CoreModule() {
    }

    /**
     * A null context is ignored, so the previously stored context stays in place.
     */
    @Override
    public final void init(Context context) {
        if (context != null) {
            mContext = AppUtil.getApplicationContext(context);
        }
    }

    /**
     * Passes whatever context init last stored; if init never received a non-null context,
     * ApiManager gets null.
     */
    @Override
    public final void start() {
        ApiManager.init(mContext);
    }

    /**
     * Does what init followed by start does.
     */
    @Override
    public final void attachContext(Context context) {
        init(context);
        ApiManager.init(mContext);
    }

    @Override
    public final Context getContext() {
        return mContext;
    }

    /**
     * Drops pending packet callbacks and sync state, then destroys every presenter in
     * moduleInstances; the next getter call builds new instances.
     */
    @Override
    public final void reset() {
        // Callbacks held by the ApiManager singleton are cleared before the presenters they might
        // reach are destroyed.
        ApiManager.getInstance().callbacks.clear();
        NewSyncManager.reset();
        NewInitSync.reset();
        // getOrCreateModule takes the same lock to insert, so no new presenter can land in the map
        // while it is being emptied. onDestroy runs while this lock is held.
        synchronized (moduleInstances) {
            // Cleared inside the lock so that getCommandQueue's identity check sees the emptied
            // map and not a stale cache.
            accountModule = null;
            for (PresenterBase module : moduleInstances.values()) {
                module.onDestroy();
            }
            // listenersByModule is not cleared, so the next getter call builds a fresh instance
            // and the registered listeners fire again for it.
            moduleInstances.clear();
        }
    }

    /**
     * Deletes the stored account rows and the game assistant tables, and sets their sequences
     * back to 0.
     */
    @Override
    public final void logout() {
        // Getters create presenters on demand, so logout can build GameAssistantPresenter and
        // SysDbModule if they don't exist yet.
        GameAssistantPresenter assistants = getMessageSender();
        // SysDbModule is not held in moduleInstances, so this DAO session is the same one that was
        // in use before any reset.
        GameDaoSession sysDao = getAccountManager().getSysDao();
        sysDao.gameAssistantInfoDao.deleteAll();
        sysDao.gameCategoryInfoDao.deleteAll();
        sysDao.selectGameDetailDao.deleteAll();
        // Sequences are zeroed after their tables are emptied, so stored data and sequence numbers
        // start over together.
        assistants.saveAssistantSequence(0);
        assistants.saveCategorySequence(0);
        sysDao.accountInfoDao.deleteAll();
    }

    /**
     * The presenter class is the type argument of the listener's first generic interface; the
     * listener is called when an instance of that class is next created.
     */
    @Override
    public final void addListener(ItemCallback listener) {
        // Stays null unless reflection finds a concrete class; a null value drops the listener.
        Class<? extends PresenterBase> moduleClass = null;
        try {
            // Only the first interface declared directly on the listener's own class is examined.
            // For example, an anonymous class written as SomeCallback<FriendModule> yields
            // FriendModule.class. A lambda reports its raw interface rather than a
            // ParameterizedType, so it is dropped. A class with no interfaces throws an index
            // error here, which is caught.
            Type genericType = listener.getClass().getGenericInterfaces()[0];
            if (genericType instanceof ParameterizedType) {
                Type argType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                // A type variable or wildcard argument is not a Class, so a listener class that
                // stays generic over its presenter is skipped.
                if (argType instanceof Class<?>) {
                    moduleClass = (Class<? extends PresenterBase>) argType;
                }
            }
        } catch (Exception exc) {
        }
        // Unresolvable listeners are discarded with no log and no error.
        if (moduleClass == null) {
            return;
        }
        synchronized (listenersByModule) {
            ArrayList<ItemCallback> listeners = listenersByModule.get(moduleClass);
            if (listeners == null) {
                listeners = new ArrayList<>();
                listenersByModule.put(moduleClass, listeners);
            }
            // Registering the same listener twice for a class keeps one entry, judged by equals.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public final void addListener(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    @Override
    public final FileStore getEventListener() {
        return fileStore;
    }

    /**
     * Looks up the exact runtime class, so listeners keyed by a superclass are not called. The
     * list is copied under the lock and iterated outside it, so a listener may call addListener
     * without a ConcurrentModificationException.
     */
    private void notifyListeners(PresenterBase module) {
        ArrayList<ItemCallback> listeners;
        synchronized (listenersByModule) {
            ArrayList<ItemCallback> found = listenersByModule.get(module.getClass());
            listeners = found != null ? new ArrayList<>(found) : null;
        }
        if (listeners != null) {
            for (ItemCallback listener : listeners) {
                listener.onItem(module);
            }
        }
    }

    /**
     * Creates, attaches and notifies; returns null (and logs) when the presenter can't be made.
     */
    private <T extends PresenterBase> T createModule(Class<T> moduleClass) {
        try {
            // Needs an accessible no-argument constructor; anything it throws is caught below.
            T module = moduleClass.newInstance();
            // The presenter is attached before listeners run, so they always receive an attached
            // instance.
            module.attach(this);
            // Called from getOrCreateModule while the moduleInstances lock is held and before the
            // instance is put in the map.
            notifyListeners(module);
            return module;
        } catch (Throwable exc) {
            Log.e(TAG, "init " + moduleClass.getName(), exc);
            return null;
        }
    }

    private <T extends PresenterBase> T getOrCreateModule(Class<T> moduleClass) {
        // Lock-free fast path for presenters that already exist.
        T module = moduleClass.cast(moduleInstances.get(moduleClass));
        if (module == null) {
            synchronized (moduleInstances) {
                // Checked again under the lock, so two threads that miss at the same time build
                // only one instance.
                module = moduleClass.cast(moduleInstances.get(moduleClass));
                if (module == null) {
                    module = createModule(moduleClass);
                    // A failed creation is not cached, so the next call for that class tries
                    // again.
                    if (module != null) {
                        moduleInstances.put(moduleClass, module);
                    }
                }
            }
        }
        return module;
    }

    /**
     * Kept outside moduleInstances, so reset neither destroys nor rebuilds it, and logout can
     * reach the database after a reset.
     */
    @Override
    public final SysDbModule getAccountManager() {
        // Double-checked creation. If createModule returns null, the field stays null and the next
        // call retries.
        if (sysDbModule == null) {
            synchronized (SysDbModule.class) {
                if (sysDbModule == null) {
                    sysDbModule = createModule(SysDbModule.class);
                }
            }
        }
        return sysDbModule;
    }

    /**
     * Same pattern as getAccountManager; the connection module survives reset.
     */
    @Override
    public final SocketConnectModule getAppState() {
        if (socketConnectModule == null) {
            synchronized (SocketConnectModule.class) {
                if (socketConnectModule == null) {
                    socketConnectModule = createModule(SocketConnectModule.class);
                }
            }
        }
        return socketConnectModule;
    }

    @Override
    public final AccountModule getCommandQueue() {
        // The volatile field is read once into a local, so the null check and the return use the
        // same value.
        AccountModule module = accountModule;
        if (module == null) {
            // Called outside any lock here; getOrCreateModule does its own locking.
            module = getOrCreateModule(AccountModule.class);
            synchronized (moduleInstances) {
                // The instance is cached only if the map still holds it. If a reset ran after
                // creation, the map no longer matches and the destroyed module is not cached. If
                // creation failed, both sides are null and the cache stays null.
                if (moduleInstances.get(AccountModule.class) == module) {
                    accountModule = module;
                }
            }
        }
        return module;
    }

    @Override
    public final AccountInfo getAccountInfo() {
        // Returns null when the AccountModule can't be created; otherwise it passes on whatever
        // getCurrentAccount returns.
        AccountModule am = getCommandQueue();
        return am != null ? am.getCurrentAccount() : null;
    }

    @Override
    public final ChatDBHelper getConfig() {
        // This and each getter below map one interface method to one presenter class through
        // getOrCreateModule. The method name does not describe the type it returns, so go by the
        // return type.
        return getOrCreateModule(ChatDBHelper.class);
    }

    @Override
    public final DravavikManager getSessionManager() {
        return getOrCreateModule(DravavikManager.class);
    }

    @Override
    public final AskRepository getStorageManager() {
        return getOrCreateModule(AskRepository.class);
    }

    @Override
    public final LbsManager getPreferenceStore() {
        return getOrCreateModule(LbsManager.class);
    }

    @Override
    public final DirectSendHelper getChatManager() {
        return getOrCreateModule(DirectSendHelper.class);
    }

    @Override
    public final MeltaVikManager getContactManager() {
        return getOrCreateModule(MeltaVikManager.class);
    }

    @Override
    public final LoginModule getGroupManager() {
        return getOrCreateModule(LoginModule.class);
    }

    @Override
    public final GameAssistantPresenter getMessageSender() {
        return getOrCreateModule(GameAssistantPresenter.class);
    }

    @Override
    public final ChatMsgSender getTaskScheduler() {
        return getOrCreateModule(ChatMsgSender.class);
    }

    @Override
    public final EmojiMsgManager getUserManager() {
        return getOrCreateModule(EmojiMsgManager.class);
    }

    @Override
    public final DiceGameManager getRequestQueue() {
        return getOrCreateModule(DiceGameManager.class);
    }

    @Override
    public final ChatBgManager getSyncManager() {
        return getOrCreateModule(ChatBgManager.class);
    }

    @Override
    public final VoiceSendBuss getMediaManager() {
        return getOrCreateModule(VoiceSendBuss.class);
    }

    @Override
    public final PubUserMsgService getSettingsStore() {
        return getOrCreateModule(PubUserMsgService.class);
    }

    @Override
    public final CountryRepo getNotificationCenter() {
        return getOrCreateModule(CountryRepo.class);
    }

    @Override
    public final ActivityRepository getFileManager() {
        return getOrCreateModule(ActivityRepository.class);
    }

    @Override
    public final PointsManager getDownloadManager() {
        return getOrCreateModule(PointsManager.class);
    }

    @Override
    public final StickerManager getLocationService() {
        return getOrCreateModule(StickerManager.class);
    }

    @Override
    public final VoipMsgManager getPushManager() {
        return getOrCreateModule(VoipMsgManager.class);
    }

    @Override
    public final ImageMsgManager getStatisticsReporter() {
        return getOrCreateModule(ImageMsgManager.class);
    }

    @Override
    public final GameUserManager getRelationManager() {
        return getOrCreateModule(GameUserManager.class);
    }

    @Override
    public final ServiceModule getProfileManager() {
        return getOrCreateModule(ServiceModule.class);
    }

    @Override
    public final FriendModule getRoomManager() {
        return getOrCreateModule(FriendModule.class);
    }

    @Override
    public final TokenUpdater getCallManager() {
        return getOrCreateModule(TokenUpdater.class);
    }

    @Override
    public final SkinRepository getTransportClient() {
        return getOrCreateModule(SkinRepository.class);
    }

    @Override
    public final SearchModule getAuthManager() {
        return getOrCreateModule(SearchModule.class);
    }

    @Override
    public final SnsManager getFriendManager() {
        return getOrCreateModule(SnsManager.class);
    }

    @Override
    public final InformationManager getCacheManager() {
        return getOrCreateModule(InformationManager.class);
    }

    @Override
    public final VideoCommentManager getLoginManager() {
        return getOrCreateModule(VideoCommentManager.class);
    }

    @Override
    public final VideoSendBuss getStickerManager() {
        return getOrCreateModule(VideoSendBuss.class);
    }

    @Override
    public final MessageHandler getAlbumManager() {
        return getOrCreateModule(MessageHandler.class);
    }

    @Override
    public final SpecialInfoManager getVoiceManager() {
        return getOrCreateModule(SpecialInfoManager.class);
    }

    @Override
    public final NewContentModule getVideoEngine() {
        return getOrCreateModule(NewContentModule.class);
    }

    @Override
    public final RecentChatPresenter getConnectionManager() {
        return getOrCreateModule(RecentChatPresenter.class);
    }

    @Override
    public final RegisterManager getSmileyManager() {
        return getOrCreateModule(RegisterManager.class);
    }

    @Override
    public final LiveNoticeManager getWorkerPool() {
        return getOrCreateModule(LiveNoticeManager.class);
    }

    @Override
    public final GroupModule getOptionsStore() {
        return getOrCreateModule(GroupModule.class);
    }

    @Override
    public final UnionModule getLanguageModule() {
        return getOrCreateModule(UnionModule.class);
    }

    @Override
    public final CollectionModule getImageCache() {
        return getOrCreateModule(CollectionModule.class);
    }

    @Override
    public final ChatMsgService getConfigProvider() {
        return getOrCreateModule(ChatMsgService.class);
    }

    @Override
    public final ModuleHooks getCoreLogger() {
        return getOrCreateModule(ModuleHooks.class);
    }

    @Override
    public final ContactManager getLogger() {
        return getOrCreateModule(ContactManager.class);
    }

    @Override
    public final ChatRoomModule getPlatformInfo() {
        // Like the other map-backed presenters, this instance is destroyed by reset and rebuilt on
        // the next call.
        return getOrCreateModule(ChatRoomModule.class);
    }

    @Override
    public final ActivityManager2 getDbHelper() {
        return getOrCreateModule(ActivityManager2.class);
    }

    @Override
    public final UpdateManager getClock() {
        return getOrCreateModule(UpdateManager.class);
    }

    @Override
    public final InviteManager getProtocolHandler() {
        return getOrCreateModule(InviteManager.class);
    }

    @Override
    public final GroupRoomManager getDeviceInfo() {
        return getOrCreateModule(GroupRoomManager.class);
    }

    @Override
    public final PubMsgManager getSecurityManager() {
        return getOrCreateModule(PubMsgManager.class);
    }

    @Override
    public final SettingSync getNetworkState() {
        return getOrCreateModule(SettingSync.class);
    }

    @Override
    public final FenneVanModule getSocketClient() {
        return getOrCreateModule(FenneVanModule.class);
    }

    @Override
    public final BindGameModule getPacketHandler() {
        return getOrCreateModule(BindGameModule.class);
    }

    @Override
    public final UnionMemberRequestManager getRoomCache() {
        return getOrCreateModule(UnionMemberRequestManager.class);
    }

    @Override
    public final LocationModule getContactCache() {
        return getOrCreateModule(LocationModule.class);
    }

    @Override
    public final CommunityAdminRepository getHeartbeatManager() {
        return getOrCreateModule(CommunityAdminRepository.class);
    }

    @Override
    public final SyncHistoryModule getImageLoader() {
        return getOrCreateModule(SyncHistoryModule.class);
    }

    @Override
    public final FriendRequestManager getTagManager() {
        return getOrCreateModule(FriendRequestManager.class);
    }

    @Override
    public final LocationMessageSender getMessageStore() {
        return getOrCreateModule(LocationMessageSender.class);
    }

    /**
     * A null return here, as from any map-backed getter, means reflective creation failed and was
     * logged under TAG.
     */
    @Override
    public final EncryptionManager getEncryptionManager() {
        return getOrCreateModule(EncryptionManager.class);
    }

    @Override
    public final PubUserModule getEventDispatcher() {
        return getOrCreateModule(PubUserModule.class);
    }

    @Override
    public final RoomMsgHandler getImageConfig() {
        // Last of the map-backed getters. Adding a presenter means adding a getter of this shape;
        // no other registration is needed.
        return getOrCreateModule(RoomMsgHandler.class);
    }
}
