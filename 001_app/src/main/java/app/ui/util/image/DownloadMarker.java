/*
 * Marks an image as being downloaded with an empty file named after the key's cache file name plus
 * "ing" in the image cache directory. createMarker, hasMarker and deleteMarker build the same
 * path, so a key whose file name is empty gets no marker and hasMarker reports false for it.
 */
package app.ui.util.image;

import android.text.TextUtils;

import app.parse.util.ChatStorageUtil;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;

/***
 * 本地图片下载标志 Class
 *
 */
public class DownloadMarker {

    /***
     * 根据键值创建下载标识
     * @param _key 键值
     */
    public static void createMarker(String _key) {
        String fileName = ChatStorageUtil.getFileName(_key);
        if (!TextUtils.isEmpty(fileName)) {
            try {
                File downloadingFile = new File(ChatStorageUtil.getImagesCacheDir(), fileName + "ing");
                // createNewFile returns false without error when the marker already exists, so
                // creating it twice does no harm; I/O failures are only logged.
                downloadingFile.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }


    /***
     * 检测是否存在下载标识
     * @param _key 键值
     * @return 存在返回 true 不存在返回 false
     */
    public static boolean hasMarker(String _key) {
        String fileName = ChatStorageUtil.getFileName(_key);
        if (!TextUtils.isEmpty(fileName)) {
            File marker = new File(ChatStorageUtil.getImagesCacheDir(), fileName + "ing");
            return FileUtils.fileExists(marker);
        }
        return false;
    }

    /***
     * 删除下载标识
     * @param _key 键值
     */
    public static void deleteMarker(String _key) {
        String fileName = ChatStorageUtil.getFileName(_key);
        if (!TextUtils.isEmpty(fileName)) {
            File marker = new File(ChatStorageUtil.getImagesCacheDir(), fileName + "ing");
            FileUtils.deleteFile(marker);
        }
    }
}
