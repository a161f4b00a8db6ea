/*
 * Receives the result of InfoObjectPresenter.loadInfo and stores the object on success, so that
 * InfoObjectChangeHandler can match later updates against it.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationObject;

public class InfoObjectLoadHandler extends CacheHolder<InformationObject> {
    public final InfoObjectPresenter outer;

    public InfoObjectLoadHandler(InfoObjectPresenter outer, RefTracker reference) {
        super(reference);
        this.outer = outer;
    }

    @Override
    public void onEvent2(int errCode, InformationObject result) {
        if (errCode == 0) {
            InfoObjectPresenter.setInfoObject(outer, result);
        }
        // The callback hears failures too, with the error code and whatever result came back; a
        // failed load keeps the previously stored object.
        if (InfoObjectPresenter.getCallback(outer) != null) {
            InfoObjectPresenter.getCallback(outer).onInfoLoaded(errCode, result);
        }
    }
}
