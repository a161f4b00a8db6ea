package app.union.meldelor.impl;

import bolts.Continuation;
import bolts.Task;

import app.union.meldelor.MeldeLorDetailView;

/**
 * Second step of loadMeldeLorHistory; it runs after HistoryLoadTask.
 */
public class HistoryLoadedHandler implements Continuation<Void, Void> {
    public final MeldeLorDetailPresenter presenter;

    public HistoryLoadedHandler(MeldeLorDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        MeldeLorDetailView.HistoryListener listener = presenter.historyListener;
        // With no listener, the stored history is not read and the UnionEvent in
        // fetchMeldeLorHistory is not posted.
        if (listener != null) {
            listener.onHistoryLoaded(presenter.fetchMeldeLorHistory());
        }
        return null;
    }
}
