/*
 * Pull-to-refresh handler for the collection message list. Starting a refresh reloads the
 * fragment's collections through CollectionMessageFragment.loadCollections.
 */
package app.collection.detail;

import com.syvitia.android.fenbevo.ui.collection.CollectionMessageFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CollectionMessageRefreshHandler extends PtrDefaultHandler {
    public final CollectionMessageFragment fragment;

    public CollectionMessageRefreshHandler(CollectionMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        CollectionMessageFragment.loadCollections(fragment);
    }
}
