/*
 * Builds and caches folder and file paths for the app on external storage, reads and writes small
 * files, compresses images into a target path and registers images with the media store. Path
 * getters share static fields that fill lazily: each getter checks its cached value with
 * isBlankPath and rebuilds it from getSdcardRoot or DeviceUtil.getSdCardPath, so a root that was
 * missing at first is tried again on a later call. setContext has to run before the first path is
 * built for the app's own external files folder to be used. Image compression picks a byte limit
 * from the picture's shape and the toSquare flag, then copies it, recompresses it to that size or
 * compresses it by quality, with a plain copy as the last fallback.
 */
package com.syvitia.app.common.image;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.syvitia.util2.ScreenUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 用于文件存储 获取存储路径 ，检测画缓存 存读文件
 */
@SuppressWarnings("unused")
public final class FileStorage {

    private static String sdcardRoot; // SD的根目录
    private static String secretChatTempDir; // 密聊临时文件夹
    private static String pelvoBexRootDir; // 应用根目录
    private static String emojiDir; // emoji根目录
    private static String avatarImagesCacheDir; // 头像缓存目录
    private static String pelvoBexDir; // App 文件夹
    private static String imagesCacheDir; // 缓存的图片根目录
    private static String chatBackgroundDir; // 聊天背景目录
    private static String imageDir; // 缓存的图片根目录
    private static String videoDir; // 缓存的视频根目录
    private static String skinDir; // 皮肤根目录
    private static String recordVideoDir; // 录制视频目录
    private static String recordImageDir; // 视频截屏
    private static String netLogDir;// 网络日志目录
    private static String uiLogDir;// ui日志目录
    private static String uiLogFile;// ui日志文件
    private static String playerLogDir;// player日志目录
    private static String playerLogFile;// player日志文件
    private static String liveLogDir;// 直播间日志目录
    private static String liveLogFile;// 直播间日志

    /**
     * 本地保存图片的父目录名
     */
    public static final String[] cacheDirNames = { "chatbackground", "noticeimage" };

    /**
     * Read only by getSdcardRoot; filled through setContext.
     */
    private static Context appContext;

    /**
     * Once sdcardRoot holds a non-blank value it is never recomputed, so a context set after the
     * first path lookup no longer changes the root.
     */
    @Deprecated
    public static void setContext(Context context){ appContext = context; }

    /**
     * A path that contains "null" counts as blank. A path built while getSdcardRoot() returned
     * null reads like "null/PelvoBex", so the next call rebuilds it instead of keeping the bad
     * value.
     */
    private static boolean isBlankPath(String filePath){
        if(TextUtils.isEmpty(filePath) || filePath.contains("null")) return true;
        return false;
    }

    /**
     * Resolves the storage root and caches it. When DeviceUtil.isSDcardEnabel() is false, dir
     * stays null and null is stored, so the next call tries again.
     */
    private static String getSdcardRoot(){
        if(isBlankPath(FileStorage.sdcardRoot)){
            Context context = FileStorage.appContext;
            String dir = null;
            if(DeviceUtil.isSDcardEnabel()){
                // From API 19 with a context, the app's own external files folder is preferred; if
                // it is null or not yet on disk, the shared external storage folder is used
                // instead.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && context != null){
                    File file = context.getExternalFilesDir(null);
                    if(file != null && file.exists()){
                        dir = file.toString();
                    }else{
                        dir = Environment.getExternalStorageDirectory().toString();
                    }
                }else{
                    dir= Environment.getExternalStorageDirectory().toString();
                }
            }

            FileStorage.sdcardRoot = dir;
        }

