/*
 * Static callbacks through which the C network layer hands results back to the Java app layer, as
 * the class and method comments say; most look up a module or manager on the CoreModuleHolder
 * singleton and pass their arguments on, sometimes after logging or reshaping them. The class
 * keeps no state of its own beyond the log tag, so every callback depends only on its arguments
 * and on what CoreModuleHolder returns at call time. The photo and QR code upload callbacks split
 * the client message id on '#' to recover extra fields, then choose a success or failure path on
 * the result code. Sync checks, server notifies and the Dravavik list check are handed to bolts
 * background tasks, so those callbacks return before the work finishes. A few methods return
 * values to the C side: the current user name, a version, the network type, a key id, current sync
 * keys and decoded strings.
 */
package com.syvitia.im.core.api.jni;

import android.util.Log;

import com.syvitia.android.im.msg.DataPacket;
import com.syvitia.android.im.msg.GetChatSceneListRespone;
import com.syvitia.android.im.msg.GetDravavikListResponse;
import com.syvitia.android.im.msg.P2PAboutMsgResponse;
import com.syvitia.android.im.msg.RelayMsgResponse;
import com.syvitia.agent.IggAgent;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.dao.model.SyncKeyInfo;
import com.syvitia.im.core.event.ClientErrorReport;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.eventbus.dravavik.DravavikCheckCallable;
import com.syvitia.im.core.eventbus.dravavik.DravavikManager;
import com.syvitia.im.core.module.account.AccountModule;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;
import com.syvitia.im.core.module.system.syncData.ServerNotifyManager;
import com.syvitia.im.core.module.system.syncData.SyncKeyFactory;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * C2Java的具体实现
 */
public class CCallJava {

    private static final String TAG = "CCallJava";

    /**
     * Passes the status code and message unchanged to the socket connect module, which owns the
     * connection result handling.
     */
    public static void socketError(final int nErrorStatus, final String strMsg) {
        CoreModuleHolder.getInstance().getSocketConnectModule().onSocketConnectResult(nErrorStatus, strMsg);
    }

    /**
     * Routes a text send result by message type, then reports a disconnect event when the result
     * code is -1; the routing happens first, so a report follows the result on both paths.
     */
    public static void N2A_SendTextMsg(int nRetCode, String getErrMsg, String pcClientMsgId,
                                       long dbMsgSvrID, int iMessageType, String strRecvUserName, long iMsgLocalID) {
        Log.i(TAG, "N2A_SendTextMsg");
        //是否是群消息
        if (iMessageType != 127 && iMessageType != 126) {
            // Any type other than 127 and 126 goes to the chat module; those two go to the chat
            // room module's notifyUnionMessage with the same arguments. Both paths pass false and
            // a null URL for the last two arguments.
            CoreModuleHolder.getInstance().getChatModule().onSendMsgResult(nRetCode, pcClientMsgId, dbMsgSvrID, iMessageType, false, iMsgLocalID, null);
        } else {
            CoreModuleHolder.getInstance().getChatRoomModule().notifyUnionMessage(nRetCode, pcClientMsgId, dbMsgSvrID, iMessageType, false, iMsgLocalID, null);
        }

        // Only exactly -1 is reported; any other failing code is just passed on above. The report
        // carries fixed location, type and info strings with an empty stack.
        if (nRetCode == -1) {
            ClientErrorReport clientErrorReport = new ClientErrorReport();
            clientErrorReport.location = "chat";
            clientErrorReport.errorType = "common";
            clientErrorReport.code = nRetCode;
            clientErrorReport.info = "disconnect";
            clientErrorReport.stack = "";
            IggAgent.getInstance().onEvent(clientErrorReport);
        }
    }

    public static void N2A_UploadImgEnd(int nRetCode, String getErrMsg, String pcClientMsgId,
                                        long dbMsgSvrID, long iMsgLocalID, String strMd5, String strURL) {
        Log.i(TAG, "N2A_UploadImgEnd clientMsgId = " + pcClientMsgId + " ,ret = " + nRetCode + " ,Err = " + getErrMsg);
        // The local id arrives as long but the image module takes an int, so the cast keeps only
        // the low 32 bits; for example 4294967297 becomes 1.
        CoreModuleHolder.getInstance().getImageUploadModule().onUploadImageEnd(nRetCode, getErrMsg, pcClientMsgId, dbMsgSvrID, (int) iMsgLocalID, strMd5, strURL);
    }

