/*
 * Gathers diagnostics into a zip, uploads it, and reports the feedback text along with the
 * uploaded file's server name. The work runs in a Bolts background task that rebuilds a temp
 * folder from the picked media images, log files and databases, zips it to feedbacktemp.zip, and
 * returns the upload response or null. A continuation on the UI thread parses that response. Only
 * status 1 leads to an IggAgent FeedbackReport, whose callbacks clean up and notify the caller;
 * every other outcome calls onSubmitFailed directly.
 */
package com.syvitia.android.fenbevo.utils;

import android.content.Context;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.agent.IggAgent;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.event.FeedbackReport;
import com.syvitia.im.core.module.account.FeedbackModule;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ZipUtil;

import java.io.File;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackSubmitter {

    /**
     * On success the callbacks run as onPrepared on the background thread, then onSubmitStart and
     * onSubmitFinished back to back once the report succeeds; a failure ends in onSubmitFailed
     * instead.
     */
    public interface FeedbackCallback {
        void onPrepared(String commentStr, long uploadNetType);
        void onSubmitStart();
        void onSubmitFinished();
        void onSubmitFailed();
    }

    /**
     * submitFeedback 反馈
     * @param hasUserDb 是否包含用户db文件
     * @param desc 反馈内容
     * @param callback 执行结果回调
     */
    public static void submitFeedback(final Context context,final boolean hasUserDb, final long networktype, final String about,
                                      final String desc, final FeedbackCallback callback) {
        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws Exception {
                Integer myIgg = null;
                // Leftovers from an earlier attempt are deleted first, so the zip holds only this
                // submission's files.
                FileUtils.deleteFileOrDirByPath(FileStorage.getFeedbackTempDir());
                FileUtils.deleteFileOrDir(new File(FileStorage.getPelvoBexDir(), "feedbacktemp.zip"),false);

                for (MediaItem mediaItem : MediaPicker.getInstance().items) {
                    if (mediaItem == null || TextUtils.isEmpty(mediaItem.path)) {
                        continue;
                    }
                    // The kept name includes its leading separator, so it is appended straight to
                    // the temp directory path; a path with no separator makes substring(-1) throw.
                    int lastPot = mediaItem.path.lastIndexOf(File.separator);
                    String splitString = mediaItem.path.substring(lastPot);

                    String newFilePath = FileStorage.compressImage(mediaItem.path, FileStorage.getFeedbackTempDir() + splitString);
                    if (newFilePath != null) {
                        LogUtils.debugLink(newFilePath);
                    }
                }

                // Runs on the background thread, before the logs and databases are copied.
                if (callback != null) {
                    callback.onPrepared(desc, networktype);
                }
                // The UI log and three network logs are copied under fixed names, and the copy
                // results are not checked.
                FileUtils.copyFileOrDirByPath(FileStorage.getUiLogFile(), FileStorage.getFeedbackTempDir() + File.separator + "log.txt");
                FileUtils.copyFileOrDirByPath(FileStorage.getNetLogDir() + "Link_Net_Old.log", FileStorage.getFeedbackTempDir() + File.separator + "Link_Net_Old.log");
                FileUtils.copyFileOrDirByPath(FileStorage.getNetLogDir() + "Link_Net_New.log", FileStorage.getFeedbackTempDir() + File.separator + "Link_Net_New.log");
                FileUtils.copyFileOrDirByPath(FileStorage.getNetLogDir() + "Link_Net.log", FileStorage.getFeedbackTempDir() + File.separator + "Link_Net.log");
                // 系统数据库文件和自身账户数据库文件
                try {
                    // If fetching the user id throws, myIgg stays null, both database copies are
                    // skipped, and the zip name below contains "null".
                    myIgg = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
                    String dbnamePath = SystemModule.getDbFilePath(context);
                    FileUtils.copyFileOrDirByPath(dbnamePath+ "link_sys.db", FileStorage.getFeedbackTempDir() + File.separator + "link_sys.db");
                    // The user database file is named after the user id and sits in the same
                    // directory as link_sys.db.
                    if(hasUserDb){
                        FileUtils.copyFileOrDirByPath(dbnamePath + myIgg, FileStorage.getFeedbackTempDir() + File.separator + myIgg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    // The upload reads feedbacktemp.zip from the directory zipFolder writes to;
                    // the same file name is deleted at the start and after a successful report.
                    ZipUtil.zipFolder(FileStorage.getFeedbackTempDir(), FileStorage.getPelvoBexDir());
                    // The server-side name has the form feedback_<user id>_<current millis>.zip.
                    String filename = "feedback" + '_' + myIgg + '_' + System.currentTimeMillis() + ".zip";
                    CoreModuleHolder.getInstance().getFeedbackModule();
                    String result = FeedbackModule.uploadFile(FileStorage.getPelvoBexDir() + File.separator + "feedbacktemp.zip", AppConfig.uploadUrl, filename);
                    // An empty response falls through to return null, which the continuation
                    // treats as failure.
                    if (!TextUtils.isEmpty(result)) {
                        return result;
                    }
                } catch (Exception e) {
                    LogUtils.errorLink("FeedbackPresenter submitFeedback Exception"+e.toString());
                    e.printStackTrace();
                }

                return null;
            }
        };

        Continuation<String, Void> continuation = new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) throws Exception {
                // If the background task threw outside its own try blocks, it is faulted and
                // getResult gives null, which ends in onSubmitFailed.
                String result = task.getResult();
                boolean submitted = false;
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // A missing status or servfile key throws JSONException, which is logged
                        // and counts as failure; any status other than 1 also fails.
                        int status = json.getInt("status");
                        String fileServer = json.getString("servfile");
                        if (status == 1) {
                            LogUtils.debugLink("feedback uplaodsucess file : " + fileServer);
                            FeedbackReport report = new FeedbackReport() {
                                @Override
                                protected final void onSuccess(Context context) {
                                    // The temp folder and zip are removed only after the report
                                    // succeeds; on error they remain until the next submission
                                    // clears them.
                                    super.onSuccess(context);
                                    FileUtils.deleteFileOrDirByPath(FileStorage.getFeedbackTempDir());
                                    FileUtils.deleteFileOrDir(new File(FileStorage.getPelvoBexDir(), "feedbacktemp.zip"), false);
                                    if (callback != null) {
                                        callback.onSubmitStart();
                                        callback.onSubmitFinished();
                                    }
                                }

                                @Override
                                public final void onError(Context context, String message) {
                                    if (callback != null) {
                                        callback.onSubmitFailed();
                                    }
                                }
                            };
                            report.about = about;
                            // The description is wrapped in <VaLuE> tags before it is sent.
                            report.content = String.format("<VaLuE>%s</VaLuE>", desc);
                            report.file = fileServer;
                            IggAgent.getInstance().onEvent(report);
                            // From here on the outcome comes only from the report's onSuccess or
                            // onError, so the onSubmitFailed below is not called as well.
                            submitted = true;
                        }
                    } catch (JSONException e) {
                        LogUtils.errorLink("FeedbackPresenter submitFeedback JSONException"+e.toString());
                    }
                }
                if (!submitted && callback != null) {
                    callback.onSubmitFailed();
                }
                return null;
            }
        };
        // continueWith runs even when the callable fails, and Task.UI_THREAD_EXECUTOR puts the
        // continuation, including its direct onSubmitFailed calls, on the main thread.
        Task.callInBackground(callable).continueWith(continuation, Task.UI_THREAD_EXECUTOR, null);
    }
}
