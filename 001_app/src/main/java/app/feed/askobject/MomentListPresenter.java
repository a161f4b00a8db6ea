/*
 * Serves activity moments to a list view. Local pages and ranges are read from the inherited
 * momentDao, and loadMomentsForUser starts a refresh for a user id. countMoments asks the SNS
 * module for a server page and routes the reply through ActivityPageCallback to this presenter's
 * QueryCallback.
 */
package app.feed.askobject;

import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

import app.moment.view.MomentQueryView;
import app.moment.view.MomentView;
import app.resources.strings.CoreProvider;

public class MomentListPresenter extends SnsPresenter implements MomentQueryView {
    public MomentView.MomentViewCallback view;
    public QueryCallback callback;

    public MomentListPresenter(MomentView.MomentViewCallback view, QueryCallback callback) {
        super(view);
        this.view = view;
        this.callback = callback;
    }

    @Override
    public List<Moment> queryMomentsByRange(String chronoClock, String latestMomentId, int fetchCount) {
        return momentDao.loadActivityMomentsByRange(chronoClock, latestMomentId, fetchCount);
    }

    @Override
    public void loadMomentsForUser(String userId) {
        CoreProvider.getInstance().getSnsModule().refreshActivityMoments(userId);
    }

    @Override
    public List<Moment> queryMomentsByPage(String deltaClock, int pageSize) {
        return momentDao.loadActivityMomentsByPage(deltaClock, pageSize);
    }

    @Override
    public int countMoments(String chronoClock, String momentId) {
        // Returns the int that requestActivityPage gives back at once. The page data arrives later
        // in ActivityPageCallback, which checks callback at that moment.
        return CoreProvider.getInstance().getSnsModule()
                .requestActivityPage(chronoClock, momentId, new ActivityPageCallback(this, getRouter()));
    }

}
