/*
 * Maps the rows of an item action menu on CollectionDetailListActivity, by position, to sending,
 * labelling or deleting the current collection item.
 */
package app.collection.detail;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;
import com.syvitia.android.fenbevo.ui.collection.CollectionDetailListActivity;
import com.syvitia.android.pelvobex.R;

public class CollectionDetailItemClickListener implements AdapterView.OnItemClickListener {
    public final CollectionDetailListActivity owner;

    public CollectionDetailItemClickListener(CollectionDetailListActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int click, long id) {
        switch (click) {
            case 0: // Send
                // Shows a toast keyed by a message code, then opens the user picker; the picker's
                // result returns under the request code given.
                CollectionDetailListActivity.showToastMessage("04020526");

                ForwardActivity.startPickUser(owner, owner.getString(R.string.chat_btn_transfer_send), false, 0x67); // 103
                return;
            case 1: // Labels
                // Request code 100 identifies the label screen's result when it comes back to this
                // activity.
                AddLabelActivity.start(owner, CollectionDetailListActivity.getCollectionId(owner), 100);
                return;
            case 2: // Delete
                // Delete shows the loading state and asks the presenter to remove the item;
                // positions other than 0 to 2 do nothing.
                owner.setLoading(true);
                owner.getPresenter().removeById(CollectionDetailListActivity.getCollectionId(owner));
            default:
                return;
        }
    }

}
