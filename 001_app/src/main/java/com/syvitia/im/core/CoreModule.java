/*
 * Acts as the single registry of the app's core modules. Each getter builds its module on first
 * use by reflection, attaches it to this object and caches it, so later calls get the same
 * instance until reset. Most modules live in a class-keyed concurrent map that getOrCreateModule
 * fills. The system and socket-connect modules go through createModule into their own volatile
 * fields and stay out of that map, and the CdnModule and BabyQModule fields are made with this
 * object. Listeners from addModuleListener hear of each new module of their class. init must run
 * before start so ApiManager gets a context, and reset destroys the map's modules so the next
 * getter call builds fresh ones.
 */
package com.syvitia.im.core;

import android.content.Context;

import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.Dispatcher;
import com.syvitia.im.core.callback.FileCache;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.eventbus.dravavik.DravavikManager;
import com.syvitia.im.core.module.BaseModule;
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
import com.syvitia.im.core.module.cdn.CdnModule;
import com.syvitia.im.core.module.babyq.BabyQModule;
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
import com.syvitia.im.core.module.system.AppStateModule;
import com.syvitia.im.core.module.system.AppUpdateModule;
import com.syvitia.im.core.module.system.CountryManager;
import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.system.NotifyHelper;
import com.syvitia.im.core.module.system.PatchModule;
import com.syvitia.im.core.module.system.SettingSyncModule;
import com.syvitia.im.core.module.system.SocketConnectModule;
import com.syvitia.im.core.module.system.SyncStatusModule;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.im.core.module.system.syncData.NewInitSync;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;
import com.syvitia.im.core.module.fennevan.FenneVanModule;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.module.union.UnionRequestManager;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.acra.ACRA;

/**
 * Package-private with a package-private constructor; CoreModuleHolder creates it and hands it out
 * as an ExtendedModuleAccessor.
 */
final class CoreModule implements ExtendedModuleAccessor {

    /**
     * Static, so the context set by init is shared across instances. It stays null until init
     * receives a non-null context, and until then start, getAppContext and checkNetwork pass null
     * on.
     */
    private static Context mContext;
    /**
     * Volatile for the double-checked creation in getSystemModule. It is filled by createModule,
     * so it is not in moduleInstances and reset neither clears nor destroys it.
     */
    private volatile SystemModule systemModule;
    /**
     * Shortcut to the AccountModule held in moduleInstances. It is set only while the map holds
     * that same module, and reset nulls it under the lock it clears the map with.
     */
    private volatile AccountModule accountModule;
    /**
     * Volatile field behind getSyncDataModule, built like systemModule and likewise left alone by
     * reset.
     */
    private volatile SocketConnectModule syncDataModule;
    /**
     * Class-keyed cache behind getOrCreateModule. Reads are lock-free, while creation, reset and
     * the AccountModule check synchronize on this map object. Keying by class means two getters
     * with the same return type (getChatSyncModule and getChatVoiceModule) share one instance.
     */
    private ConcurrentHashMap<Class<? extends BaseModule>, BaseModule> moduleInstances = new ConcurrentHashMap<>();

    /**
     * Listener lists per module class, guarded by synchronizing on this map. The lists only grow:
     * nothing in this class removes a listener.
     */
    private android.support.v4.util.ArrayMap<Class<? extends BaseModule>, ArrayList<Dispatcher>> listenersByModule = new android.support.v4.util.ArrayMap<>();

    /**
     * Null until setDataCenter is called; getDataCenter returns whatever was last set.
     */
    private FileCache dataCenter;

    /**
     * Only logs; no module is built here, each one is built on the first call to its getter.
     */
    CoreModule() {
        LogUtils.errorLink("CoreModule create");
    }

    @Override
    public final void init(Context context) {
        // A null context leaves both the stored context and CoreHolder untouched, so the context
        // from an earlier init keeps being used.
        if(context != null) {
            mContext = AppUtil.getApplicationContext(context);
            // the second core facade (news, sns, group requests through app.net.api) gets the same context
            app.resources.strings.CoreHolder.getOrCreate().init(mContext);
        }
    }

    @Override
    public final void start() {
        // Uses the context from an earlier init; if init has not run, ApiManager is given null.
        ApiManager.init(mContext);
    }