        return FileStorage.sdcardRoot;
    }

    /**
     * Most cached folders below are built on this one, so this value decides where images, logs,
     * skins and emoji go.
     */
    public static String getPelvoBexDir() {
        if(isBlankPath(pelvoBexDir)){
            pelvoBexDir = getSdcardRoot() + "/PelvoBex";
        }
        return pelvoBexDir;
    }

    /**
     * Built on getImageDir, so it resolves to <PelvoBex>/image/chatbackground.
     */
    public static String getChatBackgroundDir() {
        if (isBlankPath(chatBackgroundDir)){
            chatBackgroundDir = getImageDir() + "/chatbackground";
        }
        return chatBackgroundDir;
    }

    /**
     * Keeps a trailing slash, unlike the other log folders, so a file name can be appended
     * directly.
     */
    public static String getNetLogDir() {
        if (isBlankPath(netLogDir)) {
            netLogDir = getPelvoBexDir() + "/NetLog/";
        }
        return netLogDir;
    }

    public static String getLiveLogDir() {
        if (isBlankPath(liveLogDir)) {
            liveLogDir = getPelvoBexDir() + "/LiveLog";
        }
        return liveLogDir;
    }

    /**
     * The folder is created only when the path is first built. If the folder is removed later, the
     * cached path is still returned and nothing recreates it.
     */
    public static String getLiveLogFile(){
        if (isBlankPath(liveLogFile)){
            String dir = FileStorage.getLiveLogDir();
            FileUtils.createDirsByPath(dir);
            liveLogFile = dir + "/golive_log.txt";
        }
        return liveLogFile;
    }

    /**
     * Also keeps a trailing slash.
     */
    public static String getSecretChatTempDir() {
        if (isBlankPath(secretChatTempDir)) {
            secretChatTempDir = getPelvoBexDir() + "/SecretChatTemp/";
        }
        return secretChatTempDir;
    }

    /**
     * Uses DeviceUtil.getSdCardPath instead of getSdcardRoot, so it may sit under a different root
     * than getPelvoBexDir. The same holds for getVideoDir, getRecordVideoDir and
     * getRecordImageDir.
     */
    public static String getPelvoBexRootDir() {
        if (isBlankPath(pelvoBexRootDir)) {
            pelvoBexRootDir = DeviceUtil.getSdCardPath() + "/PelvoBex/PelvoBex";
        }
        return pelvoBexRootDir;
    }

    public static String getVideoDir() {
        if (isBlankPath(videoDir)) {
            videoDir = DeviceUtil.getSdCardPath() + "/PelvoBex/video";
        }
        return videoDir;
    }

    public static String getImagesCacheDir() {
        if(isBlankPath(imagesCacheDir)){
            imagesCacheDir = getPelvoBexDir() + "/imagesCache";
        }
        return imagesCacheDir;
    }

    public static String getAvatarImagesCacheDir() {
        if(isBlankPath(avatarImagesCacheDir)){
            avatarImagesCacheDir = getPelvoBexDir() + "/avatarImagesCache";
        }
        return avatarImagesCacheDir;
    }

    public static String getSkinDir() {
        if(isBlankPath(skinDir)){
            skinDir = getPelvoBexDir() + "/skin";
        }
        return skinDir;
    }

    /**
     * Uses the app's internal files folder, not external storage. The temp folder is made on every
     * call; the log file itself is not created here.
     */
    public static String getTempLogPath(Context ctx) {
        String path = ctx.getFilesDir() + "/temp";
        FileUtils.createDirsByPath(path);
        return path + "/log.txt";
    }

    /**
     * Not cached: the path is rebuilt and its folder made on every call.
     */
    public static String getTempDir() {
        String path = getSdcardRoot() + "/PelvoBex/temp";
        FileUtils.createDirsByPath(path);
        return path;
    }

    /**
     * A failure to create the file is only printed. The append through FileUtils.writeStringToFile
     * still runs, and its result is what the method returns.
     */
    public static boolean appendToInternalFile(Context ctx, String data, String filename) {
        File file = ctx.getFileStreamPath(filename);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return FileUtils.writeStringToFile(data, file, true);
    }

    public static String readInternalFile(Context ctx, String filename) {
        File file = ctx.getFileStreamPath(filename);
        return FileUtils.readTextFile(file);
    }

    /**
     * Returns null for an empty path, a missing file or an IOException; otherwise the bytes read
     * are decoded as UTF-8. The buffer is sized from available() on the freshly opened stream.
     */
    public static String readTextFile(String filePath) {
        String strFile = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                FileInputStream inStream = null;
                try {
                    inStream = new FileInputStream(file);
                    byte[] b = new byte[inStream.available()];
                    inStream.read(b);
                    strFile = new String(b, "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    FileUtils.close(inStream);
                }
            }
        }
        return strFile;
    }

    private static String voiceSuffix = ".voice";

    /**
     * 获得音频文件的全路径名称
     *
     * @param fileName voice file name
     * @return path name of provided voice
     */
    public static String getVoiceFilePath(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        String sdcardRoot = getSdcardRoot();
        boolean isEnable = !TextUtils.isEmpty(sdcardRoot);
        String voicePath = sdcardRoot + "/PelvoBex/voice";
        File file = new File(voicePath);
        if (!file.exists()) {
            FileUtils.createDirsByPath(voicePath);
        }

        // 保存二级目录
        String md5FileName = Md5Util.md5Hex(fileName);
        // Splits files into two folder levels taken from the MD5 hex of the name. A hash starting
        // "3fa9" goes to voice/3f/a9/<hash>.voice, which spreads files across at most 256 × 256
        // folders.
        String record1 = voicePath + File.separator + md5FileName.substring(0, 2);
        String record2 = record1 + File.separator + md5FileName.substring(2, 4);
        FileUtils.createDirsByPath(record2);

        StringBuilder builder = new StringBuilder();
        builder.append(record2).append(File.separator).append(md5FileName).append(voiceSuffix);
        return builder.toString();
    }

    /**
     * 0 gives no suffix, 1 gives "_l" and 2 gives "_s"; any other value also gives an empty
     * string.
     */
    public static String getSizeSuffix(int size) {
        String typeSuffix = "";
        switch (size) {
        case 0:
            typeSuffix = "";
            break;
        case 1:
            typeSuffix = "_l";
            break;
        case 2:
            typeSuffix = "_s";
            break;
        default:
            break;
        }
        return typeSuffix;
    }

    /**
     * getTempDir creates the folder before the compressed file is written into it.
     */
    public static String compressImageToTempDir(String src, String fileName, boolean toSquare) {
        String dst = getTempDir() + File.separator + fileName;
        return compressImageTo(src, dst, toSquare);
    }

    /**
     * 压缩图片
     */
    public static String compressImage(String src, String dst) {
        return compressImageTo(src, dst, true);
    }

    public static String compressImageTo(String src, String dst, boolean toSquare) {
        // A missing source gives null. A source equal to dst returns at once, untouched. A source
        // already under getPelvoBexDir is only copied, with no recompression.
        if (!FileUtils.existsByPath(src)) {
            return null;
        } else if (src.equals(dst)) {
            return dst;
        } else if (src.startsWith(getPelvoBexDir())) {
            // 文件已在应用目录下，直接复制
            return FileUtils.copyFileByPath(src, dst) ? dst : null;
        }

        Bitmap compressedImg = null;
        // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Both are only
        // printed, and finally recycles the decoded bitmap on every path out of the block.
        try {
            int rotate = ImgToolKit.readExifRotation(src);
            // Passes the screen width and height and the EXIF rotation read just before to
            // decodeSampled.
            compressedImg = ImgToolKit.decodeSampled(src, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight(), rotate);
            if (compressedImg != null) {
                int width = compressedImg.getWidth();
                int height = compressedImg.getHeight();
                // 文件大小
                long fileSize = FileUtils.getFileSizeByPath(src);
                // Limits by case: a tall picture per isTooTall gets 2 MB with toSquare or 1 MB
                // without; any other picture gets 400 KB with toSquare or 200 KB without. A 300 KB
                // ordinary photo with toSquare false exceeds the 204,800-byte limit.
                long sizeLimit = 200 * 1024;// 最大200kb
                if (ImgToolKit.isTooTall(width, height)) { // 长图
                    if (toSquare) {
                        sizeLimit = 2048 * 1024; // 2MB
                    } else {
                        sizeLimit = 1024 * 1024; // 1MB
                    }
                } else {
                    if (toSquare) {
                        sizeLimit *= 2; // 400KB
                    } else {
                        sizeLimit *= 1;
                    }
                }

                int format = FileStorage.getImageFormat(src);
                // Format 2, or a ratio isExtremeRatio accepts, takes the size-limit branch. A file
                // already within the limit that needs no rotation is copied as is. Otherwise it is
                // recompressed: PNG for format 2, JPEG for everything else.
                if (ImgToolKit.isExtremeRatio(width, height) || format == 2) { // 比例符合，或透明图
                    if (fileSize <= sizeLimit && rotate == 0) {
                        // 图片本身也符合大小的要求，并且无需旋转，就不要压缩
                        FileUtils.copyFileByPath(src, dst);
                    } else {
                        if (format == 2) { // 透明图

                            ImgToolKit.compressToSize(compressedImg, Bitmap.CompressFormat.PNG, sizeLimit, dst, toSquare);
                        } else {
                            ImgToolKit.compressToSize(compressedImg, Bitmap.CompressFormat.JPEG, sizeLimit, dst, toSquare);
                        }
                    }
                } else {
                    // 按质量压缩到限制大小以内
                    ImgToolKit.compressWithQuality(compressedImg, fileSize, sizeLimit, dst, toSquare);
                }
            } else {
                // 图片可能损坏了，保持原样，复制了
                return FileUtils.copyFileByPath(src, dst) ? dst : null;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (compressedImg != null) {
                compressedImg.recycle();
            }
        }

        // If no branch left a file at dst, including after a caught error, a plain copy is tried.
        // dst becomes null only when that copy fails too.
        if (!FileUtils.existsByPath(dst)) {
            dst = FileUtils.copyFileByPath(src, dst) ? dst : null;
        }
        return dst;
    }

    /**
     * 把请求过来的照片，写到媒体库里面。
     *
     * @return 保存到媒体库后的文件路径
     */
    @SuppressLint("SimpleDateFormat")
    public static String saveImageToGallery(Context cxt, String imageFilePath, int maxWidth, int maxHeight) {
        try {
            // The title has the form /IMG_yyyyMMdd_HHmmss in a US locale, leading slash included,
            // and serves as both title and description.
            String title = "/IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(System.currentTimeMillis());

            // The caller's file is overwritten with a rescaled JPEG before it is inserted, so the
            // original bytes are lost.
            rescaleInPlace(imageFilePath, maxWidth, maxHeight);

            // MediaStore.Images.Media.insertImage returns a content URI string, or null when it
            // fails.
            String url = MediaStore.Images.Media.insertImage(cxt.getContentResolver(), imageFilePath, title, title);
            if (url != null) {
                // The URI is turned into a file path through the DATA column. An empty result ends
                // in null; otherwise a media scan broadcast is sent for that path.
                String fullPath = getPathFromUri(Uri.parse(url), cxt);
                if (TextUtils.isEmpty(fullPath)) {
                    return null;
                }
                cxt.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fullPath))));
                return fullPath;

            } else {
                // Fallback when insertImage gave null: a row is registered whose DATA points at
                // the existing file. DATE_MODIFIED is stored in seconds, so a timestamp of
                // 1,700,000,000,123 ms is stored as 1,700,000,000.
                ContentValues timestampDetails = new ContentValues(6);

                long timestamp = System.currentTimeMillis();

                timestampDetails.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timestamp / 1000);
                timestampDetails.put(MediaStore.Images.ImageColumns.TITLE, title);

                timestampDetails.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);

                timestampDetails.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                timestampDetails.put(MediaStore.MediaColumns.DATA, imageFilePath);

                timestampDetails.put(MediaStore.MediaColumns.SIZE, FileUtils.getFileSizeByPath(imageFilePath));
                Uri insert = cxt.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, timestampDetails);
                if (insert != null) {
                    return getPathFromUri(insert, cxt);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes with the given bounds and EXIF rotation, then saves as JPEG to the same path. Only
     * OutOfMemoryError is caught here; other exceptions reach saveImageToGallery's handlers. The
     * input path is returned unchanged.
     */
    private static String rescaleInPlace(String path, int maxWidth, int maxHeight) {
        Bitmap scaledBmp = null;
        try {
            int rotate = ImgToolKit.readExifRotation(path);
            scaledBmp = ImgToolKit.decodeSampled(path, maxWidth, maxHeight, rotate);

            ImgToolKit.saveJpeg(scaledBmp, path);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (scaledBmp != null) {
                scaledBmp.recycle();
            }
        }
        return path;
    }

    /**
     * Any exception, such as a null cursor, gives an empty string rather than null, which is why
     * saveImageToGallery checks the result with TextUtils.isEmpty.
     */
    private static String getPathFromUri(Uri uri, Context context) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index;
            column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The scan broadcast is sent even when insert returned null, and that null is then returned.
     * The catch produces null only when one of the calls throws.
     */
    public static Uri insertImageToMediaStore(Context context, String filePath) {
        try {
            ContentValues ev = new ContentValues(2);
            ev.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            ev.put(MediaStore.MediaColumns.DATA, filePath);
            Uri ret = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ev);

            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
            return ret;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gets the cache path of an image under imageDir, in a sub directory named
     * after the first two characters of its hash
     */
    public static String getImageCachePath(String src, int size) {
        // Only the two-character folder is created. The file name is the full hash plus
        // getSizeSuffix, so size 1 gives .../image/ab/ab12…_l.
        String hashCode = Md5Util.md5Hex(src);

        String path = getImageDir() + File.separator + hashCode.substring(0, 2);
        FileUtils.createDirsByPath(path);
        path += File.separator + hashCode;

        String typeSuffix = getSizeSuffix(size);
        return path + typeSuffix;
    }

    private static String getImageDir() {
        if(isBlankPath(imageDir)){
            imageDir = getPelvoBexDir() + "/image";
        }
        return imageDir;
    }

    /**
     * The sub folder is the first two characters of the emoji name itself, not of a hash, so emoji
     * needs at least two characters. Size is fixed at 0, so no suffix is added.
     */
    public static String getEmojiPath(String emoji, int size) {
        if (TextUtils.isEmpty(emoji)) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        // emojiDir is cached inline here because it has no getter of its own.
        if(isBlankPath(emojiDir)){
            emojiDir = getPelvoBexDir() + "/emoji";
        }

        String path = builder.append(emojiDir).append(File.separator).append(emoji.substring(0, 2)).toString();
        FileUtils.createDirsByPath(path);
        path += File.separator + emoji;
        String typeSuffix = getSizeSuffix(0);
        return path + typeSuffix;
    }

    /**
     * Not cached: the path is rebuilt and its folder made on every call.
     */
    public static String getFeedbackTempDir() {
        String path = getSdcardRoot() + "/PelvoBex/feedbacktemp";
        FileUtils.createDirsByPath(path);
        return path;
    }
    public static String getUiLogDir(){
        if (isBlankPath(uiLogDir)){
            uiLogDir = getPelvoBexDir() + "/UILog";
        }
        return uiLogDir;
    }

    /**
     * As with getLiveLogFile, the folder is made only when the path is first built.
     */
    public static String getUiLogFile(){
        if (isBlankPath(uiLogFile)){
            String uiLogDir = FileStorage.getUiLogDir();
            FileUtils.createDirsByPath(uiLogDir);
            uiLogFile = uiLogDir + "/log.txt";
        }
        return uiLogFile;
    }

    /**
     * 获取该文件夹下面的文件
     *
     * @param path 路径
     * @return 所有文件集合
     */
    public static List<String> listFilePaths(File path) {
        // A path that is not a folder gives an empty list. Only direct children are listed, sub
        // folders included, with no recursion.
        List<String> filePaths = new ArrayList<String>();
        if (path.isDirectory()) {
            File[] files = path.listFiles();
            for (int i = 0; i < files.length; i++) {
                filePaths.add(files[i].getAbsolutePath());
            }
        }
        return filePaths;
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // A file URI gives its own path. A content URI reads the DATA column of the first row,
            // or "unknown" when there is no row. Any other scheme gives "unknown_" plus the path.
            // Null comes only from an exception, for example a missing DATA column.
            final String scheme = uri.getScheme();
            String data = null;
            if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (null != cursor && cursor.moveToFirst()) {
                    data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                } else {
                    data = "unknown";
                }
            } else {
                data = "unknown_" + uri.getPath();
            }
            return data;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Picks the largest unit with at least one whole step, in 1024s. 1,572,864 gives 1.5 →
     * "1.5MB". GB and MB keep up to two decimals in a US locale, so the separator is a dot. KB and
     * B use integer division, so 1,536 gives "1KB".
     */
    public static String formatFileSize(long file_size) {
        if (file_size / (1024l * 1024 * 1024) > 0) {
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            df.applyPattern("#.##");// 保留两位小数
            return df.format((double) file_size / 1073741824) + "GB";
        } else if (file_size / (1024l * 1024) > 0) {
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            df.applyPattern("#.##");// 保留两位小数
            return df.format((double) file_size / 1048576) + "MB";
        } else if (file_size / 1024l > 0) {
            return (file_size / 1024) + "KB";
        } else {
            return file_size + "B";
        }
    }

    public static String getChatBackgroundPath(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // Keeps only what follows the last '/', so "a/b/bg.jpg" maps to <chatbackground>/bg.jpg. A
        // name with no slash is used whole.
        int index = source.lastIndexOf('/');
        if (index != -1) {
            index = index + 1;
            source = source.substring(index);
        }
        return getChatBackgroundDir() + "/" + source;
    }

    /**
     * 返回带时间戳的好友聊天背景路径
     *
     * @param conversationName 聊天名字
     */
    public static String getFriendChatPathWithTime(String conversationName) {
        // The folder is named after the current time in milliseconds, so each call yields a new
        // path such as .../friendchat/<millis>/<conversationName>.
        String dir = getChatBackgroundDir() + File.separator + "friendchat" + File.separator + System.currentTimeMillis();
        // The picture is written straight into this folder, so it has to stand first.
        FileUtils.createDirsByPath(dir);
        return dir + File.separator + conversationName;
    }

    /**
     * Unlike the friend variant with a time stamp, this path is fixed per name, so a new picture
     * replaces the old file.
     */
    public static String getGroupChatPath(String groupName) {
        String dir = getChatBackgroundDir() + File.separator + "groupchat";
        FileUtils.createDirsByPath(dir);
        return dir + File.separator + groupName;
    }

    public static String getFriendChatPath(String friendName) {
        String dir = getChatBackgroundDir() + File.separator + "friendchat";
        FileUtils.createDirsByPath(dir);
        return dir + File.separator + friendName;
    }

    public static String getFileNameFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        String fileName = null;
        // index is one past the last slash. With no slash, index is 0 and the whole path is
        // returned; with a trailing slash, index equals the length and null is returned.
        int index = path.lastIndexOf("/") + 1;
        if (index != -1 && index != path.length()) {
            fileName = path.substring(index, path.length());
        }
        return fileName;
    }

    /**
     * Returns 0 for an empty path, a file that can't be opened, or a detection that fails or
     * throws; otherwise it returns the detector's format code. compressImageTo treats code 2 as
     * the PNG case.
     */
    public static int getImageFormat(String path) {
        int format = 0;
        if (!TextUtils.isEmpty(path)) {
            FileInputStream fis = null;
            ImageFormatDetector ifd;
            try {
                File f = new File(path);
                fis = new FileInputStream(f);
                ifd = new ImageFormatDetector();

                ifd.in = fis;
                ifd.dataInput = null;

                if (ifd.detect()) {
                    format = ifd.format;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.close(fis);
            }
        }
        return format;
    }

    /**
     * Differs from formatFileSize: zero or less gives "0.0B", and any other size is shown at least
     * in K. 512 gives "0.5K", 1,572,864 gives "1.5M", and gigabyte sizes still print in M. The
     * default locale decides the decimal separator.
     */
    public static String formatSize(long length) {
        String ret;
        if (length <= 0) {
            ret = "0.0B";
        } else {
            DecimalFormat df = new DecimalFormat("##.##");
            float bit = length / (float) 1024;
            if (bit >= 1024) {
                float m = bit / (float) 1024;
                ret = df.format(m) + "M";
            } else {
                ret = df.format(bit) + "K";
            }
        }
        return ret;
    }


    public static String getRecordVideoDir() {
        if (isBlankPath(recordVideoDir)) {
            recordVideoDir = DeviceUtil.getSdCardPath() + "/PelvoBex/recordvideo";
        }
        return recordVideoDir;
    }

    public static String getRecordImageDir() {
        if (isBlankPath(recordImageDir)) {
            recordImageDir = DeviceUtil.getSdCardPath() + "/PelvoBex/recordimage";
        }
        return recordImageDir;
    }

    public static byte[] readFileBytes(String filePath) throws IOException {
        File file = new File(filePath);
        long fileSize = file.length();
        byte[] content = null;
        // Files longer than Integer.MAX_VALUE bytes return null instead of throwing, because the
        // array length is an int.
        if (fileSize > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return content;
        }

        FileInputStream fi = null;
        try {
            fi = new FileInputStream(file);
            content = new byte[(int) fileSize];
            int offset = 0;

            // A single read may return fewer bytes than asked for, so reading goes on until the
            // array is full or the stream ends. A file that shrank after its length was taken ends
            // with the IOException below.
            while (offset < content.length) {
                int readCount = fi.read(content, offset, content.length - offset);
                if (readCount < 0) {
                    break;
                }
                offset += readCount;
            }
            if (offset != content.length) {
                throw new IOException("Could not completely read file " + file.getName());
            }

        } catch (Throwable e) {
            throw e;
        } finally {
            FileUtils.close(fi);
        }

        return content;
    }

    /**
     * 删除早于指定时间的文件和文件夹
     *
     * @param path 要删除的文件及文件夹
     * @param hour 文件和文件夹的历史时间
     * @param flag 是否删除空文件夹
     */
    public static void deleteCacheByHistory(String path, int hour, boolean flag) {
        // An empty path does nothing; otherwise the tree is walked by deleteFilesOlderThan.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            deleteFilesOlderThan(file, hour, flag);
        }
    }

    /**
     * 删除早于指定时间的文件和文件夹
     *
     * @param file 要删除的文件及文件夹
     * @param hour 文件和文件夹的历史时间
     * @param flag 是否删除空文件夹
     */
    private static void deleteFilesOlderThan(File file, int hour, boolean flag) {
        try {
            long now = System.currentTimeMillis();
            // The age limit is hour × 24 × 3600 × 1000 ms, so hour = 2 gives 172,800,000 ms, or 48
            // hours.
            long hourInMilliseconds = hour * 24L * 3600 * 1000;

            // Children are handled first, through deleteCacheByHistory with flag true. Nested
            // empty folders are therefore always removed, and the caller's flag decides only for
            // the top folder itself.
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                for (int i = 0; i < listFiles.length; i++) {
                    deleteCacheByHistory(listFiles[i].getAbsolutePath(), hour, true);
                }
            }

            if (!file.isDirectory()) {
                // 删除文件
                long lastModifyed = file.lastModified();
                // A lastModified of 0, which is what a missing file reports, never counts as old.
                if (lastModifyed > 0 && (now - lastModifyed) >= hourInMilliseconds) {
                    file.delete();
                    LogUtils.debug("link", "deleteCacheByHistory_file:" + file.getPath());
                }
            } else {
                // 删除空文件夹
                if (flag && file.listFiles().length == 0) {
                    file.delete();
                    LogUtils.debug("link", "deleteCacheByHistory_Folder:" + file.getPath());
                }

            }
        } catch (Exception e) {
            // Each level catches its own errors, so a failing child only ends that child's walk
            // and the parent's loop goes on.
            Log.e("FileUtil", "deleteFolderFileByHistory_Exception:" + e.getMessage());
        }
    }

    /**
     * append false overwrites the file. getBytes uses the platform default charset, which is UTF-8
     * on Android. Any IOException turns the result to false.
     */
    public static boolean appendToFile(String data, File file, boolean append) {
        boolean result = true;
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file, append);
            stream.write(data.getBytes());
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            FileUtils.close(stream);
        }
        return result;
    }

    public static String getPlayerLogDir() {
        if (isBlankPath(playerLogDir)) {
            playerLogDir = getPelvoBexDir() + "/PlayerLog";
        }
        return playerLogDir;
    }

    /**
     * As with the other log files, the folder is made only when the path is first built, then the
     * cached path is reused.
     */
    public static String getPlayerLogFile() {
        if (isBlankPath(playerLogFile)) {
            String playerLogDir = FileStorage.getPlayerLogDir();
            FileUtils.createDirsByPath(playerLogDir);
            playerLogFile = playerLogDir + "/player_log.txt";
        }
        return playerLogFile;
    }

}
