/*
 * Shows a collected video as a thumbnail with an optional duration label and a download progress
 * bar. bindBean fills only the thumbnail and duration from item1. bindItem also sets the progress
 * from the item's current and maximum data lengths and puts a click handler on the thumbnail. A
 * click plays the downloaded file if it exists on disk; otherwise it hands the item to the
 * listener's onItemAdded.
 */
package com.syvitia.android.fenbevo.collection.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.util2.TimeUtil;
import com.syvitia.android.fenbevo.ui.collection.listener.ActionListener;
import com.syvitia.android.fenbevo.ui.widget.PlayableProgressBar;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.util.ValueUtils;

import java.io.File;

public final class CollectionVideoHolder extends CollectionBaseHolder {

    private ImageView imageView;
    private TextView timeView;
    private PlayableProgressBar progressBar;

    public CollectionVideoHolder(View itemView, ActionListener actionListener, boolean selectable) {
        super(itemView, actionListener, selectable);
    }

    @Override
    public final void inflateContent() {
        View.inflate(mContext, R.layout.layout_collection_item_video, contentLayout);
        imageView = (ImageView) contentLayout.findViewById(R.id.collection_img);
        timeView = (TextView) contentLayout.findViewById(R.id.tv_time);
        progressBar = (PlayableProgressBar) contentLayout.findViewById(R.id.collection_state_progress);
    }

    @Override
    public final void bindBean(CollectionBean collectionBean) {
        super.bindBean(collectionBean);
        if (collectionBean.item1 != null) {
            showVideoInfo(collectionBean.item1);
        }
    }

    private void showVideoInfo(CollectionItem item) {
        loadImage(item.getThumbimgurl(), imageView);
        // A null or zero length hides the label. Otherwise the value is parsed to an int and
        // formatted by TimeUtil.formatDuration.
        if (item.getLength() == null || item.getLength() == 0) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            String timeStr = TimeUtil.formatDuration(ValueUtils.parseInt(item.getLength()));
            timeView.setText(timeStr);
        }
    }

    @Override
    public final void bindItem(final CollectionItem item, boolean selected) {
        super.bindItem(item, selected);
        // showVideoInfo runs again here so the thumbnail and duration match the item passed to
        // bindItem, not only the bean's item1.
        showVideoInfo(item);
        // Reset to 0 when the maximum is 0 to avoid dividing by zero. The double cast keeps the
        // fraction, so 250 of 1000 gives 25, not 0.
        if (item.nMaxDataLen != 0) {
            progressBar.setProgress((int) ((double) item.nCurDataLen / item.nMaxDataLen * 100));
        } else {
            progressBar.setProgress(0);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank download path and a missing file both count as not downloaded. Before
                // playback starts, the floating voice window is removed if it is showing.
                if (!TextUtils.isEmpty(item.getDownloadPath())
                        && new File(item.getDownloadPath()).exists()) {
                    if (FloatWindowVoiceManager.isWindowShowing()) {
                        FloatWindowVoiceManager.removeWindow(mContext);
                    }
                    VideoUtils.playVideo(item.getDownloadPath(), mContext);
                } else {
                    actionListener.onItemAdded(item);
                }
            }
        });
    }
}
