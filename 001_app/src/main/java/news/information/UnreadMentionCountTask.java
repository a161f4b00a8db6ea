/*
 * Stores per-type unread mention counts in the NEWS preferences, then reports the summed count to
 * a MiscListener through onMiscRemoved before calling onMiscStart.
 */
package news.information;

import com.syvitia.android.im.core.model.UnReadInfoMentionCount;
import com.syvitia.android.im.core.response.GetUnReadInfoMentionCountResp;

import app.listener.misc.MiscListener;
import app.task.listener.ListenerTask;

public class UnreadMentionCountTask extends ListenerTask<MiscListener> {
    public final UnreadMentionCountCallback callback;
    public final GetUnReadInfoMentionCountResp response;

    public UnreadMentionCountTask(UnreadMentionCountCallback callback, GetUnReadInfoMentionCountResp response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void notifyListener(MiscListener listener) throws Exception {
        // Every entry adds to the total, not only types 1 and 2. For example, counts 3 (type 1), 2
        // (type 2) and 4 (type 7) store 3 and 2 and report 9.
        long total = 0;
        for(UnReadInfoMentionCount temp: response.ptList) {
            if(temp.iType == 1) {
                InformationManager.putPreference(InformationManager.getContext(callback.manager), "KEY_NEW_NOTE_COMMENT", temp.iCount);
            } else if(temp.iType == 2) {
                InformationManager.putPreference(InformationManager.getAppContext(callback.manager), "KEY_NEW_NOTE_LIKE", temp.iCount);
            }
            total += temp.iCount;
        }
        listener.onMiscRemoved(total);
        listener.onMiscStart();
    }



}
