/*
 * Dialog button handler that closes the dialog it was clicked in and does nothing else; the stored
 * fragment is not read.
 */
package recent.chat;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.recent.RecentChatFragment;

public class DismissClickListener implements DialogInterface.OnClickListener {

    private final RecentChatFragment fragment;

    public DismissClickListener(RecentChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
