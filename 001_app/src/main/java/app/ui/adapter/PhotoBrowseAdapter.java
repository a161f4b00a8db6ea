/*
 * Pager adapter that shows one zoomable photo page per chat message. instantiateItem inflates a
 * page, records it by position in a weak view cache, configures its PhotoView and starts a
 * background ChatPhotoPathLoader to fill it; destroyItem drops the cache entry. resolveImagePath,
 * getImageUrl and getLocalFilePath work out where an image lives, and the static accessors let the
 * helper classes in this package reach that logic and the adapter's state. Taps and pans are
 * forwarded to the PhotoBrowseListener. Zoom changes are debounced into PhotoPostTask, which reads
 * the page for currentPosition.
 */
package app.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.parse.util.ChatStorageUtil;
import app.parse.util.ImageTool;
import app.chat.msgxml.ChatMsgUtil;
import app.ui.util.ViewUtils;
import app.util.DisplayUtils;
import app.util.FileUtils;

import bolts.Task;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.photo.widget.FingerPanGroup;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.imageshow.progress.CircularProgressBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

public class PhotoBrowseAdapter extends PagerAdapter {

    /**
     * Page count reported to the pager, kept apart from messages.size(); a position at or past the
     * end of messages still gets a page, but no image is loaded for it.
     */
    public final int count;
    public LayoutInflater inflater;
    public Activity activity;
    public View containerView;

    /**
     * Maps each live page position to its view, so PhotoPostTask can find the current page. The
     * references are weak, so the cache does not keep destroyed pages alive.
     */
    public HashMap<Integer, WeakReference<View>> viewCache = new HashMap<>();
    /**
     * Stays -1 until setCurrentPosition is called. Cached positions are never negative, so
     * PhotoPostTask finds nothing in the meantime.
     */
    public int currentPosition = -1;

    /**
     * Number of upcoming getItemPosition calls that must still answer POSITION_NONE.
     */
    public int pendingResetCount = 0;
    public PhotoBrowseListener listener;
    public ArrayList<ChatMsg> messages;
    public Map<String, String> extras;
    public boolean dismissOnTap;
    public int screenHeight;
    public int screenWidth;

    /**
     * A single shared instance, so the scale listener's removeCallbacks can cancel the copy posted
     * earlier.
     */
    public Runnable updateRunnable = new PhotoPostTask(PhotoBrowseAdapter.this);

    /**
     * Once true, instantiateItem stops inflating pages.
     */
    public boolean isFinish;

    public PhotoBrowseAdapter(Activity activity, View containerView, int count, ArrayList<ChatMsg> messages) {
        this.activity = activity;
        this.count = count;
        this.messages = messages;
        this.inflater = LayoutInflater.from(activity);
        this.screenWidth = DisplayUtils.getScreenWidth();
        this.screenHeight = DisplayUtils.getScreenHeight();
        this.containerView = containerView;
    }

    /**
     * Static accessors that let the helper classes in this package read adapter state. For
     * example, PhotoPostTask uses getViewCache and getCurrentPosition.
     */
    public static Activity getActivity(PhotoBrowseAdapter adapter) {
        return adapter.activity;
    }

    public static String resolveImagePathOf(PhotoBrowseAdapter adapter, ChatMsg msg) {
        return adapter.resolveImagePath(msg);
    }

    public static int getCurrentPosition(PhotoBrowseAdapter adapter) {
        return adapter.currentPosition;
    }

    public static boolean isFinish(PhotoBrowseAdapter adapter) {
        return adapter.isFinish;
    }

    public static ArrayList<ChatMsg> getMessages(PhotoBrowseAdapter adapter) {
        return adapter.messages;
    }

    public static boolean isDismissOnTap(PhotoBrowseAdapter adapter) {
        return adapter.dismissOnTap;
    }

    public static View getContainerView(PhotoBrowseAdapter adapter) {
        return adapter.containerView;
    }

