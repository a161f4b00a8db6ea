/*
 * Turns a page of the ask line into a call to the view's onAskListLoaded. On success it saves the
 * response's skip in the presenter so the next load continues from there. On failure it reports
 * the error with no list.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.AskLineResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class AskLineCallback2 extends CacheHolder<AskLineResponse> {


    public final AskLinePresenter presenter;
    /**
     * The flag given to setLoadingVisible. When it is false the presenter reset its skip to 0
     * before the request. It goes back to the view unchanged.
     */
    public final boolean append;

    public AskLineCallback2(AskLinePresenter presenter, RefTracker tracker, boolean append) {
        super(tracker);
        this.presenter = presenter;
        this.append = append;
    }


    @Override
    public void onEvent2(int errCode, AskLineResponse response) {
        if (errCode == 0 && response != null) {
            // The skip is stored even when the view is gone, so a later load still continues from
            // the right offset.
            AskLinePresenter.setSkip(presenter, response.iSkip);
            if (AskLinePresenter.getView(presenter) != null) {
                // Copies into an ArrayList because Arrays.asList returns a fixed-size list backed
                // by the response array.
                ArrayList list = new ArrayList<>(Arrays.asList(response.ptList));
                // The page size requested is 20, so a count of 20 or more signals another page.
                // For example, a count of 20 gives true and 19 gives false.
                AskLinePresenter.getView(presenter).onAskListLoaded(errCode, list, append, response.iCount >= 20);
            }
        } else {
            if (AskLinePresenter.getView(presenter) != null) {
                AskLinePresenter.getView(presenter).onAskListLoaded(errCode, null, append, false);
            }
        }
    }
}
