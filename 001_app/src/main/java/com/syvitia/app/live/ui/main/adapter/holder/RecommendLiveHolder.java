/*
 * Extends the live row with a recommended-video form. After the normal bind it hides the anchor,
 * turns the status badge into the video text label, and shows the video duration when the bean
 * carries a video item.
 */
package com.syvitia.app.live.ui.main.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.util2.TimeUtil;

public final class RecommendLiveHolder extends LiveListHolder {
    private TextView timeView;

    public RecommendLiveHolder(View itemView, boolean showAnchor) {
        // The anchor flag is always passed as false, so the base bind shows the anchor name and
        // avatar unless the recommend branch hides them.
        super(itemView, false);
        timeView = (TextView) itemView.findViewById(R.id.tv_live_time);
    }

    @Override
    public final void bind(int pos, LiveListBean bean) {
        // super.bind must run first because the lines below override the visibility and status
        // text it sets.
        super.bind(pos, bean);

        if (bean.isRecommend) {
            avatarView.setVisibility(View.GONE);
            anchorNameView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            RtlHelper.setCompoundDrawableResources(this.statusView, 0, 0, 0, 0);
            statusView.setText(R.string.live_scene_txt_livevideo);
            statusView.setBackgroundResource(R.drawable.bg_rounded_live_replay_status);
            timeView.setVisibility(View.VISIBLE);
            if (null != bean.videoItem) {
                int length = bean.videoItem.iLength;
                timeView.setText(TimeUtil.formatDuration(length));
            } else {
                timeView.setVisibility(View.GONE);
            }
        } else {
            timeView.setVisibility(View.GONE);
        }
    }
}
