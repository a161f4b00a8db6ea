/*
 * Takes the affiliation list built in the background and gives it to the presenter's listener.
 * loadAffiliations schedules this step on the UI thread executor, so the listener is called on the
 * UI thread, and nothing is called when the listener is null.
 */
package app.sns.moment;

import com.syvitia.android.fenbevo.model.SearchPostSnsAffiliationBean;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

public class AffiliationLoadContinuation implements Continuation<List<SearchPostSnsAffiliationBean>, Object> {

    final AffiliationPresenter presenter;

    public AffiliationLoadContinuation(AffiliationPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public Object then(Task<List<SearchPostSnsAffiliationBean>> task) throws Exception {
        if(presenter.listener != null){
            presenter.listener.onAffiliationsLoaded(task.getResult());
        }
        return null;
    }
}
