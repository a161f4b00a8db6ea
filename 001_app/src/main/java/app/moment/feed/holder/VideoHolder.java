/*
 * Binds a live-share video row. The container height follows the row's video height, and the cover
 * comes from the moment's live-share room cover or a default image. Clicks on both the container
 * and the play button go to onMomentRefreshed, each through its own listener.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.util.DisplayUtils;

public class VideoHolder extends MomentPostHolder {
    public RelativeLayout videoContainer;
    public AvatarImageView videoCover;
    public GlideImageView playButton;
    public VideoHolder(Context context, View itemView) {
        super(context, itemView);
    }
    @Override
    public void bindViews() {
        videoContainer = (RelativeLayout) findViewById(R.id.rl_video_content);
        videoCover = (AvatarImageView) findViewById(R.id.iv_video_img);
        playButton = (GlideImageView) findViewById(R.id.iv_video_play_img);
    }
    @Override
    public void bindContent() {
        // Adds 8 dp, converted to pixels, to the row's capped 16:9 height.
        videoContainer.getLayoutParams().height = row.videoHeight + DisplayUtils.dpToPx(8.0F);
        videoContainer.setOnClickListener(new VideoContentClickListener(this));
        // The play button has its own listener, so its taps reach onMomentRefreshed as the
        // container's do.
        playButton.setOnClickListener(new VideoPlayClickListener(this));
        LiveShareBean liveBean = moment.mLiveShareBean;
        if (liveBean == null) {
            // A moment without live-share data shows the default image, so a recycled view does
            // not keep an older cover.
            videoCover.setImageResource(R.drawable.moment_default_img);
        } else {
            videoCover.setAvatarOther(liveBean.roomcover);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_game_row_moment_live_item;
    }
}
