/*
 * Presenter for collection tags. It returns local tag data at once and starts server requests
 * whose callbacks report to the single view field. Batch tag changes go to the manager with
 * BatchModCallback, and tag changes for one collection go with SetTagsCallback.
 */
package app.collection.presenter;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionTag;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import moment.collect.contract.CollectionTagContract;

import java.util.ArrayList;
import java.util.List;

public class CollectionTagPresenter2 extends ActivityDelegateImpl implements CollectionTagContract {

    public CollectionTagContract.TagListener view;

    public CollectionTagPresenter2(TagListener listener) {
        this.view = listener;
    }

    public static CollectionTagContract.TagListener getView(CollectionTagPresenter2 presenter) {
        return presenter.view;
    }

    @Override
    public void updateSelection(ArrayList<Integer> arrayList, ArrayList<String> tags) {
        // The selected ids and tags are sent together, and the accepted ids come back through
        // onIdsLoaded.
        CoreProvider.getInstance().getCollectionManager().batchModifyTags(arrayList, tags, new BatchModCallback(this, getRouter()));
    }

    @Override
    public List<CollectionTag> getTags() {
        // The cached tag list is also handed to TagListCallback, which pushes the server tags only
        // when this list was empty.
        List<CollectionTag> collectionTags = CoreProvider.getInstance().getCollectionManager().getTagList();
        CoreProvider.getInstance().getCollectionManager().requestTagList(new TagListCallback(this, getRouter(), collectionTags));
        return collectionTags;
    }

    @Override
    public String[] getTagNames(long id) {
        CollectionBean collectionBean = CoreProvider.getInstance().getCollectionManager().getCollection(id);
        // Tag content is stored as one comma-separated string; for example, "a,b" gives ["a",
        // "b"]. Null is returned when the collection is missing or has no tag text, so callers
        // must handle null rather than an empty array.
        if (collectionBean != null && !TextUtils.isEmpty(collectionBean.getTagContent())) {
            return collectionBean.getTagContent().split(",");
        } else {
            return null;
        }
    }

    @Override
    public void updateTags(long id, List<String> tags) {
        // Completion reaches the view as onEmpty on success, or as onIndexChanged with the error
        // code on failure.
        CoreProvider.getInstance().getCollectionManager().modifyTags(id, tags, new SetTagsCallback(this, getRouter()));
    }

}
