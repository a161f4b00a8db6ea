package app.ui.dialog;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;

/**
 * Cancel button listener for date picker dialogs on APIs below 21
 */
public final class DatePickerCancelListener implements DialogInterface.OnClickListener {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes without calling any date listener. The cast requires a DatePickerDialog.
        dialog.dismiss();
        ((DatePickerDialog)dialog).getDatePicker().clearFocus();
    }
}
