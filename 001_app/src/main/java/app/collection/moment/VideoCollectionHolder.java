/*
 * Shows a collected video or live-history share as a cover image with a play button in a
 * collection row. inflateContent adds the video layout to fragmentLayout and finds its views.
 * bindData runs the base binding, parses the moment, and either hides every video view (status 2
 * or a JSON syntax error) or calls bindVideo. bindVideo sizes the area, picks the cover URL, shows
 * all views again and wires the image-load and play callbacks.
 */
package app.collection.moment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.JsonSyntaxException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.BlurLoader;
import app.imageshow.glide.ViewTags;
import moment.collect.callback.MomentCollectCallback;

/**
 * 视频分享
 *
 */

public class VideoCollectionHolder extends MomentCollectionHolder {
    /**
     * 视频内容预览区
     */
    public RelativeLayout videoInfoLayout;
    /**
     * 视频播放按钮
     */
    public GlideImageView playImage;
    /**
     * 视频内容
     */
    public AvatarImageView videoImage;
    /**
     * 视频SURFACE布局
     */
    public FrameLayout videoFragment;
    /**
     * 视频模糊图片
     */
    public GlideImageView monkImage;
    /**
     * 视频布局
     */
    public FrameLayout videoLayout;
    /**
     * Created on the first blur request and reused for later images in this holder.
     */
    public BlurLoader imageHelper;

    public VideoCollectionHolder(View itemView, MomentCollectCallback callback, boolean checkable) {
        super(itemView, callback, checkable);
    }

    @Override
    public void inflateContent() {
        View.inflate(mContext, R.layout.item_moment_list_video_collect, fragmentLayout);
        videoLayout = (FrameLayout) fragmentLayout.findViewById(R.id.video_layout);
        videoFragment = (FrameLayout) fragmentLayout.findViewById(R.id.fragment_video);
        videoInfoLayout = (RelativeLayout) fragmentLayout.findViewById(R.id.video_info_layout);
        videoImage = (AvatarImageView) fragmentLayout.findViewById(R.id.video_img);
        monkImage = (GlideImageView) fragmentLayout.findViewById(R.id.video_monk_imt);
        playImage = (GlideImageView) fragmentLayout.findViewById(R.id.video_play_img);
    }

    @Override
    public void bindData(CollectionBean bean, CollectionViewHolder holder, int position) {
        super.bindData(bean, holder, position);
        if (bean == null) {
            return;
        }
        try {
            if (bean.mMoment != null) {
                Moment moment = parseMoment(bean);
                if (moment == null) {
                    return;
                }
                if (moment.getStatus() == 2) {
                    hideVideoViews();
                } else {
                    bindVideo(bean, moment, position);
                }
            }
        } catch (JsonSyntaxException e) {
            hideVideoViews();
        }
    }

    /**
     * Hides all six video views. bindVideo shows each of them again, so the two paths stay
     * symmetric across recycled rows.
     */
    private void hideVideoViews() {
        videoLayout.setVisibility(View.GONE);
        videoFragment.setVisibility(View.GONE);
        videoInfoLayout.setVisibility(View.GONE);
        videoImage.setVisibility(View.GONE);
        monkImage.setVisibility(View.GONE);
        playImage.setVisibility(View.GONE);
    }

    public void bindVideo(CollectionBean bean, Moment moment, int position) {
        if (moment == null) {
            return;
        }

        // Only the height is set here, from mediaHeight, before the image loads; the width is left
        // unchanged.
        videoLayout.getLayoutParams().height = mediaHeight;
        String url = null;
        // Type 10 uses the live-history room cover, or null when no share bean is attached. Other
        // types use the video thumbnail only if the moment has a video. A null URL is still passed
        // to setAvatarOther.
        if (moment.getType() == 10) {
            url = moment.liveHistoryShareBean != null ? moment.liveHistoryShareBean.roomcover : null;
        } else if (moment.isExistVideo()) {
            url = moment.momentVideo.imgShowUrl;
        }

        ViewTags.setDefaultTag(videoLayout, moment);

        videoLayout.setVisibility(View.VISIBLE);
        videoInfoLayout.setVisibility(View.VISIBLE);
        videoImage.setVisibility(View.VISIBLE);
        videoFragment.setVisibility(View.VISIBLE);
        monkImage.setVisibility(View.VISIBLE);
        playImage.setVisibility(View.VISIBLE);
        // The moment is stored on the image, and the load callback reads it back from there, so
        // the callback sees the moment of the latest bind.
        videoImage.setMyTag(moment);
        videoImage.setOnAvatarListener((imageUrl, image, bitmap) -> {
            Moment moment1 = (Moment) ((GlideImageView) image).getMyTag();
            // The loaded bitmap goes to BlurLoader only when the moment's isCanViewFlag is true;
            // otherwise the image stays as loaded.
            if (moment1.isCanViewFlag()) {
                if (imageHelper == null) {
                    imageHelper = new BlurLoader();
                }
                imageHelper.setBlurredImage((ImageView) image, imageUrl, bitmap, 1);
            }
        });
        videoImage.setAvatarOther(url);

        // The bean and position are the ones captured at this bind, and they are handed to
        // callback.showCollectionAt on click.
        playImage.setOnClickListener(v -> {
            callback.showCollectionAt(bean, position);
        });
    }
}
