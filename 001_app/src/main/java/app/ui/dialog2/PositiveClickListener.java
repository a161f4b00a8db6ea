/*
 * Handles the confirm button. It calls the builder's positive listener with BUTTON_POSITIVE, or
 * closes the dialog when no listener is set. A listener that is set has to close the dialog
 * itself.
 */
package app.ui.dialog2;

import android.content.DialogInterface;
import android.view.View;

/**
 * 确定按钮的点击处理
 */
public class PositiveClickListener implements View.OnClickListener {

    public final ButtonDialogBuilder builder;

    public final AppDialog dialog;

    public PositiveClickListener(ButtonDialogBuilder builder, AppDialog dialog) {
        super();
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(ButtonDialogBuilder.getPositiveListener(builder)!=null)
         ButtonDialogBuilder.getPositiveListener(builder).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        else
            dialog.dismiss();
    }
}
