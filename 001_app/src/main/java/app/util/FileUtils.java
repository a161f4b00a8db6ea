/*
 * Forwards file work to com.syvitia.util2.FileUtils, often under several names for one call, so
 * callers that use different names get the same behaviour. isImageFile makes its own decision, by
 * matching the lowercased path against a fixed list of suffixes. delete(File) handles a null
 * argument itself, and getValidFilePath builds the File before forwarding.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;

/**
 * File helpers under the names this version of the code calls; the work is done by
 * {@link com.syvitia.util2.FileUtils}.
 */
public final class FileUtils {
    /**
     * Compared against the lowercased path; a name matches only when it ends with one of these six
     * suffixes.
     */
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    private FileUtils() {
    }

    public static String readAssetText(Context context, String fileName) {
        return com.syvitia.util2.FileUtils.readAsset(context, fileName);
    }

    public static long getDirSize(File file) {
        return com.syvitia.util2.FileUtils.getDirSize(file);
    }

    public static long getFileSize(File file) {
        return com.syvitia.util2.FileUtils.getFileSize(file);
    }

    public static long getFileSizePath(String path) {
        return com.syvitia.util2.FileUtils.getFileSizeByPath(path);
    }

    public static void writeStreamToFile(InputStream inputStream, File file) throws Exception {
        com.syvitia.util2.FileUtils.writeStreamToFile(inputStream, file);
    }

    public static boolean copyPath(String src, String dest) {
        return com.syvitia.util2.FileUtils.copyFileOrDirByPath(src, dest);
    }

    /**
     * copyFile and copyFileOrDir both call the helper's copyFileOrDir, while copyFileContents
     * calls its copyFile; the names here do not line up with the helper's.
     */
    public static boolean copyFile(File src, File dest) {
        return com.syvitia.util2.FileUtils.copyFileOrDir(src, dest);
    }

    public static boolean copyFileOrDir(File src, File dest) {
        return com.syvitia.util2.FileUtils.copyFileOrDir(src, dest);
    }

    public static boolean copyFileContents(File src, File dest) {
        return com.syvitia.util2.FileUtils.copyFile(src, dest);
    }

    public static boolean copyFileContentsPath(String src, String dest) {
        return com.syvitia.util2.FileUtils.copyFileByPath(src, dest);
    }

    public static void close(Closeable closeable) {
        com.syvitia.util2.FileUtils.close(closeable);
    }

    /** the file, created empty with its folders if it is not there yet */
    public static File getValidFile(File file) {
        // Behaves the same as getOrCreateFile(file, true).
        return com.syvitia.util2.FileUtils.prepareFile(file, true, false);
    }

    public static File getValidFilePath(String path) {
        // new File throws NullPointerException for a null path before the helper is reached.
        return getValidFile(new File(path));
    }

    public static File getOrCreateFile(File file, boolean create) {
        return com.syvitia.util2.FileUtils.prepareFile(file, create, false);
    }

    public static void createDirs(File dirs) {
        com.syvitia.util2.FileUtils.createDirs(dirs, false);
    }

    /**
     * createDirs(String) and createDirsAt make the same call.
     */
    public static void createDirs(String path) {
        com.syvitia.util2.FileUtils.createDirsByPath(path);
    }

    public static void createDirsAt(String path) {
        com.syvitia.util2.FileUtils.createDirsByPath(path);
    }

    public static boolean delete(String path) {
        return com.syvitia.util2.FileUtils.deleteFileOrDirByPath(path);
    }

    public static boolean delete(File file) {
        // A null file counts as deleted: it returns true without calling the helper.
        return file == null || com.syvitia.util2.FileUtils.deleteFileOrDir(file, false);
    }

    /**
     * deleteFile and deleteFilePath add nothing over the two delete overloads.
     */
    public static boolean deleteFile(File file) {
        return delete(file);
    }

    public static boolean deleteFilePath(String path) {
        return delete(path);
    }

    public static boolean deleteFileOrDir(File file, boolean removeLink) {
        return com.syvitia.util2.FileUtils.deleteFileOrDir(file, removeLink);
    }

    public static boolean exists(File file) {
        return com.syvitia.util2.FileUtils.exists(file);
    }

    public static boolean fileExists(File file) {
        return com.syvitia.util2.FileUtils.exists(file);
    }

    /**
     * exists, fileExists, fileExistsPath and isFileExist are aliases of two helper calls, one
     * taking a File and one taking a path.
     */
    public static boolean fileExists(String path) {
        return com.syvitia.util2.FileUtils.existsByPath(path);
    }

    public static boolean fileExistsPath(String path) {
        return com.syvitia.util2.FileUtils.existsByPath(path);
    }

    public static boolean isFileExist(String path) {
        return com.syvitia.util2.FileUtils.existsByPath(path);
    }

    /** a null file or one without a path */
    public static boolean isInvalidFile(File file) {
        return com.syvitia.util2.FileUtils.isEmptyFile(file);
    }

    public static boolean isImageFile(String path) {
        // Null or empty paths are never images.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Lowercasing makes the check case-insensitive: "Photo.JPG" matches ".jpg", while
        // "photo.jpg.zip" matches nothing and returns false.
        String lower = path.toLowerCase();
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /** the MD5 of the file's bytes as hex ("" when it cannot be read) */
    public static String readText(File file) {
        return com.syvitia.util2.FileUtils.readFileToString(file);
    }

    public static String readFileText(File file) {
        return com.syvitia.util2.FileUtils.readTextFile(file);
    }

    /**
     * readStreamText makes exactly the same call as readFileText.
     */
    public static String readStreamText(File file) {
        return com.syvitia.util2.FileUtils.readTextFile(file);
    }

    public static boolean writeFileText(String text, File file, boolean append) {
        return com.syvitia.util2.FileUtils.writeStringToFile(text, file, append);
    }

    public static long getAvailableStorageSize() {
        return com.syvitia.util2.FileUtils.getSdcardAvailableSize();
    }
}