    public static void N2A_UploadEmojEnd(int nRetCode, String getErrMsg, String pcClientMsgId,
                                         long dbMsgSvrID, long iMsgLocalID) {
        // An emoji upload end is reported through the chat module as a send result with the fixed
        // type 6 and no URL.
        CoreModuleHolder.getInstance().getChatModule().onSendMsgResult(nRetCode, pcClientMsgId, dbMsgSvrID, 6, false, iMsgLocalID, null);
    }

    public static void N2A_UploadVedioEnd(int nRetCode, String getErrMsg, String pcClientMsgId,
                                          long dbMsgSvrID, long iMsgLocalID, String strURL) {
        System.out.println("N2A_UploadVedioEnd" + nRetCode);
        // A video upload end uses the fixed type 5 and, unlike the emoji path, passes strURL as
        // the final argument.
        CoreModuleHolder.getInstance().getChatModule().onSendMsgResult(nRetCode, pcClientMsgId, dbMsgSvrID, 5, false, iMsgLocalID, strURL);
    }

    /**
     * The three upload progress callbacks below each go to a different module: video to the chat
     * video module, emoji to the draft module, image to the image upload module. The command
     * string, speed and progress values are passed through unchanged.
     */
    public static void N2A_Speed_UpVedio(String strCmd, int iSpeed, int iProcess) {
        CoreModuleHolder.getInstance().getChatVideoModule().notifyVideoProgress(strCmd, iSpeed, iProcess);
    }

    public static void N2A_Speed_UpEmoj(String strCmd, int iSpeed, int iProcess) {
        CoreModuleHolder.getInstance().getChatDraftModule().onUploadProgress(strCmd, iSpeed, iProcess);
    }

    public static void N2A_Speed_UpImg(String strCmd, int iSpeed, int iProcess) {
        Log.i(TAG, "N2A_Speed_UpImg -- " + iSpeed);
        CoreModuleHolder.getInstance().getImageUploadModule().onUploadProgress(strCmd, iSpeed, iProcess);
    }

    public static void N2A_Speed_UpVoice(String strCmd, int iSpeed, int iProcess) {
        // nothing to do;
    }

    public static void N2A_ReAuth_Result(int nRetCode, String getErrMsg, long dbCDNDataLen,
        long dbSyncKeyLen, long dbSyncKey,
        long iScenes, long dbBCSyncKeyLen,
        int iNextMinutes, String strTip) {
        LogUtils.debugLink("ffffffff---N2A_ReAuth_Result nRet = " + nRetCode);
        // Only the result code, message and CDN data length are forwarded to the auth module's
        // reAuth.
        CoreModuleHolder.getInstance().getAuthModule().reAuth(nRetCode, getErrMsg, dbCDNDataLen);
    }

    public static void N2A_CloseBus(int nRetCode, int[] anScene) {

    }

    public static void N2A_TimeOutBus(int nRetCode, int[] anScene) {

    }

    /**
     * C调用SDK,拿到当前登录用户名
     */
    public static String GetCurUserName() {
        LogUtils.debug(TAG, "C ---> Java :GetCurUserName");

        // Returns null when no account is current, otherwise that account's user name; the C side
        // gets this string directly.
        return CoreModuleHolder.getInstance().getCurrentAccount() == null ? null : CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
    }

    public static int getVersion() {
        // Always gives the C side -1 as the version.
        return -1;
    }

