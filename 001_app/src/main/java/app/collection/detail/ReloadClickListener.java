/*
 * Calls callShowActionMenu on its CollectionDetailListActivity when the view is clicked.
 */
package app.collection.detail;

import android.view.View;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailListActivity;

public class ReloadClickListener implements View.OnClickListener {
    public final CollectionDetailListActivity owner;

    public ReloadClickListener(CollectionDetailListActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        CollectionDetailListActivity.callShowActionMenu(owner);
    }
}
