/*
 * Positive-button handler for the member title dialog. A non-empty entry closes the dialog, shows
 * the waiting dialog, stores the text in the held title and asks the presenter to save it.
 */
package app.union.member;

import android.content.DialogInterface;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

public class UnionTitleEditListener implements DialogInterface.OnClickListener {

    public final UnionMemberItemClickListener itemClickListener;
    public final UnionMemberTitle title;

    public UnionTitleEditListener(UnionMemberItemClickListener listener, UnionMemberTitle title) {
        this.itemClickListener = listener;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final EditText et = DialogFactory.findPasswordField(dialog);
        final String text = et.getText().toString();

        if (text == null || text.equals("")) {
            // An empty entry only shows a toast; neither dismiss nor the save is called.
            ToastUtil.showResShort(R.string.groupprofile_member_txt_nulltips);
        } else {
            dialog.dismiss();
            itemClickListener.activity.showWaitingDialog(true);
            UnionMemberActivity.reportTitleSaved("05080102");
            // The title object passed in by the item click listener is changed in place before it
            // is saved.
            title.setTTitleInfo(text);
            itemClickListener.activity.getPresenter().updateMemberTitle(title);
        }
    }
}
