/*
 * Closes a CollectionTextEditActivity on click only when its canExit check allows it; otherwise
 * the click does nothing.
 */
package app.collection.detail;

import android.view.View;

import com.syvitia.android.fenbevo.ui.collection.CollectionTextEditActivity;

public class CloseClickListener implements View.OnClickListener {
    public final CollectionTextEditActivity owner;

    public CloseClickListener(CollectionTextEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        if (CollectionTextEditActivity.canExit(owner)) {
            owner.finish();
        }
    }
}
