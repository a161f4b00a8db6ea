/*
 * Routes image, video and voice start tags to the matching MsgXmlCodec node parser, which fills
 * the shared ChatMsg. Tag names match case-insensitively, and any other tag is ignored.
 */
package app.chat.msgxml;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * 媒体消息.
 */
public final class MediaMsgParser extends XmlTagHandler{

    public final ChatMsg chatMsg;

    public MediaMsgParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String strQName = parser.getName();
        if("imgmsg".equalsIgnoreCase(strQName)){	//普通图片
            MsgXmlCodec.parseImageNode(parser, chatMsg);
        }else if("videomsg".equalsIgnoreCase(strQName)){ //视频
            MsgXmlCodec.parseVideoNode(parser, chatMsg);
        } else if("voicemsg".equalsIgnoreCase(strQName)) {		//语音
            MsgXmlCodec.parseVoiceNode(parser, chatMsg);
        }
    }
    
}
