/*
 * Binds a moment's video card: a cover image, a play button and an info layer over a frame whose
 * height comes from the presenter. bindVideo picks the cover URL, tags the views with the moment
 * and wires the clicks. A tap on the frame goes through VideoClickListener, and a tap on play asks
 * the presenter to play this position. The cover loads through videoAvatarView, whose
 * VideoImageListener blurs it when the moment can be viewed and creates this holder's BlurLoader
 * on first use.
 */
package app.moment.feed.holder2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.BlurLoader;
import app.imageshow.glide.ViewTags;

public class VideoHolder extends MomentPostViewHolder {
    /*video information*/
    public FrameLayout videoLayout;
    public RelativeLayout videoInfoLayout;
    public GlideImageView videoMonkView;
    public GlideImageView videoPlayView;
    public AvatarImageView videoAvatarView;

    /*video list*/
    public FrameLayout videoFragmentLayout;
    public LinearLayout videoListLayout;

    /*loader*/
    public BlurLoader imageLoader;

    public View rootLayout7;

    public VideoHolder(View itemView) {
        super(itemView);

        this.videoLayout = (FrameLayout) itemView.findViewById(R.id.video_layout);
        this.videoFragmentLayout = (FrameLayout) itemView.findViewById(R.id.fragment_video);
        this.videoInfoLayout = (RelativeLayout) itemView.findViewById(R.id.video_info_layout);
        this.videoAvatarView = (AvatarImageView) itemView.findViewById(R.id.video_img);
        this.videoMonkView = (GlideImageView) itemView.findViewById(R.id.video_monk_imt);
        this.videoPlayView = (GlideImageView) itemView.findViewById(R.id.video_play_img);
        this.videoListLayout = (LinearLayout) itemView.findViewById(R.id.layout_list_video);
        this.rootLayout7 = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
    }

    public BlurLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Returns the loader just stored, so a caller can assign it and use it in one expression.
     */
    public BlurLoader setImageLoader(BlurLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this.imageLoader;
    }

    /**
     * The moment must not be null, because getType is called on it without a check.
     */
    public void bindVideo(final int position, Moment moment, MomentItemPresenter presenter, boolean inFeeds) {
        videoListLayout.setVisibility(View.VISIBLE);
        videoInfoLayout.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layout = videoLayout.getLayoutParams();
        // The height is written into the frame's existing layout params object.
        layout.height = presenter.videoHeight;
        String imageUrl = null;
        // Type 10 takes the cover from liveHistoryShareBean.roomcover when that bean exists. Other
        // types use momentVideo.imgShowUrl when isExistVideo is true. Otherwise the URL stays null
        // and is passed on as null.
        if (moment.getType() == 10) {
            if (moment.liveHistoryShareBean != null)
                imageUrl = moment.liveHistoryShareBean.roomcover;
        } else if (moment.isExistVideo()) {
            imageUrl = moment.momentVideo.imgShowUrl;
        }
        ViewTags.setDefaultTag(videoLayout, moment);
        videoLayout.setOnClickListener(new VideoClickListener(this, moment, presenter));
        videoLayout.setVisibility(View.VISIBLE);
        videoAvatarView.setVisibility(View.VISIBLE);
        // VideoImageListener reads this tag back through getMyTag to check the moment's view flag
        // before blurring.
        videoAvatarView.setMyTag(moment);
        videoAvatarView.setOnAvatarListener(new VideoImageListener(this));
        videoAvatarView.setAvatarOther(imageUrl);
        // The lambda captures this bind's position and moment. Each bind sets a new listener, so a
        // recycled holder plays its current item.
        videoPlayView.setOnClickListener((v) -> {
            presenter.playVideoAt(position, moment);
        });
        // The info layer, made visible at the start of the bind, is hidden again when the card is
        // shown in the feed.
        videoInfoLayout.setVisibility(inFeeds ? View.GONE : View.VISIBLE);
    }

    /**
     * The row that holds the video frame (fragment_video) and the info layer over it.
     */
    public View getVideoContainer() {
        return itemView;
    }
}
