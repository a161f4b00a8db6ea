/*
 * Continuation that builds the picker's UI once member data is ready. It hides the waiting dialog,
 * creates a horizontal adapter for the selected beans and a search result adapter for all beans,
 * sets the title, and wires the list's touch and scroll listeners and the search box's text
 * listener. Each listener it creates is given this continuation and reaches the activity through
 * its field. The listeners share the activity's selected-bean list and search adapter.
 */
package app.union.member;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.adapter.SearchHorizontalAdapter;
import app.ui.adapter.SearchResultAdapter;

import bolts.Continuation;
import bolts.Task;

public class MemberLoadContinuation implements Continuation<Object, Object> {
    public final MutiChoiceUnionMemberActivity activity;

    public MemberLoadContinuation(MutiChoiceUnionMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.showWaitingDialog(false);
        // The strip's adapter is built from the activity's selected-bean list, the same list that
        // MemberSelectListener adds to and removes from.
        MutiChoiceUnionMemberActivity.setHorizontalAdapter(activity, new SearchHorizontalAdapter(MutiChoiceUnionMemberActivity.getContext(activity), MutiChoiceUnionMemberActivity.getSelectedBeans(activity)));
        MutiChoiceUnionMemberActivity.getHorizontalList(activity).setAdapter(MutiChoiceUnionMemberActivity.getHorizontalAdapter(activity));
        MutiChoiceUnionMemberActivity.setSearchAdapter(activity, new SearchResultAdapter(MutiChoiceUnionMemberActivity.getContext(activity), MutiChoiceUnionMemberActivity.getListType(activity), new MemberSelectListener(this)));
        MutiChoiceUnionMemberActivity.getSearchAdapter(activity).setData(MutiChoiceUnionMemberActivity.getAllBeans(activity));
        // An empty bean list hides the title. Otherwise list type 0 shows the friends title and
        // any other type shows the group member title.
        if (MutiChoiceUnionMemberActivity.getAllBeans(activity).size() == 0) {
            MutiChoiceUnionMemberActivity.getTitleView(activity).setVisibility(View.GONE);
        } else {
            if (MutiChoiceUnionMemberActivity.getListType(activity) == 0) {
                MutiChoiceUnionMemberActivity.getTitleView(activity).setText(R.string.common_friends_p);
            } else {
                MutiChoiceUnionMemberActivity.getTitleView(activity).setText(R.string.group_profile_txt_gmember);
            }
        }
        // The listeners are added only after the search adapter has been set above, because the
        // text watcher and the selection listener look it up on the activity.
        MutiChoiceUnionMemberActivity.getListView(activity).setAdapter(MutiChoiceUnionMemberActivity.getSearchAdapter(activity));
        MutiChoiceUnionMemberActivity.getListView(activity).setOnTouchListener(new HideKeyboardTouchListener(this));
        MutiChoiceUnionMemberActivity.getListView(activity).setOnScrollListener(new ScrollHideKeyboardListener(this));
        MutiChoiceUnionMemberActivity.getSearchInput(activity).addTextChangedListener(new SearchTextWatcher(this));
        return null;
    }
}
