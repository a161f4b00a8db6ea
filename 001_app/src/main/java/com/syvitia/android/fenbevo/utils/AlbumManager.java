/*
 * Reads images from the device's MediaStore and keeps album-selection state in one shared
 * instance. findAlbumByPath turns the newest-added row whose data path matches into a MediaItem.
 * listRecentImages walks all image rows, newest-added first, and keeps files that exist, were
 * modified within the time window and pass the image filter of CoreModuleHolder's sns module.
 * clear() empties the shared collections and drops the instance, so the next getInstance() builds
 * a fresh one.
 */
package com.syvitia.android.fenbevo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumManager {
    /**
     * Null until the first getInstance() and again after clear().
     */
    private static AlbumManager instance = null;
    public HashMap<String, SelectAlbumBean> albumMap = new HashMap<>();
    public List<HashMap<String, String>> albumList = new ArrayList();
    public boolean loaded = false;
    public HashMap<String, String> selectedPaths = new HashMap<>();
    public SelectAlbumBean selectedAlbum = null;

    private AlbumManager() {
    }

    /**
     * Creates the instance on first call; callers still holding a reference after clear() keep the
     * emptied old object.
     */
    public static synchronized AlbumManager getInstance() {
        AlbumManager albumManager;
        synchronized (AlbumManager.class) {
            if (instance == null) {
                synchronized (AlbumManager.class) {
                    if (instance == null) {
                        instance = new AlbumManager();
                    }
                }
            }
            albumManager = instance;
        }
        return albumManager;
    }

    /**
     * loaded and selectedAlbum are not reset, but the instance carrying them is dropped.
     */
    public static void clear() {
        if (instance != null) {
            instance.selectedPaths.clear();
            instance.albumList.clear();
            instance.albumMap.clear();
            instance = null;
        }
    }

    public static MediaItem findAlbumByPath(Context context, String path) {
        MediaItem mediaItem = null;
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {"_id", "bucket_id", "picasa_id", "_data", "_display_name", "title", "_size", "bucket_display_name"};
        // Rows are sorted by date_added ascending, so moveToLast picks the most recently added
        // match when a path appears more than once.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data=?", new String[]{String.valueOf(path)}, "date_added");
        if (cursor == null) {
            return null;
        }
        // No match leaves mediaItem null, which is returned after the cursor is closed.
        if (cursor.moveToLast()) {
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int dataColumn = cursor.getColumnIndexOrThrow("_data");
            cursor.getCount();
            cursor.getString(idColumn);
            String dataPath = cursor.getString(dataColumn);
            MediaItem item = new MediaItem();
            item.album = context.getString(R.string.dynamic_all_images);
            // displayName holds the row's _id, and both path and title hold the data path.
            item.displayName = cursor.getString(idColumn);
            item.path = dataPath;
            item.title = dataPath;
            mediaItem = item;
        }
        cursor.close();
        return mediaItem;
    }

    public static List<MediaItem> listRecentImages(Context context) {
        // A null context or a null cursor gives null; otherwise the result is a list, possibly
        // empty.
        if (context == null) {
            return null;
        }
        ArrayList<MediaItem> images = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] projection = {"_id", "bucket_id", "picasa_id", "_data", "_display_name", "title", "_size", "bucket_display_name"};
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added");
            if (cursor == null) {
                return null;
            }
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int dataColumn = cursor.getColumnIndexOrThrow("_data");
            // Walks from the last row backward, so the list is ordered newest-added first.
            if (cursor.moveToLast()) {
                do {
                    String imageId = cursor.getString(idColumn);
                    String path = cursor.getString(dataColumn);
                    File file = new File(path);
                    if (file.exists()) {
                        long lastModified = file.lastModified();
                        // only images modified within the last two days
                        if (System.currentTimeMillis() - lastModified < 172800000) {
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.addTime = lastModified;
                            mediaItem.album = context.getString(R.string.dynamic_all_images);
                            mediaItem.displayName = imageId;
                            mediaItem.path = path;
                            // Files the module's imageFilter reports as filtered are left out.
                            if (!CoreModuleHolder.getInstance().getSnsModule().imageFilter.isFiltered(mediaItem.path)) {
                                images.add(mediaItem);
                            }
                        }
                    }
                } while (cursor.moveToPrevious());
            }
            return images;
        } catch (Exception e) {
            LogUtils.e("AlbumUtil", e.getMessage());
            return images;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
