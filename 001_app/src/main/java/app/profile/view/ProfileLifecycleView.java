/*
 * Lifecycle delegate that ProfileMePresenter creates as a TaskPresenter and forwards onCreate and
 * onDestroy to. Its listener declares nothing.
 */
package app.profile.view;

import app.lifecycle.delegate.ActivityDelegate;

public interface ProfileLifecycleView extends ActivityDelegate {

    interface ProfileLifecycleListener {
    }
}
