/*
 * Contract for loading mention messages over a time range and history videos, plus reading the
 * input text. Each mentions page comes back with its start and end times, whether more exist and
 * whether it was a refresh.
 */
package news.info.view;

import app.lifecycle.delegate.ActivityDelegate;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import java.util.List;

public interface InfoMentionView extends ActivityDelegate {

    interface MentionCallback {
        void onMentionsLoaded(long startTime, long endTime, List<MentionMsgBean> list, boolean hasMore, boolean refresh);

        void onError(int errCode);

        void onVideoLoaded(int errCode, HistoryVideoItem result);
    }

    void loadMentions(int space, long timeStart, long timeEnd, boolean refresh);

    void loadHistoryVideos(long timeStart, long timeEnd);

    String getInputText();
}
