/*
 * Confirm handler for the add-title dialog: it reads the dialog's input field and either rejects
 * empty input or sends the text to the presenter.
 */
package app.union.member;

import android.content.DialogInterface;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.union.TitleManageActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

public class TitleInputConfirmListener implements DialogInterface.OnClickListener {

    public final TitleManageActivity activity;

    public TitleInputConfirmListener(TitleManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText editText = DialogFactory.findPasswordField(dialog);
        String value = editText.getText().toString();
        // Empty input shows a toast and does not dismiss, so the dialog stays open for another
        // try.
        if (value == null || value.equals("")) {
            ToastUtil.showResShort(R.string.group_profile_title_txt_nonetitletips);
        } else {
            // Dismisses first, then shows loading before the presenter call, so the screen is busy
            // while the title is being added.
            dialog.dismiss();
            activity.setLoading(true);
            activity.getPresenter().addTitle(value);
        }
    }
}
