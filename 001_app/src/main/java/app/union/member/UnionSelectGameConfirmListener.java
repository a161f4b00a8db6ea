/*
 * Confirm handler for choosing a union's game. It reports an event, closes the dialog, shows the
 * activity's progress view and asks the presenter to set the stored category as the game of the
 * activity's union.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;
import com.syvitia.android.im.core.model.GameCategory;

public class UnionSelectGameConfirmListener implements DialogInterface.OnClickListener {
    public final UnionSelectGameActivity activity;
    public final GameCategory category;

    public UnionSelectGameConfirmListener(final UnionSelectGameActivity activity,
            final GameCategory category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        UnionSelectGameActivity.reportEvent("05070301");
        dialog.dismiss();
        activity.showProgress(true, false);
        // The union id is read from the activity when the button is clicked.
        activity.getPresenter().setUnionGame(UnionSelectGameActivity.getUnionId(activity), category);
    }
}
