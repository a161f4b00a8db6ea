/*
 * Handles Universal Image Loader callbacks for the big image of each chat photo page, using the
 * page's ImgLoad tag and the adapter's shared state. On start it shows the progress bar and
 * records a start time. On failure or success it hides the bar and reports the outcome with
 * MomentUtils. An out-of-memory failure records the uri in failReasons and retries with other
 * options, and other failures fall back to the thumbnail via showImage. A successful load sets the
 * download button by page state and may queue SaveOriginalTask.
 */
package com.syvitia.android.fenbevo.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.model.ImgLoad;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.util.image.ImageCacheUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.thread.ThreadManager;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

final class ImageLoadListener extends SimpleImageLoadingListener {
    final ChatPhotoPagerAdapter adapter;

    ImageLoadListener(ChatPhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // Does nothing once the adapter is destroyed or has no activity.
        if (adapter.destroyed || null == adapter.activity) {
            return;
        }

        // Only PhotoViews carrying a tag, as set in instantiateItem, are handled.
        if (null == view.getTag() || !(view instanceof PhotoView)) {
            return;
        }
        ImgLoad imgLoad = (ImgLoad) view.getTag();
        // An empty uri hides the progress bar; any other uri shows it.
        if (TextUtils.isEmpty(imageUri)) {
            imgLoad.showProgress(false);
        } else {
            imgLoad.showProgress(true);
        }

        // mark loading time
        File file =
                ImageLoader.getInstance().getDiskCache().get(imageUri);
        // A start time of -1 marks a load served from the disk cache; otherwise the current time
        // is kept for the report in the other callbacks.
        if (file.exists()) {
            imgLoad.setStartTime(-1);
        } else {
            imgLoad.setStartTime(System.currentTimeMillis());
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view instanceof PhotoView) {
            ChatPhotoPagerAdapter adapter = this.adapter;
            PhotoView imageView = (PhotoView) view;
            if (adapter.destroyed || null == adapter.activity) {
                return;
            }
            if (null == imageView) {
                return;
            }
            ImgLoad imgLoad = (ImgLoad) imageView.getTag();
            imgLoad.showProgress(false);

            // app异常上报
            MomentUtils.reportDownloadError(adapter.activity, "chat", imageUri, -1,
                    failReason.getType().name(), imgLoad.getStartTime());
            // Besides the retry, the failReasons entry makes the next instantiateItem for this url
            // use the decoded options; if the retry fails too, MinImageFallbackListener shows the
            // thumbnail.
            if (failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
                // on OOM remember the url and reload it with other options
                LogUtils.error("ChatPhotoPagerAdapter",
                        "onLoadingFailed_out_of_memory_imageUri:" + imageUri);
                adapter.failReasons.put(imageUri, failReason.getType().toString());
                ImageLoader.getInstance().displayImage(imageUri,
                        imageView, ImageOptions.createSimpleOptions(true),
                        new MinImageFallbackListener(adapter));
            } else {
                // other reasons, fall back to the min image
                LogUtils.error("ChatPhotoPagerAdapter",
                        "onLoadingFailed_type:" + failReason.getType() + ",imageUri:" + imageUri);

                // showImage gets the thumbnail url and also moves a state-1 page to state 2.
                adapter.showImage(imageView, imgLoad, imgLoad.getMinUrl());
            }
        }
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        LogUtils.debugLink("ImageLoader onLoadingComplete " + imageUri);
        if (view instanceof PhotoView) {
            ChatPhotoPagerAdapter adapter = this.adapter;
            PhotoView imageView = (PhotoView) view;
            if (adapter.destroyed || null == adapter.activity) {
                return;
            }

            if (null == imageView) {
                return;
            }

            if (null == loadedImage) {
                return;
            }
            final ImgLoad imgLoad = (ImgLoad) imageView.getTag();
            imgLoad.showProgress(false);

            // APP异常上报
            MomentUtils.reportDownloadError(adapter.activity, "chat", imageUri, 0, "", imgLoad.getStartTime());

            // long images fill the view
            if (ImgToolKit.isTooTall(loadedImage.getWidth(), loadedImage.getHeight())) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // 下载成功
            adapter.listener.setItemProgress(imgLoad.getPosition(), 3);

            // Only pages with an original url change the button, and only on the current page.
            // State 1 shows the downloading label. State 3 hides the button and swaps in the
            // original if it is already in the disk cache. Any other state reports the original as
            // available when ImageCacheUtils already has it, or else offers the full-image button.
            if (imgLoad.isExistOriginal()) {
                // 原图在下载过程中,不设置查看原图按钮
                if (adapter.listener.getItemState(imgLoad.getPosition()) == 1) {
                    if (imgLoad.getPosition() == adapter.currentPosition) {
                        adapter.listener.setDownloadButton(View.VISIBLE, R.string.profile_msg_downloading);
                    }
                } else if (adapter.listener.getItemState(imgLoad.getPosition()) == 3) {
                    if (imgLoad.getPosition() == adapter.currentPosition) {
                        adapter.listener.setDownloadButton(View.GONE, 0);
                    }
                    File file = ImageLoader.getInstance().getDiskCache().get(imgLoad.getOrgUrl());
                    if (file != null && file.exists()) {
                        ImageLoader.getInstance().displayImage(imgLoad.getOrgUrl(), imageView);
                    }
                } else {
                    if (ImageCacheUtils.hasOriginal(imgLoad.getOrgUrl())) {
                        adapter.listener.onOriginalAvailable(imgLoad.getPosition());
                    } else if (imgLoad.getPosition() == adapter.currentPosition) {
                        adapter.listener.setDownloadButton(View.VISIBLE, R.string.chat_photo_btn_fullimage);
                    }
                }
            }

            // The loaded image is saved in the background when the message status is 1 (set by
            // instantiateItem when the local file was missing) or 3, or when its filePath does not
            // exist. For example, a status-1 message loaded from an http url queues
            // SaveOriginalTask for that url.
            ChatMsg message = adapter.messages.get(imgLoad.getPosition());
            if (1 == message.getStatus().intValue()
                    || 3 == message.getStatus().intValue()
                    || !FileUtils.existsByPath(message.getFilePath())) {
                LogUtils.debug("ChatPhotoPagerAdapter",
                        "submitAsyncTask_postition:" + imgLoad.getPosition());
                // SaveOriginalTask finds the disk-cache file by orgUrl, so setting it to imageUri
                // points the task at the image just loaded.
                imgLoad.setOrgUrl(imageUri);
                ThreadManager.submit(new SaveOriginalTask(adapter, imgLoad));
            }
        }
    }
}
