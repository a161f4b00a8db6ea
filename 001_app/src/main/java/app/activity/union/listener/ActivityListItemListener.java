/*
 * Routes taps on the union activity list. If the presenter has no local activities, the user gets
 * a toast and the screen closes. Otherwise, in edit mode the tapped bean toggles its selection,
 * and the participating action's enabled state is recomputed. Outside edit mode the detail screen
 * opens for that activity.
 */
package app.activity.union.listener;

import android.view.View;

import com.syvitia.android.fenbevo.model.ActivitiesListBean;
import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.android.fenbevo.ui.activities.UnionActiviesListActivity;
import com.syvitia.android.pelvobex.R;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.parse.util.ToastUtil;
import group.activity.contract.ActivityListView;

import java.util.List;

public class ActivityListItemListener implements BaseListAdapter.ItemClickListener {
    public final UnionActiviesListActivity activity;

    public ActivityListItemListener(UnionActiviesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ActivityListView presenter = activity.getPresenter();
        if (!presenter.hasLocalActivities()) {
            ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
            activity.finish();
            return;
        }

        List<ActivitiesListBean> list = UnionActiviesListActivity.getListAdapter(activity).getItems();
        ActivitiesListBean bean = list.get(position);
        // Null beans and beans without detail are ignored, since both branches below read
        // bean.detail.
        if (bean == null || bean.detail == null) {
            return;
        }

        if (UnionActiviesListActivity.isEditMode(activity)) {
            bean.bSelected = !bean.bSelected;
            UnionActiviesListActivity.getListAdapter(activity).notifyDataSetChanged();

            // 检查进行中的活动是否都与当前项的选中状态一致
            boolean bSame = true;
            // Stops at the first status-1 item whose selection flag differs from the tapped
            // item's. Every bean in the list is assumed to have a non-null detail, because detail
            // is read without a check.
            for (ActivitiesListBean bean2 : list) {
                if (bean2.bSelected != bean.bSelected && bean2.detail.getIActivityStatus() == 1) {
                    bSame = false;
                    break;
                }
            }

            // Example: if the tapped item was just deselected and no status-1 item is still
            // selected, the participating action is disabled. Selecting any status-1 item turns it
            // on again below.
            if (bSame && !bean.bSelected) {
                UnionActiviesListActivity.setActivityParticipatingEnabled(activity, false);
            }
            if (bean.bSelected && bean.detail.getIActivityStatus() == 1) {
                UnionActiviesListActivity.setActivityParticipatingEnabled(activity, true);
            }
        } else {
            // The detail screen is started for a result, with the activity id and the presenter's
            // room id.
            UnionAcitiviesDetailActivity.startForResult(activity, 1, bean.detail.getLlActivityId(), presenter.getRoomId(), false);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long presses are not consumed.
        return false;
    }

}
