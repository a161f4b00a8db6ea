package com.syvitia.im.core;

/**
 * The core's module accessor under the name that part of the app uses; the same instance as
 * CoreModuleHolder.getInstance().
 */
public final class ImCore {

    private ImCore() {
    }

    public static ExtendedModuleAccessor getInstance() {
        return CoreModuleHolder.getInstance();
    }
}
