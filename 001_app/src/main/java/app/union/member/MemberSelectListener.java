/*
 * Toggles a bean's selection when a search item is chosen, keeping the bean's isSelected flag and
 * the activity's selected-bean list in step, then refreshes the result list and the selection
 * count.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;

import app.ui.adapter.SearchResultAdapter;

public class MemberSelectListener implements SearchResultAdapter.SearchSelectListener {
    public final MemberLoadContinuation continuation;

    public MemberSelectListener(MemberLoadContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSearchItemSelected(SearchBean bean) {
        // A selected bean is cleared and removed, and an unselected one is flagged and appended,
        // so two taps on the same item leave the list as it was.
        if (bean.isSelected) {
            bean.isSelected = false;
            MutiChoiceUnionMemberActivity.getSelectedBeans(continuation.activity).remove(bean);
        } else {
            bean.isSelected = true;
            MutiChoiceUnionMemberActivity.getSelectedBeans(continuation.activity).add(bean);
        }
        MutiChoiceUnionMemberActivity.getSearchAdapter(continuation.activity).notifyDataSetChanged();
        MutiChoiceUnionMemberActivity.updateSelectionCount(continuation.activity);
    }
}
