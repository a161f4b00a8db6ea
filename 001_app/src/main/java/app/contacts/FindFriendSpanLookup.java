/*
 * Wraps the find-friend list adapter and sizes grid cells from each FindFriendBean's type, reading
 * the activity's own adapter data.
 */
package app.contacts;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.model.FindFriendBean;
import com.syvitia.android.fenbevo.ui.contacts.FindFriendActivity;

import app.ui.recycler.HeaderWrapperAdapter;

public class FindFriendSpanLookup extends HeaderWrapperAdapter {
    public final FindFriendActivity activity;

    public FindFriendSpanLookup(FindFriendActivity activity, RecyclerView.Adapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    // Items of type 1 and 2 take one column, all other items span four.
    @Override // app.ui.recycler.HeaderWrapperAdapter
    public int getSpanSize(int position) {
        // If the adapter is null, its list is null, or the position lies past the list, the cell
        // gets one column; for example, with 5 items, position 5 returns 1.
        if (FindFriendActivity.getAdapter(this.activity) == null || FindFriendActivity.getAdapter(this.activity).getDataList() == null || FindFriendActivity.getAdapter(this.activity).getDataList().size() <= position) {
            return 1;
        }
        int type = ((FindFriendBean) FindFriendActivity.getAdapter(this.activity).getDataList().get(position)).type;
        // A bean of type 3 takes all four columns; a bean of type 1 takes one.
        return (type == 1 || type == 2) ? 1 : 4;
    }
}
