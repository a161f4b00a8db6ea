/*
 * Menu-item click handler for a moment in the essence discussion tab. Any clicked item shows the
 * waiting indicator and asks the presenter to hide the moment's content under that item's id.
 */
package app.game.discussion.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionEssenceFragment;
import com.syvitia.im.core.dao.model.Moment;


import java.util.List;

public class EssenceMomentItemClickListener implements AdapterView.OnItemClickListener {

    public final GameProfileDiscussionEssenceFragment fragment;
    public final Moment moment;
    public final List items;

    public EssenceMomentItemClickListener(GameProfileDiscussionEssenceFragment fragment, Moment moment, List items) {
        this.fragment = fragment;
        this.moment = moment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showWaiting(true);
        // Entries in items must be Long; any other type fails this cast.
        fragment.getPresenter().hideContent(moment.getMomentId(), (Long) items.get(position));
    }
}