    @Override
    public final void reinitialize(Context context) {
        // Same as init followed by start, for a new context.
        init(context);
        ApiManager.init(mContext);
    }

    @Override
    public final Context getAppContext() {
        return mContext;
    }

    @Override
    public final void reset() {
        // Empties ApiManager's pack callback map first, so no callback registered before the reset
        // stays there. The sync managers' static state is reset next, before any module is
        // destroyed.
        ApiManager.getInstance().mPackCallbackMap.clear();
        NewSyncManager.reset();
        NewInitSync.reset();
        // Holding the map lock keeps getOrCreateModule and getAccountModule from adding or caching
        // a module while the map is emptied. accountModule is cleared inside the lock for the same
        // reason.
        synchronized (moduleInstances) {
            accountModule = null;
            for (BaseModule baseModule : moduleInstances.values()) {
                // Each cached module gets onDestroy before the map is cleared. systemModule,
                // syncDataModule, cdnModule and babyQModule are not in the map and get no
                // onDestroy call here.
                baseModule.onDestroy();
            }
            moduleInstances.clear();
        }
        // Only asks the runtime for a collection; nothing waits on it.
        System.gc();
    }

    @Override
    public final void addModuleListener(Dispatcher listener) {
        // the module class is the type argument of the listener's first generic interface
        Class<? extends BaseModule> moduleClass = null;
        try {
            // A listener class with no interfaces throws ArrayIndexOutOfBoundsException here. The
            // empty catch below turns that, like any other failure, into the silent return further
            // down.
            Type genericType = listener.getClass().getGenericInterfaces()[0];
            // Only a first interface written with a type argument yields a module class; a raw one
            // leaves moduleClass null.
            if (genericType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) genericType;

                Type argType = parameterized.getActualTypeArguments()[0];
                // A type variable or wildcard argument is not a Class, so listeners declared that
                // way are ignored.
                if (argType instanceof Class<?>)
                    moduleClass = (Class<? extends BaseModule>) argType;
            }
        } catch (Exception exc) {
        }

        // Listeners whose module class could not be found are dropped without any log.
        if (moduleClass == null) {
            return;
        }

