/*
 * Dialog button listener that closes the dialog and then opens the feedback web screen from the
 * detail activity.
 */
package app.norberia.ui;

import android.app.Dialog;
import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;

public class OpenFeedbackClickListener implements View.OnClickListener {

    public final NorbeRiaDetailActivity activity;
    public final Dialog dialog;

    public OpenFeedbackClickListener(NorbeRiaDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the dialog from staying over the detail screen while the feedback
        // screen opens.
        dialog.dismiss();
        BrowserFeedBackWebActivity.openFeedback(activity);
    }
    
}
