/*
 * Builds, stores and sends a map location chat message. createLocationMsg packs the location into
 * a JSON body, creates the message through MessageHelper and stores it through the lazily fetched
 * ChatDBHelper. It then sends it through the host's task scheduler when logged in. On a nonzero
 * send code or an exception, it marks the message and queues it for resend.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import org.json.JSONObject;

import app.chat.msg.helper.MessageHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.MsgXmlCodec;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import chat.db.ChatDBHelper;

public class LocationMessageSender extends CallbackPresenter {
    public ChatDBHelper chatMsgDao;

    /**
     * Fetched from CoreProvider on first use and reused after that.
     */
    public ChatDBHelper getChatMsgDao() {
        if (chatMsgDao == null) {
            chatMsgDao = CoreProvider.getInstance().getConfig();
        }

        return chatMsgDao;
    }

    /**
     * Returns null when no user name is known. If building throws, it also returns null, or a
     * partly filled message, marked failed (13) and queued for resend, when the failure comes
     * later. After a failed send it still returns the message.
     */
    public ChatMsg createLocationMsg(String locationName, double longitude, double latitude, String url,
                                     String chatId, String msgId, int chatType, int infoType,
                                     String info, boolean audioPlayed) {
        ChatMsg container = null;

        String sender = CoreProvider.getInstance().getCommandQueue().getUserName();
        if (null == sender) return container;

        long timeMillis = TimeUtils.currentMillis();
        // A caller may supply its own message id. Otherwise the key is built from the sender, the
        // chat and the current time.
        if (null == msgId) {
            msgId = ChatMsgUtil.buildMsgKey("IGG_TEXT", sender, chatId, timeMillis);
        }

        try {
            JSONObject json = new JSONObject();
            json.put("map_location_name", locationName);
            json.put("longitude", longitude);
            json.put("latitude", latitude);
            json.put("map_url", url);
            String content = json.toString();
            // The same type code 48 is passed to sendMsg below, so keep the two in step.
            container = MessageHelper.getInstance().createMsg(msgId, TimeUtils.currentSeconds(),
                    48, chatId, locationName, content, false, 0);

            container.setUrl(url);
            container.setLength(content.length());
            if (chatType == 2) {
                container.setGroupMemberName(sender);
            }
            container.setWidth(348);
            container.setHeight(240);
            container.setChatDirection(2);

            // With infoType 0 the raw info string is stored. Any other type wraps it with
            // buildActivityMsgXml, and this stored value is what sendMsg receives.
            container.setResereStr3(infoType != 0 ? MsgXmlCodec.buildActivityMsgXml(info, infoType) : info);

            // When audioPlayed is true the message is not inserted, yet the status update and
            // resend below still refer to it by id.
            if (!audioPlayed) {
                getChatMsgDao().insertMsg(container, false);
            }

            int code;

            // When not logged in, the scheduler's offline error code is used as the send result,
            // so the failure branch below handles the message.
            if (CoreProvider.getInstance().getGroupManager().isLogined()) {
                code = host.getTaskScheduler()
                        .sendMsg(48, sender, chatId, content, msgId, container.getResereStr3(),
                                0, null, null);
            } else {
                code = host.getTaskScheduler().getOfflineErrorCode();
            }

            if (code != 0) {
                // Code -10000 queues a resend without marking status 13. Every other nonzero code
                // marks the message failed first.
                if (-10000 != code) {
                    container.setStatus(13);
                    getChatMsgDao().updateStatusById(msgId, 13);
                }

                getChatMsgDao().enqueueResend(container);
            }
        } catch (Exception e) {
            LogUtils.debug("log", "create chat location json error:" + e.getMessage());
            if (container != null) {
                container.setStatus(13);
                // Each recovery step has its own try, so a failing status update does not stop the
                // resend from being queued.
                try {
                    getChatMsgDao().updateStatusById(msgId, 13);
                } catch (Exception ex) {
                    LogUtils.debug("log", "update location msg status error:" + ex.getMessage());
                }
                try {
                    getChatMsgDao().enqueueResend(container);
                } catch (Exception ex) {
                    LogUtils.debug("log", "enqueue location msg error:" + ex.getMessage());
                }
            }
        }

        return container;
    }
}