    public static HashMap<Integer, WeakReference<View>> getViewCache(PhotoBrowseAdapter adapter) {
        return adapter.viewCache;
    }

    public static String getLocalFilePathOf(PhotoBrowseAdapter adapter, ChatMsg msg) {
        return adapter.getLocalFilePath(msg);
    }

    public static PhotoBrowseListener getListener(PhotoBrowseAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Returns the value it just stored.
     */
    public static boolean setDismissOnTap(PhotoBrowseAdapter adapter, boolean dismissOnTap) {
        adapter.dismissOnTap = dismissOnTap;
        return dismissOnTap;
    }

    /**
     * Returns an empty string for a null message or an empty URL. Outgoing messages use the URL as
     * is. For incoming messages the URL field is parsed as SendMsgMedia JSON and its mediaurl is
     * used; if the field is not valid JSON, the raw URL is used instead.
     */
    public final String getImageUrl(ChatMsg msg) {
        if (msg == null) {
            return "";
        }
        String imgUrl = "";
        if (!TextUtils.isEmpty(msg.getUrl())) {
            if (ChatMsgUtil.isOutgoing(msg)) {
                imgUrl = msg.getUrl();
            } else {
                try {
                    SendMsgMedia sendMsgMedia = new Gson().fromJson(msg.getUrl(), SendMsgMedia.class);
                    if (sendMsgMedia != null) {
                        imgUrl = sendMsgMedia.mediaurl;
                    }
                } catch (JsonSyntaxException e) {
                    imgUrl = msg.getUrl();
                }
            }
        }

        return imgUrl;
    }

    /**
     * Asks ImageShow for the cache file of the message's remote URL, then maps that file's name
     * into the chat images cache dir with "org" appended. A cache file named "abc" gives
     * "<imagesCacheDir>/abcorg". Returns an empty string when ImageShow has no cache file.
     */
    public final String getLocalFilePath(ChatMsg msg) {
        String imgPath = getImageUrl(msg);
        File cacheFile = ImageShow.getInstance().getCacheFile(activity, imgPath);
        if (cacheFile == null) {
            return "";
        }
        imgPath = this.buildCachePath(cacheFile.getName());
        return imgPath;
    }

    public final String buildCachePath(String headKey) {
        return ChatStorageUtil.getImagesCacheDir() + File.separator
                + headKey + "org";
    }


    /**
     * After notifyDataSetChanged, the next count calls answer POSITION_NONE, so the pager destroys
     * and re-instantiates those pages. With count 5, five calls return POSITION_NONE, then the
     * default answer resumes.
     */
    @Override
    public int getItemPosition(Object object) {
        if (pendingResetCount > 0) {
            pendingResetCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public final String resolveImagePath(ChatMsg msg) {
        String imgPath = msg.getFilePath();
        if (TextUtils.isEmpty(imgPath) || imgPath.startsWith("http://")) {
            imgPath = this.getImageUrl(msg);
        } else if (FileUtils.fileExistsPath(imgPath)) {
            imgPath = "file://" + imgPath;
        } else if (!TextUtils.isEmpty(msg.getUrl())) {
            msg.setStatus(1);
            imgPath = this.getImageUrl(msg);
        }
        return imgPath;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setCurrentPosition(final int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void notifyDataSetChanged() {
        // Must be set before super, because super makes the pager call getItemPosition for its
        // pages.
        pendingResetCount = getCount();
        super.notifyDataSetChanged();
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        // Returns without inflating once the adapter is finished or lacks its activity, inflater
        // or messages.
        if (activity == null || inflater == null || isFinish || messages == null) {
            return null;
        }

        View itemView = inflater.inflate(R.layout.item_photo_browse, container, false);

        // Cached before setup so PhotoPostTask can find the page as soon as a zoom happens.
        viewCache.put(position, new WeakReference<>(itemView));

        PhotoViewHolder holder = new PhotoViewHolder();
        holder.progressBar = itemView.findViewById(R.id.loading_progress);
        holder.photoView = itemView.findViewById(R.id.iv_photo);
        holder.fingerPanGroup = itemView.findViewById(R.id.finger_pan);

        if (setupPhotoHolder(position, holder)) {
            return itemView;
        }

        container.addView(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return itemView;
    }

    /**
     * Returns true when there is no message for the position.
     */
    public boolean setupPhotoHolder(final int position, PhotoViewHolder holder) {
        // Listeners and base scale settings are applied before the bounds check, so even a page
        // without a message responds to taps. A message with a tall width/height ratio switches to
        // CENTER_CROP. A null message entry is still handed to loadImage.
        final PhotoView imageView = holder.photoView;
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

        ViewUtils.setHardwareLayer(imageView, false);
        imageView.setScaleType(scaleType);
        // Sets the intermediate zoom step used by PhotoView.
        imageView.setMediumScale(3f);

        attachListeners(holder, imageView);

        if (position >= messages.size()) {
            return true;
        }

        ChatMsg msg = messages.get(position);
        if (msg != null) {
            if (ImageTool.isTallRatio(msg.getWidth(), msg.getHeight())) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
                imageView.setScaleType(scaleType);
            }
        }

        loadImage(position, holder, imageView, msg);
        return false;
    }

    /**
     * Moves path resolution and loading off the UI thread with a bolts background task. The task
     * gets the adapter, message, position and views it needs to update the page.
     */
    public final void loadImage(final int position, final PhotoViewHolder holder, final PhotoView imageView, ChatMsg chatMsg) {
        ChatPhotoPathLoader chatPhotoPathLoader = new ChatPhotoPathLoader(this, chatMsg, position, imageView, holder);
        Task.callInBackground(chatPhotoPathLoader);
    }

    public final void attachListeners(final PhotoViewHolder holder, final PhotoView imageView) {
        // Set the photo tap listener and pager tap listener
        imageView.setOnPhotoTapListener((view, x, y) -> {
            if (imageView.getScale() <= imageView.getMinimumScale()) {
                listener.onExitRequest(true, dismissOnTap);
            } else {
                imageView.setScale(imageView.getMinimumScale(), x, y, true);
            }
        });

        // A tap outside the photo area at minimum scale reports onViewTap with null. When zoomed
        // in, it also zooms back out.
        imageView.setOnViewTapListener((view, x, y) -> {
            if (imageView.getScale() <= imageView.getMinimumScale()) {
                listener.onViewTap(null);
            } else {
                imageView.setScale(imageView.getMinimumScale(), x, y, true);
            }
        });

        // Each scale change cancels the pending update and reposts it 100 ms later, so
        // PhotoPostTask runs once, after the scaling stops.
        imageView.setOnScaleChangeListener((scaleFactor, focusX, focusY) -> {
            imageView.removeCallbacks(updateRunnable);
            imageView.postDelayed(updateRunnable, 100);
        });

        holder.fingerPanGroup.setOnAlphaChangeListener(new PhotoPanListener(PhotoBrowseAdapter.this));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cache entry so PhotoPostTask cannot find a destroyed page.
        viewCache.remove(position);

        container.removeView((View) object);
    }

    public void setListener(PhotoBrowseListener listener) {
        this.listener = listener;
    }

    class PhotoViewHolder {
        public CircularProgressBar progressBar;
        public PhotoView photoView;
        public FingerPanGroup fingerPanGroup;
    }

    /**
     * Callbacks the host screen supplies through setListener. This adapter itself calls only
     * onExitRequest and onViewTap.
     */
    public interface PhotoBrowseListener {
        void onExitRequest(boolean anim, boolean finish);

        void onProgressChanged(int current, int count);

        void onInfoChanged(String top, String bottom);

        void onSizeChanged(int width, int height);

        void onViewTap(Boolean isEnable);

        void onPageScrolled(int position, int positionOffset);

        void onPageSelected(int type);

        int onPageIndexResolved(int index);
    }
}
