/*
 * Group request listener that only keeps a reference to the profile presenter and overrides no
 * callbacks.
 */
package app.profile.presenter;

import app.listener.group.GroupRequestListenerBase;

public class GamerBaseListener extends GroupRequestListenerBase {
    public final UserProfilePresenter presenter;

    public GamerBaseListener(UserProfilePresenter presenter) {
        this.presenter = presenter;
    }
}
