/*
 * Handles the result of an add-to-collection request for the photo browser. It first stops the
 * fragment's refresh indicator, then picks feedback by result code. A zero code means success: the
 * first success ever shows a one-time OK dialog and records a preference flag, and later successes
 * show a short toast and post a CollectionRefreshState event on the default EventBus. Codes -341
 * and -345 get fixed messages, and any other code is looked up in ErrorMessages.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.listener.CacheHolder;
import moment.collect.model.CollectionRefreshState;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import app.ui.dialog.DialogFactory;

public class AddCollectionCallback2 extends CacheHolder<AddCollectionResp> {

    public final PhotoBrowserFragment fragment;

    public AddCollectionCallback2(PhotoBrowserFragment fragment, RefTracker refTracker) {
        super(refTracker);
        this.fragment = fragment;
    }

    @Override
    public void onEvent2(int requestCode, AddCollectionResp response) {
        // Runs before the code checks, so the indicator is cleared for success and failure alike.
        fragment.setRefreshing(false);
        if (requestCode == 0) {
            PrefsConfig cache = MingleConfig.getInstance();
            // The flag defaults to true, so a device that never stored it takes the dialog path
            // once; it is then written false and committed, and the first-success branch posts no
            // refresh event.
            boolean isFirst = cache.getBoolean("COLLECTION_FITST", true);
            if (isFirst) {
                DialogFactory.createOkDialog(PhotoBrowserFragment.getActivityOrNull(fragment), fragment.getString(R.string.message_collection_msg_success2), null).show();
                cache.putBoolean("COLLECTION_FITST", false);
                cache.commitChanges();
            } else {
                ToastUtil.showResShort(R.string.message_collection_msg_success);
                CollectionRefreshState event = new CollectionRefreshState();
                event.isRefresh = true;
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        } else if (requestCode == -341) {
            ToastUtil.showResShort(R.string.message_collection_msg_fail1);
        } else if (requestCode == -345) {
            ToastUtil.showResShort(R.string.message_collection_msg_fail2);
        } else {
            String errorMsg = ErrorMessages.get(requestCode);
            ToastUtil.showShort(errorMsg);
        }
    }
}
