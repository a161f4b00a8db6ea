/*
 * Opens a tapped moment from the profile's moment list. A row whose getICanViewFlag() returns 1
 * goes through the activity's pay dialog in checkMomentPurchase. Any other row opens
 * MomentDetailActivity directly under request code 257, and the activity's onActivityResult
 * handles that result.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.moment.MomentDetailActivity;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.util.MomentUtils;

final class MomentItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileBaseActivity activity;
    MomentItemClickListener(ProfileBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Moment dbItem = (Moment) parent.getItemAtPosition(position);
        // Null rows are ignored, and so are moments that isMomentRemovable reports as removable.
        if (dbItem != null && !MomentUtils.isMomentRemovable(dbItem)) {

            if (dbItem.getICanViewFlag() == 1) {
                activity.checkMomentPurchase(dbItem);
            } else {
                MomentDetailActivity.start(activity,
                        257,
                        dbItem.getMomentId(), false,0, false);
            }
        }
    }
}
