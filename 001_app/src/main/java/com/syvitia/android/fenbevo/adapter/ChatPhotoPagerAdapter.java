/*
 * Builds the pages of a swipeable full-screen viewer for chat image messages, one page per
 * position up to a fixed count. Each page picks a source for the big image: a local file, the
 * remote url (read directly or from JSON), or the thumbnail. It stores per-page data in an ImgLoad
 * tag on the PhotoView and hands the load to ImageLoadHelper with ImageLoadListener and
 * ProgressListener callbacks. Those callbacks, PhotoTapListener and SaveOriginalTask read the
 * adapter's shared fields (destroyed, activity, messages, currentPosition, failReasons,
 * originalLoaded) and report page state back through PhotoPagerListener. instantiateItem reads the
 * public listener and failReasons fields but never assigns them, so the owner sets them first.
 */
package com.syvitia.android.fenbevo.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.model.ImgLoad;
import com.syvitia.android.fenbevo.ui.chat.helper.ImageLoadHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.ui.widget.CircularProgressBar;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageCacheUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

public final class ChatPhotoPagerAdapter extends PagerAdapter {
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Page count from the caller; getCount returns it even when it exceeds messages.size(), and
     * those extra positions get a bare view.
     */
    private final int count;
    ArrayList<ChatMsg> messages;
    private int screenWidth;
    private int screenHeight;
    /**
     * Public flag; once true, instantiateItem, ImageLoadListener, ProgressListener and
     * SaveOriginalTask return early.
     */
    public boolean destroyed;
    /**
     * Page the user is on, -1 until set; only that page may change the shared download button or
     * show the failure toast.
     */
    public int currentPosition = -1;
    public PhotoPagerListener listener;
    /**
     * Set to true by SaveOriginalTask after it records the original; PhotoTapListener passes it on
     * to setChromeVisible.
     */
    boolean originalLoaded;
    /**
     * Number of getItemPosition calls still to answer POSITION_NONE after notifyDataSetChanged, so
     * live pages are rebuilt.
     */
    private int pendingRefreshCount = 0;
    /**
     * Maps an image uri to the failure type name of an out-of-memory load, filled by
     * ImageLoadListener; a non-empty entry switches that url to the decoded options on its next
     * instantiation.
     */
    public Map<String, String> failReasons;

    /**
     * Callbacks to the owning screen; page states are plain ints, and the adapter and its
     * listeners compare them against 0, 1, 2 and 3 only.
     */
    public interface PhotoPagerListener {
        void setItemProgress(int pos, int progress);

        void setItemState(int pos, int state);

        void setDownloadButton(int visibility, int resId);

        int getItemState(int pos);

        void onOriginalAvailable(int pos);

        void setChromeVisible(boolean showFullButton, boolean originalAvailable);
    }

    /**
     * Screen size is read once here and applied to every page's PhotoView; the message list is
     * kept by reference.
     */
    public ChatPhotoPagerAdapter(Activity act, int count, ArrayList<ChatMsg> messages) {
        this.activity = act;
        this.count = count;
        this.messages = messages;
        this.inflater = LayoutInflater.from(act);
        this.screenWidth = ScreenUtil.getScreenWidth();
        this.screenHeight = ScreenUtil.getScreenHeight();
    }


    /**
     * Returns the constructor count, not messages.size().
     */
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (null == activity) {
            return null;
        }
        if (null == inflater) {
            return null;
        }
        if (null == messages) {
            return null;
        }
        if (destroyed){
            return null;
        }

        View view = inflater.inflate(R.layout.item_photo_browse, container, false);

        final PhotoViewHolder holder = new PhotoViewHolder();
        holder.progressBar = (CircularProgressBar) view.findViewById(R.id.loading_progress);
        holder.photoView = (PhotoView) view.findViewById(R.id.iv_photo);

        // Sizes the photo to the full screen so FIT_CENTER scales within it; the params object is
        // changed in place.
        ViewGroup.LayoutParams lp = holder.photoView.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenHeight;

