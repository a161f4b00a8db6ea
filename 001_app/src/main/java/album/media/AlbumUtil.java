/*
 * Scans the device media store for images and videos, groups them into per-folder albums, and
 * builds the ordered album list that a picker reads. One shared instance holds the bucket maps,
 * the thumbnail-path map and the two "all" albums. loadImageBuckets and loadVideoBuckets fill that
 * state, and getAlbumList reads it, loading first only when refresh is set and the matching loaded
 * flag is still false. Image loading reads thumbnails before it queries images, so each row can
 * pick a cached thumbnail. Video loading lists recorded .3gp files before it adds media-store
 * videos. Errors from each step are gathered into one text buffer and logged as a single message.
 */
package album.media;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.android.pelvobex.R;

import app.media.picker.MediaItem;
import app.parse.util.ChatStorageUtil;
import app.parse.util.FileTypes;
import com.syvitia.util2.AppUtil;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.chat.room.ConvertUtil;
import app.chat.room.LogHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AlbumUtil {
    /**
     * Maps an image id, as a string, to its thumbnail file path. readThumbnails fills it and
     * loadImageBuckets reads it for each row. It is emptied at the start of every image load.
     */
    public HashMap<String, String> thumbnailPaths;
    /**
     * Keyed by the media-store bucket id. getAlbumList merges these buckets with videoBuckets
     * wherever the two maps share a key.
     */
    public HashMap<String, SelectAlbumBean> imageBuckets;
    /**
     * Keyed by bucket id, with a null or empty id stored under "", so all such videos share one
     * bucket.
     */
    public HashMap<String, SelectAlbumBean> videoBuckets;
    /**
     * Rebuilt on every video load. It holds recorded .3gp files plus media-store videos, and its
     * count covers only the media-store rows.
     */
    public SelectAlbumBean videoAlbum;
    /**
     * Rebuilt only when the image query returns rows. An empty result leaves the previous value in
     * place.
     */
    public SelectAlbumBean imageAlbum;
    /**
     * Set after the image cursor has been walked to its start, or found empty. While it is true,
     * getAlbumList with refresh skips the image scan, so the results stay cached until clear()
     * drops the instance.
     */
    public boolean imagesLoaded;
    /**
     * Set only after the video cursor has been fully walked. A null or empty cursor leaves it
     * false, so the next refresh queries again.
     */
    public boolean videosLoaded;
    /**
     * Created lazily by getInstance and set back to null by clear().
     */
    public static AlbumUtil instance;
    public final String asfMimeType = "video/x-ms-asf";

    /**
     * Starts with empty maps and both flags false, so the first getAlbumList call with refresh
     * scans the media store.
     */
    public AlbumUtil() {
        thumbnailPaths = new HashMap<String, String>();
        imageBuckets = new HashMap<String, SelectAlbumBean>();
        videoBuckets = new HashMap<String, SelectAlbumBean>();
        imagesLoaded = false;
        videosLoaded = false;
    }

    /**
     * Empties the maps in place before dropping the instance, so a caller still holding the old
     * object sees empty buckets. The next getInstance then builds a fresh object whose flags are
     * false.
     */
    public static void clear() {
        if (instance != null) {
            instance.thumbnailPaths.clear();
            instance.imageBuckets.clear();
            instance.videoBuckets.clear();
            instance = null;
        }
    }

    /**
     * The method is static synchronized, so it already holds the class lock; the inner block takes
     * that same lock. Only the first call creates the object.
     */
    public static synchronized AlbumUtil getInstance() {
        if (instance == null) {
            synchronized (AlbumUtil.class) {
                if (instance == null) {
                    instance = new AlbumUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds imageBuckets and imageAlbum from the media store, newest first. Every row raises
     * its bucket's count, but only files whose size is above zero join the lists, so a count can
     * exceed its list size. A failure before the query logs and returns with imagesLoaded
     * unchanged.
     */
    public final void loadImageBuckets(Context context) {
        StringBuffer stringBuffer = new StringBuffer();
        ContentResolver resolver;
        String[] projection;
        boolean isLog = false;      //  该值为true时,打印日志;为false时,不打印日志
        try {
            stringBuffer.append("buildImagesBucketList -> statr");
            stringBuffer.append("\n");

            // Clearing first makes each load replace the earlier results rather than add to them.
            imageBuckets.clear();
            thumbnailPaths.clear();
            // Thumbnails must be loaded before the image query, because each row looks up its id
            // in thumbnailPaths.
            resolver = context.getContentResolver();
            //  read image thumbnails from media store database
            loadThumbnails(resolver);
            stringBuffer.append("buildImagesBucketList -> getThumbnail");
            stringBuffer.append("\n");

            // Every column read below through getColumnIndexOrThrow must appear in this
            // projection. If one is missing, that call throws and the outer catch ends the load.
            projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.PICASA_ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE };
        } catch (Exception e) {
            e.printStackTrace();
            stringBuffer.append(LogHelper.getStackTraceString(e));
            stringBuffer.append("\n");
            LogUtils.error("AlbumUtil", stringBuffer.toString());
            return;
        }

        Cursor c = null;
        try {
            // Rows are sorted by DATE_ADDED ascending. Walking from moveToLast with moveToPrevious
            // therefore yields the newest image first.
            c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED);
            if (c == null) {
                return;
            }

            stringBuffer.append("buildImagesBucketList -> get cursor 1");
            stringBuffer.append("\n");
            // With no rows, the load counts as done but builds no albums, and imageAlbum is not
            // reset.
            if (!c.moveToLast()) {
                c.close();
                imagesLoaded = true;
                return;
            }

            int _id = c.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int _data = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int _display_name = c.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int _title = c.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
            int _size = c.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int bucket_display_name = c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucket_id = c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int picasa_id = c.getColumnIndexOrThrow(MediaStore.Images.Media.PICASA_ID);
            int mime_type = c.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);
            // totalNum counts every row, including rows later left out for a zero size. Example:
            // 50 rows with 2 empty files give a count of 50 and a list of 48.
            int totalNum = c.getCount();

            imageAlbum = null;
            imageAlbum = new SelectAlbumBean();
            imageAlbum.count = totalNum;
            imageAlbum.isSelected = false;
            imageAlbum.imageList = new ArrayList<>();
            imageAlbum.content = context.getString(R.string.dynamic_all_images);

            stringBuffer.append("buildImagesBucketList -> get cursor 2");
            stringBuffer.append("\n");

            MediaItem imageItem;
            do {
                // A failing row is logged and skipped, and the walk goes on with the next row.
                try {
                    String _imageId = c.getString(_id);
                    String name = c.getString(_display_name);
                    String path = c.getString(_data);
                    String title = c.getString(_title);
                    String size = c.getString(_size);
                    String bucketName = c.getString(bucket_display_name);
                    String bucketId = c.getString(bucket_id);
                    String picasaId = c.getString(picasa_id);
                    String fileType = c.getString(mime_type);

                    stringBuffer.append("buildImagesBucketList -> while get info path = ");
                    stringBuffer.append(path);
                    stringBuffer.append("; fileType = ");
                    stringBuffer.append(fileType);
                    stringBuffer.append("\n");

                    // HashMap accepts a null key, so rows with a null bucket id share one bucket.
                    SelectAlbumBean bucket = imageBuckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new SelectAlbumBean();
                        imageBuckets.put(bucketId, bucket);
                        bucket.imageList = new ArrayList<>();
                        bucket.content = bucketName;
                    }

                    // The count grows before the size check below, so it counts rows that never
                    // join the list.
                    bucket.count++;

                    imageItem = new MediaItem();
                    // Every item carries the all-images label, even when it is listed in a folder
                    // bucket. fileName holds the media id, not the display name.
                    imageItem.albumName = imageAlbum.content;
                    imageItem.fileName = _imageId;
                    imageItem.path = path;
                    imageItem.thumbnailPath = thumbnailPaths.get(_imageId);
                    imageItem.fileType = FileTypes.getFileType(fileType);
                    // The image path is used as its own thumbnail when no thumbnail is recorded or
                    // the recorded file is gone. Example: id "42" mapped to a deleted file falls
                    // back to the path.
                    if (!TextUtils.isEmpty(imageItem.thumbnailPath)) {
                        File cacheFile = new File(imageItem.thumbnailPath);
                        if (!cacheFile.exists()) {
                            imageItem.thumbnailPath = path;
                        }
                    } else {
                        imageItem.thumbnailPath = path;
                    }

                    // The same item object goes into both its bucket and the all-images album, so
                    // a change to one shows in both.
                    long filesize = FileUtils.getFileSizePath(imageItem.path);
                    if (filesize > 0) {
                        bucket.imageList.add(imageItem);
                        imageAlbum.imageList.add(imageItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuffer.append(LogHelper.getStackTraceString(e));
                    stringBuffer.append("\n");
                    isLog = true;
                }
            } while (c.moveToPrevious());
            // The flag is set only after a full walk. An exception caught below leaves it false,
            // so the next refresh scans again.
            c.close();
            imagesLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
            stringBuffer.append(LogHelper.getStackTraceString(e));
            stringBuffer.append("\n");
            isLog = true;
        }
        if (isLog) {
            LogUtils.error("AlbumUtil", stringBuffer.toString());
        }
    }

    /**
     * A matching MIME type wins; otherwise the path extension is compared after lowercasing.
     * Example: "clip.ASF" with type "video/mp4" returns true. A null path with a non-ASF type
     * throws NullPointerException, which loadVideoBuckets' per-row catch absorbs.
     */
    public final boolean isAsfFile(String filePath, String fileType) {
        if (asfMimeType.equals(fileType)) {
            return true;
        } else {
            return filePath.toLowerCase().endsWith(".asf");
        }
    }

    /**
     * Rebuilds videoBuckets and videoAlbum. Recorded .3gp files come first, then media-store rows
     * newest first. Rows that are ASF or missing on disk are skipped entirely.
     */
    public final void loadVideoBuckets(Context context) {
        StringBuffer stringBuffer = new StringBuffer();
        ContentResolver resolver;
        Cursor c;
        // True when loadRecordedVideos finished. It decides whether media-store rows inside the
        // recorded-video folder are also added to the all-videos album.
        boolean loaded = false;
        boolean isLogError = false;     //  该值为true时,打印日志;为false时,不打印日志
        try {
            stringBuffer.append("buildVideoBucketList -> statr");
            stringBuffer.append("\n");

            videoBuckets.clear();

            // videoAlbum must exist before loadRecordedVideos runs, since that method returns
            // false and adds nothing when videoAlbum is null.
            videoAlbum = null;
            videoAlbum = new SelectAlbumBean();
            videoAlbum.isSelected = false;
            videoAlbum.videoList = new ArrayList<>();
            videoAlbum.content = context.getString(R.string.dynamic_all_images);

            // On an IOException the partial recorded list is discarded and loaded stays false. The
            // media-store copies of those files then fill the all-videos album instead.
            try {
                loaded = loadRecordedVideos();
            } catch (IOException e) {
                videoAlbum.videoList.clear();
            }

            resolver = context.getContentResolver();
            // A null projection asks ContentResolver for all columns. Ascending DATE_ADDED, walked
            // from the last row, gives newest first.
            c = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DATE_ADDED);
            if (c == null) {
                return;
            }
            // An empty result returns before videosLoaded is set, leaving videoAlbum with only the
            // recorded files.
            if (!c.moveToLast()) {
                c.close();
                return;
            }
            stringBuffer.append("buildVideoBucketList -> get cursor");
            stringBuffer.append("\n");
            // This counts every media-store row, including rows skipped below, but not the
            // recorded files.
            videoAlbum.count = c.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            stringBuffer.append(LogHelper.getStackTraceString(e));
            stringBuffer.append("\n");
            LogUtils.error("AlbumUtil", stringBuffer.toString());
            return;
        }

        VideoBean videoBean;
        try {
            do {
                try {
                    // Column indexes are looked up again for each row. A missing column throws
                    // into the per-row catch, which skips only that row.
                    int id = c.getInt(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    int duration = c.getInt(c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    long size = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    String fileType = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                    String description = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DESCRIPTION));

                    stringBuffer.append("buildVideoBucketList -> while get info path = ");
                    stringBuffer.append(path);
                    stringBuffer.append("; fileType = ");
                    stringBuffer.append(fileType);
                    stringBuffer.append("\n");

                    // In a do-while, continue jumps to the moveToPrevious condition, so skipping a
                    // row still advances the cursor.
                    if (isAsfFile(path, fileType)) {
                        continue;
                    }

                    String bucketName = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                    String bucketId = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID));
                    // Both null and empty ids become "" so they map to the same bucket key.
                    if (TextUtils.isEmpty(bucketId)) {
                        bucketId = "";
                    }

                    File cacheFile = new File(path);
                    if (!cacheFile.exists()) {
                        continue;
                    }
                    // The name is the text after the last '/'. A path without '/' gives
                    // lastIndexOf -1, so the whole path is used.
                    String name = path.substring(path.lastIndexOf("/") + 1);

                    videoBean = new VideoBean();
                    videoBean.setId(id);
                    videoBean.setName(name);
                    videoBean.setTitle(title);
                    videoBean.setPath(path);
                    videoBean.setSize(size);
                    // duration is in milliseconds. Minutes and the seconds digit both use sec2,
                    // which is sec raised by one whenever duration is not a multiple of 1000.
                    // Example: 65400 ms gives sec 65, sec2 66, minute 1, second 6, text "1:06".
                    long sec = duration / 1000;
                    float sec2 = (float) sec;
                    if ((duration % 1000) > 0) {
                        sec2 = sec2 + 1;
                    }
                    long minute = ((long) sec2) / 60;
                    long second = (long) (sec2 % 60);
                    String time;
                    if (second < 10) {
                        time = minute + ":0" + second;
                    } else {
                        time = minute + ":" + second;
                    }
                    // length truncates to whole seconds, while the time text above rounds up.
                    // Example: 400 ms gives the text "0:01" but length 0, which the check below
                    // turns into "00:01" and 1. Zero duration with size 0 stays "0:00" and 0.
                    int length = duration / 1000;
                    if (length == 0 && size > 0) {
                        time = "00:01";
                        length = 1;
                    }
                    videoBean.setLength(length);
                    videoBean.setDuration(time);
                    videoBean.setType(fileType);
                    videoBean.setDescription(description);

                    // A new bucket is named by the bucket display name. If that is empty, it takes
                    // the parent folder's name when the folder exists, and otherwise "".
                    SelectAlbumBean bucket = videoBuckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new SelectAlbumBean();
                        videoBuckets.put(bucketId, bucket);
                        bucket.videoList = new ArrayList<>();
                        if (TextUtils.isEmpty(bucketName)) {

                            if (cacheFile.getParentFile() != null && cacheFile.getParentFile().exists() && !TextUtils.isEmpty(cacheFile.getParentFile().getName())) {
                                bucket.content = cacheFile.getParentFile().getName();
                            } else {
                                bucket.content = "";
                            }
                        } else {
                            bucket.content = bucketName;
                        }
                    }
                    // Counting happens after the skips, so a video bucket's count matches its list
                    // size, unlike image buckets.
                    bucket.count++;
                    bucket.videoList.add(videoBean);

                    // collect videos
                    if (!cacheFile.getParent().equals(ChatStorageUtil.getVideoRootDir()) || !loaded) {
                        // Videos directly in the recorded-video folder are added here only when
                        // loadRecordedVideos did not finish, since otherwise the folder scan
                        // already listed them. A path with no parent throws NullPointerException,
                        // which the per-row catch skips.
                        videoAlbum.videoList.add(videoBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuffer.append(LogHelper.getStackTraceString(e));
                    stringBuffer.append("\n");
                    isLogError = true;
                }

            } while (c.moveToPrevious());
            // Reached only after the walk ends without an exception escaping the per-row catch.
            videosLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
            stringBuffer.append(LogHelper.getStackTraceString(e));
            stringBuffer.append("\n");
            isLogError = true;
        } finally {
            // The finally block closes the cursor whether the walk ends normally or by an
            // exception.
            c.close();
        }
        if (isLogError) {
            LogUtils.error("AlbumUtil", stringBuffer.toString());
        }
    }

    /**
     * Queries the image thumbnail table. readThumbnails fills thumbnailPaths from the result and
     * closes the cursor, and a null cursor leaves the map empty.
     */
    public final void loadThumbnails(ContentResolver resolver) {
        Cursor c;
        String[] projection;

        projection = new String[] { MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Media.DATA };
        c = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
        readThumbnails(c);
    }

    /**返回相册列表，第一个为全部图片，其它后面按相册顺序
     * albumType = 1为全部图片和视频，2为按相册的图片，3为全部视频。
     */
    public List<SelectAlbumBean> getAlbumList(Context context, boolean refresh, int albumType) {
        // Loads data if asked, then lists buckets for the chosen type, merges and reorders the
        // folder albums, and puts a combined "all" album first. The folder albums come in HashMap
        // order apart from the named ones moved to the front.
        List<SelectAlbumBean> albumList = new ArrayList<SelectAlbumBean>();
        StringBuffer stringBuffer = new StringBuffer();
        boolean isLogError = false;     //  该值为true时,打印日志;为false时,不打印日志
        try {
            // A null application context returns null, not an empty list, so callers must check
            // for it.
            Context ctx = AppUtil.getAppContext(context);
            if (ctx == null) {
                return null;
            }

            stringBuffer.append("getImagesBucketList -> statr");
            stringBuffer.append("\n");

            // Without refresh, the maps are used as they stand, and may be empty if nothing was
            // loaded. Any albumType other than 2 or 3 falls to the merged branch, but only 1
            // triggers both loads.
            if (refresh) {
                stringBuffer.append("getImagesBucketList -> refresh start");
                stringBuffer.append("\n");

                if (!imagesLoaded && (albumType == 2 || albumType == 1)) {

                    loadImageBuckets(ctx);
                }
                if (!videosLoaded && (albumType == 3 || albumType == 1)) {

                    loadVideoBuckets(ctx);
                }
                stringBuffer.append("getImagesBucketList -> refresh end");
                stringBuffer.append("\n");

            }
            stringBuffer.append("getImagesBucketList -> build iterator start");
            stringBuffer.append("\n");

            Iterator<Map.Entry<String, SelectAlbumBean>> iterator;
            if (albumType == 2) {
                stringBuffer.append("getImagesBucketList -> build albumType image");
                stringBuffer.append("\n");

                iterator = imageBuckets.entrySet().iterator();
            } else if (albumType == 3) {
                stringBuffer.append("getImagesBucketList -> build albumType video");
                stringBuffer.append("\n");

                iterator = videoBuckets.entrySet().iterator();
            } else {
                stringBuffer.append("getImagesBucketList -> build albumType all");
                stringBuffer.append("\n");

                // New album objects and list copies are built here, so merging buckets into these
                // albums does not change the cached buckets.
                HashMap<String, SelectAlbumBean> tempAlbumList = new HashMap<>();
                SelectAlbumBean temp;
                iterator = imageBuckets.entrySet().iterator();
                while (iterator.hasNext()) {
                    try {
                        Map.Entry<String, SelectAlbumBean> albumEntry = iterator.next();
                        String name = albumEntry.getKey();
                        temp = new SelectAlbumBean();
                        temp.count = albumEntry.getValue().count;
                        temp.isSelected = false;
                        temp.imageList = new ArrayList<>();
                        temp.imageList.addAll(albumEntry.getValue().imageList);
                        temp.content = albumEntry.getValue().content;
                        // An image bucket and a video bucket with the same key become one album.
                        // Example: key "123" with 5 images and 2 videos gives count 7 and both
                        // lists.
                        if (videoBuckets != null && videoBuckets.containsKey(name)) {
                            temp.videoList = new ArrayList<>();
                            SelectAlbumBean videoAlbum = videoBuckets.get(name);
                            if (videoAlbum != null) {
                                temp.count += videoAlbum.count;
                                temp.videoList.addAll(videoAlbum.videoList);
                            }
                        }
                        tempAlbumList.put(name, temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stringBuffer.append(LogHelper.getStackTraceString(e));
                        stringBuffer.append("\n");
                        isLogError = true;
                    }
                }

                stringBuffer.append("getImagesBucketList -> build albumType all imageList");
                stringBuffer.append("\n");

                // Video-only buckets are added without an image list being set here.
                iterator = videoBuckets.entrySet().iterator();
                while (iterator.hasNext()) {
                    try {
                        Map.Entry<String, SelectAlbumBean> albumEntry = iterator.next();
                        String name = albumEntry.getKey();
                        if (!tempAlbumList.containsKey(name)) {
                            temp = new SelectAlbumBean();
                            temp.count = albumEntry.getValue().count;
                            temp.isSelected = false;
                            temp.videoList = new ArrayList<>();
                            temp.videoList.addAll(albumEntry.getValue().videoList);
                            temp.content = albumEntry.getValue().content;
                            tempAlbumList.put(name, temp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        stringBuffer.append(LogHelper.getStackTraceString(e));
                        stringBuffer.append("\n");
                        isLogError = true;
                    }
                }

                stringBuffer.append("getImagesBucketList -> build albumType all videoList");
                stringBuffer.append("\n");

                iterator = tempAlbumList.entrySet().iterator();
            }
            // Iteration order comes from the HashMap, so the order of unnamed albums is not stable
            // between calls.
            while (iterator.hasNext()) {
                try {
                    Map.Entry<String, SelectAlbumBean> albumEntry = iterator.next();
                    albumList.add(albumEntry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuffer.append(LogHelper.getStackTraceString(e));
                    stringBuffer.append("\n");
                    isLogError = true;
                }
            }

            stringBuffer.append("getImagesBucketList -> build result album");
            stringBuffer.append("\n");

            // Camera albums are matched by display name, so same-named folders in different places
            // collapse into the first one found.
            SelectAlbumBean cameraAlbum = null;
            List<SelectAlbumBean> tempAlbum = new ArrayList<>();
            SelectAlbumBean bucket;
            // count is taken before any removal and is reused by the Camera move loop below.
            int count = albumList.size();
            for (int i = 0; i < count; i++) {
                try {
                    bucket = albumList.get(i);
                    // Image and video lists are folded into the first "Camera" album, and its
                    // count grows by each merged album's count. Every later "Camera" album is
                    // queued in tempAlbum for removal.
                    if ("Camera".equals(bucket.content)) {
                        if (cameraAlbum == null) {
                            cameraAlbum = bucket;
                        } else {
                            if (bucket.imageList != null) {
                                if (cameraAlbum.imageList == null) {
                                    cameraAlbum.imageList = new ArrayList<>();
                                }
                                cameraAlbum.imageList.addAll(bucket.imageList);
                            }
                            if (bucket.videoList != null) {
                                if (cameraAlbum.videoList == null) {
                                    cameraAlbum.videoList = new ArrayList<>();
                                }
                                cameraAlbum.videoList.addAll(bucket.videoList);
                            }
                            cameraAlbum.count += bucket.count;
                            tempAlbum.add(bucket);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuffer.append(LogHelper.getStackTraceString(e));
                    stringBuffer.append("\n");
                    isLogError = true;
                }
            }

            stringBuffer.append("getImagesBucketList -> build result merge album 1");
            stringBuffer.append("\n");

            // drop the Camera albums merged into the first one
            albumList.removeAll(tempAlbum);
            // move Camera asset list to first position
            for (int i = 0; i < count; i++) {
                // Removing an album and re-inserting it at index 0 keeps the other albums in their
                // relative order.
                try {
                    bucket = albumList.get(i);
                    if ("Camera".equals(bucket.content)) {
                        albumList.remove(i);
                        albumList.add(0, bucket);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuffer.append(LogHelper.getStackTraceString(e));
                    stringBuffer.append("\n");
                    isLogError = true;
                }
            }

            stringBuffer.append("getImagesBucketList -> build result merge album 2");
            stringBuffer.append("\n");

            // The four moves run in the order Camera, DCIM, recordimage, PelvoBex, and each puts
            // its album at index 0. The last one found ends up first: PelvoBex, recordimage, DCIM,
            // Camera, then the rest in HashMap order. Only the first album with each name is
            // moved.
            count = albumList.size();
            // move DCIM asset list to first position
            for (int i = 0; i < count; i++) {
                try {
                    bucket = albumList.get(i);
                    // Names are compared exactly and case-sensitively, so a folder named "dcim"
                    // keeps its place.
                    if ("DCIM".equals(bucket.content)) {
                        albumList.remove(i);
                        albumList.add(0, bucket);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuffer.append(LogHelper.getStackTraceString(e));
                    stringBuffer.append("\n");
                    isLogError = true;
                }
            }

            stringBuffer.append("getImagesBucketList -> build result merge album 3");
            stringBuffer.append("\n");

            // move recordimage asset list to first position
            for (int i = 0; i < count; i++) {
                try {
                    bucket = albumList.get(i);
                    // Each move loop stops at its first match, so a second album with the same
                    // name stays in place.
                    if ("recordimage".equals(bucket.content)) {
                        albumList.remove(i);
                        albumList.add(0, bucket);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuffer.append(LogHelper.getStackTraceString(e));
                    stringBuffer.append("\n");
                    isLogError = true;
                }
            }

            // move PelvoBex asset list to first position
            for (int i = 0; i < count; i++) {
                try {
                    bucket = albumList.get(i);
                    if ("PelvoBex".equals(bucket.content)) {
                        albumList.remove(i);
                        albumList.add(0, bucket);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuffer.append(LogHelper.getStackTraceString(e));
                    stringBuffer.append("\n");
                    isLogError = true;
                }
            }

            stringBuffer.append("getImagesBucketList -> build result merge album 4");
            stringBuffer.append("\n");

            // The combined album is added last at index 0, so it always comes first. Its count is
            // image rows plus media-store video rows, for example 120 + 8 = 128. When both albums
            // exist, its label comes from videoAlbum.
            if (imageAlbum != null || videoAlbum != null) {
                bucket = new SelectAlbumBean();
                bucket.isSelected = false;
                if (imageAlbum != null) {
                    bucket.count = imageAlbum.count;
                    bucket.imageList = new ArrayList<>();
                    bucket.imageList.addAll(imageAlbum.imageList);
                    bucket.content = imageAlbum.content;
                }
                if (videoAlbum != null) {
                    bucket.count += videoAlbum.count;
                    bucket.videoList = new ArrayList<>();
                    bucket.videoList.addAll(videoAlbum.videoList);
                    bucket.content = videoAlbum.content;
                }
                albumList.add(0, bucket);

            }

            stringBuffer.append("getImagesBucketList -> build result merge album 5");
            stringBuffer.append("\n");

            tempAlbum.clear();
        } catch (Exception e) {
            e.printStackTrace();
            stringBuffer.append(LogHelper.getStackTraceString(e));
            stringBuffer.append("\n");
            isLogError = true;
        }
        // The list is returned even after logged errors, so it may be partial.
        if (isLogError) {
            LogUtils.error("AlbumUtil", stringBuffer.toString());
        }
        return albumList;
    }

    /**
     * Maps each image id to its thumbnail path. A later row for the same image overwrites an
     * earlier one. A missing column gives index -1, and reading it throws up to loadImageBuckets'
     * first catch, which ends that load.
     */
    public final void readThumbnails(Cursor c) {
        if (c == null) {
            return;
        }
        if (c.moveToFirst()) {
            int id = c.getColumnIndex(MediaStore.Images.Thumbnails._ID);
            int image = c.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int path = c.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

            do {
                int thumbId = c.getInt(id);
                int imageId = c.getInt(image);
                String thumbPath = c.getString(path);

                thumbnailPaths.put(String.valueOf(imageId), thumbPath);
            } while (c.moveToNext());
        }
        // The cursor passed in is closed here, so callers must not use it afterwards.
        c.close();
    }

    /**
     * Looks up one image by its exact stored path. If several rows match, it uses the newest by
     * DATE_ADDED, and it returns null on a null cursor or no match. String.valueOf turns a null
     * path into the text "null". The thumbnail is the image path itself, not a cached thumbnail.
     */
    public MediaItem queryImageByPath(Context context, String path) {
        ContentResolver resolver;
        String[] projection;

        resolver = context.getContentResolver();
        projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.PICASA_ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

        StringBuilder where = new StringBuilder();
        where.append(MediaStore.Images.Media.DATA).append("=?");

        Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where.toString(),
                new String[] { String.valueOf(path) }, MediaStore.Images.Media.DATE_ADDED);
        if (c == null) {
            return null;
        }

        MediaItem item = null;
        if (c.moveToLast()) {
            int _id = c.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int _data = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int totalNum = c.getCount();
            String _imageId = c.getString(_id);
            String _path = c.getString(_data);

            item = new MediaItem();
            item.albumName = context.getString(R.string.dynamic_all_images);
            item.fileName = c.getString(_id);
            item.path = _path;
            item.thumbnailPath = _path;
        }
        c.close();

        return item;
    }

    /**
     * 获取录制视频列表
     *
     * @return boolean
     * @exception IOException
     */
    public final boolean loadRecordedVideos() throws IOException {
        // Returns false only without videoAlbum. A missing folder returns true with nothing added,
        // so loadVideoBuckets still treats the recorded list as loaded.
        if (videoAlbum == null) {
            return false;
        }
        String videoRootDir = ChatStorageUtil.getVideoRootDir();

        // The suffix match is case-sensitive, so ".3GP" files are not listed.
        SuffixFilter suffixFilter = new SuffixFilter(".3gp");
        File dir = new File(videoRootDir);
        if (!dir.exists()) {
            return true;
        }

        File[] files = dir.listFiles(suffixFilter);
        // Sorting newest-modified first sets the order in which recorded files enter videoAlbum.
        sortByLastModified(files);

        for (File fe : files) {
            if (!fe.exists()) {
                continue;
            }

            VideoBean videoBean = new VideoBean();
            videoBean.setName(fe.getName());
            videoBean.setPath(fe.getPath());
            videoBean.setSize(fe.length());
            // Here the seconds round down, unlike loadVideoBuckets. Example: 65400 ms gives "1:05"
            // here but "1:06" there. A failed read gives 0 ms, which a non-empty file turns into
            // "00:01" with length 1.
            long duration = getVideoDuration(fe.getPath());
            long sec = duration / 1000;
            long minute = sec / 60;
            long second = sec % 60;
            String time;
            if (second < 10) {
                time = minute + ":0" + second;
            } else {
                time = minute + ":" + second;
            }
            int length = (int) duration / 1000;
            if (length == 0 && fe.length() > 0) {
                time = "00:01";
                length = 1;
            }
            videoBean.setLength(length);
            videoBean.setDuration(time);
            // Guards against a null list, although loadVideoBuckets always sets one before
            // calling.
            if (videoAlbum.videoList == null) {
                videoAlbum.videoList = new ArrayList<VideoBean>();
            }
            videoAlbum.videoList.add(videoBean);
        }

        return true;
    }

    /**
     * Returns the duration in milliseconds from the file's metadata, parsed by ConvertUtil.toLong.
     * Any exception is logged and yields 0. The retriever is released in finally on every path,
     * including the early return.
     */
    @TargetApi(10)
    public final long getVideoDuration(String videoPath) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            try {
                if (videoPath != null) {
                    mediaMetadataRetriever.setDataSource(videoPath);
                }

                return ConvertUtil.toLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception ex) {
                Log.e("TAG", "MediaMetadataRetriever exception " + ex);
            }
        } finally {
            mediaMetadataRetriever.release();
        }
        return 0;
    }

    /**
     * Accepts a file whose name ends with the given text, case-sensitive. The directory argument
     * is ignored.
     */
    private class SuffixFilter implements FilenameFilter {
        public String type;

        public SuffixFilter(String type) {
            this.type = type;
        }

        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(type);
        }
    }

    /**
     * Bubble-sorts in place by lastModified, descending, swapping only on strictly greater times
     * so equal times keep their order. Example: times [1,3,2] become [3,1,2] on pass i=0 and
     * [3,2,1] on pass i=1. A null array throws NullPointerException.
     */
    public void sortByLastModified(File[] fs) {
        int N = fs.length;
        for (int i = 0; i < N; i++) {
            for (int j = N - 1; j > i; j--) {
                if (fs[j].lastModified() > fs[j - 1].lastModified()) {
                    File temp = fs[j];
                    fs[j] = fs[j - 1];
                    fs[j - 1] = temp;
                }
            }
        }
    }

}
