/*
 * Calls the standard dequeue step but catches a SecurityException, logs it, and returns null, the
 * same result as an empty queue.
 */
package android.support.v4.app;

import app.common.extra.util.exceptions.ExceptionFormatter;
import app.util.Logger;

public abstract class BaseJobIntentService extends JobIntentService {

    @Override
    public JobIntentService.GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            Logger.e(ExceptionFormatter.format(e));
            return null;
        }
    }

}
