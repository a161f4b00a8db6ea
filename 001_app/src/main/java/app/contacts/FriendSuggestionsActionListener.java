/*
 * Handles row actions in the friend-suggestions list: adding a suggested friend, deleting a friend
 * or union request, and row taps. A tap's effect depends on whether the adapter is in edit mode.
 * In edit mode a tap keeps the select-all checkbox in step with every row's isSelected flag.
 * Outside edit mode a tap opens the user's profile. Deletions remove the row from the activity's
 * adapter and then have the activity resync its view.
 */
package app.contacts;

import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.android.fenbevo.ui.contacts.FriendSuggestionsActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.RedCnt;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.ui.adapter.NewFriendAdapter;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;
import org.greenrobot.eventbus.EventBus;

public class FriendSuggestionsActionListener implements NewFriendAdapter.ItemActionListener {
    public final FriendSuggestionsActivity activity;

    public FriendSuggestionsActionListener(FriendSuggestionsActivity activity) {
        this.activity = activity;
    }

    /**
     * The adapter's accept action has no effect in this listener; adding a friend is done in
     * onReject.
     */
    @Override // app.ui.adapter.NewFriendAdapter.ItemActionListener
    public void onAccept(NewFriendBean model) {
    }

    @Override // app.ui.adapter.NewFriendAdapter.ItemActionListener
    public void onReject(NewFriendBean model) {
        // When getNetworkType2 reports 0, a network tip toast is shown and no add request or stat
        // report is made.
        if (DeviceUtils.getNetworkType2(this.activity) == 0) {
            ToastUtil.showResShort(R.string.notice_tip_txt_network);
            return;
        }
        this.activity.addFriend(model);
        FriendSuggestionsActivity.reportAddFriendStat("01010008");
    }

    @Override // app.ui.adapter.NewFriendAdapter.ItemActionListener
    public void onItemDelete(int groupPosition, int childPosition) {
        // The row is fetched from the activity's adapter by group and child position; a friend
        // request takes precedence over a union request when both are set.
        NewFriendBean model = (NewFriendBean) FriendSuggestionsActivity.getAdapter(this.activity).getChild(groupPosition, childPosition);
        if (model.requestFriend != null) {
            this.activity.getPresenter().deleteFriendRequest(model);
            // A RedCnt event with action 1000001 is posted on the default EventBus after the
            // presenter's delete call.
            RedCnt redCnt = new RedCnt();
            redCnt.action = 1000001;
            EventBus.getDefault().post(redCnt);
            FriendSuggestionsActivity.getAdapter(this.activity).removeFriend(model);
            FriendSuggestionsActivity.reportDeleteFriendStat("01010009");
        } else if (model.unionMemberRequest != null) {
            this.activity.getPresenter().deleteUnionRequest(model);
            FriendSuggestionsActivity.getAdapter(this.activity).removeUnionMember(model);
            // For union requests, the delete stat is reported only when the request is not an
            // invite.
            if (!model.unionMemberRequest.getIsInvite()) {
                FriendSuggestionsActivity.reportDeleteUnionStat("01010012");
            }
        }
        // The activity's view is resynced after every delete, including when the row carries
        // neither kind of request.
        FriendSuggestionsActivity.syncView(this.activity);
    }

    @Override // app.ui.adapter.NewFriendAdapter.ItemActionListener
    public void onItemCheckChanged(int groupPosition, int childPosition, boolean isChecked) {
        // Outside edit mode, a check change is treated as a tap that opens the profile.
        if (FriendSuggestionsActivity.getAdapter(this.activity).isEditMode()) {
            if (isChecked) {
                // Scans every child of every group and stops at the first unselected one. For
                // example, with groups of 3 and 2 children where child (1,0) is unselected, all
                // becomes false. An adapter with no children leaves all true.
                boolean all = true;
                int groupCount = FriendSuggestionsActivity.getAdapter(this.activity).getGroupCount();
                int i = 0;
                while (true) {
                    if (i >= groupCount) {
                        break;
                    }
                    int childCount = FriendSuggestionsActivity.getAdapter(this.activity).getChildrenCount(i);
                    int j = 0;
                    while (true) {
                        if (j >= childCount) {
                            break;
                        } else if (!((NewFriendBean) FriendSuggestionsActivity.getAdapter(this.activity).getChild(i, j)).isSelected) {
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
                FriendSuggestionsActivity.getSelectAllBox(this.activity).setChecked(all);
                return;
            }
            // Unchecking any row always clears the select-all box, with no scan.
            FriendSuggestionsActivity.getSelectAllBox(this.activity).setChecked(false);
            return;
        }
        NewFriendBean model = (NewFriendBean) FriendSuggestionsActivity.getAdapter(this.activity).getChild(groupPosition, childPosition);
        // Opens the tapped user's profile for a result, passing 125, an empty string and 100 to
        // ProfileRouter.
        ProfileRouter.openProfileForResult(this.activity, model.userName, 125, "", 100);
    }
}
