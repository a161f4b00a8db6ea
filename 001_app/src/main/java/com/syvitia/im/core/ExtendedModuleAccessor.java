package com.syvitia.im.core;

import com.syvitia.im.core.callback.FileCache;
import com.syvitia.im.core.module.message.ChatMsgReceiver;
import com.syvitia.im.core.module.system.SystemModule;

/**
 * Adds getters kept off ModuleAccessor; getMessageModule is redeclared unchanged.
 */
public interface ExtendedModuleAccessor extends ModuleAccessor {

    SystemModule getSystemModule();

    @Override
    ChatMsgReceiver getMessageModule();

    FileCache getDataCenter();
}
