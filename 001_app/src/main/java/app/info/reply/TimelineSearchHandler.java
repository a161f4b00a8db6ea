/*
 * Handles one page of timeline search results for InfoTimelinePresenter in the same way as a game
 * page. The response array becomes a list, skip moves to the next offset and the page goes to the
 * callback, while failures send the error code to onTimelineError.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.response.InformationTimeLineResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimelineSearchHandler extends CacheHolder<InformationTimeLineResp> {
    public final InfoTimelinePresenter outer;
    public final boolean refresh;

    public TimelineSearchHandler(InfoTimelinePresenter outer, RefTracker reference, boolean refresh) {
        super(reference);
        this.outer = outer;
        this.refresh = refresh;
    }

    @Override
    public void onEvent2(int errCode, InformationTimeLineResp result) {
        if (errCode == 0) {
            // Without a callback nothing happens and skip keeps its old value.
            if (InfoTimelinePresenter.getCallback(outer) != null) {
                // A null array gives an empty list rather than null.
                List<InformationObject> list = result.ptInformationList != null
                        ? Arrays.asList(result.ptInformationList)
                        : new ArrayList<>();
                InfoTimelinePresenter.setSkip(outer, result.iNextSkip);
                // hasMore compares the two offsets: iSkip 0 with iNextSkip 20 gives true, and
                // equal values give false.
                InfoTimelinePresenter.getCallback(outer).onTimelineLoaded(list, refresh, result.iNextSkip != result.iSkip);
            }
        } else if (InfoTimelinePresenter.getCallback(outer) != null) {
            InfoTimelinePresenter.getCallback(outer).onTimelineError(errCode);
        }
    }
}
