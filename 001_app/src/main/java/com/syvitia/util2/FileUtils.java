/*
 * Static helpers for files on Android: reading assets and whole files, copying and deleting files
 * or directory trees, measuring sizes, writing streams or strings, and checking free space on
 * external storage. Writers and copiers first call prepareFile, which removes a directory standing
 * at the target path and creates the parent directories. On a failed write they delete the partial
 * target through deleteFileOrDir. Directory copy and delete walk the tree recursively:
 * copyFileOrDir and copyDirectory call each other, and deleteRecursively calls itself. Most
 * methods report failure by returning 0, false, null or an empty string rather than throwing.
 */
package com.syvitia.util2;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {

    /**
     * Sizes the buffer from available(), reads once and decodes as UTF-8. An IOException, such as
     * a missing asset, leaves the result as the empty string, while any other Throwable is
     * rethrown after the stream is closed.
     */
    public static String readAsset(Context context, String fileName) {
        String content = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(fileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            content = new String(buffer, "UTF-8");
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        } catch (IOException e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeError) {
                }
            }
        } catch (Throwable t) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeError) {
                }
            }
            throw t;
        }
        return content;
    }

    public static long getDirSize(File file) {
        long size = 0;
        try {
            // listFiles() returns null for a non-directory or unreadable path, and the resulting
            // exception is swallowed. Such input yields 0, and a failure partway keeps the sum
            // counted so far.
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    size += getDirSize(child);
                } else {
                    size += getFileSize(child);
                }
            }
        } catch (Exception e) {
        }
        return size;
    }

    public static long getFileSizeByPath(String filePath) {
        // A null or empty path gives 0, as does a missing file through getFileSize.
        return TextUtils.isEmpty(filePath) ? 0 : getFileSize(new File(filePath));
    }

    public static long getFileSize(File file) {
        return (file == null || !file.exists()) ? 0 : file.length();
    }

    /**
     * Copies in 4096-byte chunks. The caller's input stream is closed in every case, including the
     * early return for a null file. On failure the partial file is deleted and the cause is
     * rethrown wrapped in a new Exception.
     */
    public static void writeStreamToFile(InputStream inputStream, File file) throws Exception {
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // With isBasicFile false no file is created here, so prepareFile returns null only for
            // a null file.
            if (prepareFile(file, false, false) == null) {
                return;
            }
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
            bufferedOutputStream.flush();
        } catch (Exception e) {
            // Closing before deletion releases the handle on the partial file before it is
            // removed.
            close(bufferedOutputStream);
            deleteFileOrDir(file, false);
            throw new Exception(e);
        } finally {
            close(bufferedOutputStream);
            close(inputStream);
        }
    }

    public static boolean copyFileByPath(String src, String dest) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)) {
            return false;
        }
        return copyFile(new File(src), new File(dest));
    }

    /**
     * Returns false for a null argument, a missing source or any I/O error. A directory at the
     * target path is removed by prepareFile before writing, and an existing file is overwritten.
     */
    public static boolean copyFile(File sourceFile, File targetFile) {
        if (sourceFile == null || targetFile == null) {
            return false;
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (!sourceFile.exists() || prepareFile(targetFile, false, false) == null) {
                return false;
            }
            fileInputStream = new FileInputStream(sourceFile);
            fileOutputStream = new FileOutputStream(targetFile);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            close(fileOutputStream);
            deleteFileOrDir(targetFile, false);
            return false;
        } finally {
            close(fileInputStream);
            close(fileOutputStream);
        }
    }

    /**
     * A path that exists as neither a directory nor a regular file, including a missing one,
     * returns false.
     */
    public static boolean copyFileOrDir(File src, File des) {
        if (src == null || des == null) {
            return false;
        }
        if (src.isDirectory()) {
            return copyDirectory(src, des);
        }
        if (src.isFile()) {
            return copyFile(src, des);
        }
        return false;
    }

    public static boolean copyFileOrDirByPath(String src, String dest) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)) {
            return false;
        }
        return copyFileOrDir(new File(src), new File(dest));
    }

    /**
     * Exceptions from close() are printed and swallowed, so callers can use this in finally blocks
     * without replacing an earlier error.
     */
    public static final void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the same File ready for writing: null stays null, an existing regular file is
     * returned untouched, and a directory at that path is deleted with its contents. Parent
     * directories are then created. With isBasicFile true an empty file is also created, and an
     * IOException turns the result into null.
     */
    public static File prepareFile(File file, boolean isBasicFile, boolean removeLink) {
        if (file == null) {
            return file;
        }
        if (file.exists()) {
            if (!file.isDirectory()) {
                return file;
            }
            if (AppConfig.debug) {
                LogUtils.errorLink("prepareFile: has Dir: " + file.getAbsolutePath());
            }
            deleteRecursively(file, false);
        }
        // getParentFile() is null for a bare name such as "a.txt", and createDirs ignores null.
        createDirs(file.getParentFile(), false);
        if (isBasicFile) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }
        }
        return file;
    }

    /**
     * A regular file at the directory path is deleted first so mkdirs can create the directory
     * there. The mkdirs result is not checked.
     */
    public static void createDirs(File dirs, boolean removeLink) {
        if (dirs != null) {
            if (dirs.exists() && !dirs.isDirectory()) {
                if (AppConfig.debug) {
                    LogUtils.errorLink("createDirs: has file: " + dirs.getAbsolutePath());
                }
                deleteFile(dirs, false);
            }
            dirs.mkdirs();
        }
    }

    public static void createDirsByPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            createDirs(new File(path), false);
        }
    }

    public static boolean deleteFileOrDirByPath(String filePath) {
        // An empty path counts as success and returns true, whereas deleteFileOrDir returns false
        // for a missing file.
        return TextUtils.isEmpty(filePath) ? true : deleteFileOrDir(new File(filePath), false);

    }

    public static boolean deleteFileOrDir(File file, boolean removeLink) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            return deleteRecursively(file, removeLink);
        }
        return deleteFile(file, removeLink);
    }

    /**
     * Results of deleting children are ignored. The return value is whether the directory itself
     * was removed, which fails if any child was left. An exception, such as listFiles() returning
     * null, gives false.
     */
    private static boolean deleteRecursively(File dir, boolean removeLink) {
        try {
            if (dir.exists() && dir.isDirectory()) {
                for (File file : dir.listFiles()) {
                    if (file.isFile()) {
                        deleteFile(file, removeLink);
                    } else if (file.isDirectory()) {
                        deleteRecursively(file, removeLink);
                    }
                }
            }
            return deleteFile(dir, removeLink);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean deleteFile(File file, boolean removeLink) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (removeLink) {
            // rename to a unique name before deleting
            try {
                File newFile = new File(file.getAbsolutePath() + "-" + System.currentTimeMillis());
                if (file.renameTo(newFile) && newFile.delete()) {
                    return true;
                }
            } catch (Throwable ignored) {
            }
        }
        // Reached when removeLink is false or the rename and delete did not both succeed. After a
        // successful rename the original path no longer exists, so this returns false.
        return file.delete();
    }

    public static boolean existsByPath(String src) {
        return TextUtils.isEmpty(src) ? false : exists(new File(src));
    }

    /**
     * A null or missing file gives false, and a SecurityException from exists() is caught and also
     * gives false.
     */
    public static boolean exists(File src) {
        try {
            return (src == null || !src.exists()) ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates the target directory and copies each child into it under the same name through
     * copyFileOrDir. Child results are not checked, so true only means the walk finished without
     * an exception.
     */
    private static boolean copyDirectory(File src, File des) {
        try {
            des.mkdirs();
            File[] files = src.listFiles();
            if (files != null) {
                for (File child : files) {
                    copyFileOrDir(child, new File(des, child.getName()));
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns Md5Util.digestToHex applied to the file's full bytes. A null, missing, oversized or
     * partly read file gives the empty string.
     */
    public static String readFileToString(File file) {
        if (file == null) {
            return "";
        }
        byte[] bytes = readFileToBytes(file);
        return bytes == null ? "" : Md5Util.digestToHex(bytes);
    }

    private static byte[] readFileToBytes(File file) {
        if (!exists(file)) {
            return null;
        }
        long length = file.length();
        // 2147483647 is Integer.MAX_VALUE, the largest possible byte array length. Longer files
        // return null before the int cast could truncate.
        if (length > 2147483647L) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[(int) length];
            int offset = 0;
            // read may return fewer bytes than requested, so offset advances until the buffer is
            // full or the stream ends; for example, a 10-byte file read as 6 and then 4 bytes ends
            // at offset 10.
            while (offset < buffer.length) {
                int read = fileInputStream.read(buffer, offset, buffer.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            // only a completely read file is returned
            if (offset == buffer.length) {
                return buffer;
            }
            return null;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            close(fileInputStream);
        }
    }

    public static long getSdcardAvailableSize() {
        String sdcardPath = Environment.getExternalStorageDirectory().toString();
        try {
            StatFs statFs = new StatFs(sdcardPath);
            // Both factors are widened to long before multiplying, so 4096-byte blocks × 1,000,000
            // blocks gives 4,096,000,000 instead of overflowing int. A RuntimeException from
            // StatFs gives 0.
            return ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isEmptyFile(File file) {
        // True for null, or for a File whose path and name are both empty, such as new File("").
        return file == null || (TextUtils.isEmpty(file.getPath()) && TextUtils.isEmpty(file.getName()));
    }

    /**
     * Reads the whole file into memory and decodes it with the platform default charset through
     * ByteArrayOutputStream.toString(). A null or unreadable file, or any other error, gives "".
     */
    public static String readTextFile(File file) {
        String result = "";
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(file);
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = fis.read(buffer);
                if (bytesRead != -1) {
                    baos.write(buffer, 0, bytesRead);
                } else {
                    result = baos.toString();
                    close(fis);
                    close(baos);
                    return result;
                }
            }
        } catch (Throwable e) {
            close(fis);
            close(baos);
            return result;
        }
    }

    /**
     * Encodes with the platform default charset and either appends or truncates, depending on
     * append. Parent directories are not created, so a missing parent makes the open fail and
     * returns false, as does a null string.
     */
    public static boolean writeStringToFile(String str, File file, boolean append) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, append);
            fos.write(str.getBytes());
            fos.flush();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            close(fos);
        }
    }
}
