/*
 * Handles the result of removing a collection entry in the chat room, after the base
 * CollectionListener has run. An error is shown by its code and stops there. Otherwise the result
 * matters only when localMsgId matches the presenter's current collect message id.
 */
package app.chatroom.listener;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;
import com.syvitia.android.pelvobex.R;

import app.listener.collection.CollectionListener;
import app.ui.dialog.DialogFactory;

public class CollectionResultCallback extends CollectionListener {
    private final ChatRoomFragment fragment;

    public CollectionResultCallback(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollectionRemoved(int errCode, long localMsgId) {
        super.onCollectionRemoved(errCode, localMsgId);
        if (errCode != 0) {
            fragment.showErrorCode(errCode);
            return;
        }
        // Results for other messages are ignored, and loading stays on for them.
        if (fragment.getPresenter().getCollectMsgId() == localMsgId) {
            fragment.showLoading(false);
            // Collecting this message is not supported
            if (fragment.getPresenter().getCollectResult() == -1000) {
                DialogFactory.createOkDialog(
                        fragment.getContext(),
                        fragment.getResources().getString(R.string.me_collection_txt_unsupportcl),
                        null).show();
                return;
            }
            // Reached only for the matching id with a collect result other than -1000.
            fragment.onCollectSuccess();
        }
    }
}
