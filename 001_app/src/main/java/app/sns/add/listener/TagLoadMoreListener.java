/*
 * Loads the next page of tags on the tag search screen when its list asks for more, through
 * loadTags with true.
 */
package app.sns.add.listener;

import com.syvitia.android.fenbevo.ui.sns.add.SearchTagsActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class TagLoadMoreListener implements LoadMoreHandler {
    public final SearchTagsActivity activity;

    public TagLoadMoreListener(SearchTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // When isNetworkAvailable(true) reports no network, no page is requested.
        if(!activity.isNetworkAvailable(true)){
            return;
        }
        
        SearchTagsActivity.loadTags(activity, true);
    }
}
