/*
 * Handles the result of a collection request in the one-to-one chat: an error code shows the
 * fragment's collection error, while a success is acted on only when its id matches the message
 * the presenter is collecting.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.android.pelvobex.R;

import app.listener.collection.CollectionListener;
import app.ui.dialog.DialogFactory;

public class ChatFragmentResultListener extends CollectionListener {

    private final ChatFragment chatFragment;

    public ChatFragmentResultListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onCollectionRemoved(int errCode, long id) {
        // The base handler runs first, before any change to the fragment.
        super.onCollectionRemoved(errCode, id);
        if (errCode != 0) {
            chatFragment.showCollectionError(errCode);
        } else {
            // A matching id stops the loading indicator; a collect result of -1000 then shows an
            // OK dialog with the unsupported-collection string instead of the success view, and
            // other ids change nothing.
            if (chatFragment.getPresenter().getCollectMsgId() == id) {
                chatFragment.showLoading(false);
                if (chatFragment.getPresenter().getCollectResult() == -1000) {
                    DialogFactory.createOkDialog(chatFragment.getContext(), chatFragment.getResources().getString(R.string.me_collection_txt_unsupportcl), null).show();
                } else {
                    chatFragment.showCollectionSuccess();
                }
            }
        }
    }

}
