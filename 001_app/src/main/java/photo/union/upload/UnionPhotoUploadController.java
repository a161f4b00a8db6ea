/*
 * Queues photo uploads for chat rooms, unions and big rooms. Each one is tracked in a lock-guarded
 * map keyed by room, type and file path, and the map is persisted per user so uploads survive
 * restarts. uploadPhoto copies the file, records a task and starts the transfer with the key as
 * the message ID. onUnionDetail receives the result and hands the URLs to a type-specific update,
 * and most replies end in handleUploadError, which cleans up, retries after ten seconds, or gives
 * up. Cleanup runs through DeleteCacheTask in the background and then saves the map.
 */
package photo.union.upload;

import android.text.TextUtils;

import app.callback.union.UnionAdapter;
import app.game.storage.MingleConfig;
import app.listener.urlconfig.UrlConfigListenerImpl;
import app.resources.strings.CoreProvider;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import android.support.v4.util.ArrayMap;

import bolts.Task;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.ChatRoomPhotoItem;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class UnionPhotoUploadController extends UnionAdapter {
    /**
     * Double-checked singleton; volatile makes the fully built instance visible to threads that
     * skip the lock.
     */
    public static volatile UnionPhotoUploadController instance = null;
    /**
     * Upload type codes stored in UploadTask.iType; types 14, 16 and 17 are handled by their
     * number only.
     */
    public static final int TYPE_PAV_PHOTO = 12;
    public static final int TYPE_PAV_AVATER_PHOTO = 11;
    public static final int TYPE_BIGROOM_PHOTO = 15;
    public static final int TYPE_PHOTO_ROOM_CHAT = 13;
    public static final int TYPE_GAME_AVATER = 2;
    public static final int TYPE_UNOION_AVATER = 1;
    public static final int TYPE_CHAT_PHOTO = 4;
    public static final int TYPE_GAME_PC = 3;
    /**
     * registerListener adds this to the login module; it resumes or resets uploads on URL-config
     * events.
     */
    public UrlConfigListenerImpl uploadListener = new UnionPhotoListener(this);
    /**
     * Pending tasks keyed by uploadKey, e.g. "42#3#/sd/pic/42_3_u1_507". The map also serves as
     * the lock for most accesses, and saveUploads serializes it whole.
     */
    public ArrayMap<String, UnionPhotoUploadController.UploadTask> pendingUploads = new ArrayMap();

    /**
     * Builds count characters, each from '0' to '9' (48 plus 0..9); a count of 0 gives an empty
     * string.
     */
    public static String randomDigits(int count) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < count; ++i) {
            builder.append((char)(48 + random.nextInt(10)));
        }

        return builder.toString();
    }

    public static UnionPhotoUploadController getInstance() {
        if (instance == null) {
            synchronized(UnionPhotoUploadController.class) {
                if (instance == null) {
                    instance = new UnionPhotoUploadController();
                }
            }
        }

        return instance;
    }

    /**
     * Reads the JSON saved under "UnionPhotoUploadCtrl_" plus the user name and returns its task
     * map; returns null when the user name, the saved string or the parsed object is null.
     */
    public final ArrayMap<String, UploadTask> loadUploads() {
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        if (userName == null) {
            return null;
        } else {
            MingleConfig config = MingleConfig.getInstance();
            String data = config.getString("UnionPhotoUploadCtrl_" + userName, null);
            if (data == null) {
                return null;
            } else {
                Gson gson = new Gson();
                UploadCacheData cacheData = gson.fromJson(data, UploadCacheData.class);
                return cacheData == null ? null : cacheData.tasks;
            }
        }
    }

    /**
     * Re-submits each saved task with copy false, so the saved local file is uploaded as it is
     * under the same key; a task whose file is gone makes uploadPhoto return false and drops out
     * of the store on the next save.
     */
    public final void resumeUploadsFromCache() {
        ArrayMap<String, UploadTask> tasks = this.loadUploads();
        if (tasks != null && tasks.size() != 0) {
            Iterator iterator = tasks.values().iterator();

            while(iterator.hasNext()) {
                UploadTask task = (UploadTask)iterator.next();
                this.uploadPhoto(task.iType, task.chatRoomId, task.localPath, task.ownerName, false);
            }
        }

    }

    /**
     * uploadPhoto calls this after queuing, and CleanupContinuation after each cleanup; an empty
     * map removes the stored entry instead of writing an empty one.
     */
    public final void saveUploads() {
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        if (userName == null) {
            return;
        }
        synchronized(this.pendingUploads) {
            if (this.pendingUploads.size() == 0) {
                MingleConfig.getInstance().remove2("UnionPhotoUploadCtrl_" + userName);
                return;
            }

            UploadCacheData cacheData = new UploadCacheData();
            cacheData.strUserName = userName;
            cacheData.tasks = this.pendingUploads;
            String json = new Gson().toJson(cacheData);
            if (json == null) {
                return;
            }
            MingleConfig.getInstance().putString2("UnionPhotoUploadCtrl_" + userName, json);
        }
    }

    public void registerListener() {
        CoreProvider.getInstance().getLoginModule().addCallback(this.uploadListener);
    }

    /**
     * Clears only the in-memory map; the saved copy stays until the next saveUploads.
     */
    public final void reset() {
        synchronized(this.pendingUploads) {
            this.pendingUploads.clear();
        }
    }

    public void restart() {
        this.registerListener();
        this.resumeUploadsFromCache();
    }

    /**
     * Returns the localPath of the first pending task with this room, type and owner, or null.
     * Type 3 requires a caller, so a null caller returns null before any scan.
     */
    public String findPhotoPath(long chatRoomId, final int type, String caller) {
        if (type == TYPE_GAME_PC && caller == null) {
            return null;
        } else {
            String path = null;
            synchronized(this.pendingUploads) {
                Iterator iterator = this.pendingUploads.values().iterator();

                while(iterator.hasNext()) {
                    UploadTask task = (UploadTask)iterator.next();
                    if (task.chatRoomId == chatRoomId && task.iType == type && this.isSameOwner(caller, task)) {
                        path = task.localPath;
                        break;
                    }
                }

                return path;
            }
        }
    }

    /**
     * Builds a name in the directory of path, e.g. "/sd/pic/a.jpg", room 42, type 3, caller "u1"
     * gives "/sd/pic/42_3_u1_507". A null caller puts "null" in the name, the extension is
     * dropped, and a name that already exists triggers another random try.
     */
    public final String uniquePath(String path, long chatRomId, String caller,  int type) {
        int index = path.lastIndexOf('/');
        String newPath = path.substring(0, index + 1) + chatRomId + "_" + type + "_" + caller + "_" + randomDigits(3);
        return FileUtils.fileExistsPath(newPath) ? this.uniquePath(path, chatRomId, caller, type) : newPath;
    }

    /**
     * Called when a transfer ends; unknown message IDs are ignored. On success, most types pass
     * the URLs to an update whose callback finishes through handleUploadError. Types 16 and 17
     * report and clean up directly. Type 4 registers no callback here; its task is resolved in
     * onUnionMemberUpdated, or cleaned up here when the union info is missing.
     */
    @Override
    public void onUnionDetail(int iRet, String clientMsgID, String pcPhotoUrl, String pcThumbPhotoUrl) {
        LogUtils.error("UnionPhotoUploadCtrl", "uploadUnionPhoto3:iRet：" + iRet);
        UnionPhotoUploadController.UploadTask task;
        // Only the lookup is locked; the task is used after the lock is released.
        synchronized(this.pendingUploads) {
            if (!this.pendingUploads.containsKey(clientMsgID)) {
                LogUtils.error("UnionPhotoUploadCtrl", "N2A_ChatRoomPhotoUplaod UnKnow Client Msg ID...");
                return;
            }

            task = this.pendingUploads.get(clientMsgID);
        }

        if (iRet == 0) {
            if (task.iType == TYPE_GAME_PC) {
                CoreProvider.getInstance().getUnionModule().setMemberHeadUrl(task.chatRoomId, pcThumbPhotoUrl, pcPhotoUrl, new PcPhotoIdCallback(this, null, clientMsgID, task, pcPhotoUrl, pcThumbPhotoUrl));
            } else if (task.iType == TYPE_CHAT_PHOTO) {
                UnionInfo info = CoreProvider.getInstance().getUnionModule().getUnionInfo(task.chatRoomId);
                if (info != null) {
                    CoreProvider.getInstance().getUnionModule().setRoomGame(task.chatRoomId, info.getPcGameName(), info.getTGameId(), pcThumbPhotoUrl, pcPhotoUrl);
                } else {
                    // -777 is a local code that handleUploadError cleans up like success and then
                    // logs.
                    this.handleUploadError(-777, clientMsgID, task, pcPhotoUrl, pcThumbPhotoUrl);
                }
            } else if (task.iType != TYPE_GAME_AVATER && task.iType != TYPE_UNOION_AVATER) {
                if (task.iType != TYPE_PAV_PHOTO && task.iType != TYPE_PAV_AVATER_PHOTO) {
                    if (task.iType == TYPE_PHOTO_ROOM_CHAT) {
                        CoreProvider.getInstance().getGameRoomModule().setMemberHeadImage(task.chatRoomId, pcThumbPhotoUrl, pcPhotoUrl, new RoomPhotoIdCallback(this, null, clientMsgID, task, pcPhotoUrl, pcThumbPhotoUrl));
                    } else if (task.iType == TYPE_BIGROOM_PHOTO) {
                        CoreProvider.getInstance().getBigRoomModule().modifyHeadImagesWithCallback(task.chatRoomId, pcThumbPhotoUrl, pcPhotoUrl, new BigRoomPhotoCallback(this, clientMsgID, task, pcPhotoUrl, pcThumbPhotoUrl));
                    } else if (task.iType == 16) {
                        LogUtils.debug("UnionPhotoUploadCtrl", "UnionPhotoUploadCtrl :" + pcPhotoUrl);
                        CoreProvider.getInstance().getUserGameModule().modUserName(iRet, pcPhotoUrl);
                        this.cleanupAsync(clientMsgID, pcPhotoUrl, pcThumbPhotoUrl, true);
                    } else if (task.iType == 17) {
                        LogUtils.debug("UnionPhotoUploadCtrl", "UnionPhotoUploadCtrl :" + pcPhotoUrl);
                        CoreProvider.getInstance().getCommunityCore().runActionTask(iRet, pcPhotoUrl);
                        this.cleanupAsync(clientMsgID, pcPhotoUrl, pcThumbPhotoUrl, true);
                    }
                } else {
                    ChatRoomPhotoItem item = new ChatRoomPhotoItem();
                    ArrayList<ChatRoomPhotoItem> tlist = new ArrayList();
                    item.tBufferUrl.pcUrl = pcPhotoUrl;
                    item.tThumbUrls.pcUrl = pcThumbPhotoUrl;
                    tlist.add(item);
                    // The room post uses its own numbering: type 12 becomes 2 and type 11 becomes
                    // 1.
                    int iType = task.iType == TYPE_PAV_PHOTO ? 2 : 1;
                    CoreProvider.getInstance().getGameRoomModule().getRoomSyncCallback().postPhotos(task.chatRoomId, iType, tlist, new PhotoItemUrlCallback(this, null, clientMsgID, task, pcPhotoUrl, pcThumbPhotoUrl));
                }
            } else {
                ArrayList<ChatRoomPhotoItem> tlist = new ArrayList();
                ChatRoomPhotoItem item = new ChatRoomPhotoItem();
                tlist.add(item);
                item.tBufferUrl.pcUrl = pcPhotoUrl;
                item.tThumbUrls.pcUrl = pcThumbPhotoUrl;
                CoreProvider.getInstance().getUnionModule().getUnionEventHelper().postPhotos(task.chatRoomId, task.iType, tlist, new PhotoUrlCallback(this, null, clientMsgID, task, pcPhotoUrl, pcThumbPhotoUrl));
            }
        } else if (task.iType == 16) {
            LogUtils.debug("UnionPhotoUploadCtrl", "UnionPhotoUploadCtrl err:" + iRet);
            CoreProvider.getInstance().getUserGameModule().modUserName(iRet, "");
            this.cleanupAsync(clientMsgID, pcPhotoUrl, pcThumbPhotoUrl, true);
        } else if (task.iType == 17) {
            LogUtils.debug("UnionPhotoUploadCtrl", "UnionPhotoUploadCtrl err:" + iRet);
            CoreProvider.getInstance().getCommunityCore().runActionTask(iRet, "");
            this.cleanupAsync(clientMsgID, pcPhotoUrl, pcThumbPhotoUrl, true);
        } else {
            // Other types pass the failure code to handleUploadError, which retries unless the
            // code is -65534 or -65535 or the task has already had three retries.
            this.handleUploadError(iRet, clientMsgID, task, pcPhotoUrl, pcThumbPhotoUrl);
        }

    }

    /**
     * Returns false if path is null or missing or the copy fails, and true once the task is queued
     * and sent or when hasCachedKey already knows the key. With copy true the file is duplicated
     * under uniquePath and a pending task for the same room, type and owner is cleaned up first;
     * with copy false, as in retries and resumes, path is used as it is.
     */
    public boolean uploadPhoto(int iType, long chatRoomId, String path, String caller, boolean copy) {
        LogUtils.error("UnionPhotoUploadCtrl", "uploadUnionPhoto:Id:" + chatRoomId);
        if (path != null && FileUtils.fileExistsPath(path)) {
            if (copy) {
                synchronized(this.pendingUploads) {
                    Iterator iterator = this.pendingUploads.values().iterator();

                    while(iterator.hasNext()) {
                        UploadTask task = (UploadTask)iterator.next();
                        if (task.chatRoomId == chatRoomId && task.iType == iType && this.isSameOwner(caller, task)) {
                            // The key is rebuilt from the old task's localPath, the same way it
                            // was stored; the cleanup runs later in the background and deletes
                            // that task's copy.
                            this.cleanupAsync(this.uploadKey(iType, chatRoomId, task.localPath), (String)null, (String)null, true);
                            break;
                        }
                    }
                }

                String origPath = path;
                path = this.uniquePath(path, chatRoomId, caller, iType);
                if (!FileUtils.copyFileContentsPath(origPath, path)) {
                    return false;
                }

                if (path == null || !FileUtils.fileExistsPath(path)) {
                    return false;
                }
            }

            String key = this.uploadKey(iType, chatRoomId, path);
            // The union module already knowing the key counts as done, so no task is added.
            if (CoreProvider.getInstance().getUnionModule().hasCachedKey(key)) {
                return true;
            } else {
                if (this.pendingUploads == null) {
                    this.pendingUploads = new ArrayMap();
                }

                UnionPhotoUploadController.UploadTask task;
                synchronized(this.pendingUploads) {
                    // The first task registers this controller with the union module;
                    // DeleteCacheTask unregisters it when the map empties again.
                    if (this.pendingUploads.size() == 0) {
                        CoreProvider.getInstance().getUnionModule().addCallback(this);
                    }

                    // An existing key means a retry of the same file. iTime counts these retries:
                    // the first send is 0, retries make it 1, 2 and 3, and the next failure then
                    // cleans up.
                    if (this.pendingUploads.containsKey(key)) {
                        this.pendingUploads.get(key).iTime++;
                    } else {
                        task = new UploadTask();
                        task.chatRoomId = chatRoomId;
                        task.localPath = path;
                        task.iType = iType;
                        task.iTime = 0;
                        task.ownerName = caller;
                        this.pendingUploads.put(key, task);

                        if (iType == TYPE_BIGROOM_PHOTO) {
                            CoreProvider.getInstance().getBigRoomModule().markBigRoomPhotoUploading(task.chatRoomId);
                        } else {
                            CoreProvider.getInstance().getUnionModule().syncUnionRoom(task.chatRoomId);
                        }
                    }
                }

                int uploadType = this.toUploadType(iType);
                LogUtils.error("UnionPhotoUploadCtrl", "uploadUnionPhoto1");
                // The map is saved before the transfer starts, so the task survives a restart even
                // if no reply comes.
                this.saveUploads();

                if (iType == TYPE_BIGROOM_PHOTO) {
                    // The key is sent as the message ID; onUnionDetail finds the task only if the
                    // same key comes back.
                    CoreProvider.getInstance().getBigRoomModule().uploadBigRoomPhoto(uploadType, key, chatRoomId, path);
                } else {
                    CoreProvider.getInstance().getUnionModule().uploadChatRoomImage(uploadType, key, chatRoomId, path);
                }

                LogUtils.error("UnionPhotoUploadCtrl", "uploadUnionPhoto2");

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * The format is room#type#path, e.g. room 42, type 3 and path "/p/x" give "42#3#/p/x".
     */
    public final String uploadKey(int iType, long chatRoomId, String path) {
        return chatRoomId + "#" + iType + "#" + path;
    }

    /**
     * 异步清理缓存
     */
    public final void cleanupAsync(String key, String thumbPath, String bufferPath, boolean deleteFiles) {
        // The cleanup runs in the background; saveUploads then runs on the UI thread whether or
        // not the cleanup succeeded.
        Task.callInBackground(new DeleteCacheTask(this, key, thumbPath, bufferPath, deleteFiles)).continueWith(new CleanupContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Two nulls match; otherwise both names must be non-empty and equal, so "" matches nothing,
     * and neither does null against "".
     */
    public final boolean isSameOwner(String owner, UnionPhotoUploadController.UploadTask task) {
        if (owner == null && task.ownerName == null) {
            return true;
        } else {
            return !TextUtils.isEmpty(owner) && !TextUtils.isEmpty(task.ownerName) ? owner.equals(task.ownerName) : false;
        }
    }

    @Override
    public void onUnionMemberUpdated(int iRet, final long recv, long notifyType, String url, String clientMsgID) {
        // Only notifyType 10 completes a type-4 task: the first pending type-4 task for room recv
        // is finished with iRet, with url in the photo-URL slot and clientMsgID in the
        // thumbnail-URL slot.
        if (notifyType == 10L) {
            synchronized(this.pendingUploads) {
                Iterator iterator = this.pendingUploads.keySet().iterator();

                while(iterator.hasNext()) {
                    String key = (String)iterator.next();
                    if (this.pendingUploads.get(key).iType == TYPE_CHAT_PHOTO && this.pendingUploads.get(key).chatRoomId == recv) {
                        UnionPhotoUploadController.UploadTask task = this.pendingUploads.get(key);
                        // handleUploadError only schedules background work here, so the map does
                        // not change during the iteration; the loop stops at the first match.
                        this.handleUploadError(iRet, key, task, url, clientMsgID);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 延迟重试
     */
    public final void scheduleRetry(int  delaySeconds, UploadTask task) {
        // Seconds become milliseconds, e.g. 10 gives 10000; the continuation then calls
        // uploadPhoto again.
        Task.delay(delaySeconds * 1000).continueWith(new RetryUploadContinuation(this, task));
    }

    /**
     * Codes 0 and -777 clean up with the URLs, which moves the local copy into the cache. Codes
     * -65534 and -65535 return and leave the task pending. For any other code, a task with iTime 3
     * or more is cleaned up without URLs, which deletes its copy, and any other task is retried in
     * 10 seconds.
     */
    public final void handleUploadError(int iRet, String key, UploadTask task, String pcPhotoUrl, String pcThumbPhotoUrl) {
        if (iRet == 0 || iRet == -777) {
            this.cleanupAsync(key, pcPhotoUrl, pcThumbPhotoUrl, true);
            if (iRet == -777) {
                LogUtils.error("UnionPhotoUploadCtrl", "database error,get union info null " + key);
                return;
            }

            return;
        }

        if (iRet == -65534 || iRet == -65535) {
            return;
        }

        if (task.iTime >= 3) {
            LogUtils.error("UnionPhotoUploadCtrl", "retry upload photo " + key + " error!");
            this.cleanupAsync(key, (String)null, (String)null, true);
            return;
        }

        this.scheduleRetry(10, task);
    }

    /**
     * Maps a task type to the transfer type: 3, 4, 11, 13, 14, 15, 16 and 17 become 1, 12 becomes
     * 2, and others such as 1 and 2 pass through unchanged.
     */
    public final int toUploadType(int iType) {
        if (iType != TYPE_GAME_PC && iType != TYPE_CHAT_PHOTO && iType != TYPE_PAV_AVATER_PHOTO && iType != 14 && iType != TYPE_PHOTO_ROOM_CHAT && iType != TYPE_BIGROOM_PHOTO && iType != 16 && iType != 17) {
            if (iType == TYPE_PAV_PHOTO) {
                iType = 2;
            }
        } else {
            iType = 1;
        }

        return iType;
    }

    /**
     * One pending upload; Gson serializes it as part of the saved map.
     */
    class UploadTask {
        public String localPath;
        public long chatRoomId;
        public int iType;
        public int iTime;
        public String ownerName;
    }

    /**
     * Gson payload for the saved state; strUserName is written, but loadUploads reads only tasks.
     */
    private class UploadCacheData {
        public String strUserName;
        public ArrayMap<String, UploadTask> tasks;

        public UploadCacheData() {
        }
    }
}
