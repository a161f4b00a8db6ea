/*
 * Handles one game-timeline page for InfoTimelinePresenter. On success it turns the response array
 * into a list, moves the presenter's skip to the response's next offset and passes the page to the
 * callback with the refresh flag given at request time. On failure it passes the error code
 * instead.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.response.InformationTimeLineResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimelineLoadHandler extends CacheHolder<InformationTimeLineResp> {
    public final InfoTimelinePresenter outer;
    public final boolean refresh;

    public TimelineLoadHandler(InfoTimelinePresenter outer, RefTracker reference,
            boolean refresh) {
        super(reference);
        this.outer = outer;
        this.refresh = refresh;
    }

    @Override
    public void onEvent2(int errCode, InformationTimeLineResp result) {
        if (errCode == 0) {
            // With no callback the page is dropped and skip is not advanced.
            if (InfoTimelinePresenter.getCallback(outer) != null) {
                // A missing array becomes an empty list; otherwise Arrays.asList wraps the array
                // as a fixed-size list.
                List<InformationObject> list = result.ptInformationList != null
                        ? Arrays.asList(result.ptInformationList)
                        : new ArrayList<>();
                // hasMore is true when the offset moved: iSkip 20 with iNextSkip 40 gives true,
                // while 40 and 40 gives false.
                InfoTimelinePresenter.setSkip(outer, result.iNextSkip);
                InfoTimelinePresenter.getCallback(outer).onTimelineLoaded(list, refresh, result.iNextSkip != result.iSkip);
            }
        } else if (InfoTimelinePresenter.getCallback(outer) != null) {
            InfoTimelinePresenter.getCallback(outer).onTimelineError(errCode);
        }
    }
}
