/*
 * Background task that runs a keyword search over the collections through the manager and delivers
 * the matches to the view of CollectionTagPresenter.
 */
package app.collection.presenter;

import com.syvitia.im.core.dao.model.CollectionBean;

import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

import java.util.List;

public class LoadTaggedTask extends SimpleBackgroundTask<Void, List<CollectionBean>> {

    public final CollectionTagPresenter presenter;
    public final String keyword;

    public LoadTaggedTask(CollectionTagPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void onResult(List<CollectionBean> result) {
        // The keyword is passed along with the results, unlike the type and tag loads, which pass
        // null.
        CollectionTagPresenter.getView(presenter).onCollectionsLoaded(result, keyword);
    }

    @Override
    public List<CollectionBean> doInBackground(Void param) {
        return CoreProvider.getInstance().getCollectionManager().searchCollections(keyword);
    }
}
