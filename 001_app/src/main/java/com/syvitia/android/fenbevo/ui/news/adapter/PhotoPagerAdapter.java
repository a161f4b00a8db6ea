/*
 * Pager of zoomable photos for the list photoItems, one page per entry. instantiateItem inflates a
 * page, tags its PhotoView with an ImgLoad holding the position and progress bar, and asks the
 * shared ImageLoader to display the photo's URL. The loading and progress listeners read that tag
 * back to show, update and hide the progress bar. When a load completes, the page tries to swap
 * the bitmap for an animated GIF from the same file and keeps the bitmap if that fails. Each
 * page's root layout is the key object that isViewFromObject and destroyItem work with.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.model.ImgLoad;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.ui.widget.CircularProgressBar;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.module.news.model.NewsPhotoItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;

    /**
     * Public and read directly by getCount and instantiateItem; a caller that changes it must call
     * notifyDataSetChanged for the pager to update.
     */
    public List<NewsPhotoItem> photoItems = new ArrayList<>();

    public PhotoPagerAdapter(Activity activity) {
        this.inflater = activity.getLayoutInflater();

    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the layout returned by instantiateItem, so it can be removed as a View.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.photoItems.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Matches the page key returned by instantiateItem, which is the inflated layout itself.
        return view.equals(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup view, int position) {
        // Inflated without attaching; the layout is added to the container explicitly at the end
        // of the method.
        View imageLayout = this.inflater.inflate(R.layout.item_photo_browse, view, false);
        assert imageLayout != null;
        PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.iv_photo);
        CircularProgressBar progressBar = (CircularProgressBar) imageLayout.findViewById(R.id.loading_progress);
        // Hardware layering is switched off for the photo view through ViewUtil before any image
        // is set.
        ViewUtil.setHardwareLayer(imageView, false);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // A position outside photoItems still gets an empty page added and returned, so the pager
        // always receives a view.
        if (position >= 0 && position < getCount()) {
            String photoUrl = this.photoItems.get(position).url;
            // The tag carries the per-page state that the anonymous listeners below have access to
            // only through the view they are given.
            imageView.setTag(new ImgLoad(position, progressBar));

            DisplayImageOptions optionsBuilder = ImageOptions.createDefaultOptions(true);
            ImageLoader.getInstance().displayImage(photoUrl, imageView, optionsBuilder, new SimpleImageLoadingListener() {
                @Override
                public final void onLoadingStarted(String imageUri, View imageView) {
                    ImgLoad imgLoad = (ImgLoad) imageView.getTag();
                    imgLoad.showProgress(true);
                }

                @Override
                public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    ImgLoad imgLoad = (ImgLoad) view.getTag();
                    imgLoad.showProgress(false);
                }

                @Override
                public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        PhotoView imageView = (PhotoView) view;
                        ImgLoad imgLoad = (ImgLoad) imageView.getTag();
                        imgLoad.showProgress(false);
                        // Try to play the loaded file as an animated GIF; otherwise keep the bitmap
                        try {
                            // A local file URI has its scheme stripped to get a path; any other
                            // URI is looked up in the ImageLoader disk cache, which may return
                            // null.
                            File gifFile = imageUri.startsWith("file://")
                                    ? new File(imageUri.replace("file://", ""))
                                    : ImageLoader.getInstance().getDiskCache().get(imageUri);
                            if (gifFile == null) {
                                // A missing file is turned into an IOException so that it takes
                                // the same fallback path as a file that is not a GIF.
                                throw new IOException(imageUri);
                            }
                            GifDrawable gifDrawable = new GifDrawable(gifFile);
                            // The animation is reset and started before it replaces the bitmap, so
                            // it plays from the first frame.
                            gifDrawable.reset();
                            gifDrawable.start();
                            imageView.setImageDrawable(gifDrawable);
                        } catch (IOException e) {
                            // On fallback the bitmap set by ImageLoader stays, and the scale type
                            // changes to CENTER_CROP only when ImgToolKit.isTooTall reports true
                            // for the bitmap's width and height.
                            if (ImgToolKit.isTooTall(loadedImage.getWidth(), loadedImage.getHeight())) {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }
                    }
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public final void onProgressUpdate(String imageUri, View view, int current, int total) {
                    PhotoView imageView = (PhotoView) view;
                    ImgLoad imgLoad = (ImgLoad) imageView.getTag();
                    // The multiplication is done in float before dividing, so the result is a
                    // whole percentage; e.g. 512 of 2048 bytes gives round(25.0) = 25.
                    imgLoad.setProgress(Math.round(100.0F * current / total));

                }
            });
        }

        // The page is inserted at child index 0 of the container.
        view.addView(imageLayout, 0);
        return imageLayout;
    }
}
