/*
 * Decides the follow-up to a re-auth result code. It returns true only for codes that none of the
 * branches below handle. Code 0 marks the module logged in, stores the server time and runs core
 * setup.
 */
package app.login2;

import app.resources.strings.ExtendedCoreFacade;
import app.resources.strings.CoreHolder;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

public class ReAuthTask implements Callable<Boolean> {
    public final LoginModule loginModule;
    public final int retCode;
    public final long authTime;

    public ReAuthTask(LoginModule owner, int iRet, long serverTime) {
        this.loginModule = owner;
        this.retCode = iRet;
        this.authTime = serverTime;
    }

    @Override
    public Boolean call() throws Exception {
        ExtendedCoreFacade coreFacade = CoreHolder.getOrCreate();
        // Starts true; each handled branch sets it to false, so only unmatched codes keep it.
        boolean cleanAndSchedule = true;
        if (retCode == 0) {
            LogUtils.debugLink("ReAuth Success");
            loginModule.markLoggedIn();
            LoginModule.setServerTime(authTime);
            LoginModule.runCoreSetup(loginModule, coreFacade);
            cleanAndSchedule = false;
        } else if (retCode != -1 && retCode != -2 && retCode != -177) {
            if (retCode == -65534 || retCode == -65535) {
                cleanAndSchedule = false;
            } else switch (retCode) {
                case 3889:
                case 3890:
                case 3891:
                    loginModule.setReauthBlocked(true);
                    loginModule.scheduleClean();
                    cleanAndSchedule = false;
                    break;
            }
        } else {
            loginModule.setReauthBlocked(true);
            cleanAndSchedule = false;
        }

        return cleanAndSchedule;
    }
}
