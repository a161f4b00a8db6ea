/*
 * Resolves the app's storage folders and caches them as lazily built static path strings, and adds
 * file helpers for reading, writing, copying, compressing images, publishing images to the system
 * gallery and pruning caches. Most folder getters follow one pattern: a static field is checked
 * with isInvalidPath and, when unset, rebuilt from getAppDir, which is built from getBaseDir and
 * the static appContext. appContext therefore needs to be set before the first path under the app
 * storage path is resolved, and a valid cached path is then returned unchanged. Cache upkeep works
 * from the list in getCacheDirs: clearStaleCache deletes cache content but keeps chat backgrounds,
 * cleanExpiredCaches removes week-old files, and getCacheTotalSize adds up their sizes.
 */
package app.parse.util;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.util.DeviceUtils;
import app.util.DisplayUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.Md5Utils;
import app.util.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * All members are static, so the cached paths below are shared by every caller in the process.
 */
public class ChatStorageUtil {

    /**
     * getBaseDir passes this context to DeviceUtils, so any path built on getBaseDir depends on it
     * being set through setContext first.
     */
    public static Context appContext;
    /** "/应用存储路径/PelvoBex/SecretChatTemp/" */
    public static String secretChatTempDir;
    /** "/应用存储路径" */
    public static String baseDir;
    /** "/应用存储路径/PelvoBex" */
    public static String appDir;
    /** "/应用存储路径/PelvoBex/NetLog/" */
    public static String netLogDir;
    /** "/应用存储路径/PelvoBex/UILog/log.txt" */
    public static String logFilePath;
    /** "/应用存储路径/PelvoBex/UILog" */
    public static String uiLogDir;
    /** "/应用存储路径/PelvoBex/image" */
    public static String imageDir;
    /** "/sdcard路径/PelvoBex/recordimage" */
    public static String recordImageDir;
    /** "/sdcard路径/PelvoBex/recordvideo" */
    public static String recordVideoDir;
    /** "/sdcard路径/PelvoBex/PelvoBex" */
    public static String legacyDir;
    /** "/应用存储路径/PelvoBex/emoji" */
    public static String emojiDir;
    /** "/应用存储路径/PelvoBex/video" */
    public static String videoDir;
    /** "/应用存储路径/PelvoBex/voice" */
    public static String voiceDir;
    /** "/sdcard路径/PelvoBex/video" */
    public static String videoRootDir;
    /** "/应用存储路径/PelvoBex/commonTempVideo" */
    public static String commonTempVideoDir;
    /** "/应用存储路径/PelvoBex/imagesCache" */
    public static String imagesCacheDir;
    /** "/应用存储路径/PelvoBex/avatarImagesCache" */
    public static String avatarCacheDir;
    /** "/应用存储路径/PelvoBex/skin" */
    public static String skinDir;
    /** "/应用存储路径/PelvoBex/tflite" */
    public static String tfliteDir;
    /** 聊天背景目录 "/应用存储路径/PelvoBex/image/chatbackground" */
    public static String chatBackgroundDir;
    /** ".voice" */
    public static String voiceSuffix = ".voice";

    /**
     * 获取目录下的文件名的路径
     * @param f
     * @return
     */
    public static List<String> listPaths(File f) {
        // Lists only the direct children, with no recursion. A path that is not a directory or
        // does not exist gives an empty list.
        List<String> filePaths = new ArrayList<String>();
        if (f.isDirectory()) {
            File files[] = f.listFiles();

            for (int i = 0; i < files.length; i++) {
                filePaths.add(files[i].getAbsolutePath());
            }
        }

        return filePaths;
    }

    /**
     * 获取emoji存储目录
     * @return
     */
    public static String getEmojiDir() {
        // The folder is only named here, not created. Its path follows whatever base path
        // getAppDir resolved.
        if (isInvalidPath(emojiDir)) {
            emojiDir = getAppDir() + "/emoji";
        }
        return emojiDir;
    }

    /**
     * 获取图片存储目录
     * @return
     */
    public static String getImageDir() {
        // The chat background folder sits inside this directory, which is why the cache cleanup
        // methods treat it specially.
        if (isInvalidPath(imageDir)) {
            imageDir = getAppDir() + "/image";
        }
        return imageDir;
    }

    /**
     * 获取日志文件路径
     *
     * @return
     */
    public static String getLogFilePath() {
        // The first resolution goes through getLogDir, which also creates the UI log folder. Later
        // calls return the cached string without checking that the folder still exists.
        if (isInvalidPath(logFilePath)) {
            logFilePath = getLogDir() + "/log.txt";
        }
        return logFilePath;
    }

    /**
     * 获取UI日志存储目录
     *
     * @return
     */
    public static String getUILogDir() {
        if (isInvalidPath(uiLogDir)) {
            uiLogDir = getAppDir() + "/UILog";
        }
        return uiLogDir;
    }

    /**
     * 获取网络日志存储目录
     *
     * @return
     */
    public static String getNetLogDir() {
        if (isInvalidPath(netLogDir)) {
            // Unlike most sibling getters, this value ends with a slash, so callers can append a
            // file name without a separator.
            netLogDir = getAppDir() + "/NetLog/";
        }
        return netLogDir;
    }

