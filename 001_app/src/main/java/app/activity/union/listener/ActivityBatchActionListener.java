/*
 * Confirms a batch delete from the activity list dialog. After logging an analytics event it
 * checks the presenter's admin flag. A non-admin gets a short toast. For an admin, the loading
 * indicator is shown and the adapter's whole item list goes to deleteSelected; the cast assumes
 * the presenter is a GroupActivityListPresenter. The dialog is dismissed on both paths.
 */
package app.activity.union.listener;

import android.content.DialogInterface;

import app.group.activity.presenter.GroupActivityListPresenter;

import com.syvitia.android.fenbevo.ui.activities.UnionActiviesListActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class ActivityBatchActionListener implements DialogInterface.OnClickListener {
    public final UnionActiviesListActivity activity;

    public ActivityBatchActionListener(UnionActiviesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        UnionActiviesListActivity.logEvent("04050741");

        if (!activity.getPresenter().isAdmin()) {
            ToastUtil.showResShort(R.string.group_activity_tip_onlyadmin);
        } else {
            activity.showLoading(true);
            ((GroupActivityListPresenter) activity.getPresenter()).deleteSelected(UnionActiviesListActivity.getListAdapter(activity).getItems());
        }
        d.dismiss();
    }

}
