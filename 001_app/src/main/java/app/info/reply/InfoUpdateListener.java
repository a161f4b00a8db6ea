/*
 * Watches misc updates from the information module on behalf of InformationPresenter. When an
 * update's client string equals the id of the loaded info object, it tells the listener the object
 * was deleted and passes the code along.
 */
package app.info.reply;

import app.listener.misc.MiscListener;

public class InfoUpdateListener extends MiscListener {
    private final InformationPresenter presenter;

    public InfoUpdateListener(InformationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMiscUpdated(String client, long code) {
        if (presenter.infoObject == null || !presenter.infoObject.llId.equals(client)) {
            return;
        }
        if (presenter.listener != null) {
            presenter.listener.onInfoDeleted(code);
        }
    }
}
