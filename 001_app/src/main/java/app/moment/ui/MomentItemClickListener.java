/*
 * Handles a row click in a moment's menu. It refreshes the holder's activity loading state,
 * returns early with a toast when offline, and otherwise passes the row id and moment id to the
 * action handler.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.Moment;

import app.error.ErrorMessages;
import app.util.DeviceUtils;
import app.chat.room.ConvertUtil;

public class MomentItemClickListener implements AdapterView.OnItemClickListener {
    public final MomentDetailHeadViewHolder holder;
    public final Moment moment;

    public MomentItemClickListener(MomentDetailHeadViewHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loading refresh runs before the connectivity check, so it happens even when the
        // click ends offline.
        MomentDetailHeadViewHolder.refreshActivityLoading(holder);
        if (!DeviceUtils.isNetworkConnected(MomentDetailHeadViewHolder.getContext(holder))) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }
        // With no action handler, the click has no further effect after the network check.
        if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
            // The row id is narrowed to int before it is passed.
            MomentDetailHeadViewHolder.getActionHandler(holder).onMomentError(ConvertUtil.toInt(id), moment.getMomentId());
        }
    }
}