    /**
     * 获取应用内存储路径
     *
     * @return
     */
    public static String getBaseDir() {
        if (isInvalidPath(baseDir)) {
            // This is the root of every path built on getAppDir, and it is the only place that
            // reads appContext.
            baseDir = DeviceUtils.getAppStoragePath(appContext);
        }
        return baseDir;
    }

    /**
     * 获取应用存储路径
     *
     * @return
     */
    public static String getAppDir() {
        if (isInvalidPath(appDir)) {
            // For example, a base path "/x" gives "/x/" followed by the app folder name. The
            // result stays cached until it fails isInvalidPath.
            appDir = getBaseDir() + "/PelvoBex";
        }
        return appDir;
    }

    /**
     * 录制图片保存路径
     *
     * @return
     */
    public static String getRecordImageDir() {
        if (isInvalidPath(recordImageDir)) {
            // This path is rooted at the sdcard path instead of getBaseDir, so it does not depend
            // on appContext.
            recordImageDir = DeviceUtils.getSdcardPath() + "/PelvoBex/recordimage";
        }
        return recordImageDir;
    }


    /**
     * 录制视频保存路径
     *
     * @return
     */
    public static String getRecordVideoDir() {
        if (isInvalidPath(recordVideoDir)) {
            recordVideoDir = DeviceUtils.getSdcardPath() + "/PelvoBex/recordvideo";
        }
        return recordVideoDir;
    }

    public static String getLegacyDir() {
        // This path also hangs off the sdcard path, with the app folder name repeated as a nested
        // folder.
        if (isInvalidPath(legacyDir)) {
            legacyDir = DeviceUtils.getSdcardPath() + "/PelvoBex/PelvoBex";
        }
        return legacyDir;
    }

    /**
     * 删除临时文件
     *
     * @param path
     */
    public static void deleteTempFile(String path) {
        // The file is deleted only when its direct parent equals getTempDir or
        // getCommonTempVideoDir as text. A file in a subfolder of those, or reached through a
        // differently written path, is kept. Calling getTempDir also creates the temp folder.
        File file = new File(path);
        if (file.exists()) {
            if (file.getParent().equals(getTempDir())
                    || file.getParent().equals(getCommonTempVideoDir())) {
                file.delete();
            }
        }
    }

    /**
     * 视频缓存路径
     *
     * @return
     */
    public static String getVideoRootDir() {
        // This sdcard-rooted path is separate from getVideoDir, which lives under the app storage
        // path.
        if (isInvalidPath(videoRootDir)) {
            videoRootDir = DeviceUtils.getSdcardPath() + "/PelvoBex/video";
        }
        return videoRootDir;
    }

    /**
     * A cached path counts as unset while it is empty or contains "null". Concatenating a null
     * base gives text such as "null/PelvoBex", so a path built before the base existed is rebuilt
     * on the next call instead of being kept. Any real path containing "null" is also rejected.
     */
    public static boolean isInvalidPath(String filePath) {
        return TextUtils.isEmpty(filePath) || filePath.contains("null");
    }

    /**
     * 聊天背景照片图片路径
     *
     * @return
     */
    public static String getChatBackgroundDir() {
        // cleanExpiredCaches, clearStaleCache and getCacheTotalSize use this path as their
        // excludePath, so backgrounds stored here survive cache cleanup.
        if (isInvalidPath(chatBackgroundDir)) {
            chatBackgroundDir = getImageDir() + "/chatbackground";
        }
        return chatBackgroundDir;
    }

    /**
     * 聊天背景照片图片路径
     *
     * @param pictureName
     * @return
     */
    public static String getChatBackgroundFile(String pictureName) {
        // Only the last path segment is kept. For example, "a/b/bg.jpg" becomes the background
        // folder plus "/bg.jpg", and a name with no slash is used as is.
        if (TextUtils.isEmpty(pictureName)) {
            return null;
        }
        String fileName = pictureName;
        int index = fileName.lastIndexOf('/');
        if (index != -1) {
            fileName = fileName.substring(index + 1);
        }
        return getChatBackgroundDir() + "/" + fileName;
    }

    /**
     * 好友聊天背景图路径
     *
     * @param pictureName
     * @return
     */
    public static String getFriendChatFile(String pictureName) {
        // The name is appended without stripping folders, so any slashes in pictureName become
        // extra subfolders. The folder is not created here.
        return getChatBackgroundDir() + File.separator + "friendchat"
                + File.separator + pictureName;
    }

    /**
     * 好友聊天背景图路径（以当前时间戳为子目录）
     *
     * @param pictureName
     * @return
     */
    public static String getFriendChatTimePath(String pictureName) {
        // Each call puts the current millisecond time in as its own subfolder, so calls made at
        // different times give different paths. Nothing is created on disk.
        return getChatBackgroundDir() + File.separator + "friendchat"
                + File.separator + System.currentTimeMillis() + File.separator
                + pictureName;
    }

