/*
 * Confirm-button handler for CountInputDialog that turns the dialog's state into a single count
 * for the caller.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.text.TextUtils;

public class ConfirmClickListener implements DialogInterface.OnClickListener
{
    public final CountInputDialog dialog;

    public final CountInputDialog.CountCallback listener;

    public ConfirmClickListener(final CountInputDialog dialog, final CountInputDialog.CountCallback listener)
    {
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * Dismisses first. Reports 0 when "none" is checked or the field is empty, otherwise the
     * parsed number, or 0 when it cannot be parsed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        int count = 0;

        // The field is read only when "none" is not checked. For example, " 7 " trims to 7, while
        // "abc" or "99999999999", which overflows int, both end as 0.
        if (!CountInputDialog.isChecked(this.dialog))
        {
            String text = CountInputDialog.getCountEdit(this.dialog).getText().toString().trim();

            if (!TextUtils.isEmpty(text))
            {
                try
                {
                    count = Integer.parseInt(text);
                }
                catch (NumberFormatException e)
                {
                    count = 0;
                }
            }
        }

        // With a null callback the dialog still closes, but no count is reported.
        if (listener != null)
        {
            listener.onCountConfirmed(count);
        }
    }
}
