/*
 * Click handler that only dismisses the dialog it holds; the join dialog attaches it to its cancel
 * button.
 */
package app.fennevan.join;

import android.app.Dialog;
import android.view.View;

public final class JoinCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public JoinCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
