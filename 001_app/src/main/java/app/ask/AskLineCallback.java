/*
 * Delivers a page of elite asks requested by AskListPresenter.setLoadingVisible to the view. It
 * also writes the server's skip value back into the presenter so the next appended page continues
 * from it.
 */
package app.ask;

import com.syvitia.android.im.core.response.AskLineResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.Arrays;

public class AskLineCallback extends CacheHolder<AskLineResponse> {
    private final AskListPresenter presenter;
    /**
     * The visible flag the presenter was called with: true appends the page, false starts a fresh
     * list.
     */
    private final boolean append;

    public AskLineCallback(AskListPresenter presenter, RefTracker tracker, boolean append) {
        super(tracker);
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public void onEvent2(int event, AskLineResponse data) {
        if (event == 0 && data != null) {
            presenter.iSkip = data.iSkip;
            if (presenter.view != null) {
                ArrayList lines = new ArrayList<>(Arrays.asList(data.ptList));
                // More pages are assumed when the count reaches 20, the same number
                // setLoadingVisible passes with its request. A count of 20 gives true and 19 gives
                // false, and a failure always passes null and false.
                presenter.view.onEliteAskPageLoaded(event, lines, append, data.iCount >= 20L);
            }
        } else if (presenter.view != null) {
            presenter.view.onEliteAskPageLoaded(event, null, append, false);
        }
    }
}
