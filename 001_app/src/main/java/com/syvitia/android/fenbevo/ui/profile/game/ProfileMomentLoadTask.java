/*
 * Loads a user's first page of moments for ProfileMomentPresenter. doInBackground casts its
 * argument to the user name and calls loadMoments with no start id; the feed loader prepares a
 * non-null list and yields a cursor, and onPostResult forwards list and cursor to the presenter's
 * view when one is attached.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.thread.ResultTask;

import java.util.List;

public final class ProfileMomentLoadTask extends ResultTask {
    private final ProfileMomentPresenter presenter;
    private final String userId;
    private String preparedCursor;

    public ProfileMomentLoadTask(ProfileMomentPresenter presenter, String userName, String userId) {
        super(userName);
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    protected void onPostResult(Object result) {
        List<Moment> list = (List<Moment>) result;
        if (presenter.mView != null) {
            presenter.mView.onMomentsLoaded(list, preparedCursor);
        }
    }

    @Override
    protected Object doInBackground(Object src) {
        List<Moment> list = null;
        String userName = (String) src;
        List<Moment> loaded = presenter.loadMoments(userName, userId, null);
        // On a null load, preparation is skipped and onPostResult passes null with the cursor left
        // unchanged.
        if (loaded != null) {
            preparedCursor = presenter.mMomentFeedLoader.prepareMomentList(
                    presenter.getAppContext(), 1, loaded, null);
            list = loaded;
        }
        return list;
    }
}
