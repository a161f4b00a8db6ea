/*
 * Declares one callback that receives a lifecycle owner, the event, a boolean flag and a
 * method-call logger.
 */
package lifecycle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public interface LifecycleListener {

    void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event, boolean registry, MethodCallsLogger info);
}
