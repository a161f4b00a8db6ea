/*
 * Reports the outcome of the evaluation request sent by GameProfilePresenter2.deleteMoment to the
 * presenter's view, and does nothing when no view is attached.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.OpGameEvaluationResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class EvaluationCallback extends CacheHolder<OpGameEvaluationResp> {
    public final GameProfilePresenter2 presenter;

    public EvaluationCallback(GameProfilePresenter2 presenter, RefTracker track) {
        super(track);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, OpGameEvaluationResp ret) {
        if (GameProfilePresenter2.getView(presenter) == null) {
            return;
        }

        // Every code, 0 included, goes to onRefreshError; the response object is never read.
        GameProfilePresenter2.getView(presenter).onRefreshError(code);
    }
}
