/*
 * Sends a click on the dialog's extra button to the builder's addition listener, or closes the
 * dialog when no listener is set. A listener that is set must close the dialog itself if it wants
 * it closed.
 */
package app.ui.dialog2;

import android.content.DialogInterface;
import android.view.View;

/**
 * 添加按钮的点击处理
 */
public class AdditionClickListener implements View.OnClickListener {

    public final ButtonDialogBuilder builder;

    public final AppDialog dialog;

    public AdditionClickListener(ButtonDialogBuilder builder, AppDialog dialog) {
        super();
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the click happens, not when the dialog is built. It receives
        // BUTTON_POSITIVE, the same value the positive button sends.
        if(ButtonDialogBuilder.getAdditionListener(builder)!=null)
            ButtonDialogBuilder.getAdditionListener(builder).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        else
            dialog.dismiss();
    }
}
