/*
 * Loads a first page of up to 20 moments from the presenter's data manager for the list type
 * chosen at construction. Each result is run through prepareMomentList and then handed to the
 * view. Type 0 queries home moments, and type 1 queries union moments plus a second extra list.
 * Type 2 queries an activity, type 4 queries by type and type 5 searches by keyword and tag. Type
 * 6 queries the moment DAO directly. The next page id and the extra list are kept in fields for
 * onPostResult.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import android.content.Context;

import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.MomentDataManager;
import com.syvitia.im.core.thread.ResultTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public final class MomentPageLoadTask extends ResultTask {
    final MomentPresenter presenter;
    final String activityId;
    final String keyword;
    final String tagName;
    final int type;
    final Context context;
    /**
     * Starts as an empty list and is replaced only for type 1, so other types pass an empty list
     * to the view, not null.
     */
    private List<Moment> extraMoments = new ArrayList<>(2);
    /**
     * Stays null when the query result was null.
     */
    private String nextPageId;

    public MomentPageLoadTask(MomentPresenter presenter, String arg, int type, String activityId, String keyword, String tagName, Context context) {
        super(arg);
        this.presenter = presenter;
        this.type = type;
        this.activityId = activityId;
        this.keyword = keyword;
        this.tagName = tagName;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object arg) {
        List<Moment> list = null;
        String pageId = (String) arg;
        List<Moment> result = null;
        switch (type) {
            case 0:
                result = presenter.snsManager.queryHomeMoments(null, 20);
                break;

            case 1:
                // The main list starts from the page id at offset 0, and extraMoments is a second
                // query from the same page id.
                result = presenter.snsManager.queryUnionMomentsFromStart(pageId, 20, 0);
                extraMoments = presenter.snsManager.queryUnionMoments(pageId, 20);
                break;
            case 2:
                result = presenter.snsManager.queryMomentsByActivity(activityId, null, 20);
                break;
            case 4:
                result = presenter.snsManager.queryMomentsByType(null,  20);
                break;
            case 5:
                result = presenter.snsManager.searchMoments(keyword, tagName,  null, 20);
                break;
            case 6: {
                MomentDataManager manager = presenter.snsManager;
                QueryBuilder<Moment> builder = manager.getMomentDao().queryBuilder();
                // Keeps rows whose status is not 16 and whose moment type is 2.
                builder.where(MomentDao.Properties.Status.notEq(Integer.valueOf(16)),
                        MomentDao.Properties.IMomentType.eq(Integer.valueOf(2)));
                if (0L != 0L) {
                    builder.where(MomentDao.Properties._id.lt(Long.valueOf(0L)));
                }
                builder.limit(20);
                // Each row is run through fillMomentDetails with the flags true, true, true.
                result = manager.fillMomentDetails(builder.build().list(), true, true, true);
                break;
            }
            // An unknown type, such as 3, leaves the list null; the view still receives that null
            // with a null next page id.
            default:
                result = null;
                break;
        }

        if (result != null) {
            // The returned id becomes nextPageId, which the view uses to request the following
            // page.
            this.nextPageId = presenter.prepareMomentList(context, 1, result, pageId);
            list = result;
        }
        return list;
    }

    @Override
    protected void onPostResult(Object result) {
        List<Moment> list = (List<Moment>) result;
        if (presenter.view == null) {
            return;
        }
        presenter.view.onMomentsMerged(list, nextPageId, extraMoments);
    }
}
