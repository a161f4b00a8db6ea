/*
 * Updates the send button on CollectionSearchActivity when the number of selected collection items
 * changes, but only when the activity has a non-empty username. The three item callbacks are
 * empty.
 */
package app.collection.detail;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.collection.CollectionSearchActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionItem;

import moment.collect.callback.CollectionItemCallback;

public class CollectionSearchSelectionListener implements CollectionItemCallback {
    public final CollectionSearchActivity activity;

    public CollectionSearchSelectionListener(CollectionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(CollectionItem item) {

    }

    @Override
    public void onIdRemoved(String pathMd5) {

    }

    @Override
    public void onItemChanged(CollectionItem newItem) {

    }

    @Override
    public void onPositionChanged(int selectedSize) {
        if (!TextUtils.isEmpty(CollectionSearchActivity.getUsername(activity))) {
            // A count above zero enables the button and appends the count in brackets, so five
            // gives the send label plus (5). Zero or less disables the button and restores the
            // plain label.
            if (selectedSize > 0) {
                CollectionSearchActivity.getSendView(activity).setEnabled(true);
                CollectionSearchActivity.getSendView(activity).setText(activity.getString(R.string.common_txt_send)
                        + String.format("(%s)", selectedSize));
            } else {
                CollectionSearchActivity.getSendView(activity).setEnabled(false);
                CollectionSearchActivity.getSendView(activity).setText(R.string.common_txt_send);
            }
        }
    }
}
