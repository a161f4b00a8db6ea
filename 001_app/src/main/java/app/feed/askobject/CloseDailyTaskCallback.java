/*
 * Receives the result of the request that closes the daily task notice and logs its error code at
 * debug level; no view or presenter state changes.
 */
package app.feed.askobject;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;
import com.syvitia.android.im.core.response.SetTaskNoticeResp;

public class CloseDailyTaskCallback extends CacheHolder<SetTaskNoticeResp> {

    public final RecommendPresenter presenter;

    public CloseDailyTaskCallback(RecommendPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int error, SetTaskNoticeResp response) {
        LogUtils.debug("SnsRecommendPresenter", "closeDailyTask:" + error);
    }
}
