/*
 * Applies a state toggle result to one search result: on success it flips the bean's iState and
 * reports the position to the view; otherwise it calls onError with 0 as the first argument.
 */
package app.search.presenter;

import com.syvitia.im.core.module.search.model.NetSearchBean;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Sub-callback handling concern-state toggle results.
 */
public class ToggleStateCallback extends CacheHolder<Integer> {

    public final NetSearchPresenter presenter;
    public final NetSearchBean searchBean;
    public final int position;

    public ToggleStateCallback(NetSearchPresenter presenter, RefTracker refTracker,
                               NetSearchBean searchBean, int position) {
        super(refTracker);
        this.presenter = presenter;
        this.searchBean = searchBean;
        this.position = position;
    }

    @Override
    public void onEvent2(int error, Integer cache) {
        if (presenter.view != null) {
            if (0 == error) {
                // The flip happens only when a view is attached, so without one the bean keeps its
                // old state even after success.
                searchBean.iState ^= true;
                presenter.view.onItemStateChanged(position, searchBean);
            } else {
                presenter.view.onError(0, error);
            }
        }
    }
}
