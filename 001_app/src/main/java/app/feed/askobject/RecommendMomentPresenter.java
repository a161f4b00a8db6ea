/*
 * Presenter that requests the moment list with a filter type and game id. It checks newly added
 * moments' upload status in a background task unless a list fetch is running.
 */
package app.feed.askobject;

import app.async.AsyncExecutors;
import app.moment.view.MomentFilterView;
import app.moment.view.MomentView;
import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

public class RecommendMomentPresenter extends SnsPresenter implements MomentFilterView {

    public MomentView.MomentViewCallback view;
    public MomentFilterView.FilterCallback callback;

    public RecommendMomentPresenter(MomentView.MomentViewCallback view, FilterCallback callback) {
        super(view);
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void applyFilter(boolean refresh, String type, int gameId) {
        requestSnsList(refresh, 6, 0, 0, 0, type, gameId, "");
    }

    @Override
    public void addMoments(List<Moment> momentList) {
       // While a fetch is in progress the given moments are dropped, not kept for a later check.
       if (isFetching) {
           return;
       }
        AsyncExecutors.executeSendCheck(new MomentStatusTask(this, momentList));
    }
}
