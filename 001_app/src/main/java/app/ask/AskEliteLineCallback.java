/*
 * Takes the elite entry fetched by AskListPresenter.refreshElite and hands it to the view.
 */
package app.ask;

import com.syvitia.android.im.core.response.AskEliteLineResponse;
import com.syvitia.im.core.dao.model.AskEliteEntity;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class AskEliteLineCallback extends CacheHolder<AskEliteLineResponse> {
    private final AskListPresenter presenter;

    public AskEliteLineCallback(AskListPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int event, AskEliteLineResponse data) {
        // Stays null on a failed event, on missing data or on an empty converted list.
        // onEliteAdded is still called with null in those cases.
        AskEliteEntity eliteEntity = null;
        if (event == 0 && data != null && presenter.view != null) {
            ArrayList<AskEliteEntity> entities = CoreProvider.getInstance().getAskRepository().toEliteEntities(data.ptList);
            if (entities != null && entities.size() > 0) {
                // Only the first converted entity is used.
                eliteEntity = entities.get(0);
            }
        }
        if (presenter.view != null) {
            presenter.view.onEliteAdded(eliteEntity);
        }
    }
}
