/*
 * Opens the tapped item of the author news list, choosing the screen from the item's object type
 * through NewsNavigator.openByType. Long presses are not consumed.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterAuthorActivity;
import com.syvitia.android.im.core.model.InformationObject;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class AuthorItemClickListener implements BaseListAdapter.ItemClickListener {
    public final NewsGameCenterAuthorActivity activity;

    public AuthorItemClickListener(NewsGameCenterAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position must index the adapter's current list. A null entry at that position is
        // ignored.
        InformationObject informationObject = (InformationObject) NewsGameCenterAuthorActivity.getAdapter(activity).getItems().get(position);
        if (informationObject == null) {
            return;
        }
        // An object type that openByType does not handle opens nothing.
        NewsNavigator.openByType(activity, informationObject.iObjectType, informationObject.llId);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
