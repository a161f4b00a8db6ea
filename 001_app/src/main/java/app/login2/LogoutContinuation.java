/*
 * Bolts continuation that ignores the finished task's result and calls JavaCallC.logout with
 * cleanUser set to true, returning null as its Void result.
 */
package app.login2;

import com.syvitia.android.im.jni.JavaCallC;

import bolts.Continuation;
import bolts.Task;

public class LogoutContinuation implements Continuation<Void, Void> {


    public final LoginModule loginModule;

    public LogoutContinuation(LoginModule loginModule) {
        this.loginModule = loginModule;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {

        boolean cleanUser = true;
        JavaCallC.logout(cleanUser);

        return null;
    }
}
