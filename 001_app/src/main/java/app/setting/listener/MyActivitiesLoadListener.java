/*
 * Presenter callbacks that feed loaded activities into MyActivitiesActivity. Both load outcomes
 * hide the loading indicator and end by updating the empty view. An error shows a toast chosen by
 * its code and stops the pull-to-refresh. Loaded items go to the adapter, with false as
 * updateActivities' second argument for a refresh and true for a load-more.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.MyActivitiesActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;

import java.util.List;

import app.account.binding.ActivityListPresenter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

public class MyActivitiesLoadListener implements ActivityListPresenter.ActivityListView {

    private final MyActivitiesActivity activity;

    public MyActivitiesLoadListener(MyActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadError(int errCode) {
        activity.showLoading(false);
        // Three codes map to fixed string resources; any other code is looked up in ErrorMessages.
        if (errCode == -65535) {
            ToastUtil.showResShort(R.string.nearby_travel_error_network);
        } else if (errCode == -1) {
            ToastUtil.showResShort(R.string.err_txt_sys);
        } else if (errCode == -65534) {
            ToastUtil.showResShort(R.string.err_txt_connect_server_fail);
        } else {
            ToastUtil.showShort(ErrorMessages.get(errCode));
        }

        MyActivitiesActivity.getRefreshLayout(activity).stopRefresh();
        // setRefreshingFor receives true after an error, and after a load it receives whether the
        // page had any items.
        MyActivitiesActivity.setRefreshingFor(activity, true);
        MyActivitiesActivity.updateEmptyViewFor(activity);
    }

    @Override
    public void onActivitiesLoaded(List<MyActivitiesInfo> list) {
        activity.showLoading(false);

        if (MyActivitiesActivity.getAdapter(activity) != null) {
            // An empty page leaves the adapter untouched; for example, a load-more that returns
            // zero items keeps the existing list as it is.
            boolean hasData = list.size() > 0;
            MyActivitiesActivity.setRefreshingFor(activity, hasData);
            if (hasData) {
                // MyActivitiesRefreshHandler sets this flag to true and
                // MyActivitiesLoadMoreListener sets it to false before each request, so it picks
                // the second argument to updateActivities.
                if (MyActivitiesActivity.isRefresh(activity)) {
                    MyActivitiesActivity.getAdapter(activity).updateActivities(list, false);
                } else {
                    MyActivitiesActivity.getAdapter(activity).updateActivities(list, true);
                }
                MyActivitiesActivity.getAdapter(activity).notifyDataSetChanged();
            }
        }

        MyActivitiesActivity.updateEmptyViewFor(activity);
    }

    @Override
    public void onActionFailed(String message, boolean isFollow, boolean isUnFollow) {
        // ignore
    }
}
