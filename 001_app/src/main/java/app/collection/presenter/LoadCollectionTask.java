/*
 * Background task that queries the collections of one type through the manager and delivers the
 * list to the view of CollectionTagPresenter with a null keyword.
 */
package app.collection.presenter;

import com.syvitia.im.core.dao.model.CollectionBean;

import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

import java.util.List;

public class LoadCollectionTask extends SimpleBackgroundTask<Void, List<CollectionBean>> {

    public final CollectionTagPresenter presenter;
    /**
     * Passed unchanged as the first argument of queryCollectionsByType, whose second argument is
     * null.
     */
    public final int type;

    public LoadCollectionTask(CollectionTagPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResult(List<CollectionBean> result) {
        // The second argument is null, whereas LoadTaggedTask passes its search keyword here.
        CollectionTagPresenter.getView(presenter).onCollectionsLoaded(result, null);
    }

    @Override
    public List<CollectionBean> doInBackground(Void param) {
        return CoreProvider.getInstance().getCollectionManager().queryCollectionsByType(type, null);
    }

}
