/*
 * A Bolts continuation that redraws the game groups fragment's adapter after the preceding task
 * finishes. It ignores the task's result or error and returns null.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByGameFragment;

import bolts.Continuation;
import bolts.Task;

public class GroupsByGameUpdateCallback implements Continuation<Void, Void> {
    public final GroupsByGameFragment fragment;

    public GroupsByGameUpdateCallback(final GroupsByGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(final Task<Void> task) {
        GroupsByGameFragment.getAdapter(fragment).notifyDataSetChanged();
        return null;
    }
}
