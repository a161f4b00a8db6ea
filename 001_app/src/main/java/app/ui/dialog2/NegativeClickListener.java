/*
 * Handles the cancel button. It calls the builder's negative listener with BUTTON_NEGATIVE, or
 * closes the dialog when no listener is set. A listener that is set has to close the dialog
 * itself.
 */
package app.ui.dialog2;

import android.content.DialogInterface;
import android.view.View;

/**
 * 取消
 */
public class NegativeClickListener implements View.OnClickListener {

    public final ButtonDialogBuilder builder;

    public final AppDialog dialog;

    public NegativeClickListener(ButtonDialogBuilder builder, AppDialog dialog) {
        super();
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ButtonDialogBuilder.getNegativeListener(builder) != null) {
            ButtonDialogBuilder.getNegativeListener(builder).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        } else {
            dialog.dismiss();
        }
    }
}
