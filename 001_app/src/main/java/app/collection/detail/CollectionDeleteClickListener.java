/*
 * Positive-button handler for a confirmation dialog on the collection details screen: it closes
 * the dialog first and then passes the activity to CollectionDetailsActivity.updateItem.
 */
package app.collection.detail;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;

public class CollectionDeleteClickListener implements DialogInterface.OnClickListener {
    public final CollectionDetailsActivity activity;

    public CollectionDeleteClickListener(CollectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        CollectionDetailsActivity.updateItem(activity);
    }
}