        synchronized (listenersByModule) {
            ArrayList<Dispatcher> listeners = listenersByModule.get(moduleClass);
            if (listeners != null) {
                // contains uses equals, so registering the same listener twice keeps one entry,
                // and that listener is dispatched once per new module.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            } else {
                // The first listener for a class creates its list.
                listeners = new ArrayList<>();
                listeners.add(listener);
                listenersByModule.put(moduleClass, listeners);
            }
        }
    }

    /**
     * Called from getOrCreateModule while it holds the moduleInstances lock, and from createModule
     * without that lock. The lock order is therefore moduleInstances, then listenersByModule.
     */
    private <T extends BaseModule> void notifyListeners(T module) {
        if (module != null) {
            ArrayList<Dispatcher> listeners;
            synchronized (listenersByModule) {
                // The lookup uses the module's exact runtime class, so a listener keyed to a
                // superclass is not told about a subclass instance.
                ArrayList<Dispatcher> found = listenersByModule.get(module.getClass());
                // Copying the list under the lock lets dispatch run without it. A listener that
                // registers another listener during dispatch then neither blocks nor changes the
                // list being walked.
                listeners = found != null ? new ArrayList<>(found) : null;
            }
            if (listeners != null) {
                for (Dispatcher dispatcher : listeners) {
                    // Listeners run on the thread that asked for the module.
                    dispatcher.dispatch(module);
                }
            }
        }
    }

    /**
     * Double-checked: the lock-free get serves the usual case, and the second get under the lock
     * stops two threads from both building the module. Returns null when building fails; nothing
     * is stored then, so the next call tries again.
     */
    private <T extends BaseModule> T getOrCreateModule(Class<T> moduleClass) {
        @SuppressWarnings("unchecked")
        T module = (T) moduleInstances.get(moduleClass);
        if (module == null) {
            synchronized (moduleInstances) {
                @SuppressWarnings("unchecked")
                T existing = (T) moduleInstances.get(moduleClass);
                module = existing;
                if (module == null) {
                    try {
                        // newInstance needs an accessible no-argument constructor. If there is
                        // none, or the constructor throws, control lands in the catch.
                        module = moduleClass.newInstance();
                        // attach runs before the put, so no thread can read the module from the
                        // map before it is attached.
                        module.attach(this);
                        moduleInstances.put(moduleClass, module);
                        // Listeners are told after the put. A listener that calls the same getter
                        // on this thread therefore gets this instance back instead of building a
                        // second one.
                        notifyListeners(module);
                    } catch (Throwable exc) {
                        // ACRA's handleException ends the application when its second argument is
                        // true, so with AppConfig.debug set, a module that fails to build stops
                        // the app.
                        ACRA.getErrorReporter().handleException(new InitModuleException(exc), AppConfig.debug);
                        module = null;
                    }
                }
            }
        }
        return module;
    }

    /**
     * Builds a module without caching it or taking any lock; the caller keeps it in its own field
     * and serializes creation. Listeners are still told, and null is returned on failure.
     */
    private <T extends BaseModule> T createModule(Class<T> moduleClass) {
        T module = null;
        try {
            module = moduleClass.newInstance();
            module.attach(this);
            notifyListeners(module);
        } catch (Throwable exc) {
            // The report itself is wrapped in a try, so if the reporter fails it only prints its
            // trace and this method still returns null.
            try {
                ACRA.getErrorReporter().handleException(new InitModuleException(exc), AppConfig.debug);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            module = null;
        }
        return module;
    }

    @Override
    public final void clearLocalData() {
        // Goes through CoreModuleHolder's shared instance for the game assistant module. The two
        // deletes below use getSystemModule, which builds the system module if it does not exist
        // yet.
        CoreModuleHolder.getInstance().getAlbumModule().clearGameAssistantData();
        // Deletes every stored AccountInfo row.
        getSystemModule().sysDaoSession.accountInfoDao.deleteAll();
        // the chat sync keys kept for the accounts
        getSystemModule().sysDaoSession.syncKeyInfoDao.deleteAll();
    }

    @Override
    public final SystemModule getSystemModule() {
        // Double-checked on the SystemModule class object, a lock separate from the
        // moduleInstances map. If createModule returns null, the field stays null and the next
        // call retries.
        if(systemModule == null) {
            synchronized(SystemModule.class) {
                if(systemModule == null) {
                    systemModule = createModule(SystemModule.class);
                }
            }
        }
        return systemModule;
    }

    @Override
    public final AppStateModule getAppState() {
        return getOrCreateModule(AppStateModule.class);
    }

    @Override
    public final NotifyHelper getNotifyHelper() {
        return getOrCreateModule(NotifyHelper.class);
    }

    @Override
    public final SyncStatusModule getSyncStatusModule() {
        return getOrCreateModule(SyncStatusModule.class);
    }

    @Override
    public final ChatMsgReceiver getMessageModule() {
        return getOrCreateModule(ChatMsgReceiver.class);
    }

    @Override
    public final AccountModule getAccountModule() {
        // The field caches the module only while it is still the stored instance, so a reset
        // in between does not leave a destroyed module cached.
        AccountModule module = accountModule;
        // A null field covers both the first call and any call after a reset.
        if(module == null) {
            module = getOrCreateModule(AccountModule.class);
            synchronized (moduleInstances) {
                // Compares by identity with the current map entry. If reset ran after
                // getOrCreateModule returned, the entry is gone or different and the field stays
                // null, though this call still returns the module it got. A failed build gives
                // null, which only writes null back.
                if (moduleInstances.get(AccountModule.class) == module) {
                    accountModule = module;
                }
            }
        }
        return module;
    }

    @Override
    public final ChatMessageManager getChatModule() {
        return getOrCreateModule(ChatMessageManager.class);
    }

    @Override
    public final SettingSyncModule getPushModule() {
        return getOrCreateModule(SettingSyncModule.class);
    }

    @Override
    public final LbsManager getFilterModule() {
        return getOrCreateModule(LbsManager.class);
    }

    @Override
    public final SocketConnectModule getSyncDataModule() {
        // Same pattern as getSystemModule, with its own lock on the SocketConnectModule class.
        if(syncDataModule == null) {
            synchronized(SocketConnectModule.class) {
                if(syncDataModule == null) {
                    syncDataModule = createModule(SocketConnectModule.class);
                }
            }
        }
        return syncDataModule;
    }

    @Override
    public final CountryManager getNotifyModule() {
        return getOrCreateModule(CountryManager.class);
    }

    @Override
    public final PatchModule getUpdateModule() {
        return getOrCreateModule(PatchModule.class);
    }

    @Override
    public final CollectionMsgModule getMessageQueueModule() {
        return getOrCreateModule(CollectionMsgModule.class);
    }

    @Override
    public final LoginManager2 getAccountSessionModule() {
        return getOrCreateModule(LoginManager2.class);
    }

    @Override
    public final SnsModule getSnsModule() {
        return getOrCreateModule(SnsModule.class);
    }

    @Override
    public final FileCache getDataCenter() {
        return dataCenter;
    }

    @Override
    public final AccountInfo getAccountInfo() {
        AccountModule am = getAccountModule();
        // Null when AccountModule could not be built; otherwise whatever that module reports as
        // current.
        return am != null ? am.getCurrentAccount() : null;
    }

    @Override
    public final LocationModule getConfigModule() {
        return getOrCreateModule(LocationModule.class);
    }

    @Override
    public final RegisterModule getAccountProfileModule() {
        return getOrCreateModule(RegisterModule.class);
    }

    @Override
    public final PubUserModule getAccountLoginModule() {
        return getOrCreateModule(PubUserModule.class);
    }

    @Override
    public final RecentMsgModule getChatHistoryModule() {
        return getOrCreateModule(RecentMsgModule.class);
    }

    @Override
    public final AccountSyncModule getAccountAuthModule() {
        return getOrCreateModule(AccountSyncModule.class);
    }

    @Override
    public final AccountManager2 getAccountSettingsModule() {
        return getOrCreateModule(AccountManager2.class);
    }

    @Override
    public final ChatMsgDbHelper getChatStatsModule() {
        return getOrCreateModule(ChatMsgDbHelper.class);
    }

    @Override
    public final StickerManager getCacheModule() {
        return getOrCreateModule(StickerManager.class);
    }

    @Override
    public final FriendModule getContactListModule() {
        return getOrCreateModule(FriendModule.class);
    }

    @Override
    public final FriendRequestModule getBlacklistModule() {
        return getOrCreateModule(FriendRequestModule.class);
    }

    @Override
    public final VideoChatManager getChatSearchModule() {
        return getOrCreateModule(VideoChatManager.class);
    }

    @Override
    public final AppUpdateModule getNetworkModule() {
        return getOrCreateModule(AppUpdateModule.class);
    }

    @Override
    public final DravavikManager getEventBusModule() {
        return getOrCreateModule(DravavikManager.class);
    }

    @Override
    public final ChatImageModule getChatSendModule() {
        return getOrCreateModule(ChatImageModule.class);
    }

    @Override
    public final ChatLocationModule getChatMediaModule() {
        return getOrCreateModule(ChatLocationModule.class);
    }

    @Override
    public final ChatVideoManager getChatReceiveModule() {
        return getOrCreateModule(ChatVideoManager.class);
    }

    @Override
    public final ChatVoiceManager getChatSyncModule() {
        return getOrCreateModule(ChatVoiceManager.class);
    }

    @Override
    public final ContactModule getContactGroupModule() {
        return getOrCreateModule(ContactModule.class);
    }

    @Override
    public final ChatEmojiModel getChatDraftModule() {
        return getOrCreateModule(ChatEmojiModel.class);
    }

    @Override
    public final ChatDirectSend getChatReadModule() {
        return getOrCreateModule(ChatDirectSend.class);
    }

    @Override
    public final ChatNotifyManager getChatRecallModule() {
        return getOrCreateModule(ChatNotifyManager.class);
    }

    @Override
    public final ChatBgModule getChatTypingModule() {
        return getOrCreateModule(ChatBgModule.class);
    }

    @Override
    public final ChatOnlineInfoModel getChatOnlineInfoModule() {
        return getOrCreateModule(ChatOnlineInfoModel.class);
    }

    @Override
    public final GroupModule getFriendModule() {
        return getOrCreateModule(GroupModule.class);
    }

    @Override
    public final UnionModule getUnionModule() {
        return getOrCreateModule(UnionModule.class);
    }

    @Override
    public final UnionRequestManager getUnionMemberModule() {
        return getOrCreateModule(UnionRequestManager.class);
    }

    @Override
    public final GameInfoModule getAccountBindModule() {
        return getOrCreateModule(GameInfoModule.class);
    }

    @Override
    public final GameRoomModule getDownloadModule() {
        return getOrCreateModule(GameRoomModule.class);
    }

    @Override
    public final ContactSearchModule getContactSearchModule() {
        return getOrCreateModule(ContactSearchModule.class);
    }

    @Override
    public final ActivityModule getActivitiesModule() {
        return getOrCreateModule(ActivityModule.class);
    }

    @Override
    public final ActivitiesModule getActivitiesRewardModule() {
        return getOrCreateModule(ActivitiesModule.class);
    }

    @Override
    public final ChatVoiceManager getChatVoiceModule() {
        // Same class as getChatSyncModule, so both return the one cached ChatVoiceManager.
        return getOrCreateModule(ChatVoiceManager.class);
    }

    @Override
    public final SyncHistoryMsgModule getMessageSyncModule() {
        return getOrCreateModule(SyncHistoryMsgModule.class);
    }

    @Override
    public final GameModule getCommentModule() {
        return getOrCreateModule(GameModule.class);
    }

    @Override
    public final PointsManager getGameModule() {
        return getOrCreateModule(PointsManager.class);
    }

    @Override
    public final MeltaVikManager getAccountTokenModule() {
        return getOrCreateModule(MeltaVikManager.class);
    }

    @Override
    public final GameAssistantManager getAlbumModule() {
        return getOrCreateModule(GameAssistantManager.class);
    }

    @Override
    public final FenneVanModule getFennevanModule() {
        return getOrCreateModule(FenneVanModule.class);
    }

    @Override
    public final AskManager getAskModule() {
        return getOrCreateModule(AskManager.class);
    }

    @Override
    public final void setDataCenter(FileCache dataCenter) {
        // Replaces any earlier value.
        this.dataCenter = dataCenter;
    }

    @Override
    public final LiveModule getLiveStreamModule() {
        return getOrCreateModule(LiveModule.class);
    }

    @Override
    public final GameVideoModule getGameVideoModule() {
        return getOrCreateModule(GameVideoModule.class);
    }

    @Override
    public final ChatDiceGameModel getChatCoreModule() {
        return getOrCreateModule(ChatDiceGameModel.class);
    }

    @Override
    public final FeedbackModule getAccountPrivacyModule() {
        return getOrCreateModule(FeedbackModule.class);
    }

    @Override
    public final StrategyModule getBookmarkModule() {
        return getOrCreateModule(StrategyModule.class);
    }

    @Override
    public final CardModule getCardModule() {
        return getOrCreateModule(CardModule.class);
    }

    @Override
    public final SkinModule getInviteModule() {
        return getOrCreateModule(SkinModule.class);
    }

    @Override
    public final InviteManager getEmojiModule() {
        return getOrCreateModule(InviteManager.class);
    }

    @Override
    public final NewsManager getNewsModule() {
        return getOrCreateModule(NewsManager.class);
    }

    @Override
    public final SpecialInfoModule getJoinModule() { return getOrCreateModule(SpecialInfoModule.class); }

    @Override
    public final VideoCommentModule getLiveRoomModule() { return getOrCreateModule(VideoCommentModule.class); }

    /**
     * Built together with this object rather than on demand. They are never attached, never put in
     * moduleInstances, never reported to listeners and never destroyed by reset.
     */
    private final CdnModule cdnModule = new CdnModule();
    private final BabyQModule babyQModule = new BabyQModule();

    @Override
    public final CdnModule getCdnModule() { return cdnModule; }

    @Override
    public final BabyQModule getBabyQModule() { return babyQModule; }

    /**
     * Inner class used only to wrap the cause reported to ACRA, so every module build failure
     * shows up under this one exception type.
     */
    class InitModuleException extends Exception {
        public InitModuleException(Throwable throwable) {
            super(throwable);
        }
    }
}
