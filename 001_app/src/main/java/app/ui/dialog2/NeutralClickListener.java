/*
 * Handles the neutral button. It calls the builder's neutral listener with BUTTON_NEUTRAL, or
 * closes the dialog when no listener is set. A listener that is set has to close the dialog
 * itself.
 */
package app.ui.dialog2;

import android.content.DialogInterface;
import android.view.View;

/**
 * 中性按钮处理
 */
public class NeutralClickListener implements View.OnClickListener {

    public final ButtonDialogBuilder builder;

    public final AppDialog dialog;

    public NeutralClickListener(ButtonDialogBuilder builder, AppDialog dialog) {
        super();
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ButtonDialogBuilder.getNeutralListener(builder) != null)
            ButtonDialogBuilder.getNeutralListener(builder).onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        else
            dialog.dismiss();
    }
}
