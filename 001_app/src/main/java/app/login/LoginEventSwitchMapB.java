/*
 * Same table as LoginEventSwitchMapA: KICK_OUT's ordinal maps to 1 and every other constant stays
 * 0.
 */
package app.login;

import com.syvitia.im.core.eventbus.model.LoginEvent;

// Ordinal lookup table for switches over LoginEvent
public class LoginEventSwitchMapB {
    public static final int[] $SwitchMap$com$igg$im$core$eventbus$model$LoginEvent = new int[LoginEvent.values().length];

    static {
        try {
            // Catching NoSuchFieldError keeps class loading from failing when KICK_OUT is absent.
            $SwitchMap$com$igg$im$core$eventbus$model$LoginEvent[LoginEvent.KICK_OUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
