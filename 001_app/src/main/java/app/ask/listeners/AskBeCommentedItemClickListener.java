/*
 * Item click handler for the commented list that opens the detail screen at the tapped entry's
 * comment, passing its llId, its comment id and two true flags.
 */
package app.ask.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.ask.AskBeCommentedActivity;
import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.im.core.dao.model.AskBeCommentedEntity;

public class AskBeCommentedItemClickListener implements AdapterView.OnItemClickListener {

    public final AskBeCommentedActivity owner;

    public AskBeCommentedItemClickListener(AskBeCommentedActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AskBeCommentedEntity entity = owner.adapter.getItem(position);
        // Positions the adapter cannot resolve give null and are ignored.
        if (entity != null) {
            // Unlike AskBeCommentedItemActionListener, which loads the comment through the
            // presenter, this opens a new activity directly.
            AskDetailActivity.startAskAtCommentWithFlags(owner, entity.getLlId(),
                    entity.getLCommentId(), true, true);
        }
    }

}
