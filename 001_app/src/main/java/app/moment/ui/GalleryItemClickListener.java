/*
 * Share-target click handler for the gallery. It shows loading, then passes the clicked row id,
 * narrowed to an int by ConvertUtil.toInt, and the gallery's moment id to the presenter's
 * onShareResult.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;

import app.chat.room.ConvertUtil;

public class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    private final MomentGalleryActivity activity;

    public GalleryItemClickListener(MomentGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showLoading(true);
        // The presenter receives the adapter's row id, not the list position, as the share choice.
        activity.getPresenter().onShareResult(ConvertUtil.toInt(id), MomentGalleryActivity.getMoment(activity).getMomentId());
    }
}
