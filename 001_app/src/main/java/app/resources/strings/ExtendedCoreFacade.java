package app.resources.strings;

import app.listener.FileStore;
import app.collection.MessageHandler;
import app.collection.RoomMsgHandler;
import app.game.storage.SysDbModule;

/**
 * Adds four accessors to CoreFacade. CoreHolder stores the singleton as this wider type.
 */
public interface ExtendedCoreFacade extends CoreFacade {
    FileStore getEventListener();

    @Override
    MessageHandler getAlbumManager();

    SysDbModule getAccountManager();

    RoomMsgHandler getImageConfig();

    // The database module under the names that callers use.
    default SysDbModule getDbModule() {
        return getAccountManager();
    }

    default SysDbModule getDatabaseModule() {
        return getAccountManager();
    }

    default SysDbModule getDatabase() {
        return getAccountManager();
    }

    default SysDbModule getDbManager() {
        return getAccountManager();
    }

    default SysDbModule getDaoManager() {
        return getAccountManager();
    }

    default SysDbModule getSystemModule() {
        return getAccountManager();
    }

    default SysDbModule getDaoMaster() {
        return getAccountManager();
    }

    default FileStore getFileStore() {
        return getEventListener();
    }

    /** The room history pulls, under the name the chat store calls. */
    default RoomMsgHandler getMsgSyncModule() {
        return getImageConfig();
    }

    /** The translation cache table (text and language to translation) under the names the translators call. */
    default MessageHandler getTranslationModule() {
        return getAlbumManager();
    }

    default MessageHandler getTranslationCacheManager() {
        return getAlbumManager();
    }

    /** The moment and comment translations (by id and language) that the moment screens show. */
    default com.syvitia.im.core.module.sns.MomentDataManager getTranslationStore() {
        return getSnsManager().getMomentStore();
    }

    /** The last clipboard link that the moment link dialog offered. */
    default app.moment.link.UrlStore getUrlStore() {
        return new app.moment.link.UrlStore(app.game.storage.MingleConfig.getInstance());
    }
}
