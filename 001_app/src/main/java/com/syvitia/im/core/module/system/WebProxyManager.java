/*
 * Hands file and image uploads to the native web proxy and lets callers cancel or query them. Each
 * send method fills a WebProxyTaskData with its own nWebProxyType: uploadImage 4, sendFileMessage
 * 2, sendRoomImage 5, sendUserImage 6 and uploadAttachment 8. It then passes the data to
 * JavaCallC.MyTestWebProxy. Every sender except uploadAttachment first records the upload in the
 * sns module's momentDb under a kind number. cancelAllTasks empties the static task lists and sets
 * cancelled, while cancelTask and queryTask go straight to native calls. The synchronized static
 * methods share the class lock, so they run one at a time.
 */
package com.syvitia.im.core.module.system;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.WebProxyTaskData;
import com.syvitia.im.core.CoreModuleHolder;

import java.util.ArrayList;

public final class WebProxyManager {

    private static boolean paused = false;
    static int pendingCount = 0;

    static ArrayList<Object> taskQueue = new ArrayList<Object>();
    static ArrayList<Object> taskListA = new ArrayList<Object>();
    static ArrayList<String> taskPaths = new ArrayList<String>();

    static int failCount = 0;
    static int maxRetries = 2;
    public static ArrayList<Object> taskListB = new ArrayList<Object>();
    public static ArrayList<Object> taskListC = new ArrayList<Object>();
    private static boolean cancelling = false;
    static boolean cancelled = false;
    static int taskCounter = 0;

    /**
     * Empties the whole list. The id argument does not narrow what is removed.
     */
    private static synchronized boolean clearTaskListA(String strClientMsgId) {
        taskListA.clear();
        return true;
    }

    /**
     * taskQueue is cleared without the class lock, then taskListA is cleared, then B and C are
     * cleared with cancelled set to true.
     */
    public static void cancelAllTasks() {
        taskQueue.clear();
        clearTaskListA(null);
        resetAllTasks();
    }

    private static synchronized void clearTaskListB(String strClientMsgId) {
        taskListB.clear();
    }

    private static synchronized boolean clearTaskListC(String strClientMsgId) {
        taskListC.clear();
        return true;
    }

    private static synchronized void resetAllTasks() {
        cancelled = true;
        clearTaskListB(null);
        clearTaskListC(null);
    }

    /**
     * 取消发送聊天附件任务
     */
    public static void cancelTask(String pcClientMsgId) {
        // Only the message id reaches the native cancel. The app id 0 is not passed on.
        cancelTaskInternal(0, pcClientMsgId);
    }

    private static synchronized boolean cancelTaskInternal(int clentAppId, String pcClientMsgId) {
        JavaCallC.MyTestWebProxy_CancleTask(pcClientMsgId);
        return true;
    }

    /**
     * 发送聊天单图
     *
     * @param nImgType
     *            发送图片类型
     */
    public static void uploadImage(String pcClientMsgId, String strFilePath,
            String strSourceFilePath, String strFileMD5, int nImgType, int iUploadType) {
        // Not synchronized and not null-checked, unlike several other senders. The upload is
        // recorded as kind 0 with no thumbnail.
        WebProxyTaskData webProxyTaskData = new WebProxyTaskData();
        webProxyTaskData.pcClientMsgId = pcClientMsgId;
        webProxyTaskData.strFilePath = strFilePath;
        webProxyTaskData.strSourceFilePath = strSourceFilePath;
        webProxyTaskData.strFileThumb = null;
        webProxyTaskData.nWebProxyType = 4;
        webProxyTaskData.nImgType = nImgType;
        webProxyTaskData.iUploadType = iUploadType;
        CoreModuleHolder.getInstance().getSnsModule().momentDb.addUploadImg(pcClientMsgId, 0, strFilePath);
        JavaCallC.MyTestWebProxy(webProxyTaskData);
    }

    /**
     * 发送文件简版接口
     *
     * @param strFrom
     *            发送者
     * @param strTo
     *            接收者
     * @param strFilePath
     *            文件完整路径
     * @param pcClientMsgId
     *            消息ID
     * @param nImgType
     *            未使用，固定按 1 发送
     */
    public synchronized static int uploadFileSimple(String strFrom, String strTo, String strFilePath, String pcClientMsgId, int nImgType, int iUploadType, String strSourceFileName) {
        // Forwards with nImgType 1, no message source, app package or service token, and zero for
        // the auto-reply, question type and flag fields. It returns the native result.
        return sendFileMessage(strFrom, strTo, strFilePath, pcClientMsgId, 1, iUploadType, strSourceFileName, null, null, null, 0, 0, 0);
    }

