/*
 * Item handler for a moment's forward list. It first calls callShowLoading on the binder. If the
 * device has no network it calls toastNetErrorIfStale and stops. Otherwise it reports the tapped
 * row to the action listener through onMomentError.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.ConvertUtil;
import app.error.ErrorMessages;
import app.util.DeviceUtils;

public class ForwardClickListener implements AdapterView.OnItemClickListener {

    public final MomentViewBinder binder;
    public final Moment moment;

    public ForwardClickListener(MomentViewBinder binder, Moment moment) {
        this.binder = binder;
        this.moment = moment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MomentViewBinder.callShowLoading(binder);

        if (!DeviceUtils.isNetworkConnected(MomentViewBinder.getContext(binder))) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }
            if (binder.actionListener != null) {
                // The adapter row id is passed, not the position; ConvertUtil.toInt turns the long
                // id into the int the call takes, followed by the moment id.
                binder.actionListener.onMomentError(ConvertUtil.toInt(id), moment.getMomentId());
            }
    }
}
