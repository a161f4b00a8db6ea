/*
 * Builds and sends a location chat message whose content is a JSON object holding the place name,
 * the coordinates and the map url, sent through the chat module as type 48. Failed sends are
 * marked and queued for resend, much as uploadImage does for images. The ChatMsgDbHelper is
 * fetched lazily from CoreModuleHolder and kept for later calls.
 */
package com.syvitia.im.core.module.chat;

import com.syvitia.util2.LogUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;

import org.json.JSONObject;

public class ChatLocationModule extends ListenerModule {

	private ChatMsgDbHelper chatStore;
	
	/**
	 * 获取数据库或者者外面的信息部分帮助类.
	 */
	private ChatMsgDbHelper getChatStore() {
		if (chatStore == null) {
			chatStore = CoreModuleHolder.getInstance().getChatMsgDbHelper();
		}
		return chatStore;
	}


	/**创建、发送一条定位消息.
	 * @param locationName 地址名称
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param mapUrl 地图头像
	 * @param chatFriend  聊天好友id
	 * @param chatType 2： 群聊
	 * @param pcClientMsgId msgid, 为空时自动生成
	 * @param isTring true 不插入数据库 false插入数据库
	 */
	public final ChatMsg createLocationMsg(String locationName, double longitude,
			double latitude, String mapUrl, String chatFriend, String pcClientMsgId, int chatType,int mSourceId, String pcsourceXml, boolean isTring) {		
		String FromUserName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
		// Without a current user name, null is returned before any id is made or anything is
		// stored.
		if (FromUserName == null) {
            return null;
        }
		ChatMsg d = null;

		long nDBclientMsgId = System.currentTimeMillis();
		// Only null triggers a generated id; an empty id is kept as given, unlike the empty check
		// in createImageMsg.
		if (pcClientMsgId == null) {
			pcClientMsgId = ChatMsgHelper.buildKey("IGG_TEXT", FromUserName, chatFriend, nDBclientMsgId);
		}

		// Any exception, such as JSONException from put with a NaN or infinite coordinate, is
		// logged. d may then be null; a built d is marked failed (13) and queued for resend.
		try {
			JSONObject	jsonObject	= new JSONObject();
			jsonObject.put("map_location_name", locationName);
			// The coordinates are stored as JSON numbers.
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
			jsonObject.put("map_url", mapUrl);

			String json = jsonObject.toString();

			d = SystemMsgParser.buildChatMsg(pcClientMsgId,
					System.currentTimeMillis()/1000,
					48, chatFriend, locationName, json, false, 0);

			d.setUrl(mapUrl);
			// Length is the JSON text's length in characters.
			d.setLength(json.length());
			if (mSourceId != 0) {
				pcsourceXml = ChatXmlUtil.buildSourceXml(mSourceId, pcsourceXml);
			}

			if(chatType == 2  ){
				d.setGroupMemberName(FromUserName);
			}

			// The size is fixed at 348 by 240, whatever mapUrl points to.
			d.setWidth(348);
			d.setHeight(240);
			d.setChatDirection(2);
			d.setResereStr3(pcsourceXml);

			// isTring skips only the insert; the message is still sent.
			if (!isTring) {
                getChatStore().insertMsg(d, false, true);
            }
			int nRet;
			if (CoreModuleHolder.getInstance().getLoginModule().isLogined()) {
				nRet = core.getChatModule().sendMessage(48, FromUserName, chatFriend, json, pcClientMsgId, d.getResereStr3(), 0, null, null);
			} else {
				nRet = core.getChatModule().getNetworkErrorCode();
			}
			// Every failure is queued for resend, with no exception for any friend. As with
			// images, a result of -10000 leaves the status unchanged.
			if (nRet != 0) {
				if (nRet != -10000) {
					d.setStatus(13);
					getChatStore().updatePendingState(pcClientMsgId, 13);
				}
				getChatStore().saveResendMsg(d);
			}

		} catch (Exception e) {
			LogUtils.debug("log", "create chat location json error:" + e.getMessage());
			if (d != null) {
				d.setStatus(13);
				try {
					getChatStore().updatePendingState(pcClientMsgId, 13);
					getChatStore().saveResendMsg(d);
				} catch (Exception ex) {
					LogUtils.debug("log", "save location msg resend error:" + ex.getMessage());
				}
			}
		}
		return d;
	}



}
