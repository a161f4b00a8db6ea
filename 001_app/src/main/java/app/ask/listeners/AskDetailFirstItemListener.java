/*
 * Menu listener whose first item (position 0) passes the question id and comment id given at
 * construction to the activity's report flow; other positions do nothing.
 */
package app.ask.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;

public class AskDetailFirstItemListener implements AdapterView.OnItemClickListener {
    private final AskDetailActivity activity;
    private final String askId;
    private final long commentId;

    public AskDetailFirstItemListener(AskDetailActivity askDetailActivity, String askId, long commentId) {
        this.activity = askDetailActivity;
        this.askId = askId;
        this.commentId = commentId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            AskDetailActivity.forwardReport(activity, askId, commentId);
        }
    }
}
