/*
 * Confirm handler for the menu's position 3 prompt. It shows loading and calls the presenter's
 * blockMoment with the moment's user name, game id as an int, a fixed code of 7 and the moment id.
 * It closes the dialog last.
 */
package app.moment.ui;

import android.content.DialogInterface;

public class ReportConfirmClick implements DialogInterface.OnClickListener {

    public final MomentWebMenuListener menuListener;

    public ReportConfirmClick(MomentWebMenuListener momentWebMenuListener) {
            menuListener = momentWebMenuListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            menuListener.webActivity.showLoading(true);
            // getIGameId() must be non-null, because intValue() is called on it.
            menuListener.webActivity.getPresenter().blockMoment(menuListener.moment.getUserName(),
                    menuListener.moment.getIGameId().intValue(),
                    7,
                    menuListener.moment.getMomentId());
            dialog.dismiss();
        }
    }
