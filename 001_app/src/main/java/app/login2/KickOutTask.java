/*
 * Runs the forced-logout path. It stores the kick reason, clears the login flag and resets the
 * module's handle. It then posts a KICK_OUT login event and a LiveFlowEvent with value 2 on the
 * default EventBus.
 */
package app.login2;

import com.syvitia.im.core.eventbus.model.LiveFlowEvent;
import com.syvitia.im.core.eventbus.model.LoginEvent;

import java.util.concurrent.Callable;

import com.syvitia.util2.LogUtils;
import org.greenrobot.eventbus.EventBus;

public class KickOutTask implements Callable<Boolean> {
    public final LoginModule loginModule;
    public final int kickReason;

    public KickOutTask(LoginModule loginModule, int reason) {
        this.loginModule = loginModule;
        this.kickReason = reason;
    }

    @Override
    public Boolean call() {
        // Saved first, so the reason is already stored when subscribers react to the events below.
        loginModule.saveForceLogoutCode(kickReason);
        loginModule.cleanLoginFlag();

        LogUtils.debug("kickOut", "kickOut");

        LoginModule.getHandle(loginModule).reset();
        EventBus.getDefault().post(LoginEvent.KICK_OUT);
        EventBus.getDefault().post(new LiveFlowEvent(2));
        // The result is always null, whatever happened above.
        return null;
    }
}
