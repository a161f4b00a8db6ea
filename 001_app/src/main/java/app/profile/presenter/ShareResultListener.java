/*
 * Receives the outcome of the report event sent by PlayerCardPresenter.showGameTitle and passes it
 * to the listener's onGameSelected. Null there means success, and a non-null value is the failure
 * message.
 */
package app.profile.presenter;

import app.analytics.event.ReportUserGameCardEvent;

public class ShareResultListener implements ReportUserGameCardEvent.ReportUserGameCardCallback {

    private final PlayerCardPresenter presenter;

    public ShareResultListener(PlayerCardPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess() {
        if (PlayerCardPresenter.getView(this.presenter) != null) {
            PlayerCardPresenter.getView(this.presenter).onGameSelected(null);
        }
    }

    @Override
    public void onFailure(String message) {
        if (PlayerCardPresenter.getView(this.presenter) != null) {
            PlayerCardPresenter.getView(this.presenter).onGameSelected(message);
        }
    }
}
