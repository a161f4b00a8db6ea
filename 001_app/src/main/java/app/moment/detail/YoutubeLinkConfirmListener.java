/*
 * Confirm handler for a link-entry dialog. It reads the text of the field found by
 * DialogFactory.findPasswordField and accepts only two link shapes. An accepted link is passed to
 * wg, the dialog closes, and the view may scroll down. Any other text shows an error toast and
 * leaves the dialog open.
 */
package app.moment.detail;

import android.content.DialogInterface;
import android.widget.ScrollView;

import com.syvitia.android.fenbevo.ui.sns.longtext.CreateLongTextActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

public class YoutubeLinkConfirmListener implements DialogInterface.OnClickListener {

    public final CreateLongTextActivity activity;

    public YoutubeLinkConfirmListener(CreateLongTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String email = DialogFactory.findPasswordField(dialog).getText().toString();
        if (email.startsWith("https://youtu.be") || email.contains(".youtube.com/watch?v=")) {
            dialog.dismiss();
            CreateLongTextActivity.a(activity).wg(email);
            // The scroll to the bottom is posted on b(activity) with a 200 ms delay, and only when
            // Bba returns true.
            if (CreateLongTextActivity.a(activity).Bba()) {
                CreateLongTextActivity.b(activity).postDelayed(() ->
                        CreateLongTextActivity.b(activity).fullScroll(ScrollView.FOCUS_DOWN), 200);
            }
        } else {
            ToastUtil.showResShort(R.string.lpost_txt_addyoutube_err);
        }
    }
}
