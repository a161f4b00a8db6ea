/*
 * Interface that adds an empty nested Callback marker type to ActivityDelegate.
 */
package app.base.listener;

import app.lifecycle.delegate.ActivityDelegate;

public interface CallbackHolder extends ActivityDelegate {


    interface Callback {
    }


}
