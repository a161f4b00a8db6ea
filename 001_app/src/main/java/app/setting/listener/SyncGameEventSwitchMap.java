/*
 * Lookup table from SyncGameEvent ordinals to switch case numbers: REFRESH maps to 1 and every
 * other event stays 0, and loading tolerates a missing REFRESH constant.
 */
package app.setting.listener;

import com.syvitia.im.core.eventbus.model.SyncGameEvent;

public class SyncGameEventSwitchMap {
    public static final int[] $SwitchMap$com$igg$im$core$eventbus$model$SyncGameEvent = new int[SyncGameEvent.values().length];

    static {
        try {
            $SwitchMap$com$igg$im$core$eventbus$model$SyncGameEvent[SyncGameEvent.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
    }
}
