/*
 * Keeps a per-user queue of pending photo uploads keyed by "id#type#path" and sends each through
 * UnionModule.sendUnionMessage. startUpload can copy the source file to a uniquely named sibling,
 * records an UploadTask, saves the whole map as JSON under "UnionPhotoUploadCtrl_" plus the user
 * name, then sends. onPhotoUpload routes the returned image keys to the follow-up call for the
 * task's type, and onUploadResult finishes the task or schedules a resend after 10 s, up to a
 * retry limit. restart adds the login listener and reloads saved tasks, a login result of 0
 * reloads them again, and logout clears the map. This object stays registered for union callbacks
 * while the map is non-empty.
 */
package com.syvitia.android.fenbevo.photoupload;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.ChatRoomPhotoItem;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.system.ConfigUtil;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class UnionPhotoUploadCtrl extends UnionCallbackAdapter {
    /**
     * Pending uploads keyed by buildKey(type, id, path). The map object is also the lock for every
     * read and write, and persistState serializes it as is.
     */
    private ArrayMap<String, UnionPhotoUploadCtrl.UploadTask> uploadMap = new ArrayMap<>();
    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UnionPhotoUploadCtrl instance;
    /**
     * Logout clears only the in-memory map, so the saved JSON stays and is reloaded through
     * restoreUploads after a later login result of 0.
     */
    private NotifyCallbackAdapter connectListener = new NotifyCallbackAdapter() {
        @Override
        public final void onLogout() {
            super.onLogout();
            synchronized (uploadMap) {
                uploadMap.clear();
            }
        }

        @Override
        public final void onLoginResult(int iType, String strUserName) {
            super.onLoginResult(iType, strUserName);
            if(iType == 0) {
                UnionPhotoUploadCtrl.this.restoreUploads();
            }

        }
    };

    private UnionPhotoUploadCtrl() {
    }

    public static UnionPhotoUploadCtrl getInstance() {
        if(instance == null) {
            synchronized (UnionPhotoUploadCtrl.class) {
                if(instance == null) {
                    instance = new UnionPhotoUploadCtrl();
                }
            }
        }

        return instance;
    }

    /**
     * Returns false when the path is null, the file is missing or the copy fails. Otherwise it
     * returns true, including when UnionModule already reports the key as notified, in which case
     * nothing is queued or sent. autoCopy is true for new requests and false for restores and
     * retries, which reuse the copied path.
     */
    protected final boolean startUpload(int iType, long unionId, String filePath, String extra, boolean autoCopy) {
        if(filePath != null && FileUtils.existsByPath(filePath)) {
            String strCachedPath;
            if(autoCopy) {
                // A new request replaces an existing task with the same id, type and tag. That
                // task is finished with no keys, which deletes its cached file and drops it from
                // the map.
                synchronized (uploadMap) {
                     Iterator<UnionPhotoUploadCtrl.UploadTask> iterator = this.uploadMap.values().iterator();

                     while(iterator.hasNext()) {
                         UnionPhotoUploadCtrl.UploadTask task = iterator.next();
                         if(task.unionId == unionId && task.iType == iType && isSameTag(extra, task)) {
                             this.finishUpload(buildKey(iType, unionId, task.filePath), (String) null, (String) null, true);
                             break;
                         }
                     }

                }

                // The upload works on a copy next to the source, so finishUpload can delete or
                // move it without touching the caller's file.
                strCachedPath = this.buildCachePath(filePath, unionId, extra, iType);
                if(!FileUtils.copyFileByPath(filePath, strCachedPath) || strCachedPath == null || !FileUtils.existsByPath(strCachedPath)) {
                    return false;
                }

                filePath = strCachedPath;
            }

            String strKey = buildKey(iType, unionId, filePath);
            CoreModuleHolder.getInstance().getUnionModule();
            if(UnionModule.isUnionNotified(strKey)) {
                return true;
            } else {
                if(this.uploadMap == null) {
                    this.uploadMap = new ArrayMap<>();
                }

                synchronized (this.uploadMap) {
                    // The first task registers this object for union callbacks, and finishUpload
                    // unregisters it when the map empties.
                    if(this.uploadMap.size() == 0) {
                        CoreModuleHolder.getInstance().getUnionModule().registerCallback(this);
                    }

                    // A key already present means a resend of the same file, so only retryCount
                    // rises; notifyUnionChanged fires only for new tasks.
                    if(this.uploadMap.containsKey(strKey)) {
                        this.uploadMap.get(strKey).retryCount++;
                    } else {
                        UnionPhotoUploadCtrl.UploadTask newTask = new UnionPhotoUploadCtrl.UploadTask();
                        newTask.unionId = unionId;
                        newTask.filePath = filePath;
                        newTask.iType = iType;
                        newTask.retryCount = 0;
                        newTask.extra = extra;
                        this.uploadMap.put(strKey, newTask);
                        CoreModuleHolder.getInstance().getUnionModule().notifyUnionChanged(newTask.unionId);
                    }
                }

                // Types 3, 4, 11, 13 and 14 are sent as type 1, type 12 as type 2.
                if(iType != 3 && iType != 4 && iType != 11 && iType != 14 && iType != 13) {
                    if(iType == 12) {
                        iType = 2;
                    }
                } else {
                    iType = 1;
                }

                // The key and the stored task keep the original type, so callbacks can still
                // branch on it. The state is saved before the message is sent.
                this.persistState();
                CoreModuleHolder.getInstance().getUnionModule();
                UnionModule.sendUnionMessage(iType, strKey, unionId, filePath);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Tags match when both are null, or when both are non-empty and equal. An empty string matches
     * nothing, not even another empty string, and null never matches "".
     */
    private static boolean isSameTag(String extra, UnionPhotoUploadCtrl.UploadTask task) {
        return extra == null && task.extra == null || !TextUtils.isEmpty(extra) && !TextUtils.isEmpty(task.extra) && extra.equals(task.extra);
    }

    /**
     * Builds three random characters, each 48 plus 0 to 9, which gives the digits '0' to '9'.
     */
    private static String randomSuffix(int length) {
        Random random = new Random();
        StringBuilder suffix = new StringBuilder();

        for(int i = 0; i < 3; ++i) {
            suffix.append((char)(48 + random.nextInt(10)));
        }

        return suffix.toString();
    }

    /**
     * Keeps the source directory up to and including its last '/' (47) and names the copy
     * id_type_tag_digits, with a null tag written as "null". Example: "/d/a.jpg" with id 42, type
     * 3 and tag "k" gives "/d/42_3_k_507". The method calls itself until the name is unused, and a
     * path without '/' yields a bare file name.
     */
    private String buildCachePath(String filePath, long tUnionId, String tag, int iType) {
        String path = filePath.substring(0, filePath.lastIndexOf(47) + 1) + tUnionId + "_" + iType + "_" + tag + "_" + randomSuffix(3);
        if(FileUtils.existsByPath(path)) {
            path = this.buildCachePath(filePath, tUnionId, tag, iType);
        }

        return path;
    }

    /**
     * Example: type 3, id 42 and path "/d/42_3_k_507" give "42#3#/d/42_3_k_507".
     */
    private static String buildKey(int iType, long tUnionId, String filePathOrUrl) {
        return tUnionId + "#" + iType + "#" + filePathOrUrl;
    }

    /**
     * The type-4 branch of onPhotoUpload calls modifyUnionInfo with the task's unionId first and
     * 10 second. This handler acts only when tUnionId is 10, and it finishes, through
     * onUploadResult, the first type-4 task whose unionId equals tGameId.
     */
    @Override
    public final void onModifyUnionInfo(int iError, long tGameId, long tUnionId, String strTempImageKey, String strTempThumbImageKey) {
        if(tUnionId == 10L) {
            synchronized (uploadMap) {
                Iterator<String> iterator = this.uploadMap.keySet().iterator();

                while(iterator.hasNext()) {
                    String strClientID = iterator.next();
                    if(this.uploadMap.get(strClientID).iType == 4 && this.uploadMap.get(strClientID).unionId == tGameId) {
                        this.onUploadResult(iError, strClientID, this.uploadMap.get(strClientID), strTempImageKey, strTempThumbImageKey);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Unknown client ids are logged and ignored, and the task is read under the lock while the
     * follow-up runs outside it. On success, types 3 and 13 set a photo, and type 4 modifies the
     * union info and completes in onModifyUnionInfo. Types 1 and 2 go to the union module's
     * uploadPhotos, and 11 and 12 go to the chat room module's as 1 and 2. Any non-zero iError
     * goes straight to onUploadResult.
     */
    @Override
    public final void onPhotoUpload(final int iError, final String strClientMsgID, final String strTempImageKey, final String strTempThumbImageKey) {
        final UnionPhotoUploadCtrl.UploadTask task;
        synchronized (uploadMap) {
            if(!this.uploadMap.containsKey(strClientMsgID)) {
                LogUtils.error("UnionPhotoUploadCtrl", "N2A_ChatRoomPhotoUplaod UnKnow Client Msg ID...");
                return;
            }

            task = this.uploadMap.get(strClientMsgID);
        }

        if(iError == 0) {
            if(task.iType == 3) {
                // These calls pass the thumbnail key before the image key.
                CoreModuleHolder.getInstance().getUnionModule().setMemberHeadUrl(task.unionId, strTempThumbImageKey, strTempImageKey, new ResultCallback(null) {
                    @Override
                    public void onResult(int errCode, Object data) {
                        UnionPhotoUploadCtrl.this.onUploadResult(errCode, strClientMsgID, task, strTempImageKey, strTempThumbImageKey);
                    }
                });
            } else if(task.iType == 4) {
                UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionById(task.unionId);
                if(unionInfo != null) {
                    CoreModuleHolder.getInstance().getUnionModule().modifyUnionInfo(task.unionId, 10L, (String)null, (String)null,
                            unionInfo.getPcGameName(), 0, 0, unionInfo.getTGameId(), strTempThumbImageKey, strTempImageKey, 1);
                } else {
                    // -777 marks a missing union, and onUploadResult finishes and logs the task
                    // instead of retrying.
                    this.onUploadResult(-777, strClientMsgID, task, strTempImageKey, strTempThumbImageKey);
                }
            } else if(task.iType == 1 || task.iType == 2) {
                ArrayList<ChatRoomPhotoItem> list = new ArrayList<>();
                ChatRoomPhotoItem item = new ChatRoomPhotoItem();
                item.tBufferUrl.pcUrl = strTempImageKey;
                item.tThumbUrls.pcUrl = strTempThumbImageKey;
                list.add(item);
                CoreModuleHolder.getInstance().getUnionModule().callbackHolder.uploadPhotos(task.unionId, task.iType, list, new ResultCallback(null) {
                    @Override
                    public void onResult(int errCode, Object data) {
                        UnionPhotoUploadCtrl.this.onUploadResult(errCode, strClientMsgID, task, strTempImageKey, strTempThumbImageKey);
                    }
                });
            } else if(task.iType == 11 || task.iType == 12) {
                ArrayList<ChatRoomPhotoItem> list = new ArrayList<>();
                ChatRoomPhotoItem item = new ChatRoomPhotoItem();
                item.tBufferUrl.pcUrl = strTempImageKey;
                item.tThumbUrls.pcUrl = strTempThumbImageKey;
                list.add(item);
                int iPhotoType = task.iType == 12?2:1;
                CoreModuleHolder.getInstance().getChatRoomModule().callbackHolder.uploadPhotos(task.unionId, iPhotoType, list, new ResultCallback(null) {
                    @Override
                    public void onResult(int errCode, Object data) {
                        UnionPhotoUploadCtrl.this.onUploadResult(errCode, strClientMsgID, task, strTempImageKey, strTempThumbImageKey);
                    }
                });
            }

            if(task.iType == 13) {
                CoreModuleHolder.getInstance().getChatRoomModule().setChatRoomPhoto(task.unionId, strTempThumbImageKey, strTempImageKey, new ResultCallback(null) {
                    @Override
                    public void onResult(int errCode, Object data) {
                        UnionPhotoUploadCtrl.this.onUploadResult(errCode, strClientMsgID, task, strTempImageKey, strTempThumbImageKey);
                    }
                });
            }
        } else {
            this.onUploadResult(iError, strClientMsgID, task, strTempImageKey, strTempThumbImageKey);
        }
    }

    /**
     * Loads the saved map for the current user name and replays each task through startUpload
     * without copying. It iterates the deserialized map, not uploadMap, so startUpload may change
     * uploadMap freely. A task whose key is still queued only gains a retry.
     */
    private void restoreUploads() {
        String strUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        ArrayMap<String, UnionPhotoUploadCtrl.UploadTask> result = null;
        if(strUserName != null) {
            String json = ConfigUtil.getInstance().getString("UnionPhotoUploadCtrl_" + strUserName, (String)null);
            if(json != null) {
                Gson gson = new Gson();
                UnionPhotoUploadCtrl.UploadStateHolder holder = gson.fromJson(json, UnionPhotoUploadCtrl.UploadStateHolder.class);
                if(holder != null) {
                    result = holder.uploadMap;
                }
            }
        }

        if(result != null && result.size() != 0) {
            Iterator<UnionPhotoUploadCtrl.UploadTask> iterator = result.values().iterator();

            while(iterator.hasNext()) {
                UnionPhotoUploadCtrl.UploadTask task = iterator.next();
                this.startUpload(task.iType, task.unionId, task.filePath, task.extra, false);
            }

        }
    }

    /**
     * 0 and -777 finish the task with the returned keys, while -65534 and -65535 leave it queued
     * with no retry. Other errors resend after 10000 ms through startUpload, which raises
     * retryCount because the key is still present. Example: the first send and three resends can
     * fail, and the fourth failure, seen with retryCount 3, ends the task.
     */
    private void onUploadResult(int iError, final String strClientMsgID, final UploadTask task, String strTempImageKey, String strTempThumbImageKey) {
        if(iError == 0 || iError == -777) {
            this.finishUpload(strClientMsgID, strTempImageKey, strTempThumbImageKey, true);
            if(iError == -777) {
                LogUtils.error("UnionPhotoUploadCtrl", "database error,get union info null " + strClientMsgID);
            }
        } else if(iError != -65534 && iError != -65535) {
            // retryCount starts at 0 and rises once per resubmission. At 3 the task is finished,
            // its file deleted and no retry scheduled.
            if(task.retryCount >= 3) {
                LogUtils.error("UnionPhotoUploadCtrl", "retry upload photo " + strClientMsgID + " error!");
                this.finishUpload(strClientMsgID, (String)null, (String)null, true);
                return;
            }

            Task.delay(10000L).continueWith(new Continuation<Void, Object>() {
                @Override
                public final Object then(Task<Void> task1) throws Exception {
                    UnionPhotoUploadCtrl.this.startUpload(task.iType, task.unionId, task.filePath, task.extra, false);
                    return null;
                }
            });
        }
    }

    /**
     * UnionModule.notifyUnionDeleted runs before any file work. Without an image key the local
     * file is deleted. With keys, the file is moved into the image cache under the image key and
     * copied to the thumbnail key when that file is absent. The unregister check and persistState
     * run even for an unknown key.
     */
    private void finishUpload(String strClientMsgID, String strTempImageKey, String strTempThumbImageKey, boolean bUpdateUI) {
        synchronized (uploadMap) {
            if(this.uploadMap.containsKey(strClientMsgID)) {
                CoreModuleHolder.getInstance().getUnionModule();
                UnionModule.notifyUnionDeleted(strClientMsgID);
                if(TextUtils.isEmpty(strTempImageKey)) {
                    FileUtils.deleteFileOrDirByPath(this.uploadMap.get(strClientMsgID).filePath);
                } else {
                    File imageFile = ImageFileUtils.getInstance().getFileCache().getFile(strTempImageKey);
                    File thumbFile = ImageFileUtils.getInstance().getFileCache().getFile(strTempThumbImageKey);
                    File cachedFile = new File(this.uploadMap.get(strClientMsgID).filePath);
                    // Move the local copy into the image cache and derive the thumbnail from it.
                    if(!imageFile.exists() && cachedFile.exists()) {
                        cachedFile.renameTo(imageFile);
                    }

                    if(imageFile.exists() && !thumbFile.exists()) {
                        FileUtils.copyFileOrDir(imageFile, thumbFile);
                    }
                }

                this.uploadMap.remove(strClientMsgID);
            }

            if(this.uploadMap.size() == 0) {
                CoreModuleHolder.getInstance().getUnionModule().unregisterCallback(this);
            }

        }

        this.persistState();
    }

    /**
     * Type 3 needs a key and returns null without one. Otherwise it returns the path of the first
     * queued task with the same id, type and tag (filePathOrKey is compared with the task's
     * extra), or null when none matches.
     */
    protected final String findCachedPath(long tUnionId, int iType, String filePathOrKey) {
        if(iType == 3 && filePathOrKey == null) {
            return null;
        } else {
            synchronized (uploadMap) {
                Iterator<UnionPhotoUploadCtrl.UploadTask> iterator = this.uploadMap.values().iterator();

                UnionPhotoUploadCtrl.UploadTask task;
                do {
                    if(!iterator.hasNext()) {
                        return null;
                    }

                    task = iterator.next();
                } while(task.unionId != tUnionId || task.iType != iType || !isSameTag(filePathOrKey, task));

                return task.filePath;
            }
        }
    }

    /**
     * Adds the login listener, then reloads the saved tasks for the user who is already logged in.
     */
    public final void restart() {
        CoreModuleHolder.getInstance().getNotifyModule().addListener(this.connectListener);
        this.restoreUploads();
    }

    /**
     * Does nothing without a user name. An empty map removes the saved entry instead of writing an
     * empty one.
     */
    private void persistState() {
        String strUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        if(strUserName != null) {
            synchronized (uploadMap) {
                if(this.uploadMap.size() == 0) {
                    ConfigUtil.getInstance().remove2("UnionPhotoUploadCtrl_" + strUserName);
                } else {
                    UnionPhotoUploadCtrl.UploadStateHolder state = new UnionPhotoUploadCtrl.UploadStateHolder();
                    state.strUserName = strUserName;
                    state.uploadMap = this.uploadMap;
                    Gson gson = new Gson();
                    String json = gson.toJson(state);
                    if(json != null) {
                        ConfigUtil.getInstance().putString2("UnionPhotoUploadCtrl_" + strUserName, json);
                    }
                }
            }
        }
    }

    /**
     * Serialized by Gson inside UploadStateHolder. retryCount is saved too, but a restored task
     * whose key is not queued is recreated by startUpload with retryCount 0.
     */
    final class UploadTask {
        public long unionId;
        public String filePath;
        public int retryCount;
        public int iType;
        public String extra;

        private UploadTask() {
        }
    }

    /**
     * Gives the shape of the saved JSON. The user name is stored inside it, but lookups use the
     * "UnionPhotoUploadCtrl_" key.
     */
    private class UploadStateHolder {
        public ArrayMap<String, UnionPhotoUploadCtrl.UploadTask> uploadMap;
        public String strUserName;

        private UploadStateHolder() {
        }
    }
}