        ViewUtil.setHardwareLayer(holder.photoView, false);
        holder.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Every page gets a tap handler bound to this adapter that shows the viewer chrome.
        holder.photoView.setOnPhotoTapListener(new PhotoTapListener(this));

        // pages past the end of the message list are returned without being added
        if(position >= messages.size()){
            return view;
        }

        final ChatMsg message = messages.get(position);
        final String orgUrl = message.getOrgImg();
        String bigUrl = message.getFilePath();

        if (TextUtils.isEmpty(bigUrl) || bigUrl.startsWith("http://")) {
            // no local file path, use the message url (JSON for incoming messages)
            bigUrl = resolveImageUrl(message);
        } else {
            // verify image file exists
            if (FileUtils.existsByPath(bigUrl)) {
                bigUrl = "file://" + bigUrl;
            } else if (!TextUtils.isEmpty(message.getUrl())) {
                // local file is missing, load from the remote url
                message.setStatus(1);
                // The status 1 set just above makes onLoadingComplete queue SaveOriginalTask for
                // this message once the remote image arrives.
                bigUrl = resolveImageUrl(message);
            }
        }

        // An http thumbnail is replaced by its disk-cache file path when already cached, then set
        // to null if it equals the big url.
        String minUrl = ChatMsgHelper.getMediaUrl(message, true);
        if (!TextUtils.isEmpty(minUrl)) {
            if (minUrl.startsWith("http://")) {
                File file =
                        ImageLoader.getInstance().getDiskCache().get(minUrl);
                if (file != null && file.exists()) {
                    minUrl = file.getPath();
                }
            }
            if (!TextUtils.isEmpty(minUrl)) {
                if (minUrl.equals(bigUrl)) {
                    // no separate thumbnail when it is the same as the big image
                    LogUtils.info("ChatPhotoPagerAdapter", "minPath == bigUrl");
                    minUrl = null;
                }
            }
        }

        // Falls back to the thumbnail as the big image, for example when both filePath and the
        // message url are empty.
        if (TextUtils.isEmpty(bigUrl) && !TextUtils.isEmpty(minUrl)) {
            bigUrl = minUrl;
        }

        // originalAvailable is true when an original url exists and the page is not in state 3. In
        // state 3, an old-protocol, non-secret message whose saved copy (cached file name plus
        // "org" in the images cache dir) is missing is reset to state 0 and also marked available.
        // When that copy exists it becomes the big url and ImageCacheUtils is told. Other state-3
        // messages keep false.
        boolean originalAvailable = false;
        if (!TextUtils.isEmpty(orgUrl)) {
            if (listener.getItemState(position) == 3) {
                if (ChatMsgHelper.isOldProtocol(message) && !message.getSecret()) {
                    String url = resolveImageUrl(message);
                    File file = ImageLoader.getInstance().getDiskCache().get(url);
                    String fileName = file.getName();
                    String filePath = FileStorage.getImagesCacheDir() + File.separator + fileName + "org";
                    if (filePath != null && FileUtils.existsByPath(filePath)) {
                        ImageCacheUtils.onOriginalFound(orgUrl);
                        bigUrl = "file://" + filePath;
                    } else {
                        listener.setItemState(position, 0);
                        originalAvailable = true;
                    }
                }
            } else {
                originalAvailable = true;
            }
        }

        if (position == currentPosition) {
            // hide the download button on the current page
            listener.setDownloadButton(View.GONE, 0);
        }

        LogUtils.debug("ChatPhotoPagerAdapter", "position:" + position + ",showUrl:" + bigUrl);

        DisplayImageOptions options;
        if (!TextUtils.isEmpty(failReasons.get(bigUrl))) {
            // this url ran out of memory before, use the low memory options
            options = ImageOptions.createDecodedOptions(minUrl, true);
        } else {
            options = ImageOptions.createBitmapOptions(minUrl, -1, -1, true);
        }
        // The tag is how ImageLoadListener, ProgressListener and MinImageFallbackListener find
        // this page's position, progress bar and urls, so it is set before display starts and
        // onLoadingStarted can read it.
        ImgLoad imgLoad = new ImgLoad(position, holder.progressBar,
                orgUrl, minUrl, originalAvailable);
        holder.photoView.setTag(imgLoad);

