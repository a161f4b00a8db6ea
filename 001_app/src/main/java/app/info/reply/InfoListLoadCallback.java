/*
 * Delivers one page of ask-line items loaded by InfoListPresenter. It stores the response's skip
 * in the presenter for the next call and tells the listener whether more items may follow.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.AskLineResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class InfoListLoadCallback extends CacheHolder<AskLineResponse> {
    public final InfoListPresenter listPresenter;
    public final boolean refresh;

    public InfoListLoadCallback(InfoListPresenter listPresenter,
                                RefTracker router, boolean refresh) {
        super(router);
        this.listPresenter = listPresenter;
        this.refresh = refresh;
    }

    @Override
    public void onEvent(int errCode, AskLineResponse ret) {
        if (errCode == 0 && ret != null) {
            // The offset is saved even when no listener is attached.
            listPresenter.iSkip = ret.iSkip;
            if (listPresenter.listener != null) {
                // Copies the array into a mutable list before handing it over.
                ArrayList filtered = new ArrayList<>(Arrays.asList(ret.ptList));
                // Treats 20 as the page size: a count of 19 gives false, and 20 or more gives
                // true.
                boolean hasMore = ret.iCount < 20 ? false : true;
                listPresenter.listener.onCommentsLoaded(errCode, filtered, refresh, hasMore);
            }
        } else {
            if (listPresenter.listener != null) {
                // On failure the listener gets a null list and hasMore false.
                listPresenter.listener.onCommentsLoaded(errCode, null, refresh, false);
            }
        }
    }
}
