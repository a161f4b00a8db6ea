/*
 * Dialog button handler: it dismisses the clicked dialog, then passes the owning InputEditDialog
 * and the stored text to InputEditDialog.forwardResult.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public class ApplyTextClickListener implements DialogInterface.OnClickListener
{
    public final InputEditDialog dialog;

    public final String pendingText;

    public ApplyTextClickListener(final InputEditDialog dialog, final String pendingText)
    {
        this.dialog = dialog;
        this.pendingText = pendingText;
    }

    @Override
    public void onClick(final DialogInterface dlg, final int which)
    {
        dlg.dismiss();
        InputEditDialog.forwardResult(dialog, pendingText);
    }
}
