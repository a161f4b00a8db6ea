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
}
