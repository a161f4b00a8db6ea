/*
 * Opens the question detail screen at the comment held by a tapped row of the answers list,
 * looking the row up in the activity's answer adapter by its position.
 */
package app.ask.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.ask.AnswersActivity;
import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.im.core.dao.model.MyAskEntity;

public class AnswersItemClickListener implements AdapterView.OnItemClickListener {

    private final AnswersActivity activity;

    public AnswersItemClickListener(final AnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyAskEntity item = AnswersActivity.getAnswerAdapter(activity).getItem(position);
        // Rows whose item or whose attached comment is null are ignored; otherwise the item's id
        // and the comment id go to the detail screen together.
        if (item != null) {
            if (item.askCommentBean != null) {
                AskDetailActivity.startAskAtComment(activity, item.getLlId(), item.askCommentBean.iCommentId);
            }
        }
    }
}