    /**
     * 群聊天背景图路径
     *
     * @param pictureName
     * @return
     */
    public static String getGroupChatFile(String pictureName) {
        // This is the group counterpart of getFriendChatFile, using a "groupchat" subfolder under
        // the same background folder.
        return getChatBackgroundDir() + File.separator + "groupchat"
                + File.separator + pictureName;
    }

    /**
     * 获取emoji缓存
     *
     * @param zipFlieName
     * @return
     */
    public static String getEmojiPath(String zipFlieName, int imageFormat) {
        // The name is used directly as the hash, and its first two characters pick a shard folder
        // that is created before returning. For example, "ab12…" with format 1 gives the emoji
        // folder plus "/ab/ab12…_l". A name shorter than two characters makes substring throw.
        if (TextUtils.isEmpty(zipFlieName)) {
            return null;
        }
        String md5 = zipFlieName;

        String pathDir = getEmojiDir() + File.separator + md5.substring(0, 2);
        FileUtils.createDirsAt(pathDir);

        String file = pathDir + File.separator + md5
                + getImageSuffix(imageFormat);

        return file;
    }

    /**
     * 皮肤保存路径
     *
     * @return
     */
    public static String getSkinDir() {
        // The skin folder is named lazily like the others, and it is not part of getCacheDirs.
        if (isInvalidPath(skinDir)) {
            skinDir = getAppDir() + "/skin";
        }
        return skinDir;
    }

    /**
     * 获取图片缓存
     *
     * @param url
     * @return
     */
    public static String getImagePath(String url, int imageFormat) {
        // The URL is hashed, so the same URL always maps to the same cache file.
        return getImagePathByName(Md5Utils.md5HexOfString(url), imageFormat);
    }

    /**
     * 获取图片缓存
     *
     * @param md5Name 已经是md5的名字
     * @return
     */
    public static String getImagePathByName(String md5Name, int imageFormat) {
        // The first two hex characters of the hash pick a shard folder, which is created here.
        // md5Name needs at least two characters, or substring throws.
        String pathDir = getImageDir() + File.separator
                + md5Name.substring(0, 2);
        FileUtils.createDirsAt(pathDir);

        String file = pathDir + File.separator + md5Name
                + getImageSuffix(imageFormat);

        return file;
    }


    /**
     * 获取图片格式对应的文件后缀
     *
     * @return
     */
    public static String getImageSuffix(int imageFormat) {
        // Format code 0 and any unlisted code give no suffix. Code 1 appends "_l", 2 appends "_s"
        // and 3 appends "_gif", so one hash can hold several variants side by side.
        String suffix = "";
        switch (imageFormat) {
            case 0:
                suffix = "";
                break;
            case 1:
                suffix = "_l";
                break;
            case 2:
                suffix = "_s";
                break;
            case 3:
                suffix = "_gif";
                break;
        }
        return suffix;
    }

    /**
     * 获取视频缓存
     *
     * @return
     */
    public static String getVideoDir() {
        // This folder is one of the six in getCacheDirs, so both cache cleanup passes touch it.
        if (isInvalidPath(videoDir)) {
            videoDir = getAppDir() + "/video";
        }
        return videoDir;
    }

    /**
     * 获取视频临时目录
     *
     * @return
     */
    public static String getCommonTempVideoDir() {
        // Unlike its siblings, this getter also creates the folder, but only when the path is
        // first resolved. Later calls skip the check.
        if (isInvalidPath(commonTempVideoDir)) {
            commonTempVideoDir = getAppDir() + "/commonTempVideo";
            FileUtils.createDirsAt(commonTempVideoDir);
        }
        return commonTempVideoDir;
    }

    /**
     * 获取头像缓存的路径
     *
     * @return
     */
    public static String getAvatarCacheDir() {
        // The folder is not created here. getAvatarCachePath creates its shard subfolders when
        // needed.
        if (isInvalidPath(avatarCacheDir)) {
            avatarCacheDir = getAppDir() + "/avatarImagesCache";
        }
        return avatarCacheDir;
    }

    /**
     * 获取头像缓存
     *
     * @return
     */
    public static String getAvatarCachePath(String avatarUrl) {
        // The avatar cache shards on two levels. A hash "abcd…" maps to the avatar folder plus
        // "/ab/cd/abcd…", with no file suffix.
        String name = Md5Utils.md5HexOfString(avatarUrl);

        String pathDir = getAvatarCacheDir() + File.separator + name.substring(0, 2) + File.separator
                + name.substring(2, 4);
        FileUtils.createDirsAt(pathDir);

        String file = pathDir + File.separator + name;

        return file;
    }


    /**
     * 获取imagesCache
     *
     * @return
     */
    public static String getImagesCacheDir() {
        // getFilePathFromUri copies into this folder when a URI has no readable local path.
        if (isInvalidPath(imagesCacheDir)) {
            imagesCacheDir = getAppDir() + "/imagesCache";
        }
        return imagesCacheDir;
    }

