/*
 * Dialog button handler that dismisses the InputEditDialog, hides the keyboard from its edit text,
 * and then dismisses the dialog that was clicked.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.syvitia.util2.KeyboardUtil;

public class HideKeyboardClickListener implements DialogInterface.OnClickListener
{
    public final InputEditDialog dialog;

    public HideKeyboardClickListener(final InputEditDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.dialog.dismiss();
        KeyboardUtil.hideKeyboard(InputEditDialog.getEditText(this.dialog)); //HIDE KEYBOARD
        dialog.dismiss();
    }
}
