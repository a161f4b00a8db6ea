/*
 * Opens the detail screen for a tapped entry in the questions list, using the entry's llId.
 */
package app.ask.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.ask.QuestionsActivity;
import com.syvitia.im.core.dao.model.MyAskEntity;

public class QuestionsItemClickListener implements AdapterView.OnItemClickListener {

    public final QuestionsActivity owner;

    public QuestionsItemClickListener(QuestionsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyAskEntity entity = owner.adapter.getItem(position);

        // Positions the adapter cannot map give null, and such taps are ignored.
        if (entity != null) {
            AskDetailActivity.startAskDetail(owner, entity.getLlId());
        }
    }

}
