/*
 * Logs a click event and opens the tapped timeline item through NewsNavigator, passing the item's
 * object type and id along with the host activity.
 */
package app.news.listener;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterFragment;
import com.syvitia.android.im.core.model.InformationObject;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class GameCenterItemClickListener implements BaseListAdapter.ItemClickListener {
    public final NewsGameCenterFragment owner;

    public GameCenterItemClickListener(NewsGameCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The event is logged before the lookup, so it is sent even when the item turns out to be
        // null.
        IGGAgent.getInstance().onEvent("06000116");
        InformationObject info = NewsGameCenterFragment.getAdapter(owner).getItems().get(pos);
        // A null item opens nothing.
        if (info != null) {
            NewsNavigator.openByType(NewsGameCenterFragment.getHostActivity(owner), info.iObjectType, info.llId);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long clicks are not consumed.
        return false;
    }
}
