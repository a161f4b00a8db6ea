/*
 * Receives callbacks from the push SDK's intent service. A service pid report, a new client id and
 * any transmitted message with a non-null payload each start the chat services, and a new client
 * id is also posted through GetuiHelper. A feedback report is sent for each transmitted message
 * before its payload is read. Tag-setting results are mapped to a message resource and logged,
 * feedback command results are logged, and the two notification callbacks do nothing.
 */
package com.syvitia.android.fenbevo.ui.chat.getui;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.syvitia.android.fenbevo.ui.chat.ChatServices;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.LogUtils;

public class ReceiveIntentService extends GTIntentService {
    /**
     * Static, so it is shared by every instance of this service in the process; it starts at 0 and
     * goes up by one each time a payload matches the configured transmission string.
     */
    private static int transmissionCount;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.debug("ReceiveIntentService", "onReceiveServicePid -> " + pid);
        ChatServices.startServices(context);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // Feedback with the fixed action id 90001 is sent for every message, even one whose
        // payload is null; its boolean result is only logged.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        LogUtils.debug("ReceiveIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        LogUtils.debug("ReceiveIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid
                + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);

        if (payload == null) {
            LogUtils.error("ReceiveIntentService", "receiver payload = null");
        } else {
            // new String(byte[]) decodes with the platform default charset.
            String data = new String(payload);
            LogUtils.debug("ReceiveIntentService", "receiver payload = " + data);

            // A match only bumps the counter; the chat services start whether or not the payload
            // matches.
            if (data.equals(getResources().getString(R.string.push_transmission_data))) {
                new StringBuilder().append(data).append("-").append(transmissionCount);
                transmissionCount++;
            }

            ChatServices.startServices(context);
        }
        LogUtils.debug("ReceiveIntentService", "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.error("ReceiveIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        ChatServices.startServices(context);
        // postClientId does nothing when the id stored for the current user already ends with this
        // one; otherwise it registers the id and retries on failure.
        GetuiHelper.getInstance(context).postClientId(clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.debug("ReceiveIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.debug("ReceiveIntentService", "onReceiveCommandResult -> " + cmdMessage);

        // Only actions 10009 and 10006 get further handling; any other action is logged only by
        // the line above.
        int action = cmdMessage.getAction();

        // 10009: set tag result
        if (action == 10009) {
            // The cast depends on action 10009 always arriving as a SetTagCmdMessage.
            SetTagCmdMessage setTagCmdMsg = (SetTagCmdMessage) cmdMessage;
            String sn = setTagCmdMsg.getSn();
            String code = setTagCmdMsg.getCode();

            // This fallback resource stays for any code the switch does not list.
            int text = R.string.add_tag_unknown_exception;
            // For example, "20003" selects the repeat-error text; a null or non-numeric code makes
            // Integer.valueOf throw NumberFormatException out of this callback.
            switch (Integer.valueOf(code)) {
                case 0:
                    text = R.string.add_tag_success;
                    break;

                case 20001:
                    text = R.string.add_tag_error_count;
                    break;

                case 20002:
                    text = R.string.add_tag_error_frequency;
                    break;

                case 20003:
                    text = R.string.add_tag_error_repeat;
                    break;

                case 20004:
                    text = R.string.add_tag_error_unbind;
                    break;

                case 20006:
                    text = R.string.add_tag_error_null;
                    break;

                case 20008:
                    text = R.string.add_tag_error_not_online;
                    break;

                case 20009:
                    text = R.string.add_tag_error_black_list;
                    break;

                case 20010:
                    text = R.string.add_tag_error_exceed;
                    break;

                default:
                    break;
            }

            // The selected resource is resolved only to build this log line.
            Log.d("ReceiveIntentService", "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
        } else if (action == 10006) {
            // 10006: third party feedback result
            FeedbackCmdMessage feedbackCmdMsg = (FeedbackCmdMessage) cmdMessage;
            String appid = feedbackCmdMsg.getAppid();
            String taskid = feedbackCmdMsg.getTaskId();
            String actionid = feedbackCmdMsg.getActionId();
            String result = feedbackCmdMsg.getResult();
            long timestamp = feedbackCmdMsg.getTimeStamp();
            String cid = feedbackCmdMsg.getClientId();

            LogUtils.debug("ReceiveIntentService", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = "
                    + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
        }
    }

    /**
     * Left empty, so the app does nothing here when a notification message arrives.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    /**
     * Left empty, so the app does nothing here when a notification message is clicked.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

}
