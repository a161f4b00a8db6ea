/*
 * Dismisses the dialog whose button was pressed, whatever button index arrives; the detail
 * activity passed in is only kept in a public field.
 */
package app.norberia.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;

public class CloseDialogClickListener implements DialogInterface.OnClickListener {

    public final NorbeRiaDetailActivity activity;

    public CloseDialogClickListener(NorbeRiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
