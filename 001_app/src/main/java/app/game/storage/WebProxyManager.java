/*
 * Static front for uploads run by the native web proxy. Each upload method fills a
 * WebProxyTaskData with paths, ids and a numeric proxy type and passes it to
 * JavaCallC.MyTestWebProxy. Most of them first record an upload type with the profile manager
 * under the client message id. Cancel and query go to JavaCallCHelper by client id. Four static
 * lists of WebProxyItem are dropped from by id, or cleared when given null; clearAll empties all
 * four and sets stopped.
 */
package app.game.storage;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.android.im.msg.WebProxyTaskData;

import app.resources.strings.CoreProvider;

import java.util.ArrayList;

public class WebProxyManager {

    public static ArrayList<WebProxyItem> imageTasks = new ArrayList<>();
    public static ArrayList<WebProxyItem> fileTasks = new ArrayList<>();
    public static ArrayList<String> pendingIds = new ArrayList<>();
    public static int uploadCount = 0;
    public static int maxConcurrent = 2;
    public static ArrayList<WebProxyItem> voiceTasks = new ArrayList<>();
    public static ArrayList<WebProxyItem> videoTasks = new ArrayList<>();

    public static boolean paused = false;
    public static boolean stopped = false;
    public static int state = 0;

    /**
     * Proxy type 8 file upload. Returns false without a native call when either argument is null,
     * and true once the task is handed over.
     */
    public static synchronized boolean uploadFile(String strFilePath, String clientId) {
        if (clientId == null) {
            return false;
        } else if (strFilePath == null) {
            return false;
        } else {
            WebProxyTaskData data = new WebProxyTaskData();
            data.pcClientMsgId = clientId;
            data.strFilePath = strFilePath;
            data.nWebProxyType = 8;
            JavaCallC.MyTestWebProxy(data);
            return true;
        }
    }

    /**
     * Proxy type 4 image upload with no null checks. thumburl becomes strFilePath, sourceurl
     * strSourceFilePath and mergeurl strFileThumb, and upload type 0 is recorded before the native
     * call.
     */
    public static void uploadImage(String clientid, String thumburl, String sourceurl, String mergeurl, int imgType, int uploadtype) {
        WebProxyTaskData data = new WebProxyTaskData();
        data.pcClientMsgId = clientid;
        data.strFilePath = thumburl;
        data.strSourceFilePath = sourceurl;
        data.strFileThumb = mergeurl;
        data.nWebProxyType = 4;
        data.nImgType = imgType;
        data.iUploadType = uploadtype;
        CoreProvider.getInstance().getProfileManager().setUploadType(clientid, 0);
        JavaCallC.MyTestWebProxy(data);
    }

    /**
     * Empties the image and file lists here, then the video and voice lists through reset, which
     * also sets stopped.
     */
    public static void clearAll() {
        removeImageTask(null);
        removeFileTask(null);
        reset();
    }

    public static boolean uploadRoomImage(String strClientMsgId, String strRoomID, int index, String strFilePath) {
        if (strRoomID != null && strFilePath != null) {
            WebProxyTaskData data = new WebProxyTaskData();
            data.index = index;
            data.pcClientMsgId = strClientMsgId;
            data.strRoomID = strRoomID;
            data.strFilePath = strFilePath;
            data.nImgType = 2;
            data.nWebProxyType = 5;
            // Room uploads use image type 2 and proxy type 5. Index 2 records upload type 5 and
            // any other index 4, e.g. index 0 gives 4.
            if (index == 2) {
                CoreProvider.getInstance().getProfileManager().setUploadType(strClientMsgId, 5);
            } else {
                CoreProvider.getInstance().getProfileManager().setUploadType(strClientMsgId, 4);
            }

            JavaCallC.MyTestWebProxy(data);
            return true;
        } else {
            return false;
        }
    }

    public static synchronized void reset() {
        stopped = true;
        removeVideoTask(null);
        removeVoiceTask(null);
    }

