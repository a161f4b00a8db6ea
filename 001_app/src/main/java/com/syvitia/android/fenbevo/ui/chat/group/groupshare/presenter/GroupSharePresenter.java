/*
 * Loads a group's shared files page by page from the group share module, converts each item to a
 * GroupFile and reports each step to a FileListCallback. Files are kept in buckets keyed by a
 * creation-date string, and dateKeys records the order in which the buckets were first created.
 * Each page is also written to the local group file table. The iCurId cursor links successive
 * loadFiles calls. loadData registers a listener that puts newly shared items at the front.
 * downloadFile fetches a file into the share cache, checks its size and announces the outcome on
 * EventBus.
 */
package com.syvitia.android.fenbevo.ui.chat.group.groupshare.presenter;

import android.text.TextUtils;

import bolts.Task;

import com.syvitia.android.fenbevo.global.ErrorMessages;
import com.syvitia.android.fenbevo.ui.base.BasePresenter;
import com.syvitia.android.fenbevo.ui.chat.group.groupshare.view.GroupShareView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.im.core.model.ChatRoomShareItem;
import com.syvitia.android.im.core.response.GetChatRoomShareFileByPageResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.util.CachePaths;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.GroupFileDao;
import com.syvitia.im.core.dao.model.FileMapping;
import com.syvitia.im.core.dao.model.GroupFile;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.download.FileDownloader;
import com.syvitia.im.core.eventbus.model.SnsFileDownload;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.listener.share.ShareListener;
import com.syvitia.im.core.module.union.GroupShareModule;
import com.syvitia.im.core.module.union.model.GroupFileUtils;
import com.syvitia.im.core.module.union.model.TFile;
import com.syvitia.util.FileUtils;
import app.util.Logger;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public final class GroupSharePresenter extends BasePresenter implements GroupShareView {
    /**
     * Screen callback. May be null, so every notification is guarded.
     */
    GroupShareView.FileListCallback view;
    private final int pageSize = 20;
    /**
     * Item id of the last file received, passed as the paging cursor. Zero requests the first
     * page.
     */
    long iCurId = 0;
    /**
     * Bucket keys in display order, kept in step with map's key set.
     */
    List<String> dateKeys = new ArrayList<>();
    Map<String, List<GroupFile>> map = new HashMap<>();

    public GroupSharePresenter(GroupShareView.FileListCallback view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The trailing 0 is passed through to addTask unchanged.
        super.addTask(ImCore.getInstance().getGroupShareModule(), new ShareListener() {


            @Override
            public void onShare(int iCode, TFile mShare, ChatRoomShareItem chatRoomShareItem,
                                String strText) {
                if (iCode == 0 && chatRoomShareItem != null) {
                    // Live shares go into a separate bucket whose key is inserted at index 0 of
                    // dateKeys, so that bucket is listed before the dated ones.
                    if (!map.containsKey("")) {
                        List<GroupFile> list = new ArrayList<>();
                        map.put("", list);
                        dateKeys.add(0, "");
                    }
                    // add(0, …) puts the newest share at the top of its bucket.
                    map.get("").add(0, GroupFileUtils.ChatRoomShareItem2GroupFile("", chatRoomShareItem));
                } else if (iCode == -87) {
                    ToastUtil.showText(strText);
                } else if (iCode != -86 && !ErrorMessages.showErrorIfNotSilent(iCode)) {
                    ToastUtil.showDefaultError();
                }
                if (view != null) {
                    // The first-page flag comes from the shared cursor, so it is true until a page
                    // with items has moved iCurId off zero.
                    view.onRequestFinished(iCode, iCurId == 0);
                }
            }
        }, 0);
    }

    @Override
    public int getFileCount(String userName) {
        GroupShareModule module = ImCore.getInstance().getGroupShareModule();
        // Counts the module's in-memory share list for this user. It returns 0 when the map has no
        // entry for the user.
        return (module.shareFileMap.containsKey(userName) ? (List<TFile>) module.shareFileMap.get(userName) : new ArrayList<TFile>()).size();

    }

    @Override
    public List<GroupFile> getLocalFiles(String userName) {
        GroupFileDao groupFileDao = ImCore.getInstance().getGroupShareModule().core.getDatabase().dbHelper.getDaoSession().groupFileDao;
        // Rows are matched by comparing Groupid with the userName argument as given.
        WhereCondition condition = GroupFileDao.Properties.Groupid.eq(userName);
        return QueryBuilder.internalCreate(groupFileDao).where(condition).b(GroupFileDao.Properties.Itemid).Gb().FY();
    }

    @Override
    public int loadFiles(String userName, boolean clearData) {
        if (clearData) {
            // Resetting the cursor makes the next request start from the first page.
            iCurId = 0;
        }
        return ImCore.getInstance().getGroupShareModule().getShareFilesByPage(userName, iCurId, pageSize, new ResultListener(getModule()) {
            @Override
            public void onResult(final int result, Object object) {
                final GetChatRoomShareFileByPageResponse response = (GetChatRoomShareFileByPageResponse) object;
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        if (result == 0 && response != null) {
                            if (response.iCurId == 0) {//清除旧数据
                                map.clear();
                                dateKeys.clear();
                                GroupShareModule module = ImCore.getInstance().getGroupShareModule();
                                // The table is keyed by the numeric group id derived from
                                // userName, so only this group's rows are targeted.
                                long groupId = ChatIdUtil.getGroupId(userName);
                                GroupFileDao groupFileDao = module.core.getDatabase().dbHelper.getDaoSession().groupFileDao;
                                WhereCondition condition = GroupFileDao.Properties.Groupid.eq(groupId);
                                QueryBuilder.internalCreate(groupFileDao).where(condition).Gc().FW();
                            }

                            // Worked example: with pageSize 20, an iCount of 20 gives true and an
                            // iCount of 7 gives false.
                            boolean endOfPage = response.iCount >= pageSize;
                            ArrayList<GroupFile> list = new ArrayList<>();
                            if (response.ptFileList != null) {
                                for (ChatRoomShareItem item : response.ptFileList) {
                                    GroupFile groupFile = GroupFileUtils.ChatRoomShareItem2GroupFile(userName, item);
                                    // Items that the converter turns into null are dropped from
                                    // both the display and the database insert.
                                    if (groupFile != null) {
                                        list.add(groupFile);
                                    }
                                }
                            }

                            // The clearData flag is taken from the response cursor, not from the
                            // caller's flag, so the view resets only for a first-page response.
                            showFiles(list, response.iCurId == 0);

                            // An empty or absent list leaves iCurId unchanged, so a repeat call
                            // asks for the same position again.
                            if (response.ptFileList != null && response.ptFileList.length != 0) {
                                iCurId = response.ptFileList[response.ptFileList.length - 1].iItemId;
                            }

                            // 插入数据库
                            ImCore.getInstance().getGroupShareModule().core.getDatabase().dbHelper.getDaoSession().groupFileDao.b(list);

                            if (view != null) {
                                view.onPageLoaded(endOfPage, response.iCurId == 0);
                            }
                        } else {
                            // On failure the view gets no onPageLoaded call, and map, dateKeys and
                            // the cursor stay as they were.
                            ToastUtil.showText(R.string.network_tips_error);
                        }
                        return null;
                    }
                }, Task.uL);
            }
        });
    }

    @Override
    public void showFiles(List<GroupFile> files, boolean clearData) {

        for (GroupFile file : files) {
            // Files whose create times give the same key share one list. For example, two files on
            // one day add a single entry to dateKeys.
            String key = GroupFileUtils.getGroupFileCreatTime(file.getCreateTime());
            if (!map.containsKey(key)) {
                List<GroupFile> list = new ArrayList<>();
                map.put(key, list);
                dateKeys.add(key);
            }
            // State 1 is set only when a cached copy exists under the sanitized file name.
            if (GroupFileUtils.isShareFileExits(shareFileName(file.getFileName()))) {
                file.setFileState(1);
            }
            map.get(key).add(file);
        }
        if (view != null) {
            // Passes only this batch, not the accumulated map.
            view.onFilesLoaded(clearData, files);
        }
    }

    @Override
    public void downloadFile(GroupFile file) {
        final String localPath = CachePaths.getShareFilePath(shareFileName(file.getFileName()));
        // When no cache path is available, nothing is downloaded and the file state is left
        // untouched.
        if (!TextUtils.isEmpty(localPath)) {
            file.setFileState(3);
            final long fileSize = file.getFileSize();
            FileDownloader.DownloadRequest request = new FileDownloader.DownloadRequest();
            request.url = file.getFileUrl();
            // Data is written to a separate "_temp" file, so the final path only ever receives a
            // completed transfer through the rename below.
            request.targetFile = new File(localPath + "_temp");
            // The tag is the URL, the same value that identifies the file in the progress and
            // completion events.
            request.tag = request.url;
            request.resumable = false;
            FileDownloader.download(request, new FileDownloader.DownloadListenerAdapter() {
                @Override
                public void onProgress(FileDownloader.DownloadRequest request, long nMaxDataLen, long totalLength, long nCurDataLen) {
                    Logger.debug("snsDownloadFile_nCurDataLen:" + nCurDataLen + ",nMaxDataLen:" + nMaxDataLen);
                    EventBus.getDefault().aQ(SnsFileDownload.snsFileProgress(request.url, (int) nCurDataLen, (int) nMaxDataLen));

                }

                @Override
                public void onComplete(FileDownloader.DownloadRequest request, boolean process, Throwable fault, boolean cancelled) {
                    if (cancelled) {
                        FileUtils.deleteFile(request.targetFile);
                    } else {
                        File fPath = new File(localPath);
                        request.targetFile.renameTo(fPath);
                        // Success needs the file at localPath to exist and to match the size
                        // recorded on the GroupFile byte for byte.
                        boolean fExist = FileUtils.exists(fPath) && fPath.length() == fileSize;
                        if (!fExist) {
                            FileUtils.deleteFile(fPath); //校验不过先删掉
                        }
                        // The event is produced even when the check failed. fExist
                        // tells listeners which case happened.
                        String url = request.url;
                        // A FileMapping, with an MD5 taken from the saved file, is stored only for
                        // a verified download.
                        if (fExist) {
                            FileMapping mapping = new FileMapping();
                            mapping.setFilePath(localPath);
                            mapping.setFileUrl(url);
                            mapping.setFileMd5(FileUtils.getMd5(new File(mapping.getFilePath())));
                            ImCore.getInstance().getGroupShareModule().saveFileMapping(mapping);
                        }
                        Logger.debug("snsDownloadFile_success_strFilePath:" + request.targetFile);
                        EventBus.getDefault().aQ(SnsFileDownload.snsFileDownloaded(url, fExist, url, localPath, (int) fileSize));

                    }
                }

            });

        }
    }

    /**
     * Keeps only the last path segment. For example, "docs/a/report.pdf" becomes "report.pdf".
     * This stops the name from adding directories under the cache path. A null name gives null,
     * and "." or ".." gives an empty name.
     */
    private static String shareFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        if (".".equals(name) || "..".equals(name)) {
            return "";
        }
        return name;
    }
}
