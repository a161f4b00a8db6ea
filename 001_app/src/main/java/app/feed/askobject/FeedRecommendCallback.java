/*
 * Passes a successful feed-recommendation response to the presenter's callback as a list of its
 * blocks. Nothing happens for a nonzero error or when no callback is attached.
 */
package app.feed.askobject;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.GetFeedRecommendResp;

import java.util.ArrayList;
import java.util.Arrays;

public class FeedRecommendCallback extends CacheHolder<GetFeedRecommendResp> {

    public final RecommendPresenter presenter;

 public FeedRecommendCallback(RecommendPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int error, GetFeedRecommendResp response) {
        if (error == 0 && presenter.callback != null) {
            // Arrays.asList returns a fixed-size view over the array, so copying it into an
            // ArrayList gives the receiver a list it can grow or shrink.
            ArrayList blocks = new ArrayList<>(Arrays.asList(response.ptFeedRecommendBlockList));
            presenter.callback.onFeedBlocksLoaded(blocks);
        }
    }
}
