/*
 * Menu-item click handler for a moment in the custom discussion tab. It shows the waiting
 * indicator, then asks the presenter to show or hide the moment's content under the clicked item's
 * type id.
 */
package app.game.discussion.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionCustomFragment;
import com.syvitia.im.core.dao.model.Moment;


import java.util.List;

public class CustomMomentItemClickListener implements AdapterView.OnItemClickListener {

    public final GameProfileDiscussionCustomFragment fragment;
    public final List menuItems;
    public final Moment moment;

    public CustomMomentItemClickListener(GameProfileDiscussionCustomFragment fragment, List menuItems, Moment moment) {
        this.fragment = fragment;
        this.menuItems = menuItems;
        this.moment = moment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showWaiting(true);
        // The item's string form is compared with the fragment's customTypeIdText: a match calls
        // showContent, anything else hideContent; both paths cast the item to Long, so menuItems
        // must hold Long values.
        if (String.valueOf(menuItems.get(position)).equals(fragment.customTypeIdText)) {
            fragment.getPresenter().showContent(moment.getMomentId(), ((Long) menuItems.get(position)).longValue());
        } else {
            fragment.getPresenter().hideContent(moment.getMomentId(), (Long) menuItems.get(position));
        }
    }
}
