/*
 * Removes an entry from the send screen's list when the adapter reports a delete, then refreshes
 * the screen.
 */
package union.meldelor.ui.listeners;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorSendActivity;

import app.meldelor.ui.MeldeLorTextAdapter;

public class MeldeLorSendItemRemoveCallback implements MeldeLorTextAdapter.OnDeleteListener {

    private final MeldeLorSendActivity activity;

    public MeldeLorSendItemRemoveCallback(MeldeLorSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        // Positions out of range, such as -1 or the list's size, are ignored and no refresh
        // happens.
        if (position >= 0 && position < MeldeLorSendActivity.getMeldeLorList(activity).size()) {
            MeldeLorSendActivity.getMeldeLorList(activity).remove(position);
            MeldeLorSendActivity.triggerRefresh(activity);
        }
    }

}
