/*
 * Handles the confirm button of the title edit dialog. It reads the dialog's text field, rejects
 * an empty entry with a toast, and otherwise sends the renamed title to the presenter.
 */
package app.union.member;

import android.content.DialogInterface;
import android.widget.EditText;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import app.ui.dialog.DialogFactory;
import app.parse.util.ToastUtil;

public class EditTitleListener implements DialogInterface.OnClickListener {
    public final TitleActionHandler titleActionHandler;
    public final UnionMemberTitle title;

    public EditTitleListener(TitleActionHandler titleActionHandler, UnionMemberTitle title) {
        this.titleActionHandler = titleActionHandler;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText editText = DialogFactory.findPasswordField(dialog);
        String newTitle = editText.getText().toString();
        // Only the exact empty string is rejected, so an entry made only of spaces passes. This
        // branch does not call dismiss, so the user can correct the input.
        if (newTitle == null || newTitle.equals("")) {
            ToastUtil.showResShort(R.string.group_profile_title_txt_edittitletips);
        } else {
            dialog.dismiss();
            titleActionHandler.activity.showLoading(true);
            // The captured title object is changed in place before it is handed to updateTitle.
            title.setTTitleInfo(newTitle);
            titleActionHandler.activity.getPresenter().updateTitle(title);
        }
    }
}
