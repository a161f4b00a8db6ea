package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationObject;

/**
 * The object is cached only on code 0, but the listener always receives the code and the object,
 * so it must handle failures itself.
 */
public class InfoObjectCallback extends CacheHolder<InformationObject> {

    private final InformationPresenter presenter;

    public InfoObjectCallback(InformationPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, InformationObject infoObject) {
        if (code == 0) {
            presenter.infoObject = infoObject;
        }
        if (presenter.listener != null) {
            presenter.listener.onInfoLoaded(code, infoObject);
        }
    }
}
