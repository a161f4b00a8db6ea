/*
 * Item click listener for the member check list that takes no action on either clicks or long
 * clicks.
 */
package app.union.member;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionMemberCheckActivity;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class UnionMemberCheckListener implements BaseListAdapter.ItemClickListener {
    public final UnionMemberCheckActivity activity;

    public UnionMemberCheckListener(UnionMemberCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Each long click is reported as handled, even though nothing is done with it.
        return true;
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
