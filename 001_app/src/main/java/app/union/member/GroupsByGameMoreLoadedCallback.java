package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;

import c.j_2;
import c.q;

/**
 * This only redraws the more-list adapter. The passed task is never read, and null is always
 * returned.
 */
public class GroupsByGameMoreLoadedCallback implements j_2<Void, Void> {
    public final GroupsByGameMoreActivity activity;

    public GroupsByGameMoreLoadedCallback(final GroupsByGameMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(final q<Void> task) {
        GroupsByGameMoreActivity.getAdapter(activity).notifyDataSetChanged();
        return null;
    }
}
