package app.sns.moment;

import com.syvitia.android.fenbevo.model.SearchPostSnsAffiliationBean;

import c.j_2;
import c.q;

import java.util.List;

/**
 * Hands the list built by AffiliationLoadCallable to the listener. With no listener the result is
 * dropped. Nothing chains on the null return.
 */
public class AffiliationLoadContinuation implements j_2<List<SearchPostSnsAffiliationBean>, Object> {

    final AffiliationPresenter presenter;

    public AffiliationLoadContinuation(AffiliationPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public Object then(q<List<SearchPostSnsAffiliationBean>> task) throws Exception {
        if(presenter.listener != null){
            presenter.listener.onAffiliationsLoaded(task.getResult());
        }
        return null;
    }
}
