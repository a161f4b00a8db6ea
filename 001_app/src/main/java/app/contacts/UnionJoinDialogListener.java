/*
 * Handles the send button of the union join dialog built in ContactFragmentListener.onUnionClick.
 * It turns the typed text into a join request through the contact search view.
 */
package app.contacts;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.contacts.ContactFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.error.ErrorMessages;
import findfriend.contract.ContactSearchView;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;

public class UnionJoinDialogListener implements DialogInterface.OnClickListener {
    public final ContactFragmentListener listener;
    public final UnionInfo unionInfo;

    public UnionJoinDialogListener(ContactFragmentListener listener, UnionInfo unionInfo) {
        this.listener = listener;
        this.unionInfo = unionInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText editText = DialogFactory.findPasswordField(dialog);
        String s = editText.getText().toString();
        // An empty or null entry is replaced by the default join request string, so the request
        // never carries an empty message.
        if (TextUtils.isEmpty(s)) {
            s = listener.fragment.getString(R.string.group_profile_join_request);
        }

        // When offline, the dialog closes after the network error toast and no request is made.
        if (!DeviceUtils.isNetworkConnected(listener.fragment.getActivity())) {
            ErrorMessages.toastNetErrorIfStale();
            dialog.dismiss();
            return;
        }

        ContactSearchView presenter = (ContactSearchView) ContactFragment.i(listener.fragment);
        boolean status = presenter.isMemberSelected(unionInfo.getUnionId().longValue(), s);
        // Only a true result closes the dialog and shows the wait dialog. On false, the dialog
        // stays open.
        if (status) {
            dialog.dismiss();
            listener.fragment.showWaitDialog(true);
        }
    }
}
