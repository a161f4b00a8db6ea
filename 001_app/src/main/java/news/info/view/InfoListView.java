/*
 * Contract that InfoTimelinePresenter implements: a game timeline and a text search, both paged
 * with a refresh flag.
 */
package news.info.view;

import app.lifecycle.delegate.ActivityDelegate;
import com.syvitia.android.im.core.model.InformationObject;

import java.util.List;

public interface InfoListView extends ActivityDelegate {

    interface TimelineCallback {
        /**
         * The timeline handlers set hasMore when the response's next offset differs from its
         * current one.
         */
        void onTimelineLoaded(List<InformationObject> list, boolean refresh, boolean hasMore);

        void onTimelineError(int errCode);
    }

    void loadTimeline(long gameId, long type, boolean refresh);

    void searchTimeline(String text, boolean refresh);
}
