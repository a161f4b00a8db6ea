/*
 * Lazily creates the one CoreModule on the first getInstance call, using double-checked locking on
 * a volatile field, and returns it as ExtendedModuleAccessor.
 */
package com.syvitia.im.core;

public class CoreModuleHolder {

    private static volatile ExtendedModuleAccessor instance;

    public static final ExtendedModuleAccessor getInstance() {
        if(instance == null) {
            synchronized(CoreModuleHolder.class) {
                if(instance == null) {
                    instance = new CoreModule();
                }
            }
        }
        return instance;
    }
}
