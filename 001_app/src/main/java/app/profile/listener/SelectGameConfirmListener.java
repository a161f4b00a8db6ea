/*
 * OK-button listener built by SelectGameDialog.show. It dismisses the picker's dialog, then, if a
 * callback was given, reports the dialog's SelectGameBean and the adapter's selected position to
 * it.
 */
package app.profile.listener;

import android.content.DialogInterface;

/**
 * A companion class of SelectGameDialog, handling OK button
 * action.
 */
public class SelectGameConfirmListener implements DialogInterface.OnClickListener {

    private final SelectGameDialog selectGameDialog;
    private final SelectGameDialog.OnGameSelectedListener gameSelectedCallback;

    public SelectGameConfirmListener(SelectGameDialog selectGameDialog,
                              SelectGameDialog.OnGameSelectedListener gameSelectedCallback) {
        this.selectGameDialog = selectGameDialog;
        this.gameSelectedCallback = gameSelectedCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        SelectGameDialog.getDialog(selectGameDialog).dismiss();

        // The position comes from the adapter, so it is the last row tapped in multi-select mode,
        // or the bean's initial selectedIndex if no row was tapped.
        if (gameSelectedCallback != null) {
            gameSelectedCallback.onGameSelected(SelectGameDialog
                                                        .getSelectedGame(selectGameDialog),
                                                SelectGameDialog.getAdapter(selectGameDialog)
                                                        .getSelectedPosition());
        }
    }
}
