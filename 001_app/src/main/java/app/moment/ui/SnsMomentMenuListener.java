/*
 * Handles the detail screen's moment menu by list position. Entries 0 and 3 open confirmation
 * dialogs, whose listeners read this object's package-visible activity and moment. Entries 1 and 2
 * show loading and call updateMomentLike directly. The code that goes out depends on the topped
 * and essence flags captured when the menu was built.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.ui.dialog.DialogFactory;

public class SnsMomentMenuListener implements AdapterView.OnItemClickListener {

    /**
     * These flags are fixed for the listener's life, so a reused listener sends the same code
     * again after a successful change.
     */
    private final boolean isTopped;
    private final boolean isEssence;
    /**
     * Package-visible so MomentManageConfirmListener and MomentBlockConfirmListener can use the
     * activity and moment.
     */
    final SnsDetailActivity activity;
    final Moment moment;

    public SnsMomentMenuListener(SnsDetailActivity activity, Moment moment, boolean isTopped, boolean isEssence) {
        this.activity = activity;
        this.moment = moment;
        this.isTopped = isTopped;
        this.isEssence = isEssence;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions other than 0 to 3 match no case and do nothing.
        switch (position) {
            case 0:
                DialogFactory.createNoticeDialog(activity, activity.getString(R.string.gamepage_txt_manage_17),
                        R.string.btn_ok, R.string.btn_cancel,
                        new MomentManageConfirmListener(this), null).show();
                break;
            case 1:
                activity.showLoading(true);
                // Position 1 sends 2 when topped and 1 otherwise. Position 2 sends 4 for essence
                // and 3 otherwise.
                if (isTopped) {
                    activity.getPresenter().updateMomentLike(moment, 2);
                } else {
                    activity.getPresenter().updateMomentLike(moment, 1);
                }
                break;
            case 2:
                activity.showLoading(true);
                if (isEssence) {
                    activity.getPresenter().updateMomentLike(moment, 4);
                } else {
                    activity.getPresenter().updateMomentLike(moment, 3);
                }
                break;
            case 3:
                DialogFactory.createNoticeDialog(activity, activity.getString(R.string.sns_txt_block2),
                        R.string.btn_ok, R.string.btn_cancel,
                        new MomentBlockConfirmListener(this), null).show();
                break;
        }
    }
}
