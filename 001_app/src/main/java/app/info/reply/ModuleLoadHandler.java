/*
 * On success it delivers the loaded information modules to the GameSelectPresenter's listener,
 * skipping delivery when no listener is set. On failure it only asks ErrorMessages to try showing
 * a toast for the code, and the listener is not told.
 */
package app.info.reply;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationModule;

import java.util.List;

public class ModuleLoadHandler extends CacheHolder<List<InformationModule>> {
    public final GameSelectPresenter outer;

    public ModuleLoadHandler(GameSelectPresenter outer, RefTracker reference) {
        super(reference);
        this.outer = outer;
    }

    @Override
    public void onEvent2(int errCode, List<InformationModule> result) {
        if (errCode == 0) {
            if (GameSelectPresenter.getListener(outer) != null) {
                GameSelectPresenter.getListener(outer).onModulesLoaded(result);
            }
        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
    }
}
