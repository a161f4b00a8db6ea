package com.syvitia.im.core.module.chat.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.Md5Util;

import java.io.File;

public class VideoUtils {
    private static final String TAG = VideoUtils.class.getSimpleName();
    /**
     * Root for message-id videos, filled on first use by getVideoFilePath and reused by later
     * calls.
     */
    private static String videoCacheDir;

    /**
     * 获取本地视频的宽高
     *
     * @param videoPath 本地视频路径
     */
    @TargetApi(10)
    public static int[] getVideoWidthAndHeight(String videoPath) {
        // Stays {0, 0} on platforms below API 14 or when the metadata cannot be read.
        int[] wh = new int[2];
        if (DeviceUtil.isSdkAtLeast14()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                wh[0] = ValueUtils.parseInt(width);
                wh[1] = ValueUtils.parseInt(height);
            } catch (Exception ex) {
                LogUtils.error("VideoUtils", "getVideoWidthOrHeight exception " + ex);
            } finally {
                // Released even after a failure so the native retriever is freed; on newer
                // platforms release declares IOException, which is only logged.
                try {
                    retriever.release();
                } catch (java.io.IOException ex) {
                    LogUtils.error("VideoUtils", "release exception " + ex);
                }
            }
        }

        return wh;
    }

    public static Bitmap getVideoThumbnail(String videoPath, String videoKey, boolean showPlayImage) {
        // This call already tries to build the thumbnail from the cached video for the key, so the
        // branch below only runs when that failed, and it then uses the given path instead.
        String thumbnailPath = getOrCreateThumbnailPath(videoKey);
        Bitmap bitmap = null;
        try {
            File file = new File(thumbnailPath);
            if (file.exists()) {
                bitmap = ImgToolKit.decodeRgb565(thumbnailPath);
            } else {
                // 获取视频的缩略图
                bitmap = createThumbnail(videoPath, 160, 120, 1);
                // Any error while saving is swallowed, so the bitmap is returned even when no file
                // is written.
                ImgToolKit.saveJpegScaledFast(bitmap, thumbnailPath, 160, 120);
            }
        } catch (Throwable ignored) {
        }
        // Null when no thumbnail file exists and none can be made from either video.
        return bitmap;
    }

    public static Bitmap loadVideoThumbnail(Context context, String videoKey) {
        String thumbnailPath = getOrCreateThumbnailPath(videoKey);
        Bitmap bitmap = null;
        try {
            File file = new File(thumbnailPath);
            if (file.exists()) {
                bitmap = ImgToolKit.decodeRgb565(thumbnailPath);
            } else {
                // Retries from the cached video for the key, the same source
                // getOrCreateThumbnailPath already used.
                bitmap = createThumbnail(getVideoCachePath(videoKey), 160, 120, 1);
                ImgToolKit.saveJpeg(bitmap, thumbnailPath);
            }
        } catch (Throwable ignored) {
        }
        return bitmap;
    }

    public static String getThumbnailPath(String videoKey) {
        String videoPath = getVideoCachePath(videoKey);
        // Same naming as getOrCreateThumbnailPath, but no file is checked or created.
        return videoPath + "_s";
    }

    public static String getOrCreateThumbnailPath(String videoKey) {
        String videoPath = getVideoCachePath(videoKey);
        String thumbnailPath = videoPath + "_s";
        try {
            File file = new File(thumbnailPath);
            if (!file.exists()) {
                // Failures are swallowed and the path is returned either way, so it may name a
                // file that does not exist.
                Bitmap bitmap = createThumbnail(videoPath, 160, 120, 1);
                ImgToolKit.saveJpeg(bitmap, thumbnailPath);
            }
        } catch (Throwable ignored) {
        }
        return thumbnailPath;
    }

    public static String getVideoCachePath(String url) {
        String filePath = null;
        if (!TextUtils.isEmpty(url)) {
            String videoDirPath = FileStorage.getVideoDir();
            if (!TextUtils.isEmpty(videoDirPath)) {
                String strMD5 = Md5Util.md5Hex(url);
                // For example, an MD5 starting "3f" places the file at <video dir>/3f/<md5>.video,
                // and the folder is created on demand.
                File orderDir = new File(videoDirPath, strMD5.substring(0, 2));
                FileUtils.createDirs(orderDir, false);
                filePath = new File(orderDir, strMD5 + ".video").toString();
            }
        }
        // Null for an empty key or when the storage video directory is unavailable.
        return filePath;
    }

    public static Bitmap createThumbnail(String videoPath, int width, int height, int flag) {
        Bitmap bitmap = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            // Crops and scales to the requested size and recycles the full-size MINI_KIND frame;
            // any error gives null.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (Throwable ignored) {

        }

        return bitmap;
    }

    public static boolean playLocalVideoByMsgId(int localMsgId, Context context) {
        String videoPath = getVideoPathByMsgId(localMsgId);
        if (!new File(videoPath).exists()) {
            return false;
        }
        // Returns true as soon as the file exists, even if no activity could be started for it.
        openVideoFile(context, new File(videoPath));
        return true;
    }

    private static boolean openVideoFile(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
            Uri uri;
            // Android 7.0及以上通过FileProvider获取Uri并授予临时读权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared in the manifest, otherwise
                // getUriForFile throws and false is returned.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Below API 24 a plain file URI is used and no read grant is added.
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "video/*");
            context.startActivity(intent);
            return true;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean playOnlineVideo(String url, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.error(TAG, "playOnlineVideo_exception:" + e.getMessage());
        }
        return false;
    }

    public static boolean playVideo(String videoAddr, Context context) {
        // With no key there is no cache fallback, so a missing file gives false.
        return playVideoFile(null, videoAddr, context);
    }

    public static boolean playVideoFile(String videoKey, String videoPath, Context context) {
        boolean score = false;
        // 指定位置的文件不存在时，改用KEY对应的缓存文件
        if (!FileUtils.existsByPath(videoPath)) {
            if (TextUtils.isEmpty(videoKey)) {
                return false;
            }
            // 用KEY去定位处理
            videoPath = VideoUtils.getVideoCachePath(videoKey);
            if (videoPath == null) {
                return false;
            }
        }
        File file = new File(videoPath);
        // The cached file may be missing too, and then false is returned; the result does not show
        // whether a player actually started.
        if (FileUtils.exists(file)) {
            VideoUtils.openVideoFile(context, file);
            score = true;
        }
        return score;
    }

    public static String getVideoPath(String url) {
        String strMD5 = Md5Util.md5Hex(url);
        LogUtils.debug("test", "getVideoPathByServeMsgId strMD5" + strMD5);
        // Uses the same MD5 naming as getVideoCachePath but under the message-id root, with the
        // size suffix and then .video appended.
        return VideoUtils.getVideoFilePath(strMD5, 0) + ".video";
    }

    public static String get3gpPath(String url) {
        String videoDirPath = FileStorage.getVideoDir();
        if (TextUtils.isEmpty(videoDirPath)) {
            return null;
        }
        String strMD5 = Md5Util.md5Hex(url);
        // Named by the first six hex digits of the URL's MD5 and kept directly in the video
        // directory, without the two-digit folder.
        File file = new File(videoDirPath, strMD5.substring(0, 6) + ".3gp");

        // 创建文件
        FileUtils.prepareFile(file, false, false);

        return file.getAbsolutePath();
    }

    public static String getVideoPathByMsgId(int localMsgId) {
        // The local message id is hashed as decimal text, so each id maps to one fixed path.
        String strMD5 = Md5Util.md5Hex(String.valueOf(localMsgId));
        LogUtils.debug("test", "getVideoPathByServeMsgId strMD5" + strMD5);
        return getVideoFilePath(strMD5, 0);
    }

    private static String getVideoFilePath(String url, int suffix) {
        // A null root dir concatenates to "null/video", so a cached value containing "null" is
        // resolved again.
        if (TextUtils.isEmpty(videoCacheDir) || videoCacheDir.contains("null")) {
            videoCacheDir = FileStorage.getPelvoBexDir() + "/video";
        }
        // Names shorter than two characters would throw here; callers pass a 32-digit MD5 hex
        // string.
        File file = new File(videoCacheDir, url.substring(0, 2));
        FileUtils.createDirs(file, false);
        // getSizeSuffix(0) is appended to the hashed name, and callers may add an extension after
        // it.
        file = new File(file, url + FileStorage.getSizeSuffix(0));
        return file.getAbsolutePath();
    }
}
