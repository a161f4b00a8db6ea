/*
 * Opens one content entry of a moment when a row is tapped, mapping the row index to an id from a
 * list fixed at construction.
 */
package app.game.discussion.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionAllFragment;
import com.syvitia.im.core.dao.model.Moment;


import java.util.List;

public class DiscussionItemClickListener implements AdapterView.OnItemClickListener {

    private final GameProfileDiscussionAllFragment fragment;
    private final Moment moment;
    /**
     * A raw list: the element at each row index must be a Long, or the cast in onItemClick fails,
     * and the list needs an element for every row.
     */
    private final List ids;

    public DiscussionItemClickListener(GameProfileDiscussionAllFragment fragment, Moment moment, List ids) {
        this.fragment = fragment;
        this.moment = moment;
        this.ids = ids;
    }

    @Override
    public void onItemClick(AdapterView<?> adp, View v, int index, long id) {
        // The waiting indicator is shown before the presenter request.
        fragment.showWaiting(true);
        fragment.getPresenter().showContent(moment.getMomentId(), (Long) ids.get(index));
    }
}
