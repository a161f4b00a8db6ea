/*
 * Picks one stored feed by the first id that is set, in this order: union, activity, game tag,
 * then home. It reads up to 20 moments and prepares them with prepareMomentList. The list, the id
 * it returns and any union extras go to the view.
 */
package app.feed.askobject;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;

import app.task.async.SimpleBackgroundTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the moments stored for a feed (a group, an activity, a game tag, or the home feed) so the
 * list shows before the server answers.
 */
public class LoadMomentsTask extends SimpleBackgroundTask<Integer, List<Moment>> {

    public final SnsPresenter presenter;
    public final String unionId;
    public final String activitiesId;
    public final String gameTagId;
    public final String gameTagName;
    public final String unionName;
    public final long gameId;
    public final Context context;
    public List<Moment> extraMoments = new ArrayList<>();
    public String nextId;

    public LoadMomentsTask(SnsPresenter presenter, int tab, String unionId, String activitiesId, String gameTagId,
                           String gameTagName, String unionName, long gameId, Context context) {
        super(tab);
        this.presenter = presenter;
        this.unionId = unionId;
        this.activitiesId = activitiesId;
        this.gameTagId = gameTagId;
        this.gameTagName = gameTagName;
        this.unionName = unionName;
        this.gameId = gameId;
        this.context = context;
    }

    @Override
    public List<Moment> doInBackground(Integer tab) {
        List<Moment> moments;
        // An id counts only when it is non-empty and not "0". For example, unionId "0" with
        // activitiesId "12" takes the activity branch.
        if (!TextUtils.isEmpty(unionId) && !"0".equals(unionId)) {
            moments = presenter.momentDao.queryUnionMomentsFromStart(unionId, 20, 0);
            // A second union query fills extraMoments; for the other feeds it stays an empty list.
            List<Moment> pinned = presenter.momentDao.queryUnionMoments(unionId, 20);
            // A null result keeps the empty list, so the view never receives null extras.
            if (pinned != null) {
                extraMoments = pinned;
            }
        } else if (!TextUtils.isEmpty(activitiesId) && !"0".equals(activitiesId)) {
            moments = presenter.momentDao.queryMomentsByActivity(activitiesId, null, 20);
        } else if (!TextUtils.isEmpty(gameTagId) && !"0".equals(gameTagId)) {
            moments = presenter.momentDao.searchMoments(gameTagId, null, null, 20);
        } else {
            moments = presenter.momentDao.queryHomeMoments(null, 20);
        }
        if (moments == null) {
            // nextId then stays null, and onResult still hands the null list to the view.
            return null;
        }
        // Preparation starts from "0"; its return value is kept as nextId for the view.
        nextId = presenter.prepareMomentList(context, tab, moments, "0");
        return moments;
    }

    @Override
    public void onResult(List<Moment> moments) {
        if (presenter.view != null) {
            presenter.view.onMomentsLoaded(moments, nextId, extraMoments);
        }
    }
}
