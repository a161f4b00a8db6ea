/*
 * Turns a tapped share-list item into a presenter share call. The item's row id is passed as the
 * share choice, together with the current moment's id.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;

import app.chat.room.ConvertUtil;

public class MomentWebItemListener implements AdapterView.OnItemClickListener {

    public final MomentWebActivity webActivity;

    public MomentWebItemListener(MomentWebActivity momentWebActivity) {
        webActivity = momentWebActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Loading is shown before the call; this listener never hides it.
        webActivity.showLoading(true);
        // The choice comes from the adapter row id, converted to int, and not from the list
        // position.
        webActivity.getPresenter().onShareResult(ConvertUtil.toInt(id), MomentWebActivity.getMoment(webActivity).getMomentId());
    }
}
