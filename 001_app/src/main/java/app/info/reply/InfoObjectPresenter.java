/*
 * Loads one information object through the news module and keeps it so that incoming update ids
 * can be compared with it. loadInfo starts the request, and InfoObjectLoadHandler stores the
 * result and notifies the callback. clearRecent registers InfoObjectChangeHandler, which reports
 * nothing until an object has loaded.
 */
package app.info.reply;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.model.InformationObject;
import news.info.view.InfoObjectView;

public class InfoObjectPresenter extends ActivityDelegateImpl
        implements InfoObjectView {

    /**
     * Last successfully loaded object; null until the first success.
     */
    public InformationObject infoObject;
    /**
     * May be null; InfoObjectLoadHandler and InfoObjectChangeHandler check it before use.
     */
    public final InfoObjectCallback callback;

    public InfoObjectPresenter(InfoObjectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadInfo(String id) {
        CoreProvider.getInstance().getNewsModule().loadInfo(id, new InfoObjectLoadHandler(this, getRouter()));
    }

    @Override
    public void clearRecent() {
        setResumeEnabled(false);
        // listens for changes to the shown information object
        addRequest(CoreProvider.getInstance().getNewsModule(), new InfoObjectChangeHandler(this));
    }

    public static InformationObject setInfoObject(InfoObjectPresenter infoObjectPresenter, InformationObject informationObject) {
        infoObjectPresenter.infoObject = informationObject;
        return informationObject;
    }

    public static InformationObject getInfoObject(InfoObjectPresenter infoObjectPresenter) {
        return infoObjectPresenter.infoObject;
    }

    public static InfoObjectCallback getCallback(InfoObjectPresenter infoObjectPresenter) {
        return infoObjectPresenter.callback;
    }
}
