/*
 * Runnable that moves the cursor of the InputEditDialog's edit text to the end of its current
 * text.
 */
package app.ui.callbacks;

public class SelectEndRunnable implements Runnable
{
    public final InputEditDialog dialog;

    public SelectEndRunnable(final InputEditDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        InputEditDialog.getEditText(dialog).setSelection(InputEditDialog.getEditText(dialog).getText().length()); //SELECT THE END OF TEXT
    }
}