        LogUtils.debugLink("ImageLoader Big "  + bigUrl);
        // ProgressListener is bound to bigUrl, so progress events for any other uri are dropped.
        ImageLoadHelper.getInstance().display(1, bigUrl, minUrl,
                holder.photoView, options, new ImageLoadListener(this),
                new ProgressListener(this, bigUrl));
        // Only pages with a message are added to the container; isViewFromObject matches the
        // returned view itself.
        container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return view;
    }

    /**
     * Holds the two child views only while the page is being set up; it is not stored as a tag.
     */
    final class PhotoViewHolder {
        public CircularProgressBar progressBar;
        public PhotoView photoView;
    }


    /**
     * The object is the View that instantiateItem returned.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Arms the counter before the ViewPager asks getItemPosition for each live page; with count 5
     * and three live pages, all three get POSITION_NONE and the counter is left at 2.
     */
    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = count;
        super.notifyDataSetChanged();
    }

    /**
     * POSITION_NONE makes the ViewPager destroy the page and call instantiateItem again, which
     * re-reads the message and its state.
     */
    @Override
    public int getItemPosition(Object object) {
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    /**
     * Returns the remote big-image url of a message, or "" for a null message or an empty url.
     * Old-protocol messages hold the url directly, and the others hold SendMsgMedia JSON whose
     * mediaurl is used. Text that fails to parse is returned as-is, and a parse that yields null
     * gives "".
     */
    private static String resolveImageUrl(ChatMsg message) {
        if (null == message) {
            return "";
        }

        if (!TextUtils.isEmpty(message.getUrl())) {
            if (ChatMsgHelper.isOldProtocol(message)) {
                return message.getUrl();
            }

            // otherwise the url holds a SendMsgMedia json
            String bigUrl = "";
            try {
                SendMsgMedia msgMedia = (new Gson()).fromJson(message.getUrl(), SendMsgMedia.class);
                if (msgMedia != null) {
                    bigUrl = msgMedia.mediaurl;
                }
            } catch (JsonSyntaxException ex) {
                bigUrl = message.getUrl();
            }
            return bigUrl;
        }

        return "";
    }

    /**
     * Fallback display after a failed big load, called with the thumbnail url. An http url is
     * shown only from the disk cache and a local path only if the file exists; otherwise the crack
     * icon is set. A non-empty url also toasts the failure on the current page. Separately, a page
     * in state 1 moves to state 2 and, if current, gets the full-image button back.
     */
    final void showImage(PhotoView imageView, final ImgLoad imgLoad, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http://")) {
                File file =
                        ImageLoader.getInstance().getDiskCache().get(url);
                if (file == null || !file.exists()) {
                    // no cached copy, set the error icon
                    imageView.setImageResource(R.drawable.ic_dynamic_photo_crack);
                } else {
                    ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.createSimpleOptions(false));
                }
            } else {
                if (!FileUtils.existsByPath(url)) {
                    // no local file, set the error icon
                    imageView.setImageResource(R.drawable.ic_dynamic_photo_crack);
                } else {
                    String tmp = "file://" + url;
                    ImageLoader.getInstance().displayImage(tmp, imageView, ImageOptions.createSimpleOptions(false));
                }
            }

            if (imgLoad.getPosition() == currentPosition) {
                ToastUtil.showToast(R.string.down_big_picture_failure);
            }
        }

        if (listener.getItemState(imgLoad.getPosition()) == 1) {
            listener.setItemState(imgLoad.getPosition(), 2);
            if (imgLoad.getPosition() == currentPosition) {
                listener.setDownloadButton(View.VISIBLE, R.string.chat_photo_btn_fullimage);
            }
        }
    }

}
