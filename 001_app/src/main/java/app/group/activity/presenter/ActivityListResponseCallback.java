/*
 * Turns a group activity list response into list beans for the view of GroupActivityListPresenter.
 * The filter is the lastActivityId the request was sent with. A value of "0" means a first-page
 * load, so the results are trimmed by the repository and delivered through onListLoaded. Any other
 * value delivers the unfiltered results through onMoreLoaded. Either way, onRefreshing then
 * reports whether a full page came back.
 */
package app.group.activity.presenter;

import com.syvitia.android.fenbevo.model.ActivitiesListBean;
import com.syvitia.android.im.core.response.GetGroupActivityListResponse;
import com.syvitia.im.core.dao.model.ActivitiesDetail;

import java.util.ArrayList;
import java.util.List;

import app.activity.ActivityRepository;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

public class ActivityListResponseCallback extends CacheHolder<GetGroupActivityListResponse> {

    private final GroupActivityListPresenter presenter;
    /**
     * Compared with "0" to tell a first-page load from paging.
     */
    private final String filter;

    public ActivityListResponseCallback(GroupActivityListPresenter presenter, RefTracker tracker, String filter) {
        super(tracker);

        this.presenter = presenter;
        this.filter = filter;
    }

    @Override
    public void onEvent2(int code, GetGroupActivityListResponse response) {

        // Success needs a zero code, a response and a non-null list; anything else falls through
        // to the error branch.
        if (code == 0 && response != null && response.ptActivityInfoList != null) {

            ActivityRepository repository = CoreProvider.getInstance().getActivityRepository();
            if (presenter.getView() != null) {
                // Putting the constant first means a null filter causes no exception; a null
                // filter takes the paging branch.
                if ("0".equals(filter)) {
                    List<ActivitiesDetail> activitiesDetails = repository.parseActivityList(response, presenter.getGroupId());
                    // Only the first page passes through filterDetails, as loadFirstPage's local
                    // path does; paged results are not filtered.
                    List<ActivitiesDetail> activeDetails = repository.filterDetails(activitiesDetails);

                    List<ActivitiesListBean> list = new ArrayList<>();
                    for (ActivitiesDetail detail : activeDetails) {
                        ActivitiesListBean listBean = new ActivitiesListBean();
                        listBean.detail = detail;
                        // Every bean starts unselected.
                        listBean.bSelected = false;

                        list.add(listBean);
                    }

                    presenter.getView().onListLoaded(list);
                } else {

                    List<ActivitiesDetail> activitiesDetails = repository.parseActivityList(response, presenter.getGroupId());
                    List<ActivitiesListBean> list = new ArrayList<>();
                    for (ActivitiesDetail detail : activitiesDetails) {
                        ActivitiesListBean listBean = new ActivitiesListBean();
                        listBean.detail = detail;
                        listBean.bSelected = false;

                        list.add(listBean);
                    }

                    presenter.getView().onMoreLoaded(list);
                }

                // iCount is compared with PAGE_SIZE (20): a count of 20 gives true, and a count of
                // 19 gives false.
                presenter.getView().onRefreshing(response.iCount >= GroupActivityListPresenter.PAGE_SIZE);
            }
        } else if (presenter.getView() != null) {

            // A non-zero code goes to onCountChanged; a zero code with missing data only stops the
            // refresh state.
            if (code != 0) {
                presenter.getView().onCountChanged(code);
            } else {

                presenter.getView().onRefreshing(false);
            }
        }
    }
}