    /**
     * 发送文件标准版接口
     *
     * @param strFrom
     *            发送者
     * @param strTo
     *            接收者
     * @param strFilePath
     *            文件完整路径
     * @param pcClientMsgId
     *            消息ID
     * @param nImgType
     *            未使用，固定按 1 发送
     */
    public synchronized static int sendFileMessage(String strFrom, String strTo, String strFilePath, String pcClientMsgId, int nImgType, int iUploadType, String strSourceFilePath, String strMsgSource, String strAppPkgId, String strServiceTokenId, int iIsAutoReply, long iServiceQuestionType, long iFunFlag) {
        WebProxyTaskData webProxyTaskData = new WebProxyTaskData();
        webProxyTaskData.pcClientMsgId = pcClientMsgId;
        webProxyTaskData.strFrom = strFrom;
        webProxyTaskData.strTo = strTo;
        webProxyTaskData.strFilePath = strFilePath;
        webProxyTaskData.nImgType = 1;
        webProxyTaskData.strSourceFilePath = strSourceFilePath;
        webProxyTaskData.iUploadType = iUploadType;
        webProxyTaskData.nWebProxyType = 2;
        webProxyTaskData.strMsgSource = strMsgSource;
        webProxyTaskData.strAppPkgId = strAppPkgId;
        webProxyTaskData.strServiceTokenId = strServiceTokenId;
        webProxyTaskData.iIsAutoReply = iIsAutoReply;
        webProxyTaskData.iServiceQuestionType = iServiceQuestionType;
        webProxyTaskData.iFunFlag = iFunFlag;
        // Recorded as kind 1 before the native call, so the record is written whatever the native
        // call returns.
        CoreModuleHolder.getInstance().getSnsModule().momentDb.addUploadImg(pcClientMsgId, 1, strFilePath);
        return JavaCallC.MyTestWebProxy(webProxyTaskData);
    }

    /**
     * 发送会议图片（聊天室、活动室）
     *
     * @param index
     *            2 活动室，其他为聊天室
     */
    public static boolean sendRoomImage(String pcClientMsgId, String strRoomID, int index, String strFilePath) {
        // Only the room id and the path are checked, so a null pcClientMsgId is passed on.
        if (strRoomID == null || strFilePath == null) {
            return false;
        }
        WebProxyTaskData webProxyTaskData = new WebProxyTaskData();
        webProxyTaskData.index = index;
        webProxyTaskData.pcClientMsgId = pcClientMsgId;
        webProxyTaskData.strRoomID = strRoomID;
        webProxyTaskData.strFilePath = strFilePath;
        webProxyTaskData.nImgType = 2;
        webProxyTaskData.nWebProxyType = 5;
        // Index 2 is recorded as kind 5, and any other index as kind 4.
        if (index == 2) {
            CoreModuleHolder.getInstance().getSnsModule().momentDb.addUploadImg(pcClientMsgId, 5, strFilePath);
        } else {
            CoreModuleHolder.getInstance().getSnsModule().momentDb.addUploadImg(pcClientMsgId, 4, strFilePath);
        }
        JavaCallC.MyTestWebProxy(webProxyTaskData);
        // Returns true once the data is handed over. The native result is not returned.
        return true;
    }

    /**
     * 发送聊天大图/缩小图
     *
     * @param strFilePath
     *            文件路径
     * @param strSourceFilePath
     *            源文件路径
     * @param nImgType
     *            1大图 其他为缩小图
     */
    public static int sendUserImage(String pcClientMsgId, String strUserName, String strFilePath, String strSourceFilePath, int nImgType) {
        if (strUserName == null || strFilePath == null) {
            // -1 means a missing user name or path. Otherwise the native result is returned.
            return -1;
        }
        WebProxyTaskData webProxyTaskData = new WebProxyTaskData();
        webProxyTaskData.index = 0;
        webProxyTaskData.pcClientMsgId = pcClientMsgId;
        webProxyTaskData.strUserName = strUserName;
        webProxyTaskData.strFilePath = strFilePath;
        webProxyTaskData.strSourceFilePath = strSourceFilePath;
        webProxyTaskData.nImgType = nImgType;
        webProxyTaskData.nWebProxyType = 6;
        // nImgType 1 is recorded as kind 3, and every other type as kind 2.
        if (nImgType == 1) {
            CoreModuleHolder.getInstance().getSnsModule().momentDb.addUploadImg(pcClientMsgId, 3, strFilePath);
        } else {
            CoreModuleHolder.getInstance().getSnsModule().momentDb.addUploadImg(pcClientMsgId, 2, strFilePath);
        }
        return JavaCallC.MyTestWebProxy(webProxyTaskData);
    }

    /**
     * 上传一个个人附件
     *
     * @param strFilePath
     *            文件路径
     */
    public synchronized static boolean uploadAttachment(String strFilePath, String pcClientMsgId) {
        if (pcClientMsgId == null || strFilePath == null) {
            return false;
        }
        // Unlike the other senders, nothing is written to momentDb for an attachment.
        WebProxyTaskData webProxyTaskData = new WebProxyTaskData();
        webProxyTaskData.pcClientMsgId = pcClientMsgId;
        webProxyTaskData.strFilePath = strFilePath;
        webProxyTaskData.nWebProxyType = 8;
        JavaCallC.MyTestWebProxy(webProxyTaskData);
        return true;
    }

    /**
     * 查询上传任务
     */
    public synchronized static boolean queryTask(String strSourceFilename) {
        // Looks up a task by source file name, not by message id, and returns the native answer.
        return JavaCallC.MyTestWebProxy_QueryTask(strSourceFilename);
    }

}
