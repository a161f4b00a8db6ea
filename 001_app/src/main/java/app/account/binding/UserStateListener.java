/*
 * Holds a UserMutePresenter but adds no overrides to EmptyCallback.
 */
package app.account.binding;

import app.callback.stub.EmptyCallback;

public class UserStateListener extends EmptyCallback {
    private final UserMutePresenter presenter;

    public UserStateListener(UserMutePresenter presenter) {
        this.presenter = presenter;
    }
}
