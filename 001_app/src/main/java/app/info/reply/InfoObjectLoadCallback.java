package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationObject;

/**
 * The object is stored only when code is 0 and info is non-null. Otherwise the previous object
 * stays and onError fires.
 */
public class InfoObjectLoadCallback extends CacheHolder<InformationObject> {

    private final InfoDetailPresenter presenter;

    public InfoObjectLoadCallback(InfoDetailPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, InformationObject info) {
        if (code == 0 && info != null) {
            presenter.infoObject = info;
            if (presenter.listener != null) {
                presenter.listener.onInfoUpdated(info);
            }
        } else if (presenter.listener != null) {
            presenter.listener.onError(code);
        }
    }
}
