/*
 * Answers media-store queries from two in-memory row lists that tests fill with addImage and
 * addVideo. install empties both lists, drops the album cache and registers the provider under the
 * media authority, so it has to run before rows are added and before a screen queries. query picks
 * a list by the URI's path and copies each row's values for the asked columns into a MatrixCursor,
 * in the order the rows were added. The lists are static, so the provider instance Robolectric
 * creates reads what the static add methods wrote, and rows outlive a test unless install runs
 * again.
 */
package com.syvitia.android.fenbevo.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.syvitia.android.fenbevo.utils.AlbumManager;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's media store for the picker tests (Robolectric has none): it lists the picture and
 * video files a test adds, with the columns a query asks for, in the order added.
 */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * Each row maps a column name to its value; the static lists are the only link between the
     * test that adds files and the provider that answers queries.
     */
    private static final List<Map<String, Object>> IMAGES = new ArrayList<>();
    private static final List<Map<String, Object>> VIDEOS = new ArrayList<>();

    /**
     * Registers an empty store under the media authority; the app's album cache (AlbumManager, kept
     * for the process) is dropped, as a new app process starts without it.
     */
    public static void install() {
        AlbumManager.clear();
        IMAGES.clear();
        VIDEOS.clear();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    public static void addImage(File file, String bucket) {
        IMAGES.add(row(file, bucket, "image/png", 0));
    }

    public static void addVideo(File file, String bucket, long durationMs) {
        VIDEOS.add(row(file, bucket, "video/mp4", durationMs));
    }

    private static Map<String, Object> row(File file, String bucket, String mime, long durationMs) {
        Map<String, Object> row = new LinkedHashMap<>();
        // The id counts rows in both lists before this one is added, so ids run from 1 across
        // images and videos together: after two images and one video, the next row gets 4.
        row.put(MediaStore.MediaColumns._ID, (long) (IMAGES.size() + VIDEOS.size() + 1));
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.TITLE, file.getName());
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // File.lastModified gives milliseconds, and the store's date columns hold seconds, hence
        // the division; a missing file gives 0 here and 0 for its size.
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        // The bucket id comes from the bucket name's hash, so files added under the same name
        // share one id and fall into one album.
        row.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(bucket.hashCode()));
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket);
        row.put(MediaStore.MediaColumns.DURATION, durationMs);
        // These keys are present, though null, so a query with no projection lists them among its
        // columns.
        row.put("picasa_id", null);
        row.put("description", null);
        return row;
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up: the rows live in the static lists.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        // The path picks the list: a path such as "/external/images/media" gives the images and
        // "/external/video/media" the videos; any other path gives an empty list and so a cursor
        // with no rows.
        List<Map<String, Object>> rows = path.contains("/images/media") ? IMAGES : path.contains("/video/media") ? VIDEOS : new ArrayList<>();
        // Without a projection the columns are the first row's keys in insertion order (all
        // thirteen); with no rows to copy from, only _ID.
        String[] columns = projection != null ? projection : rows.isEmpty() ? new String[] {MediaStore.MediaColumns._ID}
                : rows.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A column the row lacks comes back null; the selection and sort order are not
                // applied, so every row of the list is returned.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes change nothing: an insert answers null, and delete and update report 0 rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