    public static void N2A_UserPhotoUplaod(int nRetCode, String getErrMsg, String pcClientMsgId, String strSourceUrl, String strThumbUrls, String strOrgUrl,String strMD5) {
        LogUtils.debug(TAG, "N2A_UserPhotoUplaod  == " + pcClientMsgId);
        AccountModule accountModule = CoreModuleHolder.getInstance().getAccountModule();

        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod nRetCode:" + nRetCode);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod getErrMsg:" + getErrMsg);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod pcClientMsgId:" + pcClientMsgId);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod strSourceUrl:" + strSourceUrl);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod strThumbUrls:" + strThumbUrls);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod strMD5:" + strMD5);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod strOrgUrl:" + strOrgUrl);

        String emailORFacebookAccountPwd = null;
        int userName = 0;
        // The client message id is read as three '#'-separated parts: the second is parsed as an
        // int and the third kept as a string, so "a#42#x" gives 42 and "x". Any other part count
        // leaves 0 and null. split drops trailing empty parts, so "a#42#" yields two parts and is
        // treated like a bad id.
        String[] tempStr = pcClientMsgId.split("#");
        if (tempStr != null && tempStr.length == 3) {
            emailORFacebookAccountPwd = tempStr[2];
            try {
                // A failed parse is logged and leaves userName at 0, while the third part has
                // already been kept.
                userName = ValueUtils.parseInt(tempStr[1]);
            } catch (Exception e) {
                LogUtils.errorLink("cast N2A_UserPhotoUplaod pcClientMsgId to int fail! str:" + tempStr[1]);
            }
        }

        // The upload report runs on success and failure alike, before the account module hears the
        // result.
        MomentUtils.reportUploadError(pcClientMsgId, nRetCode, strSourceUrl);

        // Code 0 registers the new icon with the parsed parts and every returned URL and MD5; any
        // other code reports the failure with the raw client id and message.
        if (nRetCode == 0) {
            accountModule.onRegisterIcon(pcClientMsgId, userName,emailORFacebookAccountPwd, strSourceUrl, strThumbUrls, strMD5, strOrgUrl);
        } else {
            accountModule.onUserIconUpdated(pcClientMsgId, nRetCode, getErrMsg);
        }
    }

    public static void N2A_ModUserName(int nRetCode, String pcClientMsgId) {
        // The profile module handles the rename result with only the code and client id.
        CoreModuleHolder.getInstance().getProfileModule().N2A_ModUserName(nRetCode, pcClientMsgId);

    }

    public static void N2A_WebProxyInfo(int nRetCode, String[] strInfo) {
    }

    public static void N2A_ReportProfile(int nRetCode, String getErrMsg, String pcClientMsgId, String strUrl){
        // Only the result code and client id reach the contact module.
        CoreModuleHolder.getInstance().getContactModule().onReportProfile(nRetCode, pcClientMsgId);
    }
    public static void N2A_SNSUpload(int iRet, String getErrMsg, String pcClientMsgId, String sMD5, String strThumbUrls, String strOrgUrl, String strBigImgUrl, int iError) {
        LogUtils.debugLink("------------SnsBuss-------N2A_SNSUpload ----iRet " + iRet);
        Log.i("N2A_SNSUpload", "N2A_SNSUploadEnd -- pcClientMsgId = " + pcClientMsgId + ",Err = " + getErrMsg);
        // The upload is reported (its size and time, from the record kept when it started) before
        // the SNS module stores the result. Both get the same result code and client message id.
        MomentUtils.reportUploadError(pcClientMsgId, iRet, strOrgUrl);
        // The SNS module receives the URLs in the order original, big, thumbnail, followed by
        // iError, which differs from the order of this callback's own parameters.
        CoreModuleHolder.getInstance().getSnsModule().onMediaUploaded(iRet, pcClientMsgId, strOrgUrl, strBigImgUrl, strThumbUrls, iError);
    }

    public static void N2A_LogFileUpload(String pcID) {
    }
    public static void N2A_SrvLog(String strLogType,String strTime,String strUserMsg) {
        System.out.println("N2A_SrvLog");
    }

    public static int N2A_GetUINetType() {
        // Asks DeviceUtil for the network type using the application context held by
        // CoreModuleHolder and returns that int to the caller.
        return DeviceUtil.getNetworkType2(CoreModuleHolder.getInstance().getAppContext());
    }

    /**
     * 透传消息
     */
    public static void N2A_RelayMsg(RelayMsgResponse strXMLData) {
        // The relay response object goes to the chat module as is.
        CoreModuleHolder.getInstance().getChatModule().N2A_RelayMsg(strXMLData);
    }

    public static void N2A_GetChatSceneList(GetChatSceneListRespone strXMLData) {
        // The chat scene list response is handled by the chat scene module's method of the same
        // name.
        CoreModuleHolder.getInstance().getChatSceneModule().N2A_GetChatSceneList(strXMLData);
    }

    public static void N2A_ChkNeedGetDravavikList(final int iRet,final long llNewSvrChatSceneVal,
                                                final String strNewFunctonItemVer,final long llNewSvrPersonInfoVal) {
        final DravavikManager dravavikManager = CoreModuleHolder.getInstance().getDravavikManager();
        // The check is built from the manager and all four values and run on a bolts background
        // task, so this callback returns before the check ends. The callable takes the person-info
        // value before the version string, the reverse of this method's parameter order.
        bolts.Task.callInBackground(new DravavikCheckCallable(dravavikManager, iRet, llNewSvrChatSceneVal, llNewSvrPersonInfoVal, strNewFunctonItemVer));
    }

    public static void N2A_GetDravavikList(GetDravavikListResponse strXMLData) {
        // Unlike the check above, the list response is handed to the same manager synchronously on
        // the calling thread.
        CoreModuleHolder.getInstance().getDravavikManager().N2A_GetDravavikList(strXMLData);
    }

    public static void N2A_P2PKeyExchange(String pcUser,
                                          String pcKey,
                                          int pcFrom,
                                          int pcTo,
                                          String pcClientMsgId,
                                          int pcLocalMsgId,
                                          int iRet) {

    }

    public static void N2A_P2PCancel(String strUserName,
                                     int pcLocalMsgId) {

    }

    public static void N2A_P2PCanceled(String pcUserName,
                                       String pcClientMsgId,
                                       int pcLocalMsgId) {

    }

    public static void N2A_P2PTextSent(String pcUserName,
                                       String pcClientMsgId,
                                       int pcLocalMsgId) {

    }

    public static void N2A_P2PSendText(int iRet,
                                       String pcUserName,
                                       String pcClientMsgId) {

    }

    public static void N2A_P2PRecvTextMsg(String pcUserName,
                                          String pcChannelID,
                                          String pcMsgID,
                                          String pcText,
                                          int pcLocalMsgId,
                                          int nTimeStamp,
                                          int iType) {

    }

    public static void N2A_P2PChannel_Create(int iChannelType,
                                             String strGroupName,
                                             String strChannelID) {

    }

    public static void N2A_P2PChannel_Close(int iCloseChannelType,
                                            String strGroupName,
                                            String strChannelID) {

    }

    public static void N2A_P2PChannel_RecvFile(final String strUserName,
                                               final String strChannelID,
                                               final String strOtherMsg,
                                               final String strFileUrl,
                                               final int nType,
                                               final int iMsgLocalId) {
        LogUtils.debugLink("N2A_P2PChannel_RecvFile , Recv Msg!!! strOtherMsg=" + strOtherMsg);

    }

    public static void N2A_P2PSendFile(int iRet,
                                       String pcUserName,
                                       String pcClientMsgId,
                                       String pcFileUrl) {
        LogUtils.debug("Chat", "ffffffff-----------N2A_P2PSendFile ..........111 111 iret=" + iRet);
    }

    public static void N2A_P2PSendFileTimeOut(int nType,
                                              String strUserName,
                                              String strClientMsgId) {
        LogUtils.debug("Chat", "N2A_P2PSendFileTimeOut UIclientMsgId=" + strClientMsgId + ",strUserName=" + strUserName);
    }

    public static void N2A_P2PMsgStatus(String strUserName,
                                        int iMsgLocalId,
                                        String strClientMsgId) {
        LogUtils.debug(TAG, "N2A_P2PMsgStatus");
    }

    public static void N2A_P2PChannel_RecvMsgStatus(int nType,
                                                    String strUserName,
                                                    int nMsgLocalID,
                                                    String strClientMsgID,
                                                    int iStatus) {
        LogUtils.debugLink("N2A_P2PChannel_RecvMsgStatus UI, iRet=" + nType + ",clientMsgId=" + strClientMsgID + ",strUserName=" + strUserName + "type=" + iStatus);
    }

    public static void N2A_P2PFileSent(String strUserName,
                                       String strClientMsgId,
                                       int iMsgLocalId) {
        LogUtils.debugLink("ffffffff-----------N2A_P2PFileSent ..........222 222 iret=" + iMsgLocalId);
    }

    public static void N2A_NewSyncCheck_End(int iRet) {
        // The end of a sync check is only logged with its result code.
        LogUtils.debug(TAG, "N2A_NewSyncCheck_End ==== " + iRet);
    }
    public static String GetAesKeyID() {
        // The key id is "android#" followed by the current epoch milliseconds, for example
        // "android#1234567890123"; two calls within the same millisecond return the same id.
        return "android#" + System.currentTimeMillis();
    }

    public static void N2A_P2P_SendFileSpeed(String strCmd, int iKbps, int iProcess) {
        // This shares the video module's progress handler with N2A_Speed_UpVedio.
        CoreModuleHolder.getInstance().getChatVideoModule().notifyVideoProgress(strCmd, iKbps, iProcess);
    }

    public static void N2A_P2POfflineRsa(int nRetCode, String pcClientMsgId, String getErrMsg) {
    }

    public static void N2A_SetP2PMsgStatue(final P2PAboutMsgResponse p2pAboutMsgResponse, String pcClientMsgId, String getErrMsg) {


    }

    /**
     * 透传消息
     */
    public static void N2A_DirectSendRecv(String valueUserName, String valueData) {
        LogUtils.errorLink("from " + valueUserName + "Data :" + valueData);
        // Logs sender and data at error level first, then hands both strings unchanged to the chat
        // module.
        CoreModuleHolder.getInstance().getChatModule().N2A_DirectSendRecv(valueUserName, valueData);
    }

    public static void N2A_GetUserPositionByIp(int nRetCode, float fLongitude, float fLatitude) {
        // The position result is only logged with its coordinates and code.
        LogUtils.debugLink("ffffffff-N2A_GetUserPositionByIp  fLongitude=" + fLongitude + ", fLatitude=" + fLatitude + ", iRet=" + nRetCode);
    }

    public static void N2A_SyncSetting(final int iCurrKey, final String pcData, final int[] pnText,
                                       final int[] piCtrl){

    }


    /**
     * Parses the client message id exactly as N2A_UserPhotoUplaod does, but makes no upload
     * report. Code 0 passes the parsed parts and image URL to notifyUserInfoChange; any other code
     * goes to notifyMessage with the raw id and message.
     */
    public static void N2A_QRcodeUpload(int nRetCode, String pcClientMsgId, String strImgUrl,
                                        String getErrMsg) {
        LogUtils.debug(TAG, "N2A_QRcodeUpload  == " + pcClientMsgId);
        AccountModule accountModule = CoreModuleHolder.getInstance().getAccountModule();

        LogUtils.debug("AccountModule", "N2A_QRcodeUpload nRetCode:" + nRetCode);
        LogUtils.debug("AccountModule", "N2A_QRcodeUpload getErrMsg:" + getErrMsg);
        LogUtils.debug("AccountModule", "N2A_QRcodeUpload pcClientMsgId:" + pcClientMsgId);
        LogUtils.debug("AccountModule", "N2A_QRcodeUpload strImgUrl:" + strImgUrl);

        String emailORFacebookAccountPwd = null;
        int userName = 0;
        String[] tempStr = pcClientMsgId.split("#");
        if (tempStr != null && tempStr.length == 3) {
            emailORFacebookAccountPwd = tempStr[2];
            try {
                userName = ValueUtils.parseInt(tempStr[1]);
            } catch (Exception e) {
                LogUtils.errorLink("cast N2A_QRcodeUpload pcClientMsgId to int fail! str:" + tempStr[1]);
            }
        }

        if (nRetCode == 0) {
            accountModule.notifyUserInfoChange(pcClientMsgId, userName, emailORFacebookAccountPwd, strImgUrl);
        } else {
            accountModule.notifyMessage(pcClientMsgId, nRetCode, getErrMsg);
        }
    }

    public static void N2A_PushSetting(int iRet, String getErrMsg, int nMsgTypeFlag, String tmpcToken){
        LogUtils.debugLink("N2A_PushSetting - strErr" + getErrMsg + " tmpcToken - " + tmpcToken);
        // The push setting result and token are forwarded unchanged to the auth module after
        // logging.
        CoreModuleHolder.getInstance().getAuthModule().N2A_PushSetting(iRet, getErrMsg, nMsgTypeFlag, tmpcToken);
    }


    public static void N2A_OnTimer(int nSec) {
        // Each tick calls the socket module's onTimer with no arguments, whatever nSec holds.
        CoreModuleHolder.getInstance().getSocketConnectModule().onTimer();
    }
    /**
     * 网络层将其他功能的处理结果回传给APP层
     *
     * @param nStatus     返回码
     * @param pResully    回包数据
     */
    public static void N2A_SendDataPacket(int nStatus, String msgid, String nCmdID, DataPacket pResully){
        // A request sent through the app's ApiManager waits for its reply in that manager's map.
        if (nCmdID != null && app.net.api.ApiManager.getInstance().callbacks.containsKey(nCmdID)) {
            app.net.api.ApiManager.getInstance().N2A_SendDataPacket(nStatus, msgid, nCmdID, pResully);
            return;
        }
        // Reached when nCmdID is null or has no entry in the app manager's callbacks, so each
        // packet goes to exactly one of the two managers.
        ApiManager.getInstance().N2A_SendDataPacket(nStatus, msgid, nCmdID, pResully);
    }

    /**
     *  服务器推送 DataPacket 消息
     */
    public static void N2A_ServerNotify(DataPacket packet){
        // Dispatch matches response and request command ids: 700010 with request 1 goes to
        // notifyRoomInfo, 700010 with request 2 to notifySimpleRoomInfo, and 700016 with any
        // request id whose lowest bit is set to notifySimpleRoomUpdate, for example request 3,
        // since 3 & 1 = 1. Packets matching none of these are dropped.
        if (packet.iResponseCmdID == 700010L &&
                packet.iRequestCmdID == 1L){
            LogUtils.debug("111111111", "SyncNotify:MM_VOIP_PUSHTYPE_INVITE");
            CoreModuleHolder.getInstance().getVideoChatManager().notifyRoomInfo(packet);
        } else if (packet.iResponseCmdID == 700010L &&
                packet.iRequestCmdID == 2L){
            CoreModuleHolder.getInstance().getVideoChatManager().notifySimpleRoomInfo(packet);
        } else if (packet.iResponseCmdID == 700016L && (packet.iRequestCmdID & 1L)!=0L){
            CoreModuleHolder.getInstance().getVideoChatManager().notifySimpleRoomUpdate(packet);
        }
    }

    /**
     * BaseResponseError
     * @param iRet 返回码
     * @param iCmdID 消息接口ID
     */
    public static void N2A_BaseResponseError(int iRet, long iCmdID) {
        LogUtils.debug(TAG, "N2A_BaseResponseError " + iRet + " cmd id = " + iCmdID);
        // Only -1 triggers reportLocation, with the long command id narrowed to int; other codes
        // are just logged.
        if(iRet == -1){
            ApiManager.reportLocation((int)iCmdID);
        }
    }

    public static void N2A_P2PNotify(int iSVR_Cmd, byte[] sP2P_Notify) {
        // Only the command id and payload length are logged.
        LogUtils.debugLink("nCmdID = " + iSVR_Cmd + "  pData Length = " + sP2P_Notify.length);
    }

    /**
     * //网络层将多媒体文件上传回包处理转交APP层
     */
    public static void N2A_MediaUpload(String pcClientMsgId, int nType, int nRetCode, String getErrMsg, String strURL, String utaskid) {
    }

    /**
     * //网络层将多媒体文件上传进度回报传给APP层
     */
    public static void N2A_MediaUpload_Speed(String pcClientMsgId, int nType, int nWiFiSpeed, int nG3Spped, int nOtherSpeed, int nProc) {
    }

    /**
     * 网络层将聊天室照片(用户头像或聊天室群头像)多媒体文件上传进度回包处理转交APP层
     */
    public static void N2A_ChatRoomPhotoUplaod_Speed(String iUpSize , int clientImgType, int nSpeed){

    }

    /**
     * 获取聊天室照片多媒体文件上传回包处理转交APP层
     */
    public static void N2A_ChatRoomPhotoUplaod(int iRet ,
                                               String iUpSize ,
                                               String pcClientMsgId ,
                                               String strSourceUrl ,
                                               String strThumbUrls ,
                                               String strOrgUrl ,
    	                                       int clientImgType,
    	                                       int fError){
		// The same photo upload result goes first to the core chat room module and then, with
		// identical arguments, to the app's union module, in that order on the calling thread.
		CoreModuleHolder.getInstance().getChatRoomModule().N2A_ChatRoomPhotoUplaod(iRet, iUpSize, pcClientMsgId, strSourceUrl, strThumbUrls, strOrgUrl, clientImgType, fError);    	
		// the photo upload controller (photo.union.upload) hears the result on the app's union module
		app.resources.strings.CoreProvider.getInstance().getUnionModule().N2A_ChatRoomPhotoUplaod(iRet, iUpSize, pcClientMsgId, strSourceUrl, strThumbUrls, strOrgUrl, clientImgType, fError);
    }

    public static void N2A_NewSyncCheck(final long lSelector) {
        // The sync request is wrapped in a Callable and handed to bolts.Task.callInBackground instead of being
        // called inline. lSelector is final so the Callable can capture it.
        bolts.Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Runs on the bolts background pool; the Callable returns null because Task needs
                // a result type.
                NewSyncManager.requestSync(lSelector);
                return null;
            }
        });
    }

    public static void N2A_Notify(final long lSelector) {
        // Like N2A_NewSyncCheck, the notify call is wrapped in a Callable and handed to bolts.Task.callInBackground
        // rather than run inline.
        bolts.Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // ServerNotifyManager receives the selector unchanged once the background task
                // runs.
                ServerNotifyManager.N2A_Notify(lSelector);
                return null;
            }
        });

    }

    /**
     * Boxes the int keys into an Integer array for querySyncKeyInfos and returns each found
     * record's current key in the order the query lists them. A null or empty result gives zeros
     * as long as the input, so [3, 5] returns [0, 0]. Otherwise the array has one entry per record
     * found, which can be fewer than the keys asked for.
     */
    public static int[] N2A_GetLastCurrSyncKey(int[] sKeys) {
        System.out.println("N2A_GetLastCurrSyncKey");
        Integer[] keys = new Integer[sKeys.length];
        for (int i = 0; i < sKeys.length; i++) {
            keys[i] = sKeys[i];
        }
        List<SyncKeyInfo> infos = SyncKeyFactory.querySyncKeyInfos(keys);
        int[] currKeys;
        if (infos == null || infos.isEmpty()) {
            currKeys = new int[keys.length];
        } else {
            currKeys = new int[infos.size()];
            for (int i = 0; i < currKeys.length; i++) {
                currKeys[i] = infos.get(i).getCurrKey();
            }
        }
        return currKeys;
    }

    public static void N2A_Begin_Upload(int nRetCode, String getErrMsg, long llBeginFileSize){
        // Passes getErrMsg and the starting file size to the SNS module's updateUploadFileSize
        // whatever nRetCode is.
        CoreModuleHolder.getInstance().getSnsModule().updateUploadFileSize(getErrMsg, llBeginFileSize);
    }
    
    public static String N2A_BytesToString(byte[] bytes) {
		String str = null;
		try {
			// Decodes as UTF-8; malformed bytes do not throw here, as this String constructor puts
			// replacement characters in their place.
			str = new String(bytes, "utf-8");
		} catch (Throwable e) {
			// Any Throwable, a null array included, is printed and logged, and null is returned to
			// the caller.
			e.printStackTrace();
			LogUtils.debugLink("N2A_BytesToString" + e.getMessage());
		}
		return str;
	}
}
