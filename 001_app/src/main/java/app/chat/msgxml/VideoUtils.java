/*
 * Maps message ids and names to cached video and thumbnail files, and creates missing thumbnails
 * on demand. Most paths are the MD5 hex of a name, placed in a subfolder named after its first two
 * characters and given a suffix. A thumbnail is the same path plus _s, written as a JPEG from a
 * 160 by 120 frame the first time it is requested. Other helpers read a video's width and height
 * and hand a URL to a viewer activity. videoDir is shared static state, rebuilt when it is empty
 * or contains the text null.
 */
package app.chat.msgxml;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.chat.room.ConvertUtil;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ImageTool;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.Md5Utils;

import java.io.File;

/**
 * <p>视频工具类</p>
 * <p/>
 */
public class VideoUtils {

    public final static String TAG = "X";

    /**
     * 按名称的MD5返回视频缓存路径（带后缀）
     */
    public static String getVideoFilePathWithSuffix(String strName, String sSecondSuffix) {
        // Returns null for an empty name or an unavailable storage directory, and otherwise
        // creates the two-character bucket directory. For example, an MD5 starting ab with suffix
        // .video gives <dir>/ab/<md5>.video.
        if (TextUtils.isEmpty(strName)) {
            return null;
        }
        String strPath = ChatStorageUtil.getVideoDir();
        if (TextUtils.isEmpty(strPath)) {
            return null;
        }

        final String strMD5 = Md5Utils.md5HexOfString(strName);

        File pathFile = new File(strPath, strMD5.substring(0, 2));
        FileUtils.createDirs(pathFile);

        File file = new File(pathFile, strMD5 + sSecondSuffix);
        return file.toString();
    }

    /**
     * 判断该视频文件是否存在
     */
    public static boolean isVideoFileExist(String sMsgId, String sPath) {
        // A given path that already exists is accepted as it is. Otherwise the message id is
        // turned into its cached .video path, and that file is checked instead.
        if (FileUtils.fileExistsPath(sPath)) {
            // 如果传递过来的sPath是路径,并且该路径对应文件存在,那么就退出执行
        } else {
            if (TextUtils.isEmpty(sMsgId)) {
                return false;
            }
            sPath = getVideoFilePath(sMsgId);
        }
        File file = new File(sPath);

        if (!FileUtils.fileExists(file)) {
            return false;
        }
        return true;
    }

    /**
     * 根据视频文件名称返回该名称对应的文件路径.
     *
     * @param sFileName 视频文件名称
     * @return 该名称对应的文件路径
     */
    public static String getVideoPathByMd5(String sFileName, int now) {
        // sFileName needs at least two characters, since they name the bucket directory. The file
        // suffix comes from ChatStorageUtil.getImageSuffix for the given value.
        File filepath = new File(getVideoDir(), sFileName.substring(0, 2));
        FileUtils.createDirs(filepath);

        File vf = new File(filepath, sFileName + ChatStorageUtil.getImageSuffix(now));
        return vf.getAbsolutePath();
    }

    /**
     * Computed lazily by getVideoDir and reused afterwards.
     */
    public static String videoDir = null;

    public static String getVideoDir() {
        // Also rebuilt when the path contains null, which is the text string concatenation
        // produces from a null app directory.
        if (TextUtils.isEmpty(videoDir) || videoDir.contains("null")) {
            videoDir = ChatStorageUtil.getAppDir() + "/video";
        }
        return videoDir;
    }

    /**
     * 获取视频缩略图，长宽分别为160*120
     */
    public static Bitmap loadVideoThumb(Context context, String sMsgId) {
        Bitmap bm = null;

        // getThumbPath already tries to create the thumbnail, so the else branch runs only when
        // that attempt wrote no file. Any failure is swallowed and the method returns null.
        String thumbpath = getThumbPath(sMsgId);

        try {
            File file = new File(thumbpath);
            if (file.exists()) {
                bm = ImageTool.decodeBitmapFile(thumbpath);
            } else {
                String sPath = getVideoFilePath(sMsgId);
                bm = createVideoThumb(sPath, 160, 120, MediaStore.Images.Thumbnails.MINI_KIND);
                ImageTool.saveJpeg(bm, thumbpath);
            }
        } catch (Throwable e) {

        }
        return bm;
    }

    public static String getThumbPath(String sMsgId) {
        String sPath = getVideoFilePath(sMsgId);
        // The path is returned even when generation failed, so callers must still check that the
        // file exists.
        String thumbpath = sPath + "_s";
        try {

            File file = new File(thumbpath);
            if (file.exists()) {

            } else {
                Bitmap bitmap = createVideoThumb(sPath, 160, 120, MediaStore.Images.Thumbnails.MINI_KIND);
                ImageTool.saveJpeg(bitmap, thumbpath);
            }
        } catch (Throwable e) {

        }
        return thumbpath;
    }


    /**
     * 获取视频路径（mp4/3gp 或其他格式，返回的均为.video 格式的缓存文件）
     */
    public static String getVideoFilePath(String strMsgId) {
        return getVideoFilePathWithSuffix(strMsgId, ".video");
    }


