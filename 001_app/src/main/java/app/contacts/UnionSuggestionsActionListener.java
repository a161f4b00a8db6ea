/*
 * Handles row actions in the union-suggestions list: accepting a union request, deleting or
 * rejecting one, and row taps. In edit mode, check changes keep the select-all box, a selected
 * count held by the activity and the bulk-action bar in step with one another. Outside edit mode,
 * a tap opens either a union profile or a user profile. Every delete ends with the activity
 * refreshing its view.
 */
package app.contacts;

import android.view.View;
import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.android.fenbevo.ui.contacts.UnionSuggestionsActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.ui.adapter.NewFriendAdapter;
import app.union.profile.listener.UnionProfileOpener;
import app.util.DeviceUtils;

public class UnionSuggestionsActionListener implements NewFriendAdapter.ItemActionListener {
    public final UnionSuggestionsActivity activity;

    public UnionSuggestionsActionListener(UnionSuggestionsActivity activity) {
        this.activity = activity;
    }

    @Override // app.ui.adapter.NewFriendAdapter.ItemActionListener
    public void onItemDelete(int groupPosition, int childPosition) {
        // Only rows with a union request are acted on; a row without one still triggers the final
        // refresh.
        NewFriendBean child = (NewFriendBean) UnionSuggestionsActivity.getAdapter(this.activity).getChild(groupPosition, childPosition);
        if (child.unionMemberRequest != null) {
            // An invite is deleted and removed from the adapter at once.
            if (child.unionMemberRequest.getIsInvite()) {
                this.activity.getPresenter().deleteUnionRequest(child);
                UnionSuggestionsActivity.getAdapter(this.activity).removeUnionMember(child);
            } else {
                // A non-invite request is rejected through the presenter with loading shown; this
                // path does not remove the row from the adapter.
                this.activity.showLoading(true);
                this.activity.getPresenter().rejectUnionRequest(child.unionMemberRequest);
                UnionSuggestionsActivity.reportStat("01010012");
            }
        }
        UnionSuggestionsActivity.refreshViewFromHost(this.activity);
    }

    @Override // app.ui.adapter.NewFriendAdapter.ItemActionListener
    public void onAccept(NewFriendBean model) {
        // When getNetworkType2 reports 0, a network tip toast is shown and the member is not
        // added.
        if (DeviceUtils.getNetworkType2(this.activity) == 0) {
            ToastUtil.showResShort(R.string.notice_tip_txt_network);
        } else {
            UnionSuggestionsActivity.addUnionMember(this.activity, model);
        }
    }

    /**
     * The adapter's reject action has no effect in this listener; rejection is done in
     * onItemDelete.
     */
    @Override // app.ui.adapter.NewFriendAdapter.ItemActionListener
    public void onReject(NewFriendBean model) {
    }

    @Override // app.ui.adapter.NewFriendAdapter.ItemActionListener
    public void onItemCheckChanged(int groupPosition, int childPosition, boolean isChecked) {
        // Outside edit mode, a check change is treated as a tap that opens a profile.
        if (UnionSuggestionsActivity.getAdapter(this.activity).isEditMode()) {
            if (isChecked) {
                // Scans every child of every group and stops at the first unselected row; an
                // adapter with no children leaves all true.
                boolean all = true;
                int groupCount = UnionSuggestionsActivity.getAdapter(this.activity).getGroupCount();
                int i = 0;
                while (true) {
                    if (i >= groupCount) {
                        break;
                    }
                    int childCount = UnionSuggestionsActivity.getAdapter(this.activity).getChildrenCount(i);
                    int j = 0;
                    while (true) {
                        if (j >= childCount) {
                            break;
                        } else if (!((NewFriendBean) UnionSuggestionsActivity.getAdapter(this.activity).getChild(i, j)).isSelected) {
                            all = false;
                            break;
                        } else {
                            j++;
                        }
                    }
                    if (!all) {
                        break;
                    }
                    i++;
                }
                // The activity's selected count is raised on every check and lowered on every
                // uncheck, so the two calls must stay paired for the count to reach 0.
                UnionSuggestionsActivity.postIncrementSelectedCount(this.activity);
                // Any check shows the bulk-action bar.
                UnionSuggestionsActivity.getAllOpLayout(this.activity).setVisibility(View.VISIBLE);
                UnionSuggestionsActivity.getSelectAllBox(this.activity).setChecked(all);
                return;
            }
            UnionSuggestionsActivity.getSelectAllBox(this.activity).setChecked(false);
            UnionSuggestionsActivity.postDecrementSelectedCount(this.activity);
            // The bar is hidden only when the count drops back to 0; for example, checking two
            // rows and then unchecking one keeps it visible.
            if (UnionSuggestionsActivity.getSelectedCount(this.activity) == 0) {
                UnionSuggestionsActivity.getAllOpLayout(this.activity).setVisibility(View.GONE);
            }
        } else {
            NewFriendBean child = (NewFriendBean) UnionSuggestionsActivity.getAdapter(this.activity).getChild(groupPosition, childPosition);
            // Invite rows open the union profile by union id, other requests open the requester's
            // user profile, and rows without a union request open nothing.
            if (child.unionMemberRequest != null && child.isInvite) {
                UnionProfileOpener.openProfileCopy(this.activity, child.unionMemberRequest.getUnionId());
            } else if (child.unionMemberRequest != null) {
                ProfileRouter.openProfileForResult(this.activity, child.unionMemberRequest.getPcUserName(), 125, "", 0);
            }
        }
    }
}
