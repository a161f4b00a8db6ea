/*
 * Passes the clicked row's id to the details activity's handleActionFor.
 */
package app.collection.detail;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;

public class RecordItemClickListener implements AdapterView.OnItemClickListener {

    public final CollectionDetailsActivity detailsActivity;

    public RecordItemClickListener(CollectionDetailsActivity activity) {
        detailsActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is passed on, not the position.
        CollectionDetailsActivity.handleActionFor(detailsActivity, id);
    }
}