    /**
     * Translates a caller type into the native proxy type; e.g. 1 and 2 both give 4, 9 gives 10,
     * and anything outside 0 to 9 gives 0.
     */
    public static int mapProxyType(int type) {
        switch (type) {
            case 0:
                return 2;
            case 1:
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 3;
            case 6:
                return 7;
            case 7:
                return 1;
            case 8:
                return 8;
            case 9:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * Shortcut to uploadAttachment with the trailing fields null or 0. By position, iUploadType
     * lands in data.iUploadType and strResendFilePath in data.strSourceFilePath, and the native
     * int result is returned.
     */
    public synchronized static int enqueueUpload(String strFrom, String strTo, String strFilePath,
                                                 String strClientMsgId, int imgMsgType, int iUploadType, String strResendFilePath) {
        return uploadAttachment(strFrom, strTo, strFilePath, strClientMsgId, imgMsgType, iUploadType, strResendFilePath, null, null, null, 0, 0L, 0L);
    }

    public static boolean uploadMedia(String strClientMsgId, int sMsgType, String audioFilePath, String fileUrl) {
        if (strClientMsgId != null && audioFilePath != null) {
            WebProxyTaskData data = new WebProxyTaskData();
            data.pcClientMsgId = strClientMsgId;
            data.strFilePath = audioFilePath;
            data.strSourceFilePath = audioFilePath;
            // audioFilePath fills both path fields; strExFilePath is set only for a non-null
            // fileUrl.
            if (fileUrl != null) {
                data.strExFilePath = fileUrl;
            }

            // mapProxyType(9) yields 10.
            data.nWebProxyType = mapProxyType(9);
            data.iMediaType = sMsgType;
            JavaCallC.MyTestWebProxy(data);
            return true;
        } else {
            return false;
        }
    }

    public static void cancelTaskById(String clientId) {
        cancelTask(0, clientId);
    }

    /**
     * taskType is not used: only clientId reaches the native cancel, and true is returned whatever
     * that call does.
     */
    public static synchronized boolean cancelTask(int taskType, String clientId) {
        JavaCallCHelper.MyTestWebProxy_CancleTask(clientId);
        return true;
    }

    /**
     * Null clears the whole list. Otherwise the first item whose pcClientMsgId equals clientId is
     * removed and true returned, or false if none match. Every stored item must have a non-null
     * pcClientMsgId for the comparison.
     */
    public synchronized static boolean removeFileTask(String clientId) {
        if (clientId == null) {
            fileTasks.clear();
            return true;
        } else {
            for (int i = 0; i < fileTasks.size(); i++) {
                if (fileTasks.get(i).pcClientMsgId.equals(clientId)) {
                    fileTasks.remove(i);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Same rule as removeFileTask, applied to imageTasks: null clears, otherwise the first match
     * is removed.
     */
    public static boolean removeImageTask(String index) {
        if (index == null) {
            imageTasks.clear();
            return true;
        } else {
            for (int i = 0; i < imageTasks.size(); ++i) {
                if (imageTasks.get(i).pcClientMsgId.equals(index)) {
                    imageTasks.remove(i);
                    return true;
                }
            }
            return false;
        }
    }

    public synchronized static boolean removeVoiceTask(String clientId) {
        if (clientId == null) {
            voiceTasks.clear();
            return true;
        } else {
            for (int i = 0; i < voiceTasks.size(); i++) {
                if (voiceTasks.get(i).pcClientMsgId.equals(clientId)) {
                    voiceTasks.remove(i);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Same rule for videoTasks, but nothing is reported. The loop stops at the first match, so
     * duplicate ids need one call each.
     */
    public synchronized static void removeVideoTask(String clientId) {
        if (clientId == null) {
            videoTasks.clear();
        } else {
            for (int i = 0; i < videoTasks.size(); i++) {
                if (videoTasks.get(i).pcClientMsgId.equals(clientId)) {
                    videoTasks.remove(i);
                    break;
                }
            }

        }
    }

    /**
     * Returns the native layer's answer for clientId unchanged.
     */
    public synchronized static boolean queryTask(String clientId) {
        return JavaCallCHelper.MyTestWebProxy_QueryTask(clientId);
    }

    /**
     * Proxy type 2 upload whose parameters are placed by position: the int sixth argument goes to
     * data.iUploadType and strFileThumb to data.strSourceFilePath. Upload type 1 is recorded
     * before the native call, and its int result is returned.
     */
    public synchronized static int uploadAttachment(String strFrom, String strTo, String strFilePath,
                                                    String strClientMsgId, int nImgType, int strSourceFilePath, String strFileThumb, String strMsgSource,
                                                    String strAppPkgId, String strServiceTokenId, int iIsAutoReply, long iServiceQuestionType, long iFunFlag) {
        WebProxyTaskData data = new WebProxyTaskData();
        data.pcClientMsgId = strClientMsgId;
        data.strFrom = strFrom;
        data.strTo = strTo;
        data.strFilePath = strFilePath;
        data.nImgType = nImgType;
        data.strSourceFilePath = strFileThumb;
        data.iUploadType = strSourceFilePath;
        data.nWebProxyType = 2;
        data.strMsgSource = strMsgSource;
        data.strAppPkgId = strAppPkgId;
        data.strServiceTokenId = strServiceTokenId;
        data.iIsAutoReply = iIsAutoReply;
        data.iServiceQuestionType = iServiceQuestionType;
        data.iFunFlag = iFunFlag;
        CoreProvider.getInstance().getProfileManager().setUploadType(strClientMsgId, 1);
        return JavaCallC.MyTestWebProxy(data);
    }

    public static int uploadUserImage(String strClientMsgId, String strUserName, String strFilePath, String fileThumb, int nImgType) {
        // Returns -1 without a native call when strUserName or strFilePath is null. Otherwise
        // nImgType 1 records upload type 3 and any other value records 2, and the native result is
        // returned.
        if (strUserName == null || strFilePath == null) {
            return -1;
        } else {
            WebProxyTaskData data = new WebProxyTaskData();
            data.index = 0;
            data.pcClientMsgId = strClientMsgId;
            data.strUserName = strUserName;
            data.strFilePath = strFilePath;
            data.strSourceFilePath = fileThumb;
            data.nImgType = nImgType;
            data.nWebProxyType = 6;
            if (nImgType == 1) {
                CoreProvider.getInstance().getProfileManager().setUploadType(strClientMsgId, 3);
            } else {
                CoreProvider.getInstance().getProfileManager().setUploadType(strClientMsgId, 2);
            }

            return JavaCallC.MyTestWebProxy(data);
        }
    }

}
