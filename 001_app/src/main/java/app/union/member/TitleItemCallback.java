/*
 * Routes clicks in the title list to the presenter. A click on a row's ll_container view sends
 * that row's title to updateTitle, and long clicks are not handled.
 */
package app.union.member;

import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.android.fenbevo.ui.union.TitleListActivity;
import com.syvitia.android.pelvobex.R;

public class TitleItemCallback implements BaseListAdapter.ItemClickListener {
    public final TitleListActivity activity;

    public TitleItemCallback(TitleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks on any other child view of the row are ignored.
        if (view.getId() == R.id.ll_container) {
            activity.getPresenter().updateTitle(TitleListActivity.getTitleAdapter(activity).getItems().get(position));
        }
    }

    @Override
    public boolean onItemLongClick(int i) {
        // Returns false, so the long click is reported as not consumed.
        return false;
    }
}
