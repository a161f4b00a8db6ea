/*
 * Runs on the UI thread after HomeBeanBuilder finishes and passes the decoded beans to the
 * GameProfilePresenter view.
 */
package app.game.profile;

import com.syvitia.android.fenbevo.ui.game.model.GameProfileHomeBean;

import java.util.List;

public class HomeBeanResultHandler implements bolts.Continuation<List<GameProfileHomeBean>, Void> {

    public final GameHomePageCallback callback;

    public HomeBeanResultHandler(GameHomePageCallback callback) {
        this.callback = callback;
    }

    @Override
    public Void then(bolts.Task<List<GameProfileHomeBean>> task) {
        if (task != null) {
            // Nothing is delivered when no view is attached or the task has no result, as happens
            // in bolts when the builder throws.
            if (task.getResult() != null && GameProfilePresenter.getView(callback.presenter) != null) {
                GameProfilePresenter.getView(callback.presenter).onMomentsLoaded(task.getResult());
            }
        }
        return null;
    }
}
