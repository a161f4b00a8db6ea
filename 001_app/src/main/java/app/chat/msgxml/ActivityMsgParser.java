/*
 * Handles XML start-tag events for an activity message by passing the parser to one of three
 * ActivityMsgBuilder routines. The activity type given at construction picks the routine, and that
 * routine fills the shared ChatMsg.
 */
package app.chat.msgxml;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * <p>系统消息 活动</p>
 * <p/>
 * <br/>
 * &lt;?xml version="1.0" encoding="utf-8"?&gt;<br/>
 * &lt;activitymsg content=&quot;系统回复内容&quot;
 * label=&quot;title1&amp;lt;type=1&amp;value=00001&amp;lt;/title1&gt;&lt;title2&amp;lt;type=2&amp;value=00002&amp;lt;/title2&gt;&quot;
 * contenturl="" iconurl="http://&amp;size=&lt;%Width%&gt;*&lt;%Height%&gt;"&gt;<br/>
 * &lt;/activitymsg&gt;
 */
public final class ActivityMsgParser extends XmlTagHandler {

    /**
     * Selects the builder routine. Any value other than 20017, 20018 or 20019 leaves the ChatMsg
     * untouched.
     */
    public final int activityType;
    public final ChatMsg chatMsg;

    public ActivityMsgParser(int activityType, ChatMsg chatMsg) {
        this.activityType = activityType;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);

        String tag = parser.getName();

        // Only the activitymsg element, matched case-insensitively, triggers the dispatch. The
        // builder receives the parser while it is positioned on that start tag.
        if ("activitymsg".equalsIgnoreCase(tag)) {
            if (activityType == 20017) {
                ActivityMsgBuilder.parseActivity20017(chatMsg, parser);
            } else if (activityType == 20018) {
                ActivityMsgBuilder.parseActivity20018(chatMsg, parser);
            } else if (activityType == 20019) {
                ActivityMsgBuilder.parseActivity20019(chatMsg, parser);
            }
        }
    }

}
