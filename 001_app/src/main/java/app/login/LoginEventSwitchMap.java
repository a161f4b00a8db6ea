/*
 * Table indexed by LoginEvent ordinal that maps KICK_OUT to 1 and every other event to 0; a
 * KICK_OUT missing at runtime is ignored.
 */
package app.login;

import com.syvitia.im.core.eventbus.model.LoginEvent;

/**
 * Maps LoginEvent ordinals to switch case indices.
 */
public class LoginEventSwitchMap {

    public static final int[] LOGIN_EVENT_MAP = new int[LoginEvent.values().length];

    static {
        try {
            LOGIN_EVENT_MAP[LoginEvent.KICK_OUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }

}
