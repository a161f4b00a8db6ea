/*
 * Collection row for a video: bindVideo loads the thumbnail and a formatted duration,
 * updateProgress sets the progress bar from the item's current and maximum data lengths, and
 * bindAvatar does both and wires the thumbnail to VideoClickListener.
 */
package app.collection.holder;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.PlayableProgressBar;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.imageshow.GlideImageView;

import moment.collect.callback.MomentCollectCallback;

import app.chat.room.ConvertUtil;
import app.util.TimeUtils;

public class VideoHolder extends CollectionViewHolder {

    public GlideImageView imageView;
    public TextView durationView;

    public PlayableProgressBar progressBar;

    public VideoHolder(View itemView, MomentCollectCallback actionListener, boolean isBottom) {
        super(itemView, actionListener, isBottom);
    }

    @Override
    public void initLayout() {
        View.inflate(mContext, R.layout.layout_collection_item_video, contentFrame);

        imageView = contentFrame.findViewById(R.id.collection_img);
        durationView = contentFrame.findViewById(R.id.tv_time);

        progressBar = contentFrame.findViewById(R.id.collection_state_progress);
    }

    @Override
    public void bindBean(CollectionBean bean, CollectionViewHolder wrapper, int tag) {
        super.bindBean(bean, wrapper, tag);

        CollectionItem item = bean.item1;

        if (item == null) {
            return;
        }
        bindVideo(item);
    }

    public final void bindVideo(CollectionItem item) {
        loadImage(item.getThumbimgurl(), imageView);

        // A null or zero length hides the duration view instead of showing a zero time.
        if (item.getLength() == null || item.getLength() == 0) {
            durationView.setVisibility(View.GONE);
        } else {
            durationView.setVisibility(View.VISIBLE);
            // ConvertUtil.toInt narrows the length before TimeUtils formats it as a short
            // duration.
            durationView.setText(TimeUtils.formatShortDuration(ConvertUtil.toInt(item.getLength())));
        }
    }

    public final void updateProgress(CollectionItem item) {
        // Reset to zero when the total is zero, because the ratio would be undefined.
        if (item.nMaxDataLen == 0) {
            progressBar.setProgress(0);
            return;
        }
        // The double cast keeps the ratio fractional before truncation, e.g. 512 of 2048 gives
        // 0.25 * 100 = 25.
        progressBar.setProgress((int) ((item.nCurDataLen / (double) item.nMaxDataLen) * 100));
    }

    @Override
    public void bindAvatar(CollectionItem item, boolean showAvatar) {
        super.bindAvatar(item, showAvatar);
        bindVideo(item);

        updateProgress(item);

        // A new listener is bound each time so taps act on the item this row currently shows.
        imageView.setOnClickListener(new VideoClickListener(this, item));
    }

}
