/*
 * Handles the result of leaving a channel. Code 0 passes the code and response to the view's
 * onQuit, which closes the screen, and any other code goes to onError, which shows a toast.
 */
package app.chat.setting.presenter.impl;

import com.syvitia.android.im.core.response.QuitFenneVanResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class QuitFenneVanCallback extends CacheHolder<QuitFenneVanResponse> {
    private final FenneVanSetPresenterImpl presenter;

    public QuitFenneVanCallback(FenneVanSetPresenterImpl presen, RefTracker tracker) {
        super(tracker);
        presenter = presen;
    }

    @Override
    public void onEvent2(int reqNumber, QuitFenneVanResponse resp) {
        switch (reqNumber) {
            case 0:
                FenneVanSetPresenterImpl.getView(presenter).onQuit(reqNumber, resp);
                break;

            default:
                FenneVanSetPresenterImpl.getView(presenter).onError(reqNumber);
                break;
        }
    }
}
