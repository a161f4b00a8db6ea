/*
 * Holds the shared media selection as a singleton: the chosen MediaItem list plus its limits,
 * quality and GIF size mode. Items enter through addItem, which builds a MediaItem, applies the
 * GIF size rules, appends it and starts a background classifier scan. clear() resets the settings
 * and may null the list, and getInstance() rebuilds the list on the next access. requestCapture
 * starts the permission flow, and CameraCaptureCallback writes the photo path to the static
 * capturePath.
 */
package app.media.picker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import bolts.Task;

import app.classifier.ImageClassifierHelper;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;
import app.permission.PermissionManager;
import app.res.strings.StringIds;
import app.util.DeviceUtils;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaPicker {
    /**
     * Can be null after clear(); most readers guard against null, and getInstance() replaces it
     * with an empty list.
     */
    public List<MediaItem> selectedItems = new ArrayList<>();
    /**
     * Static, so the path written by CameraCaptureCallback survives until the camera result is
     * handled.
     */
    public static String capturePath;

    /**
     * Default 9; a value of 1 or less makes canSelectMultiple() false.
     */
    public int maxCount = 9;
    public String pendingPath = null;
    public int pendingStart = 0;
    public int pendingEnd = 0;
    public HashMap<String, String> extras = new HashMap<>();

    public boolean allowLargeGif = true;
    /**
     * When false, notifyMediaScan skips the classifier scan; clear() turns it back on.
     */
    public boolean checkPermission = true;
    public int qualityType = 0;
    /**
     * Modes 2 and 3 tighten the GIF size check in addItem; clear() resets it to 0.
     */
    public int gifSizeMode = 0;

    public static MediaPicker instance;

    /**
     * Synchronized so that concurrent first calls create only one instance. ensureList runs on
     * every call, so a list nulled by clear() is recreated here.
     */
    public static synchronized MediaPicker getInstance() {
        if(instance == null) {
            instance = new MediaPicker();
        }
        instance.ensureList();
        return instance;
    }

    public boolean canSelectMultiple() {
        return maxCount > 1;
    }

    public void resetPending() {
        pendingPath = null;
        pendingStart = 0;
        pendingEnd = 0;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Keeps the selection order; an item with a null path yields a null entry.
     */
    public String[] getSelectedPaths() {
        int size = selectedItems.size();
        String[] result = new String[size];
        for(int i = 0; i < size; i++) {
            result[i] = selectedItems.get(i).path;
        }
        return result;
    }

    public List<MediaItem> getSelectedItems() {
        return selectedItems;
    }

    public int getGifSizeMode() {
        return gifSizeMode;
    }

    /**
     * Only items with a path count. With maxCount 9 and nine items that have paths the result is
     * false; a null list counts as room left.
     */
    public boolean canAddMore() {
        if(selectedItems == null) return true;
        int validCount = 0;
        for(MediaItem item : selectedItems) {
            if(item.path != null) validCount++;
        }
        return validCount < maxCount;
    }

    public int getQualityType() {
        return qualityType;
    }

    public void setCheckPermission(boolean check) {
        this.checkPermission = check;
    }

    public void setAllowLargeGif(boolean allow) {
        this.allowLargeGif = allow;
    }

    /**
     * Removes only the first item whose path matches.
     */
    public void removeByPath(String path) {
        if(selectedItems == null || selectedItems.size() == 0) return;
        if(TextUtils.isEmpty(path)) return;

        int size = selectedItems.size();
        for(int i = 0; i < size; i++) {
            if(path.equals(selectedItems.get(i).path)) {
                selectedItems.remove(i);
                return;
            }
        }
    }

    /**
     * Passing a null album means the path matches in any album.
     */
    public boolean containsPath(String path) {
        return containsItem(path, null);
    }

    public boolean addPath(Context context, String path, String album) {
        return addItem(context, path, album, false, 0, false);
    }

    public void setSelectedItems(List<MediaItem> list) {
        selectedItems = list;
    }

    public boolean addPathWithQuality(Context context, String path, String album, boolean fromCamera, int quality) {
        return addItem(context, path, album, fromCamera, quality, false);
    }

    /**
     * Returns at once; the scan runs on a Bolts background thread and any exception there is
     * printed, not thrown.
     */
    public final void notifyMediaScan(Activity activity, String path, boolean isGifType) {
        if(!checkPermission) return;

        Task.callInBackground(() -> {
            try {
                ImageClassifierHelper helper = ImageClassifierHelper.getInstance(activity);
                if(isGifType) {
                    helper.scanGif(path);
                } else {
                    helper.scanImage(path);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public boolean addPathWithFlag(Context context, String path, String album, boolean fromCamera) {
        return addItem(context, path, album, fromCamera, 0, false);
    }

    /**
     * Stops at the first item with this path, so with an album given, the result depends only on
     * that first match's albumName.
     */
    public boolean containsItem(String path, String album) {
        if(path == null || selectedItems == null) return false;

        int size = selectedItems.size();
        for(int i = 0; i < size; i++) {
            MediaItem item = selectedItems.get(i);
            if(item.path == null || !item.path.equals(path)) continue;

            if(album != null) {
                return album.equals(item.albumName);
            }
            return true;
        }
        return false;
    }

    /**
     * The list is nulled and allowLargeGif reset only when the list is non-empty; maxCount is left
     * as it is.
     */
    public void clear() {
        if(selectedItems != null && selectedItems.size() > 0) {
            selectedItems.clear();
            selectedItems = null;
            allowLargeGif = true;
        }
        resetPending();
        extras.clear();
        checkPermission = true;
        gifSizeMode = 0;
        qualityType = 0;
    }

    public int getCount() {
        return selectedItems == null ? 0 : selectedItems.size();
    }

    public MediaItem getItem(int pos) {
        if(selectedItems == null) return null;
        if(pos >= selectedItems.size() || pos < 0) return null;
        return selectedItems.get(pos);
    }

    public void setMaxCount(int max) {
        this.maxCount = max;
    }

    /**
     * Also overwrites the quality of items already selected, and expects the list to be non-null.
     */
    public void setQualityType(int type) {
        this.qualityType = type;
        int size = selectedItems.size();
        for(int i = 0; i < size; i++) {
            selectedItems.get(i).qualityType = type;
        }
    }

    public void setGifSizeMode(int mode) {
        this.gifSizeMode = mode;
    }

    /**
     * Out-of-range positions are ignored.
     */
    public void remove(int pos) {
        if(pos >= 0 && pos < getCount()) {
            selectedItems.remove(pos);
        }
    }

    public void ensureList() {
        if(selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
    }

    /**
     * Adds a media file to the selection, rejecting GIFs that exceed the size limit of the current mode.
     */
    @SuppressLint("DefaultLocale")
    public boolean addItem(Context context, String path, String album, boolean fromCamera, int quality, boolean isCropped) {
        // An item is only added while a list exists, so callers get false after clear() until
        // getInstance() runs again.
        if(selectedItems == null || TextUtils.isEmpty(path)) return false;

        if(album == null) {
            album = context.getString(StringIds.dynamic_all_images);
        }

        MediaItem item = new MediaItem();

        // Gallery picks are named by the current millis; camera paths keep their last segment, so
        // /tmp/IMG_1.jpg becomes IMG_1.jpg.
        if(!fromCamera) {
            item.fileName = String.valueOf(System.currentTimeMillis());
        } else if(!TextUtils.isEmpty(path)) {
            int idx = path.lastIndexOf(File.separator) + 1;
            if(idx >= 0) {
                item.fileName = path.substring(idx);
            } else {
                item.fileName = String.valueOf(System.currentTimeMillis());
            }
        }

        // Format code 1 is handled as a GIF, which gets type 6; other images get type 2.
        item.fileType = ChatStorageUtil.getImageFormat(path);
        boolean isGif = item.fileType == 1;

        if(isGif) {
            item.type = 6;
            long fileSize = FileUtils.getFileSizePath(path);

            // 2 MB limit in modes 2 and 3, otherwise 5 MB unless large GIFs are allowed
            if(gifSizeMode == 2) {
                if(fileSize > 2097152L) {
                    ToastUtil.showResShort(StringIds.err_txt_gif01);
                    return false;
                }
            } else {
                // Mode 3 also applies the 5 MB check below, while mode 2 does not. Example: a 3 MB
                // GIF fails here in mode 3, passes in mode 0 with allowLargeGif false, and passes
                // in mode 2.
                if(fileSize > 2097152L && gifSizeMode == 3) {
                    ToastUtil.showResShort(StringIds.err_txt_gif01);
                    return false;
                }
                if(fileSize > 5242880L && !allowLargeGif) {
                    ToastUtil.showResShort(StringIds.err_gif_too_large);
                    return false;
                }
            }
        } else {
            item.type = 2;
        }

        item.path = path;
        item.albumName = album;
        item.fromPath = fromCamera;
        item.qualityType = quality;
        item.isSelected = true;
        item.cropped = isCropped;

        // Neither maxCount nor duplicate paths are checked here; canAddMore and containsItem are
        // the separate checks.
        selectedItems.add(item);

        // The context is cast to Activity, so it must be one.
        notifyMediaScan((Activity) context, path, isGif);
        return true;
    }

    /**
     * Requests storage and camera permissions, then starts the camera capture.
     */
    public void requestCapture(Fragment fragment, int requestCode) {
        // Returns early when storage is low or the fragment has no context.
        if(!DeviceUtils.hasEnoughSdcardSpace() || fragment.getContext() == null) {
            ToastUtil.showResMessage(StringIds.msg_sdcard_no_space, Toast.LENGTH_LONG);
            return;
        }

        String[] permissions = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        // The callback starts the camera only after both permissions are granted.
        PermissionManager.getInstance().requestPermissionsFromFragment(
                fragment,
                permissions,
                new CameraCaptureCallback(this, fragment, requestCode)
        );

    }
}
