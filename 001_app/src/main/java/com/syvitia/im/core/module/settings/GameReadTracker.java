/*
 * Keeps one lazily built GameSettingsStore over the app context and passes MingleConfig's language
 * code through.
 */
package com.syvitia.im.core.module.settings;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;

/**
 * The one GameSettingsStore of the app, and the language its feeds are shown in.
 */
public class GameReadTracker extends GameSettingsStore {

    /**
     * Being volatile, with the second null check under the lock, lets racing first callers build
     * only one instance and see it fully constructed.
     */
    private static volatile GameReadTracker instance;

    private GameReadTracker() {
        super(CoreModuleHolder.getInstance().getAppContext());
    }

    public static GameReadTracker getInstance() {
        if (instance == null) {
            synchronized (GameReadTracker.class) {
                if (instance == null) {
                    instance = new GameReadTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Both language getters return the same MingleConfig value.
     */
    public static String getLanguage() {
        return MingleConfig.getLanguageCode();
    }

    public static String getCurrentLanguageCode() {
        return MingleConfig.getLanguageCode();
    }
}
