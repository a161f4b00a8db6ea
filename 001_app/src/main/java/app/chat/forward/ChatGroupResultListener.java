/*
 * Handles the collection result in the group chat the same way as the one-to-one listener: after
 * the base handler, an error code shows the collection error, and a success matters only when its
 * id equals the message the presenter is collecting.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.pelvobex.R;

import app.listener.collection.CollectionListener;
import app.ui.dialog.DialogFactory;

public class ChatGroupResultListener  extends CollectionListener {

    private final ChatGroupFragment chatGroupFragment;

    public ChatGroupResultListener(ChatGroupFragment chatGroupFragment) {
        this.chatGroupFragment = chatGroupFragment;
    }

    @Override
    public void onCollectionRemoved(int errCode, long id) {
        super.onCollectionRemoved(errCode, id);
        if (errCode != 0) {
            chatGroupFragment.showCollectionError(errCode);
        } else {
            // For a matching id the loading indicator stops, then a collect result of -1000 shows
            // an OK dialog with the unsupported-collection string and any other value shows
            // success; results for other ids change nothing.
            if (chatGroupFragment.getPresenter().getCollectMsgId() == id) {
                chatGroupFragment.showLoading(false);
                if (chatGroupFragment.getPresenter().getCollectResult() == -1000) {
                    DialogFactory.createOkDialog(chatGroupFragment.getContext(), chatGroupFragment.getResources().getString(R.string.me_collection_txt_unsupportcl), null).show();
                } else {
                    chatGroupFragment.showCollectionSuccess();
                }
            }
        }

    }
}
