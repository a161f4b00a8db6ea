/*
 * Confirm handler for the dialog that renames a member title. It reads the new name from the
 * dialog's input field, sets it on the stored title, shows the waiting dialog, and asks the
 * presenter of the listener's activity to update the title.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

public class UnionMemberTitleEditDialogListener implements DialogInterface.OnClickListener {
    public final UnionTitleItemListener listener;
    public final UnionMemberTitle title;

    public UnionMemberTitleEditDialogListener(final UnionTitleItemListener listener,
            final UnionMemberTitle title) {
        this.listener = listener;
        this.title = title;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final String newTitle = DialogFactory.findPasswordField(dialog).getText().toString();
        // An empty name shows a hint toast and returns before dismiss, so the dialog stays open
        // for another try.
        if (newTitle == null || newTitle.equals("")) {
            ToastUtil.showResShort(R.string.group_profile_title_txt_edittitletips);
            return;
        }
        dialog.dismiss();
        listener.activity.showWaitingDialog(true);
        // The title is changed in place, and that same object is passed to updateTitle.
        title.setTTitleInfo(newTitle);
        listener.activity.getPresenter().updateTitle(title);
    }
}
