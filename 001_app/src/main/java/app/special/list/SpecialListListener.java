package app.special.list;

import com.syvitia.android.fenbevo.ui.special.SpecialListActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class SpecialListListener implements LoadMoreHandler {

    private final SpecialListActivity activity;

    public SpecialListListener(SpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // Any event loads the next page, and the event itself is not read.
        activity.loadMore();
    }

}
