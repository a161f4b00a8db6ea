/*
 * Background job that builds and uploads a feedback archive carrying at most one chosen account
 * database, returning the server's reply text or null. It empties the feedback temp folder and zip
 * and compresses the images picked in the media picker into the folder. It then notifies the
 * callback, flushes analytics, and copies the route log, the app log, three network logs and
 * link_sys.db. For dbType 1, 2 or 3 it also copies link_main, link_chat or link_sns from the
 * account folder. The folder is then zipped and uploaded, and its reply goes to
 * ExtendedFeedbackUploadHandler.
 */
package album.media;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;

import app.resources.strings.CoreProvider;
import app.game.storage.SysDbModule;
import app.chat.room.LogHelper;
import app.resources.AppConfig;
import app.parse.util.ChatStorageUtil;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.ZipUtils;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

public final class LinkDbZipTask implements Callable<String> {

    public final FeedbackUtils.FeedbackCallback callback;
    public final String content;
    public final long type;
    public final Context context;
    public final int dbType;

    public LinkDbZipTask(FeedbackUtils.FeedbackCallback callback, String content, long type, Context context, int dbType) {
        this.callback = callback;
        this.content = content;
        this.type = type;
        this.context = context;
        this.dbType = dbType;
    }

    @Override
    public String call() throws Exception {
        // Clearing the old folder and the old zip first keeps files from an earlier submission out
        // of this archive.
        FileUtils.delete(ChatStorageUtil.getFeedbackTempDir());
        FileUtils.deleteFile(new File(ChatStorageUtil.getAppDir(), "feedbacktemp.zip"));

        List<MediaItem> files = MediaPicker.getInstance().getSelectedItems();
        for (MediaItem mediaItem : files) {
            if (mediaItem != null && !TextUtils.isEmpty(mediaItem.path)) {
                int endIndex = mediaItem.path.lastIndexOf(File.separator);
                // The name keeps its leading separator, for example /sdcard/a/b.jpg gives /b.jpg,
                // which is appended to the temp folder path.
                String imgNameString = mediaItem.path.substring(endIndex);
                String compressPath = ChatStorageUtil.compressImage(mediaItem.path, ChatStorageUtil.getFeedbackTempDir()
                        + imgNameString);
                if (compressPath != null) {
                    LogUtils.debugLink(compressPath);
                }
            }
        }
        // 用户反馈进入前先发送本地log
        if (null != callback) {
            // type is passed as the second argument, which the callback interface names userId.
            callback.onFeedbackPreparing(content, type);
        }
        IGGAgent.getInstance().upload();
        // copy log file
        FileUtils.copyFileOrDir(context.getFileStreamPath("EVENT_ROUTE_PATH.txt"),
                new File(ChatStorageUtil.getFeedbackTempDir() + File.separator + "route_log.txt"));
        FileUtils.copyPath(ChatStorageUtil.getLogFilePath(), ChatStorageUtil.getFeedbackTempDir() + File.separator
                + "log.txt");
        FileUtils.copyPath(ChatStorageUtil.getNetLogDir() + "Link_Net_Old.log", ChatStorageUtil.getFeedbackTempDir()
                + File.separator + "Link_Net_Old.log");
        FileUtils.copyPath(ChatStorageUtil.getNetLogDir() + "Link_Net_New.log", ChatStorageUtil.getFeedbackTempDir()
                + File.separator + "Link_Net_New.log");
        FileUtils.copyPath(ChatStorageUtil.getNetLogDir() + "Link_Net.log", ChatStorageUtil.getFeedbackTempDir()
                + File.separator + "Link_Net.log");
        // Stays null if the account lookup throws; then no database is copied, not even
        // link_sys.db, and the upload name reads feedback_null_ followed by the time.
        Integer baseAccountId = null;
        // copy db file
        try {
            // 系统数据库
            baseAccountId = CoreProvider.getInstance().getAccountModule().getCurrentUserId();
            String dbDir = SysDbModule.getDbDir(context);
            // link_sys.db is copied before the account database is chosen, so it is attached
            // whatever dbType is.
            FileUtils.copyPath(dbDir + "link_sys.db",
                    ChatStorageUtil.getFeedbackTempDir() + File.separator + "link_sys.db");
            // Each choice keeps the account-id folder in the copy: id 123 with dbType 2 copies
            // dbDir + "123/link_chat.db" to temp folder/123/link_chat.db. Any dbType other than 1,
            // 2 or 3 leaves only link_sys.db.
            if (dbType == 1) {
                FileUtils.copyPath(dbDir + baseAccountId + File.separator + "link_main.db", ChatStorageUtil.getFeedbackTempDir() + File.separator
                        + baseAccountId + File.separator + "link_main.db");
            } else if (dbType == 2) {
                FileUtils.copyPath(dbDir + baseAccountId + File.separator + "link_chat.db", ChatStorageUtil.getFeedbackTempDir() + File.separator
                        + baseAccountId + File.separator + "link_chat.db");
            } else if (dbType == 3) {
                FileUtils.copyPath(dbDir + baseAccountId + File.separator + "link_sns.db", ChatStorageUtil.getFeedbackTempDir() + File.separator
                        + baseAccountId + File.separator + "link_sns.db");
            }
        } catch (Exception e) {
            // 获取不到baseAccountId信息，不复制账号数据库
            e.printStackTrace();
        }
        try {
            // 压缩temp文件夹
            ZipUtils.zipFolder(ChatStorageUtil.getFeedbackTempDir(),
                    ChatStorageUtil.getAppDir());
            // 上传zip文件
            String tempFileName = "feedback_" + baseAccountId + "_"
                    + System.currentTimeMillis() + ".zip";
            // The file uploaded is always feedbacktemp.zip in the app folder, sent under a name
            // such as feedback_123_5000.zip for account 123 at time 5000.
            String result = CoreProvider.getInstance().getProfileManager().uploadFile(
                    ChatStorageUtil.getAppDir() + File.separator
                            + "feedbacktemp.zip",
                    AppConfig.appUploadUrl, tempFileName);
            // An empty or null reply, or any exception while zipping or uploading, returns null,
            // which the handler turns into onSubmitFailed.
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        } catch (Exception e) {
            LogUtils.errorLink(
                    "FeedbackPresenter submitFeedback Exception"
                            + LogHelper.getStackTraceString(e));
            e.printStackTrace();
        }
        return null;
    }
}
