package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByGameFragment;

import c.j_2;
import c.q;

/**
 * This only redraws the fragment's list. The passed task is never read, and null is always
 * returned.
 */
public class GroupsByGameUpdateCallback implements j_2<Void, Void> {
    public final GroupsByGameFragment fragment;

    public GroupsByGameUpdateCallback(final GroupsByGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(final q<Void> task) {
        GroupsByGameFragment.getAdapter(fragment).notifyDataSetChanged();
        return null;
    }
}
