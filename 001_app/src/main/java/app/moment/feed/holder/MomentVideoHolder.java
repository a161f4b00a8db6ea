/*
 * Binds a feed row for a video-style moment. It sizes the frame from the row's shared video
 * height, picks a cover URL and wires taps. For type 10 the cover URL is the live-history bean's
 * room cover. Otherwise it is the moment video's display URL, or null when there is no video. Taps
 * on the frame call onMomentRefreshed and taps on the play button call onVideoPlay. The loaded
 * cover may be blurred through a BlurLoader that is created on first need and kept in this holder.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.BlurLoader;
import app.util.DisplayUtils;

public class MomentVideoHolder extends MomentPostHolder {
    public BlurLoader imageLoader;
    public GlideImageView playImage;
    public AvatarImageView videoImage;
    public FrameLayout videoContainer;
    public RelativeLayout infoLayout;

    public MomentVideoHolder(Context context, View view) {
        super(context, view);
    }

    public static BlurLoader getImageLoader(MomentVideoHolder holder) {
        return holder.imageLoader;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_game_row_moment_video;
    }

    @Override
    public void bindViews() {
        this.videoContainer = (FrameLayout) findViewById(R.id.fl_video_content);
        this.infoLayout = (RelativeLayout) findViewById(R.id.video_info_layout);
        this.videoImage = (AvatarImageView) findViewById(R.id.iv_video_img);
        this.playImage = (GlideImageView) findViewById(R.id.iv_video_play_img);
    }

    @Override
    public void bindContent() {
        // video height plus 8dp of padding
        this.videoContainer.getLayoutParams().height = this.row.videoHeight + DisplayUtils.dpToPx(8.0f);
        String imgUrl;
        // Unlike MomentSourceHolder.showVideoCard, nothing here parses the live object from JSON,
        // so a type 10 moment without a bean gets a null cover URL.
        if (this.moment.getType().intValue() == 10) {
            LiveHistoryShareBean liveHistoryShareBean = this.moment.liveHistoryShareBean;
            if (liveHistoryShareBean != null) {
                imgUrl = liveHistoryShareBean.roomcover;
            } else {
                imgUrl = null;
            }
        } else if (this.moment.isExistVideo()) {
            imgUrl = this.moment.momentVideo.imgShowUrl;
        } else {
            imgUrl = null;
        }
        this.videoContainer.setOnClickListener(new VideoPlayClickListener2(this));
        this.videoContainer.setVisibility(View.VISIBLE);
        this.videoImage.setVisibility(View.VISIBLE);
        this.videoImage.setOnAvatarListener(new VideoPlayImageListener(this));
        this.videoImage.setAvatarOther(imgUrl);
        // The lambda reads position and moment when tapped, so it follows the holder's latest
        // bind.
        this.playImage.setOnClickListener(view -> {
            if (this.actionListener != null) {
                this.actionListener.onVideoPlay(this.position, this.moment);
            }
        });
        // The info row is hidden when the row's handleAction returns true for this position and
        // moment.
        this.infoLayout.setVisibility(this.row.handleAction(this.position, this.moment) ? View.GONE : View.VISIBLE);
    }

    public static BlurLoader setImageLoader(MomentVideoHolder holder, BlurLoader loader) {
        holder.imageLoader = loader;
        return loader;
    }

    /** The row's view that holds the video frame and the video info row. */
    public View getContentView() {
        return itemView;
    }
}
