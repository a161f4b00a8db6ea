/*
 * Contract that InfoObjectPresenter implements: load one information object by id, with results
 * and deletions reported through InfoObjectCallback.
 */
package news.info.view;

import app.lifecycle.delegate.ActivityDelegate;
import com.syvitia.android.im.core.model.InformationObject;

public interface InfoObjectView extends ActivityDelegate {

    interface InfoObjectCallback {
        void onInfoLoaded(int errCode, InformationObject result);

        void onInfoDeleted(long updateTime);
    }

    void loadInfo(String infoId);
}
