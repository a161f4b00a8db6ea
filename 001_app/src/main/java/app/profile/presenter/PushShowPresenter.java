/*
 * Sends a push-show setting for one user name through the friend module. The PushShowCallback
 * built with this presenter reads the view stored here to report the result.
 */
package app.profile.presenter;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.profile.view.ProfileListeners;
import app.resources.strings.CoreProvider;

public class PushShowPresenter extends ActivityDelegateImpl implements ProfileListeners {

    public ProfileListeners.ProfileEventListener view;

    public PushShowPresenter(ProfileEventListener delegate) {
        view = delegate;
    }

    public static ProfileListeners.ProfileEventListener getView(PushShowPresenter presenter) {
        return presenter.view;
    }

    public void setPushShow(boolean enabled, String userName) {
        // A new callback is made for each call and gets getRouter() as its tracker.
        CoreProvider.getInstance().getFriendModule().setPushShow(enabled,
                userName,
                new PushShowCallback(this, getRouter())
        );
    }
}
