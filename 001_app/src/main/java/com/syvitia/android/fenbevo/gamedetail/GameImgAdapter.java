/*
 * Feeds a horizontal RecyclerView strip of game media. Each GameImgItem shows either a video
 * thumbnail with a play button or a still image that opens a photo browser. When an image finishes
 * loading, its container takes a fixed height and a width scaled from the bitmap's aspect ratio,
 * kept within a minimum and maximum. An image tap maps its adapter position to an index into
 * imgUrls by subtracting firstImgIndex. The caller sets both public fields so that imgUrls lists
 * the image items in order, starting at adapter position firstImgIndex.
 */
package com.syvitia.android.fenbevo.gamedetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.widget.PressedImageButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class GameImgAdapter extends BaseListAdapter<GameImgItem, RecyclerView.ViewHolder> {
    /**
     * Built once and shared by all loads; transparent placeholders leave the slot blank until the
     * bitmap arrives.
     */
    private DisplayImageOptions imageOptions = ImageOptions.createOptions(true, R.color.transparent, R.color.transparent);
    /**
     * Adapter position of the first still image. Example: two videos at positions 0 and 1 give 2,
     * so tapping position 3 opens imgUrls index 1.
     */
    public int firstImgIndex;
    public String[] imgUrls;
    private int minImgWidth, maxImgWidth, imgHeight;

    public GameImgAdapter(Context mContext) {
        super(mContext);
        // The three pixel sizes are read once here and drive the width clamp in both load
        // callbacks.
        imgHeight = mContext.getResources().getDimensionPixelSize(R.dimen.game_home_img_height);
        minImgWidth = mContext.getResources().getDimensionPixelSize(R.dimen.game_home_img_width_min);
        maxImgWidth = mContext.getResources().getDimensionPixelSize(R.dimen.game_home_img_width_max);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflating against the parent without attaching gives the item RecyclerView-compatible
        // layout params, which the load callbacks then resize.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_game_profile_img, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameImgItem imgItem = getItems().get(position);
        ImageViewHolder imgViewHolder = (ImageViewHolder)holder;
        final RelativeLayout bgLayout = imgViewHolder.bgLayout;
        // A non-null videoInfo selects the video branch, even if imgUrl is also set.
        if (imgItem.videoInfo != null) {
            // Holders are reused, so the image listener and position tag from an earlier
            // still-image bind are cleared so the thumbnail does not open the photo browser.
            imgViewHolder.gameImg.setOnClickListener(null);
            imgViewHolder.gameImg.setTag(null);
            ImageLoader.getInstance().displayImage(imgItem.videoInfo.pcThumb, imgViewHolder.gameImg, imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view,
                        Bitmap loadedImage) {
                    if (view != null && view.getContext() != null) {
                        if (bgLayout != null && loadedImage != null) {
                            // Scale the width to the fixed height, clamped to the allowed range
                            int imgWith = loadedImage.getWidth();
                            int imgHeight = loadedImage.getHeight();
                            // Multiplying before dividing keeps integer precision. Example: fixed
                            // height 300 and an 800x600 bitmap give 300*800/600 = 400, which is
                            // then raised to minImgWidth or lowered to maxImgWidth if outside that
                            // range.
                            int imgLayoutWidth = GameImgAdapter.this.imgHeight * imgWith / imgHeight;
                            if (imgLayoutWidth < minImgWidth) {
                                imgLayoutWidth = minImgWidth;
                            } else if (imgLayoutWidth > maxImgWidth) {
                                imgLayoutWidth = maxImgWidth;
                            }
                            // The container's existing layout params are changed in place to the
                            // fixed height and the clamped width.
                            bgLayout.getLayoutParams().height = GameImgAdapter.this.imgHeight;
                            bgLayout.getLayoutParams().width = imgLayoutWidth;
                        }
                    }
                }
            });
            // The video URL rides on the button's tag so the shared click logic reads it at tap
            // time; an empty or null URL makes the tap do nothing.
            imgViewHolder.playBtn.setTag(imgItem.videoInfo.pcVideo);
            imgViewHolder.playBtn.setVisibility(View.VISIBLE);
            imgViewHolder.playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String playUrl = (String) view.getTag();
                    if (!TextUtils.isEmpty(playUrl)) {
                        VideoUtils.playOnlineVideo(playUrl, mContext);
                    }
                }
            });
        } else {
            // Hidden explicitly because a recycled holder may still show the button from a video
            // bind.
            imgViewHolder.playBtn.setVisibility(View.GONE);
            // The position at bind time is kept on the view for the click handler, which converts
            // it to an imgUrls index.
            imgViewHolder.gameImg.setTag(Integer.valueOf(position));
            ImageLoader.getInstance().displayImage(imgItem.imgUrl, imgViewHolder.gameImg, imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view,
                        Bitmap loadedImage) {
                    if (view != null && view.getContext() != null) {
                        if (bgLayout != null && loadedImage != null) {
                            // Scale the width to the fixed height, clamped to the allowed range
                            int imgWith = loadedImage.getWidth();
                            int imgHeight = loadedImage.getHeight();
                            int imgLayoutWidth = GameImgAdapter.this.imgHeight * imgWith / imgHeight;
                            if (imgLayoutWidth < minImgWidth) {
                                imgLayoutWidth = minImgWidth;
                            } else if (imgLayoutWidth > maxImgWidth) {
                                imgLayoutWidth = maxImgWidth;
                            }
                            bgLayout.getLayoutParams().height = GameImgAdapter.this.imgHeight;
                            bgLayout.getLayoutParams().width = imgLayoutWidth;
                        }
                    }
                }
            });
            imgViewHolder.gameImg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int currentItemIdx = (Integer) v.getTag() - firstImgIndex;
                    PhotoBrowserActivity.start(mContext, currentItemIdx, imgUrls, null);
                }
            });
        }
    }

    /**
     * Holds the container that gets resized, the image view and the play button, looked up once
     * per created holder.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout bgLayout;
        ImageView gameImg;
        PressedImageButton playBtn;

        public ImageViewHolder(View itemview) {
            super(itemview);
            bgLayout = (RelativeLayout) itemview.findViewById(R.id.bg_layout);
            gameImg = (ImageView) itemview.findViewById(R.id.game_img);
            playBtn = (PressedImageButton) itemview.findViewById(R.id.play_img);
        }
    }
}
