/*
 * Completes a tag change for one collection, started by CollectionTagPresenter2.updateTags. A
 * nonzero code goes to onIndexChanged, and success calls onEmpty without reading the response.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.ModCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SetTagsCallback extends CacheHolder<ModCollectionResp> {

    public final CollectionTagPresenter2 presenter;

    public SetTagsCallback(CollectionTagPresenter2 presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ModCollectionResp response) {
        if (errCode != 0) {
            CollectionTagPresenter2.getView(presenter).onIndexChanged(errCode);
        } else {
            CollectionTagPresenter2.getView(presenter).onEmpty();
        }
    }
}
