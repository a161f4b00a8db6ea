/*
 * Receives the result of the remote skin-list fetch started by SkinSelectPresenter.requestSkinList
 * and passes it on to the presenter's view callback.
 */
package app.skin.select;

import com.syvitia.im.core.dao.model.SkinInfoNew;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.List;

public class SkinListCallback extends CacheHolder<List<SkinInfoNew>> {
    public final SkinSelectPresenter presenter;

    public SkinListCallback(SkinSelectPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, List<SkinInfoNew> result) {
        // With no view callback there is nothing to update, so the result is dropped.
        if (SkinSelectPresenter.getCallback(presenter) == null) {
            return;
        }

        // On code 0 the shown list is rebuilt from the local cache via querySkins, not taken from
        // the result argument. Any other code goes to showError.
        if (code == 0) {
            List<SkinInfoNew> skins = SkinSelectPresenter.getSkinList(presenter);
            SkinSelectPresenter.getCallback(presenter).showSkins(skins);
        } else {
            SkinSelectPresenter.getCallback(presenter).showError(code);
        }
    }
}
