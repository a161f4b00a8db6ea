/*
 * Pull-to-refresh handler for the moments collection fragment. Each refresh gesture calls
 * CollectionSnsFragment.loadCollections to reload its list.
 */
package app.collection.detail;

import com.syvitia.android.fenbevo.ui.collection.CollectionSnsFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CollectionSnsRefreshHandler extends PtrDefaultHandler {
    public final CollectionSnsFragment fragment;

    public CollectionSnsRefreshHandler(CollectionSnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        CollectionSnsFragment.loadCollections(fragment);
    }
}
