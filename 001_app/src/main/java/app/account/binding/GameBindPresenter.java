/*
 * Starts game bind checks for its view, with CheckBindCallback delivering the result, and exposes
 * an account flag query from the account module.
 */
package app.account.binding;

import app.resources.strings.CoreProvider;

public class GameBindPresenter extends BasePresenter {
    public GameBindView view;

    public GameBindPresenter(GameBindView view) {
        this.view = view;
    }

    /**
     * Checks the bind state of the given game for a logged-in user.
     */
    public void checkBind(int gameId, boolean downloadIcon) {
        // When isUserLoggedIn(true) is false, no request is sent and the view hears nothing back.
        if (isUserLoggedIn(true)) {
            CheckBindCallback callback = new CheckBindCallback(this, getRouter());
            CoreProvider.getInstance().getGameBindModule().checkBind(gameId, downloadIcon, callback);
        }
    }

    public boolean isFlag8Set() {
        return CoreProvider.getInstance().getAccountModule().isFlag8Set();
    }

    public interface GameBindView {
        void onBindChecked();

        void onBindCheckError(int errCode);
    }
}
