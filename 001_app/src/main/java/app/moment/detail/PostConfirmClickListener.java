/*
 * Dialog confirm handler that dismisses the dialog, gives focus back to the current focus edit of
 * a(activity), then hands the body and title strings to fa.
 */
package app.moment.detail;

import android.content.DialogInterface;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.sns.longtext.CreateLongTextActivity;

public class PostConfirmClickListener implements DialogInterface.OnClickListener {

    public final CreateLongTextActivity activity;
    public final EditText bodyEdit;
    public final EditText titleEdit;

    public PostConfirmClickListener(CreateLongTextActivity activity, EditText bodyEdit, EditText titleEdit) {
        this.activity = activity;
        this.bodyEdit = bodyEdit;
        this.titleEdit = titleEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CreateLongTextActivity.a(activity).getCurrentFocusEdit().requestFocus();
        // Argument order is body text first and title second, both read at click time from the two
        // fields captured by the constructor.
        CreateLongTextActivity.a(activity).fa(bodyEdit.getText().toString(), titleEdit.getText().toString());
    }
}
