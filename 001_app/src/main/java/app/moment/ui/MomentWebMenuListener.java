/*
 * Handles the moment web page's overflow menu by list position. Positions 0 and 3 open confirm
 * dialogs (DeleteConfirmClick and ReportConfirmClick), which read back this listener's activity
 * and moment. Positions 1 and 2 call updateMoment directly, with an action code chosen by the
 * followed or pinned flag. The flags are fixed when the listener is built and describe the state
 * at that moment.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.ui.dialog.DialogFactory;

public class MomentWebMenuListener implements AdapterView.OnItemClickListener {

    /**
     * These fields are public because the confirm handlers read webActivity and moment straight
     * from this listener.
     */
    public final MomentWebActivity webActivity;
    public final Moment moment;
    public final boolean isFollowedFlag;
    public final boolean isPinnedFlag;

    public MomentWebMenuListener(MomentWebActivity activity,
                                 Moment focusedMoment,
                                 boolean isFollowed, boolean isPinned) {
            webActivity = activity;
            moment = focusedMoment;
            isFollowedFlag = isFollowed;
            isPinnedFlag = isPinned;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position must match the menu's item order, and positions other than 0 to 3 do
            // nothing.
            switch (position) {
                case 0:
                    DialogFactory.createNoticeDialog(webActivity,
                            webActivity.getString(R.string.gamepage_txt_manage_17),
                            R.string.btn_ok,
                            R.string.btn_cancel,
                            new DeleteConfirmClick(this), null).show();
                    break;

                case 1:
                    webActivity.showLoading(true);
                    // Code 2 is sent when isFollowedFlag is true and code 1 when it is false. For
                    // example, a listener built with isFollowed = true sends updateMoment(moment,
                    // 2).
                    if (isFollowedFlag) {
                        webActivity.getPresenter().updateMoment(moment, 2);
                    } else {
                        webActivity.getPresenter().updateMoment(moment, 1);
                    }
                    break;

                case 2:
                    webActivity.showLoading(true);
                    // Code 4 is sent when isPinnedFlag is true and code 3 when it is false; the
                    // flag is not refreshed after the call.
                    if (isPinnedFlag) {
                        webActivity.getPresenter().updateMoment(moment, 4);
                    } else {
                        webActivity.getPresenter().updateMoment(moment, 3);
                    }
                    break;

                case 3:
                    DialogFactory.createNoticeDialog(webActivity,
                            webActivity.getString(R.string.sns_txt_block2),
                            R.string.btn_ok,
                            R.string.btn_cancel,
                            new ReportConfirmClick(this), null).show();
                    break;
            }
        }
    }