    /**
     * 获取视频 3gp路径
     */
    public static String getVideo3gpPath(String strName) {
        String sPath = ChatStorageUtil.getVideoRootDir();
        if (TextUtils.isEmpty(sPath)) {
            return null;
        }

        final String strMD5 = Md5Utils.md5HexOfString(strName);

        // Only the first six hex characters of the MD5 form the file name, placed directly in the
        // root directory with no bucket folder.
        File vf = new File(sPath, strMD5.substring(0, 6) + ".3gp");
        FileUtils.getValidFile(vf);

        return vf.getAbsolutePath();
    }

    /**
     * 根据服务端消息id返回对应的视频文件路径.
     *
     * @param strSvrMsgId 服务端消息id
     * @return 对应的视频文件路径
     */
    public static String getVideoPathByServerMsgId(String strSvrMsgId) {
        final String strMD5 = Md5Utils.md5HexOfString(strSvrMsgId);
        LogUtils.debug("test", "getVideoPathByServeMsgId strMD5" + strMD5);
        // The result carries both the suffix from getImageSuffix(0) and a trailing .video.
        return getVideoPathByMd5(strMD5, 0) + ".video";
    }

    public static String getVideoPathByMsgId(int msgId) {
        final String strMD5 = Md5Utils.md5HexOfString(String.valueOf(msgId));
        LogUtils.debug("test", "getVideoPathByServeMsgId strMD5" + strMD5);
        // Unlike the method above there is no trailing .video, so the two methods give different
        // files for the same id text.
        return getVideoPathByMd5(strMD5, 0);
    }

    /**
     * 获取缩略图的路径,其规则是:视频缓存路径+_s（不生成缩略图）
     */
    public static String getVideoThumbPath(String sMsgId) {
        // Unlike getThumbPath, this only builds the path and never creates the file.
        return getVideoFilePath(sMsgId) + "_s";
    }


    public static String getLocalThumbPath(String sPath) {
        // Returns null when sPath does not exist. Otherwise the thumbnail is placed next to the
        // given file rather than in the cache.
        if (FileUtils.fileExistsPath(sPath)) {

            String strThumbPath = new File(sPath).getAbsolutePath() + "_s";

            try {
                File file = new File(strThumbPath);
                if (file.exists()) {

                } else {
                    Bitmap bp = createVideoThumb(sPath, 160, 120, MediaStore.Images.Thumbnails.MINI_KIND);
                    ImageTool.saveJpeg(bp, strThumbPath);
                }
            } catch (Throwable e) {

            }

            return strThumbPath;
        }
        return null;
    }

    /**
     * 获取视频的原始宽高
     */
    @TargetApi(10)
    public static int[] getVideoSize(String sPath) {
        int[] iArray = new int[2];
        // Below API 14 the array stays {0, 0}, as it also does when reading the metadata fails.
        if (!DeviceUtils.isSdkAtLeast14()) {
            return iArray;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        try {
            mmr.setDataSource(sPath);
            String widthText = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightText = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            iArray[0] = ConvertUtil.toInt(widthText);
            iArray[1] = ConvertUtil.toInt(heightText);
        } catch (Exception e) {
            LogUtils.error("VideoUtils", "getVideoWidthOrHeight exception " + e);
        } finally {
            try {
                // Released in finally, so the retriever is freed even when setDataSource or the
                // extraction throws.
                mmr.release();
            } catch (java.io.IOException e) {
                LogUtils.error("VideoUtils", "release exception " + e);
            }
        }

        return iArray;
    }


    public static Bitmap createVideoThumb(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = null;
        try {
            // kind goes straight to createVideoThumbnail; callers here pass MediaStore's
            // MINI_KIND. OPTIONS_RECYCLE_INPUT recycles the full-size frame. Any failure returns
            // null.
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (Throwable ex) {

        }
        return bitmap;
    }


    public static boolean playOnlineVideo(String sFilePath, Context context) {

        try {
            // Any exception from parsing the URI or starting the activity, such as no installed
            // app handling video, makes the method return false.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(sFilePath);
            intent.setDataAndType(uri, "video/*");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.error(TAG, "playOnlineVideo_exception:" + e.getMessage());
        }
        return false;
    }


    /**
     * 获取视频预览图
     */
    public static Bitmap loadThumbBitmap(String sPath, String sMsgId, boolean isCenterCrop) {
        Bitmap bitmap = null;
        // getThumbPath has already tried to write a plain-resized thumbnail, so isCenterCrop
        // matters only when that file is still missing.
        String thumbPath = getThumbPath(sMsgId);

        try {
            File file = new File(thumbPath);
            if (file.exists()) {
                bitmap = ImageTool.decodeBitmapFile(thumbPath);
            } else {
                bitmap = createVideoThumb(sPath, 160, 120, MediaStore.Images.Thumbnails.MINI_KIND);
                if (isCenterCrop) {
                    ImageTool.saveJpegScaled(bitmap, thumbPath, 160, 120);
                } else {
                    ImageTool.saveJpegResized(bitmap, thumbPath, 160, 120);
                }
            }
        } catch (Throwable e) {

        }

        return bitmap;

    }


}