    /**
     * 以UTF-8读取文件内容，文件不存在或读取失败时返回null
     *
     * @param filePath
     * @return
     */
    public static String readFileToString(String filePath) {
        // Returns null for an empty path, a missing file or a read error. Otherwise it reads
        // in.available() bytes in one read call and decodes them as UTF-8.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(in);
        }
        return null;
    }

    /**
     * 读取文件的全部字节，文件过大时返回null
     *
     * @param filePath
     * @return
     * @throws IOException 未能完整读取文件时
     */
    public static byte[] readFileBytes(String filePath) throws IOException {
        // A missing file reports length 0, so the FileInputStream constructor then throws
        // FileNotFoundException. A file longer than Integer.MAX_VALUE bytes returns null instead
        // of throwing.
        File file = new File(filePath);
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) length];
            int offset = 0;
            int read;
            // read returns -1 at end of stream, which ends the loop. If the file shrinks after its
            // length was taken, offset stays short and the check below throws.
            while (offset < bytes.length
                    && (read = in.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += read;
            }
            if (offset != bytes.length) {
                throw new IOException("Could not completely read file " + file.getName());
            }
            return bytes;
        } finally {
            FileUtils.close(in);
        }
    }

    /**
     * 获取声音存储目录
     *
     * @return
     */
    public static String getVoiceDir() {
        // Named lazily; getVoiceCachePath creates it on demand.
        if (isInvalidPath(voiceDir)) {
            voiceDir = getAppDir() + "/voice";
        }
        return voiceDir;
    }

    /**
     * 获取声音存储路径
     *
     * @param voiceUrl
     * @return
     */
    public static String getVoiceCachePath(String voiceUrl) {
        // Returns null for an empty URL. The URL hash is sharded on two levels and ends with
        // voiceSuffix, so "abcd…" maps to the voice folder plus "/ab/cd/abcd….voice". Folders are
        // created, but the file is not.
        if (TextUtils.isEmpty(voiceUrl)) {
            return null;
        }
        String rootDir = getVoiceDir();
        if (!new File(rootDir).exists()) {
            FileUtils.createDirsAt(rootDir);
        }

        String md5 = Md5Utils.md5HexOfString(voiceUrl);

        String pathDir = rootDir + File.separator + md5.substring(0, 2) + File.separator
                + md5.substring(2, 4);
        FileUtils.createDirsAt(pathDir);
        return pathDir + File.separator + md5 + voiceSuffix;
    }


    /**
     * 保存图片并且更新到系统图库
     *
     * @param imageFilePath 图片路径
     * @return 返回图片系统地址
     */
    @SuppressLint("SimpleDateFormat")
    public static String saveImageToGallery(final Context context, final String imageFilePath, int reqWidth, int reqHeight) {
        // First overwrites the source file with a resized JPEG. It then hands that path to
        // MediaStore.Images.Media.insertImage, which returns a content URI string, resolves the
        // URI back to a file path and sends a media scan broadcast. If insertImage returns null, a
        // row pointing at the original file is inserted directly. Any exception gives null.
        try {
            // 把图片保存到系统
            String insertImagePath = null;
            String uripath = null;
            String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(System.currentTimeMillis());
            // The title and display name are "/IMG_" followed by the current time in
            // yyyyMMdd_HHmmss form, using US locale digits.
            String name = "/IMG_" + date;
            // resizeImageInPlace rewrites the caller's file, so the original bytes are lost even
            // if the gallery insert later fails.
            insertImagePath = resizeImageInPlace(imageFilePath, reqWidth, reqHeight);
            insertImagePath = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(), insertImagePath, name, name);
            if (insertImagePath != null) {
                // getDataColumnPath returns "" rather than null when the lookup fails, so an empty
                // string is treated as a failed lookup.
                uripath = getDataColumnPath(Uri.parse(insertImagePath), context);
                if (TextUtils.isEmpty(uripath)) {
                    return null;
                }
                // 通知媒体库扫描
                if (uripath != null) {
                    Intent intent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(uripath)));
                    context.sendBroadcast(intent);
                }
                return uripath;
            } else {
                // This fallback row points DATA at the untouched source path. DATE_MODIFIED is
                // stored in seconds, hence the division by 1000.
                ContentValues values = new ContentValues(6);
                values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.ImageColumns.TITLE, name);
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.DATA, imageFilePath);
                values.put(MediaStore.Images.ImageColumns.SIZE, FileUtils.getFileSizePath(imageFilePath));

                // The path comes from querying the new row. If that query fails, the result is ""
                // rather than null.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null)
                    return getDataColumnPath(uri, context);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存图片并且更新到系统图库
     */
    public static Uri insertImageToMediaStore(final Context context, final String media_path) {
        try {
            // Inserts a row holding only the MIME type and the file path, then broadcasts a scan
            // for the same file. The broadcast is sent even when insert returns null. The return
            // value is the new content URI, or null on an exception.
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.DATA, media_path);
            Uri imageId = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + media_path)));
            return imageId;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDataColumnPath(Uri uri, Context context) {

        // Reads the DATA column from the first row of the URI. Any failure is caught and returns
        // "" instead of null: a null cursor, an empty result or a missing column all end up here.
        // Callers test the result with TextUtils.isEmpty. The cursor is closed in every case.
        Cursor cursor = null;
        try {
            final String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, projection,
                    null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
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
     * 删除指定文件夹下的内容(excludePath除外)，文件夹为空时一并删除
     *
     * @param path 文件夹完整绝对路径
     * @param excludePath 不删除的路径
     */
    public static void deleteDirectoryContents(String path, String excludePath) {
        // Deletes each direct child except the one whose absolute path equals excludePath exactly.
        // The directory itself is then removed only if it ended up empty, so it stays whenever the
        // excluded entry exists. Failures are only logged.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File dir = new File(path);
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (!files[i].getAbsolutePath().equals(excludePath)) {
                        FileUtils.delete(files[i].getAbsolutePath());
                    }
                }
            }
            // A path that names a plain file rather than a folder is deleted outright here.
            if (!dir.isDirectory()) {
                dir.delete();
            } else {
                if (dir.listFiles().length == 0) {
                    dir.delete();
                }
            }
        } catch (Exception e) {
            Log.e("FileUtil", "删除文件失败!");
        }
    }

    /**
     * Content URIs are resolved through their DATA column, and file URIs through their path.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        String img_path = null;
        try {
            String scheme = uri.getScheme();
            if ("content".equals(scheme)) {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    img_path = cursor.getString(index);
                }
            } else if ("file".equals(scheme)) {
                img_path = uri.getPath();
            } else {
                // For other schemes no local path is known, so the copy fallback below runs.
                img_path = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // With no local path, the stream is copied to a timestamped ".tmp" file in the images
        // cache. That path is returned even if the copy failed, so the file may be missing or
        // partial.
        if (TextUtils.isEmpty(img_path)) {
            String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(System.currentTimeMillis());
            File f = new File(getImagesCacheDir(), "IMG_" + date + ".tmp");
            try {
                InputStream is = context.getContentResolver().openInputStream(uri);
                copyStreamToFile(is, f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return f.getAbsolutePath();
        } else {
            return img_path;
        }
    }

    /**
     * Copies in 8 KB chunks after FileUtils.getOrCreateFile prepares dest. Both streams are closed
     * in finally, including the caller's input stream. A null input returns without touching dest.
     * Errors are printed, not thrown, so callers cannot tell whether the copy succeeded.
     */
    public static void copyStreamToFile(InputStream in, File dest) {
        if (in == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            int read;
            FileUtils.getOrCreateFile(dest, true);
            out = new FileOutputStream(dest);
            while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 删除过期文件
     *
     * @param targetFile     要操作的文件
     * @param deaultKeepDays 保留的天数
     * @param isFolder       是否是文件夹
     */
    public static void deleteExpiredFiles(File targetFile, int deaultKeepDays, boolean isFolder, String excludePath) {
        // Recurses through deleteCacheByHistory. Child entries are always visited with isFolder
        // true, so emptied subfolders are removed, while the top folder is removed only when the
        // caller passes true. A directory equal to excludePath is not descended into, yet it is
        // still deleted if it is empty and isFolder is true.
        try {

            if (targetFile == null)
                return;
            long dayCount = 86400000;  //24h=86400000ms
            // The int is widened to long before multiplying, so there is no overflow. For example,
            // 7 days gives 604800000 ms: a file changed 8 days ago is deleted, and one changed 6
            // days ago is kept.
            long deleteDay = deaultKeepDays * dayCount;
            long currday = TimeUtils.currentMillis();

            if (targetFile.isDirectory() && !targetFile.getAbsolutePath().equals(excludePath)) {
                File files[] = targetFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteCacheByHistory(files[i].getAbsolutePath(), deaultKeepDays, true, excludePath);
                }
            }
            if (targetFile.isDirectory() == false) {
                long lastModify = targetFile.lastModified();
                // lastModified returns 0 when the time is unknown, so such files are never treated
                // as expired.
                if (lastModify > 0) {
                    if (currday - lastModify >= deleteDay) {
                        targetFile.delete();
                        LogUtils.debug("link", "deleteCacheByHistory_file:" + targetFile.getPath());
                    }
                }
            } else if (isFolder == true && targetFile.listFiles().length == 0) {
                targetFile.delete();
                LogUtils.debug("link", "deleteCacheByHistory_Folder:" + targetFile.getPath());
            }

        } catch (Exception e) {
            Log.e("FileUtil", "deleteFolderFileByHistory_Exception:" + e.getMessage());
        }
    }

    /**
     * Wraps the path in a File, and ignores null or empty paths.
     */
    public static void deleteCacheByHistory(String fileFullPath, int defaultDays, boolean isFolder, String excludePath) {
        if (!TextUtils.isEmpty(fileFullPath)) {
            File parentDir = new File(fileFullPath);
            deleteExpiredFiles(parentDir, defaultDays, isFolder, excludePath);
        }
    }

    /**
     * 压缩图片
     *
     * @param sourcePath
     * @param outPath
     * @return
     */
    public static String compressImage(String sourcePath, String outPath) {
        // Uses the larger fromUser size targets.
        return compressAndSaveImage(sourcePath, outPath, true);
    }

    /**
     * 压缩图片（消息图片用此方法）
     * @param fromUser 为true时使用较大的目标大小
     * @return
     */
    public static String compressAndSaveImage(String sourcePath, String outPath, boolean fromUser) {
        // Returns null when the source is missing, and returns immediately when source and output
        // are the same path. Files already under the app folder are copied byte for byte without
        // decoding.
        Bitmap b = null;
        try {
            if (!FileUtils.fileExistsPath(sourcePath))
                return null;
            if (sourcePath.equals(outPath)) {
                return outPath;
            }
            if (sourcePath.startsWith(getAppDir())) {
                if (FileUtils.copyFileContentsPath(sourcePath, outPath)) {
                    return outPath;
                } else {
                    return null;
                }
            }

            // The image is decoded with EXIF rotation applied, scaled down toward screen size,
            // before its size target is chosen.
            int rotation = ImageTool.readExifRotation(sourcePath);
            b = ImageTool.decodeSampled(sourcePath, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight(), rotation);
            if (b != null) {
                int oWidth = b.getWidth();
                int oHeight = b.getHeight();
                long sourceSize = FileUtils.getFileSizePath(sourcePath);
                long targetSize = getCompressTargetSize(fromUser, oWidth, oHeight);
                int imageFormat = getImageFormat(sourcePath);
                // Extreme aspect ratios and format 2 are copied unchanged when already under
                // target and unrotated. Otherwise they are compressed to size, as PNG for format 2
                // and as JPEG for everything else. All remaining images go through
                // compressWithTarget.
                if (ImageTool.isExtremeRatio(oWidth, oHeight) || imageFormat == 2) {

                    if (sourceSize <= targetSize && rotation == 0) {
                        FileUtils.copyFileContentsPath(sourcePath, outPath);
                    } else {
                        if (imageFormat == 2) {
                            ImageTool.compressToSize(b, Bitmap.CompressFormat.PNG,
                                    targetSize, outPath, fromUser);
                        } else {
                            ImageTool.compressToSize(b, Bitmap.CompressFormat.JPEG,
                                    targetSize, outPath, fromUser);
                        }
                    }
                } else {
                    ImageTool.compressWithTarget(b, sourceSize, targetSize, outPath,
                            fromUser);
                }
            } else {
                // A file that cannot be decoded into a bitmap is copied as is.
                if (FileUtils.copyFileContentsPath(sourcePath, outPath)) {
                    return outPath;
                } else {
                    return null;
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (b != null) {
                b.recycle();
            }
        }
        // Reached after success and after any caught error. An existing output wins, otherwise the
        // raw source is copied as a last resort.
        if (FileUtils.fileExistsPath(outPath)) {
            return outPath;
        } else {
            if (FileUtils.copyFileContentsPath(sourcePath, outPath)) {
                return outPath;
            } else {
                return null;
            }
        }
    }

    /**
     * outPath here is a name relative to the temp folder, which getTempDir creates on each call.
     */
    public static String saveToTempImage(String sourcePath, String outPath, boolean fromUser) {
        return compressAndSaveImage(sourcePath, getTempDir() + File.separator + outPath, fromUser);
    }

    /**
     * Tall images get 2048 KiB when fromUser is true and 1024 KiB otherwise. Others get 400 KiB
     * (409600 bytes) or 200 KiB.
     */
    public static long getCompressTargetSize(boolean fromUser, int oWidth, int oHeight) {
        long targetSize = 0L;
        if (ImageTool.isTallRatio(oWidth, oHeight)) {
            if (fromUser) {
                targetSize = 2048 * 1024;
            } else {
                targetSize = 1024 * 1024;
            }
        } else {
            if (fromUser) {
                targetSize = 400 * 1024;
            } else {
                targetSize = 200 * 1024;
            }
        }
        return targetSize;
    }

    /**
     * 获取圖片格式
     *
     * @param imagePath
     * @return
     */
    public static int getImageFormat(String imagePath) {
        // Returns the detector's format code, or 0 when the path is empty, the file cannot be
        // opened or the format is not recognised. The stream is closed in every case.
        if (TextUtils.isEmpty(imagePath))
            return 0;
        FileInputStream f = null;
        try {
            f = new FileInputStream(new File(imagePath));

            final com.syvitia.app.common.image.ImageFormatDetector decoder = new com.syvitia.app.common.image.ImageFormatDetector();
            decoder.in = f;
            if (decoder.detect()) {
                return decoder.format;
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            FileUtils.close(f);
        }
        return 0;
    }

    /**
     * 写入文件
     * @param context
     * @param body
     * @param fileName
     * @return
     */
    public static boolean writeTextToInternalFile(Context context, String body,
                                                  String fileName){

        // 找到文件
        File directoryFile = context.getFileStreamPath(fileName);
        // The file lives in the app's private files folder, named by getFileStreamPath. It is
        // created if missing, and a creation failure is only printed. The text is then appended,
        // and the result of that write is the return value.
        if(!directoryFile.exists()){
            try {
                directoryFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(FileUtils.writeFileText(body,directoryFile,true)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 读取应用内部文件的内容
     * @param context
     * @param fileName
     * @return
     */
    public static String readInternalFileText(Context context, String fileName) {
        // Reads from the same private file location that writeTextToInternalFile writes to.
        return FileUtils.readFileText(context.getFileStreamPath(fileName));
    }

    /**
     * 向文件中写入数据
     *
     * @param content
     * @param file
     * @param append
     * @return
     */
    public static boolean writeStringToFile(String content, File file,
                                            boolean append) {
        // getBytes uses the platform default charset. With append false, the file is truncated
        // first. Any exception returns false.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(content.getBytes());
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            FileUtils.close(out);
        }
        return false;
    }

    /**
     * 获取缓存路径
     */
    public static List<String> getCacheDirs() {
        // Lists the six cache folders that the cleanup and size methods walk. Resolving
        // getCommonTempVideoDir may create that folder as a side effect.
        List<String> cacheDirs = new ArrayList<String>();
        cacheDirs.add(getImageDir());
        cacheDirs.add(getVideoDir());
        cacheDirs.add(getCommonTempVideoDir());
        cacheDirs.add(getVoiceDir());
        cacheDirs.add(getImagesCacheDir());
        cacheDirs.add(getAvatarCacheDir());
        return cacheDirs;
    }

    /**
     * 清除缓存文件， 其中包含图片文件夹，视频文件夹，语音文件夹
     */
    public static void clearStaleCache() {
        // The image folder is emptied except for the chat background subfolder. Each of the other
        // five folders is deleted whole through FileUtils.delete.
        List<String> cacheDirs = getCacheDirs();
        String excludePath = getChatBackgroundDir();
        for (String cacheDir : cacheDirs) {
            if (cacheDir.equals(getImageDir())) {
                deleteDirectoryContents(cacheDir, excludePath);
            } else {
                FileUtils.delete(cacheDir);
            }
        }
    }

    /**
     * 根据历史时间清除对应缓存文件， 其中包含图片文件夹，视频文件夹，语音文件夹
     */
    public static void cleanExpiredCaches() {
        // This first pass passes isFolder false, so the top-level cache folders under the app
        // storage path remain even when they end up empty.
        List<String> cacheDirs = getCacheDirs();
        String excludePath = getChatBackgroundDir();
        for (String cacheDir : cacheDirs) {
            deleteCacheByHistory(cacheDir, 7, false, excludePath);
        }
        try {
            //获取文件路径
            String baseSdcardPath = DeviceUtils.getSdcardPath() + "/PelvoBex";
            // The second pass repeats the cleanup for the same folder names under the sdcard path,
            // with isFolder true, so those top folders are removed once they are empty.
            String imageDirPath = baseSdcardPath + "/image";
            String videoDirPath = baseSdcardPath + "/video";
            String commonTempVideoDirPath = baseSdcardPath + "/commonTempVideo";
            String voiceDirPath = baseSdcardPath + "/voice";
            String imagesCacheDirPath = baseSdcardPath + "/imagesCache";
            String avatarImagesCacheDirPath = baseSdcardPath + "/avatarImagesCache";
            //删除缓存得文件夹
            ChatStorageUtil.deleteCacheByHistory(imageDirPath, 7, true, excludePath);
            ChatStorageUtil.deleteCacheByHistory(videoDirPath, 7, true, excludePath);
            ChatStorageUtil.deleteCacheByHistory(commonTempVideoDirPath, 7, true, excludePath);
            ChatStorageUtil.deleteCacheByHistory(voiceDirPath, 7, true, excludePath);
            ChatStorageUtil.deleteCacheByHistory(imagesCacheDirPath, 7, true, excludePath);
            ChatStorageUtil.deleteCacheByHistory(avatarImagesCacheDirPath, 7, true, excludePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存大小
     */
    public static long getCacheTotalSize() {
        // The image folder is measured with getDirSize so that the chat background subfolder is
        // left out. The other folders are counted in full.
        long size = 0;
        List<String> cacheDirs = getCacheDirs();
        String excludePath = getChatBackgroundDir();
        for (String cacheDir : cacheDirs) {
            if (cacheDir.equals(getImageDir())) {
                size += getDirSize(new File(cacheDir), excludePath);
            } else {
                size += FileUtils.getDirSize(new File(cacheDir));
            }
        }
        return size;
    }

    /**
     * Recurses into subfolders, skipping only a directory equal to excludePath. Any exception is
     * swallowed and the sum so far is returned. For example, when listFiles returns null, the
     * method returns 0.
     */
    public static long getDirSize(File dir, String excludePath) {
        long size = 0;
        try {
            File files[] = dir.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    if (!f.getAbsolutePath().equals(excludePath)) {
                        size += getDirSize(f, excludePath);
                    }
                } else {
                    size += FileUtils.getDirSize(f);
                }
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * Creates the UI log folder on every call, not only the first time.
     */
    public static String getLogDir() {
        String logDir = ChatStorageUtil.getUILogDir();
        FileUtils.createDirsAt(logDir);
        return logDir;
    }

    public static String getFeedbackTempDir() {
        // Built from getBaseDir directly rather than the cached appDir, and created on every call.
        String rootDir = getBaseDir() + "/PelvoBex";
        String dir = rootDir + "/feedbacktemp";
        FileUtils.createDirsAt(dir);
        return dir;
    }

    /**
     * 获取临时路径
     *
     * @return
     */
    public static String getTempDir() {
        // Recomputed and created on every call. deleteTempFile and saveToTempImage both rely on
        // this path.
        String rootDir = getBaseDir() + "/PelvoBex";
        String dir = rootDir + "/temp";
        FileUtils.createDirsAt(dir);
        return dir;
    }


    public static String getSecretChatTempDir() {
        // Ends with a slash, like the network log folder.
        if (isInvalidPath(secretChatTempDir)) {
            secretChatTempDir = getAppDir() + "/SecretChatTemp/";
        }
        return secretChatTempDir;
    }

    /**
     * 根据文件路径获取文件名，
     * 如：filePath="/data/data/com.example.app"
     * 则文件名："com.example.app"
     *
     * @param filePath 文件路径
     * @return 文件名称
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return null;
        // Takes the text after the last '/'. "/a/b.txt" gives "b.txt", and a path with no slash
        // gives index 0, so the whole string comes back. A path ending in '/' returns null.
        int irt = filePath.lastIndexOf("/") + 1;
        if (irt == -1 || irt == filePath.length())
            return null;
        return filePath.substring(irt, filePath.length());
    }

    /**
     * 转换文件大小<br/>
     * （整数部分和2位小数）
     * 例如：24.13M  252.89K
     *
     * @param fileS
     * @return
     */
    public static String formatSizeCompact(long fileS) {
        // Non-positive sizes give "0.0B". Below 1024 KiB the result is in K, otherwise in M, with
        // up to two decimals and no trailing zeros. For example, 512 bytes gives "0.5K" and
        // 25303040 bytes gives "24.13M". The decimal mark follows the default locale.
        if (fileS <= 0)
            return "0.0B";
        DecimalFormat df = new DecimalFormat("##.##");
        float calcuteFile = fileS / 1024F;
        String fileSizeString = "";
        if (calcuteFile >= 1024) {
            calcuteFile = calcuteFile / 1024F;
            fileSizeString = df.format(calcuteFile) + "M";
        } else
            fileSizeString = df.format(calcuteFile) + "K";
        return fileSizeString;
    }

    /**
     * 按指定尺寸重新解码图片并覆盖保存
     *
     * @param imagePath 图片路径
     * @param reqWidth  图片宽
     * @param reqHeight 图片高
     * @return 图片路径
     */
    public static String resizeImageInPlace(String imagePath,
                                            int reqWidth,
                                            int reqHeight) {
        // Decodes the image at the requested size with EXIF rotation and writes it back over the
        // same path as JPEG. The same path is returned even if decoding failed. Only
        // OutOfMemoryError is caught, so other errors reach the caller.
        Bitmap bb = null;
        try {
            int rotation = ImageTool.readExifRotation(imagePath);
            bb = ImageTool.decodeSampled(imagePath, reqWidth, reqHeight, rotation);
            ImageTool.saveJpeg(bb, imagePath);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (bb != null)
                bb.recycle();
        }
        return imagePath;
    }

    public static String getContextLogFilePath(Context context) {
        // Lives under the context's private files folder, so it does not depend on appContext or
        // the cached paths.
        String rootDir = context.getFilesDir() + "/temp";
        FileUtils.createDirsAt(rootDir);
        return rootDir + "/log.txt";
    }

    public static String getTfliteDir() {
        if (isInvalidPath(tfliteDir)) {
            tfliteDir = getAppDir() + "/tflite";
        }
        return tfliteDir;
    }

    @Deprecated
    public static void setContext(Context context) {
        // Paths that are already cached are not rebuilt when the context changes.
        ChatStorageUtil.appContext = context;
    }

    /**
     * Whole-number division picks the unit. GB and MB show up to two decimals in US format, KB is
     * truncated and B is shown raw. For example, 1572864 gives "1.5MB" and 2047 gives "1KB".
     */
    public static String size(long size) {
        String hrSize = null;
        double m = ((size / 1024.0) / 1024.0);
        double g = (((size / 1024.0) / 1024.0) / 1024.0);

        DecimalFormat dec = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        if (size / 1024 / 1024 / 1024 > 0) {
            dec.applyPattern("#.##");
            hrSize = dec.format(g).concat("GB");
        } else if (size / 1024 / 1024 > 0) {
            dec.applyPattern("#.##");
            hrSize = dec.format(m).concat("MB");
        } else if (size / 1024 > 0) {
            hrSize = (size / 1024) + "KB";
        } else {
            hrSize = size + "B";
        }
        return hrSize;
    }
}
