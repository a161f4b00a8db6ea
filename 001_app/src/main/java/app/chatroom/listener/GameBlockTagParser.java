/*
 * XML tag handler that, on a gameblack start tag, reads the remainingtime attribute and shows the
 * chat room block toast with a day count. Other tags get only the base handler's processing.
 */
package app.chatroom.listener;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;
import com.syvitia.android.pelvobex.R;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.parse.util.ToastUtil;
import app.util.xml.XmlParser;
import album.media.TimeFormatUtil;

public class GameBlockTagParser extends XmlTagHandler {
    private final ChatRoomFragment fragment;

    public GameBlockTagParser(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        if ("gameblack".equalsIgnoreCase(parser.getName())) {
            String remainTime = parser.getAttributeValue("", "remainingtime");
            Long blockAccountTime = ConvertUtil.toLong(remainTime);
            // Adds one to the day count from TimeFormatUtil; for example, a remaining time that
            // converts to 0 days shows 1 and one that converts to 2 shows 3.
            long BLOCKACCOUNT_DAYS = TimeFormatUtil.toDays(blockAccountTime) + 1;
            ToastUtil.showShort(fragment.getString(R.string.sns_err_block_chatroom, String.valueOf(BLOCKACCOUNT_DAYS)));
        }
    }
}
