/*
 * Item handler for the commented list: it logs an analytics event on every tap, then asks the
 * presenter to load the comment given by the entry's llId and comment id.
 */
package app.ask.listeners;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskBeCommentedActivity;
import com.syvitia.im.core.dao.model.AskBeCommentedEntity;

import app.ui.adapter.AskCommentedAdapter;

public class AskBeCommentedItemActionListener implements AskCommentedAdapter.OnItemClickListener {

    public final AskBeCommentedActivity owner;

    public AskBeCommentedItemActionListener(AskBeCommentedActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The event is logged before the lookup, so it is recorded even when the position has no
        // entry.
        IGGAgent.getInstance().onEvent("04020616");

        AskBeCommentedEntity entity = owner.adapter.getItem(position);
        if (entity != null) {
            owner.getPresenter().loadAskComment(entity.getLlId(), entity.getLCommentId());
        }
    }

}
