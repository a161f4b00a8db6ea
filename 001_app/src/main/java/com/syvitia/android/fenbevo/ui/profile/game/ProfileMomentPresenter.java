/*
 * Bridges moment events for one user's profile to a ProfileMomentView. The constructor wraps a
 * MomentPresenter around a listener that forwards events to mView only while it is non-null, then
 * passes that loader to addPresenter. loadMoments returns pages of at most 20 moments, either from
 * the local moment table by user name or from the moment module's search by user id.
 * onTopicMoments and onMomentsListed call it to re-query a page, and ProfileMomentLoadTask uses it
 * with the feed loader for the first page.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.moment.presenter.EmptyMomentListener;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.MomentDataManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public final class ProfileMomentPresenter extends PresenterDelegate {
    /**
     * Moment data source used by loadMoments for both the local query and the search; set once in
     * the constructor.
     */
    final MomentDataManager mMomentModule;
    public final MomentPresenter mMomentFeedLoader;
    /**
     * Read by ProfileMomentLoadTask as well; every forward checks it for null, so events arriving
     * with no view are dropped.
     */
    ProfileMomentView mView;
    /**
     * Events filtered on the user name (onMomentsListFailed, onMomentsListed) never pass while this
     * is null, because they require a non-empty uid equal to it.
     */
    public String mUserName;

    /**
     * Receives the forwarded events; getNextMomentId is the only method the presenter reads a
     * value from, using it as the start id for a non-refresh page.
     */
    public interface ProfileMomentView {
        void onMomentsRefreshed(List<Moment> moments, boolean refresh, boolean checkNext);
        void onMomentsEmpty();
        void onMomentMoved(int ret, Moment moment);
        void onCommentRemoved(int ret, final String momentId, long time, String comment);
        void onCommentAdded(int ret, final String momentId, long time, String comment);
        void onMomentsLoaded(List<Moment> moments, String cursor);
        void onMomentAdded(Moment moment);
        void onMomentUpdated(int ret, int next, Moment moment);
        void onMomentRemoved(int ret, Moment moment);
        void onMomentSent(Moment moment);
        void onLoadEnd(final boolean nextPage);
        void onMomentError(final String momentId);
        void onLikeError(int ret);
        void onCommentError(int ret);
        void onUserChanged(String update, String forbid);
        String getNextMomentId();
    }

    // Without a userId the user's moments come from the local database, otherwise from the moment module.
    List<Moment> loadMoments(String userName, String userId, String startMomentId) {
        List<Moment> list;
        // An empty or null userId selects the local table; any other value goes to searchMoments.
        if (TextUtils.isEmpty(userId)) {
            MomentDataManager momentModule = mMomentModule;
            // With neither user id nor user name there is nothing to query, so null is returned.
            if (TextUtils.isEmpty(userName)) {
                list = null;
            } else {
                QueryBuilder<Moment> builder = momentModule.getMomentDao().queryBuilder();
                // Matches this user's moments and excludes those whose status equals 16.
                builder.where(MomentDao.Properties.UserName.eq(userName), MomentDao.Properties.Status.notEq(Integer.valueOf(16)));
                // A start id pages through the table: only moment ids below it are kept, so
                // passing the last shown id yields the next page in descending id order.
                if (!TextUtils.isEmpty(startMomentId)) {
                    builder.where(MomentDao.Properties.MomentId.lt(startMomentId));
                }
                // Example: with startMomentId set, at most 20 moments with smaller ids come back,
                // largest id first, before fillMomentDetails runs on them.
                builder.limit(20);
                list = momentModule.fillMomentDetails(builder.orderDesc(MomentDao.Properties.MomentId).build().list(), false, false, true);
            }
        } else {
            // The search takes the same start id and the same page size of 20 as the local branch.
            list = mMomentModule.searchMoments(userId, userName, startMomentId, 20);
        }
        return list;
    }

    public ProfileMomentPresenter(ProfileMomentView view) {
        mView = view;
		mMomentModule = CoreModuleHolder.getInstance().getMomentModule().momentDb;
		// Each override below maps a loader event onto a ProfileMomentView method, sometimes under
		// a different name.
		mMomentFeedLoader = new MomentPresenter(new EmptyMomentListener() {

			@Override
			public void onMomentLoaded(int ret, int next, Moment moment) {
				if (mView != null) {
					mView.onMomentUpdated(ret, next, moment);
				}
            }

            @Override
            public void onMomentUpdated(Moment moment) {
                if (mView != null) {
                    mView.onMomentAdded(moment);
                }
            }

            // Exactly one of the two strings reaches onUserChanged: update when refresh is true,
            // forbid otherwise, with null in the other slot.
            @Override
            public void onMomentJoined(String update, String forbid, boolean refresh) {
                if (mView != null) {
                    if (refresh) {
                        mView.onUserChanged(update, null);
                    } else {
                        mView.onUserChanged(null, forbid);
                    }
                }
            }

            @Override
            public void onListEmpty() {
                if (mView != null) {
                    mView.onMomentsEmpty();
                }
            }

            @Override
			public void onMomentMoved(int ret, Moment moment) {
                if (mView != null) {
                    mView.onMomentMoved(ret, moment);
                }
            }

			@Override
			public void onReplyStatus(int perms, String uid, boolean nextPage) {
				// Unlike onMomentsListFailed, this only requires a non-empty uid and does not compare it
				// to mUserName.
				if (mView != null && !TextUtils.isEmpty(uid)) {
					mView.onLoadEnd(nextPage);
				}
			}

			@Override
			public void onMomentsListFailed(int ret, String uid, int type, boolean nextPage) {
				// Only failures whose uid equals mUserName reach onLoadEnd.
				if (mView != null && !TextUtils.isEmpty(uid) && uid.equals(mUserName)) {
					mView.onLoadEnd(nextPage);
				}
			}

			@Override
			public void onMomentsMerged(List<Moment> list, String uid, List<Moment> tags) {
				if (mView != null) {
					mView.onMomentsLoaded(list, uid);
				}
			}

			@Override
			public void onReplySynced(int result, final String momentId,
									  long ret, String update) {
				if (mView != null) {
					mView.onCommentRemoved(result, momentId, ret, update);
				}
			}

			@Override
			public void onMomentSynced(int result, final String momentId,
									   long ret, String update) {
				if (mView != null) {
					mView.onCommentAdded(result, momentId, ret, update);
				}
			}

			@Override
			public void onMomentRemoved(int result, Moment moment) {
				if (mView != null) {
					mView.onMomentRemoved(result, moment);
				}
			}

			@Override
			public void onTopicMoments(String id, String uid, String forbid, boolean refresh, boolean nextPage) {
				// The id is passed as loadMoments' userId, and it is non-empty here, so this path
				// always uses the module search and never the local table.
				if (mView != null && !TextUtils.isEmpty(id)) {
					// A refresh requests the first page with no start id; otherwise the view's
					// getNextMomentId supplies where the next page starts.
					String startMomentId = refresh ? null : mView.getNextMomentId();
					List<Moment> list = loadMoments(mUserName, id, startMomentId);
					mView.onMomentsRefreshed(list, refresh, nextPage);
				}
			}

			@Override
			public void onPageNext(int type) {
				if (mView != null) {
					mView.onLikeError(type);
				}
			}

			@Override
			public void onPageFirst(int type) {
				if (mView != null) {
					mView.onCommentError(type);
				}
			}

			@Override
			public void onMomentPinned(Moment moment) {
				// Null moments are ignored even when a view is attached.
				if (moment != null && mView != null) {
					mView.onMomentSent(moment);
				}
			}

			@Override
			public void onMomentsListed(String uid, String uid2, int type, boolean refresh, boolean first, int ret, String after) {
				if (mView != null && !TextUtils.isEmpty(uid) && uid.equals(mUserName)) {
					String startMomentId = refresh ? null : mView.getNextMomentId();
					// Passing null as userId forces the local-table branch keyed by mUserName.
					List<Moment> list = loadMoments(mUserName, null, startMomentId);
					// Runs the shared check on the loaded list before the view sees it, with the
					// same value 1 that ProfileMomentLoadTask passes to prepareMomentList.
					MomentPresenter.checkMoments(getAppContext(), list, 1);
					mView.onMomentsRefreshed(list, refresh, first);
				}
			}

			@Override
			public void onMomentShown(String uid) {
				if (!TextUtils.isEmpty(uid) && mView != null) {
					mView.onMomentError(uid);
				}
			}
		});

        // Called last, once the listener is fully built and mMomentFeedLoader is assigned.
        addPresenter(mMomentFeedLoader);
    }
}
