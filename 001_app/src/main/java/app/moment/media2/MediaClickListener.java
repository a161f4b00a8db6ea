/*
 * Handles a tap on a media thumbnail by reading the MomentMedia tag that bind put on the view.
 * With a moment set, a viewable moment is opened through the action listener, and a locked one
 * asks for unlock with the media id, which bind set to the row position. Without a moment, it
 * shows the loading listener's progress and opens PhotoBrowserActivity at this row with the big
 * and small URLs of every item.
 */
package app.moment.media2;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.imageshow.GlideImageView;

public class MediaClickListener implements View.OnClickListener {

    public final MomentMediaAdapter.MediaViewHolder holder;
    public final int position;

    public MediaClickListener(MomentMediaAdapter.MediaViewHolder holder, int position) {
        super();

        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MomentMedia media = (MomentMedia) ((GlideImageView) v).getMyTag();
        if (media == null) {
            return;
        }

        if (MomentMediaAdapter.getMoment(holder.adapter) != null) {
            if (MomentMediaAdapter.getMoment(holder.adapter).isCanViewFlag()) {
                if (MomentMediaAdapter.getActionListener(holder.adapter) != null) {
                    MomentMediaAdapter.getActionListener(holder.adapter).onMomentOpen(MomentMediaAdapter.getMoment(holder.adapter));
                }
                // Returning here keeps a viewable moment from ever reaching the unlock request.
                return;
            }

            if (MomentMediaAdapter.getActionListener(holder.adapter) != null) {
                MomentMediaAdapter.getActionListener(holder.adapter).onMediaNeedsUnlock(MomentMediaAdapter.getMoment(holder.adapter), media.getId().intValue());
            }
        } else {
            if (MomentMediaAdapter.getLoadingListener(holder.adapter) != null) {
                MomentMediaAdapter.getLoadingListener(holder.adapter).showLoading();
            }

            // bind sets mediaCount to getItemCount() only at bind time, so the arrays are sized
            // from the current list instead.
            int mediaCount = MomentMediaAdapter.getMediaItems(holder.adapter).size();
            String[] images = new String[mediaCount];
            String[] thumbnails = new String[mediaCount];
            for (int i = 0; i < mediaCount; i++) {
                MomentMedia photo = MomentMediaAdapter.getMediaEntries(holder.adapter).get(i);
                // images[i] and thumbnails[i] come from the same item, so the browser pairs each
                // big image with its own thumbnail.
                images[i] = photo.getUrlBig();
                thumbnails[i] = photo.getUrlSmall();
            }

            // position is the row this listener was built for during bind.
            PhotoBrowserActivity.startWithPicType(MomentMediaAdapter.getBrowseContext(holder.adapter), position, images, thumbnails, false, null);
        }
    }
}
