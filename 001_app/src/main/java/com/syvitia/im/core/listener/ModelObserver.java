/*
 * Notified with the module instance when that module updates.
 */
package com.syvitia.im.core.listener;

import com.syvitia.im.core.module.BaseModule;

public interface ModelObserver<T extends BaseModule> {
    void onUpdate(T module);
}
