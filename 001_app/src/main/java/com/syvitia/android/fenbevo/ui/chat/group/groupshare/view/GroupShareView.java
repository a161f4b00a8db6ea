/*
 * Defines the contract between the group file screen and its presenter. The screen calls the
 * presenter's file operations, and the presenter reports results back through the nested
 * FileListCallback.
 */
package com.syvitia.android.fenbevo.ui.chat.group.groupshare.view;

import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.im.core.dao.model.GroupFile;

import java.util.List;

public interface GroupShareView extends LifecycleListener {
    List<GroupFile> getLocalFiles(String chatRoomName);
    int getFileCount(String chatRoomName);
    int loadFiles(String chatRoomName, boolean isMore);
    void showFiles(List<GroupFile> files, boolean clearData);
    void downloadFile(GroupFile file);

    /**
     * 文件请求/加载/下载页面回调
     */
    public interface FileListCallback {
        /** 文件列表加载完成 */
        void onFilesLoaded(boolean clearData, List<GroupFile> files);
        /** 请求结果
         * @param isFirstPage 是否是首页
         */
        void onRequestFinished(int errCode, boolean isFirstPage);
        /**
         * The presenter passes a flag that is true when the page count reached its page size, and
         * a flag that is true when the response was the first page.
         */
        void onPageLoaded(boolean endOfPage, boolean endOfRequest);
    }
}
