/*
 * Keeps small text files under a fileCache directory in app storage, optionally inside a named
 * subdirectory, and creates directories as they are needed. getFilePath turns a subdirectory and
 * file name into a full path; writeFile stores a string there and readFile reads it back as UTF-8
 * text.
 */
package app.chat.room;

import android.text.TextUtils;

import app.parse.util.ChatStorageUtil;
import app.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileCache {

    /**
     * 文件缓存目录
     */
    public static String cacheDirPath;

    /**
     * 获取文件缓存目录，不存在则创建
     */
    public static String getCacheDir() {
        // The path is rebuilt when it is unset or contains the text "null", as a path built from a
        // null app directory would. The directory is created again on any call that finds it
        // missing.
        if (isInvalidPath(cacheDirPath)) {
            cacheDirPath = ChatStorageUtil.getAppDir() + "/fileCache";
        }

        File rootFile = new File(cacheDirPath);
        if (!rootFile.exists()) {
            FileUtils.createDirs(rootFile);
        }

        return cacheDirPath;
    }

    /**
     * 获取缓存二级目录
     * 一级目录为：fileCache
     * <p>二级目录为subDir，不存在则创建
     */
    public static String getCacheSubDir(String subDir) {

        String path = FileCache.getCacheDir() + "/" + subDir;

        File f = new File(path);
        if (!f.exists()) {
            FileUtils.createDirs(f);
        }

        return path;
    }

    public static boolean isInvalidPath(String path) {
        return TextUtils.isEmpty(path) || path.contains("null");
    }

    /**
     * s为空则保存在根目录
     */
    public static String getFilePath(String s, String name) {
        // An empty subdirectory puts the file straight in the cache root. For example, ("",
        // "a.txt") gives <cache>/a.txt, while ("x", "a.txt") gives <cache>/x/a.txt and creates x
        // if needed.
        if (TextUtils.isEmpty(s)) {
            return getCacheDir() + "/" + name;
        } else {
            return getCacheSubDir(s) + "/" + name;
        }
    }

    public static void writeFile(String content, String s, String name) {
        File file = new File(getFilePath(s, name));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ChatStorageUtil.writeStringToFile(content, file, false);
    }

    public static String readFile(String s, String name) {
        File file = new File(getFilePath(s, name));
        // A missing file, or any read failure below, gives an empty string rather than null.
        if (!file.exists()) {
            return "";
        }
        String content = "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            content = new String(buffer, "UTF-8");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return content;
    }

}
