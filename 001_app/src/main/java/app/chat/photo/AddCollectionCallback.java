/*
 * Handles the reply to an add-to-collection request made from the chat photo browser: it clears
 * the fragment's loading state, then reports the outcome. A zero code means success. The first
 * success ever shows an OK dialog and records a preference flag, so later successes show a short
 * toast instead. Two specific error codes have their own messages, and any other code shows the
 * text from ErrorMessages.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import app.ui.dialog.DialogFactory;

public class AddCollectionCallback extends CacheHolder<AddCollectionResp> {
    public final ChatPhotoBrowseFragment fragment;

    public AddCollectionCallback(ChatPhotoBrowseFragment fragment, RefTracker tracker) {
        super(tracker);
        this.fragment = fragment;
    }

    @Override
    public void onEvent2(int errCode, AddCollectionResp resp) {
        // Loading is cleared before any branch, so it ends on success and on every error.
        fragment.setLoading(false);
        if (0 == errCode) {
            PrefsConfig prefsConfig = MingleConfig.getInstance();
            // The key is absent until the first success, so the default of true makes the dialog
            // appear exactly once.
            boolean isFirst = prefsConfig.getBoolean("COLLECTION_FITST", true);
            if (isFirst) {
                //首次添加 弹框提示
                DialogFactory.createOkDialog(
                        ChatPhotoBrowseFragment.getDialogContext(fragment),
                        fragment.getString(R.string.message_collection_msg_success2),
                        null)
                        .show();
                // Stored and committed after the dialog is shown, so the next success takes the
                // toast branch.
                prefsConfig.putBoolean2("COLLECTION_FITST", false);
                prefsConfig.commitChanges();
            } else {
                ToastUtil.showResShort(R.string.message_collection_msg_success);
            }
        } else if (-341 == errCode) {
            ToastUtil.showResShort(R.string.message_collection_msg_fail1);
        } else if (-345 == errCode) {
            ToastUtil.showResShort(R.string.message_collection_msg_fail2);
        } else {
            ToastUtil.showShort(ErrorMessages.get(errCode));
        }

    }
}
