/*
 * A Bolts continuation that redraws the adapter of GroupsByGameMoreActivity once the preceding
 * task ends, whatever its result or error, and returns null as its own result.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;

import bolts.Continuation;
import bolts.Task;

public class GroupsByGameMoreLoadedCallback implements Continuation<Void, Void> {
    public final GroupsByGameMoreActivity activity;

    public GroupsByGameMoreLoadedCallback(final GroupsByGameMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(final Task<Void> task) {
        GroupsByGameMoreActivity.getAdapter(activity).notifyDataSetChanged();
        return null;
    }
}
