/*
 * Keeps the collection message fragment's action buttons in step with the selection count. When
 * the fragment has a username, only the send button reacts, and it shows the count. Without a
 * username, forward, delete and share are enabled together for a non-zero count and disabled
 * together at zero. The item-level callbacks do nothing here.
 */
package app.collection.detail;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.collection.CollectionMessageFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionItem;

import moment.collect.callback.CollectionItemCallback;

public class CollectionMessageSelectionListener implements CollectionItemCallback {
    public final CollectionMessageFragment fragment;

    public CollectionMessageSelectionListener(CollectionMessageFragment fragment) {
        this.fragment = fragment;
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
        // A non-empty username selects send mode. In that mode, forward, delete and share are left
        // as they are.
        if (!TextUtils.isEmpty(CollectionMessageFragment.getUsername(fragment))) {
            if (selectedSize > 0) {
                CollectionMessageFragment.getSendView(fragment).setEnabled(true);
                // Three selected items give the send label followed by (3). At zero or below, the
                // button is disabled and the plain label comes back.
                CollectionMessageFragment.getSendView(fragment).setText(fragment.getString(R.string.common_txt_send)
                        + String.format("(%s)", selectedSize));
            } else {
                CollectionMessageFragment.getSendView(fragment).setEnabled(false);
                CollectionMessageFragment.getSendView(fragment).setText(R.string.common_txt_send);
            }
        } else {
            // Only exactly zero disables the three buttons; any other count enables them.
            if (selectedSize == 0) {
                CollectionMessageFragment.getForwardView(fragment).setEnabled(false);
                CollectionMessageFragment.getDeleteView(fragment).setEnabled(false);
                CollectionMessageFragment.getShareView(fragment).setEnabled(false);
            } else {
                CollectionMessageFragment.getForwardView(fragment).setEnabled(true);
                CollectionMessageFragment.getDeleteView(fragment).setEnabled(true);
                CollectionMessageFragment.getShareView(fragment).setEnabled(true);
            }
        }
    }
}
