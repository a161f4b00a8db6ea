/*
 * Static helpers that the float-window views call for channel and live actions. quitWar turns a
 * FloatListBean into a room id and asks WarChannelPresenter to quit that channel.
 */
package app.assist.floatwindow;

import app.chat.room.ChatRoomUtils;
import com.syvitia.util2.LogUtils;
import app.voip.warchannel.callback.WarChannelPresenter;
import com.syvitia.android.fenbevo.model.FloatListBean;

public class FloatWindowAssistUtils {

	public static void stopGoLive() {
		LogUtils.debug("FloatWindowAssistUtils", "FloatWindowAssistUtils stopGoLive");
	}

	/**
	 * 退出语音频道
     */
	public static void quitWar(FloatListBean bean) {
		LogUtils.debug("FloatWindowAssistUtils", "FloatWindowAssistUtils quiteWar:mFloatBean" +bean);
		// A null bean does nothing. Bean type 1 maps to a chat-room id and type 2 to a game-room
		// id. Any other type passes a null roomId to quitWarChannel.
		if (bean != null) {
			String roomId = null;
			if (bean.type == 1) {
				roomId = ChatRoomUtils.makeChatRoomId(bean.id);
			} else if (bean.type == 2) {
				roomId = ChatRoomUtils.makeGameRoomId(bean.id);
			}
			WarChannelPresenter.getInstance().quitWarChannel(roomId);//退出当前语音战队
		}
	}

}
