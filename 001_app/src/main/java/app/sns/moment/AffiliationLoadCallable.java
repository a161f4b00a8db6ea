/*
 * Wraps AffiliationPresenter.buildAffiliationList in a Callable, so that loadAffiliations can run
 * it on a Bolts background task. The search text is passed through as given.
 */
package app.sns.moment;

import com.syvitia.android.fenbevo.model.SearchPostSnsAffiliationBean;

import java.util.List;
import java.util.concurrent.Callable;

public class AffiliationLoadCallable implements Callable<List<SearchPostSnsAffiliationBean>> {

    final AffiliationPresenter presenter;
    final String from;

    public AffiliationLoadCallable(AffiliationPresenter presenter, String from){
        this.presenter = presenter;
        this.from = from;
    }

    @Override
    public List<SearchPostSnsAffiliationBean> call() throws Exception {
        return presenter.buildAffiliationList(from);
    }
}
