/*
 * Continuation that initialises the Facebook SDK with the application context if needed, then
 * activates app event logging. Any Throwable is logged and not rethrown, including a failed cast
 * when the context is not an Application, so the continuation always returns null.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import app.chat.room.LogHelper;
import com.syvitia.util2.AppUtil;
import app.util.Logger;

public final class FacebookInitContinuation implements Continuation<Void, Void> {

    public final Context context;

    public FacebookInitContinuation(final Context context) {
        this.context = context;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        try {
            Context appCtx = AppUtil.getAppContext(context);
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(appCtx);
            }
            AppEventsLogger.activateApp((Application)appCtx);
        } catch (Throwable throwable) {
            Logger.logError("Fb", LogHelper.getStackTraceString(throwable));
        }

        return null;
    }
}
