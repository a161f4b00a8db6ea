package lifecycle;

import android.arch.lifecycle.Lifecycle;

public interface LifecycleListener {

    /**
     * Single callback that receives the owner, the event, a registry flag and callback info.
     */
    void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event, boolean registry, EventCallbackInfo info);
}
