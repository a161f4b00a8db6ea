/*
 * Item listener that shows the loading state, then asks the presenter to delete the comment given
 * at construction, passing the chosen item's id narrowed to int by ConvertUtil as the third
 * argument.
 */
package app.ask.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.chat.room.ConvertUtil;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;

public class AskDetailSelectListener implements AdapterView.OnItemClickListener {

    private final String askId;

    private final long commentId;

    private final AskDetailActivity activity;

    public AskDetailSelectListener(AskDetailActivity activity, String askId, long commentId) {
        this.activity = activity;
        this.askId = askId;
        this.commentId = commentId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showLoading(true);
        activity.getPresenter().deleteReply(askId, commentId, ConvertUtil.toInt(id));
    }
}
