/*
 * Long press handler that opens the delete flow for the question itself, passing 0 as comment id.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;

public class AskDetailLongClickListener implements View.OnLongClickListener {

    private final AskDetailActivity activity;

    public AskDetailLongClickListener(AskDetailActivity askDetailActivity) {
        this.activity = askDetailActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        AskDetailActivity.forwardDeleteComment(activity, AskDetailActivity.getAskId(activity), 0L);
        // Returning false leaves the long press unconsumed, so a click can still fire when the
        // finger lifts.
        return false;
    }
}
