/*
 * Background task that loads the collections for one tag name and hands them to the view of
 * CollectionTagPresenter. It uses the same onCollectionsLoaded call, with a null keyword, as
 * LoadCollectionTask.
 */
package app.collection.presenter;

import com.syvitia.im.core.dao.model.CollectionBean;

import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

import java.util.List;

public class LoadTagCollectionTask extends SimpleBackgroundTask<Void, List<CollectionBean>> {

    public final CollectionTagPresenter presenter;
    public final String tagName;

    public LoadTagCollectionTask(CollectionTagPresenter presenter, String tagName) {
        this.presenter = presenter;
        this.tagName = tagName;
    }

    @Override
    public void onResult(List<CollectionBean> result) {
        CollectionTagPresenter.getView(presenter).onCollectionsLoaded(result, null);
    }

    @Override
    public List<CollectionBean> doInBackground(Void param) {
        // The type argument is fixed at 12 here, and the tag name fills the second argument, which
        // LoadCollectionTask leaves null.
        return CoreProvider.getInstance().getCollectionManager().queryCollectionsByType(12, tagName);
    }
}
