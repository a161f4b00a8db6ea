/*
 * Copies the media, thumbnail and original URLs, custom id and gif flag from an info start tag
 * into the given SendMsgMedia; other tags are ignored.
 */
package app.chat.msgxml;

import com.syvitia.im.core.module.chat.model.SendMsgMedia;

import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;

public final class MediaInfoParser extends XmlTagHandler {

    public final SendMsgMedia media;

    public MediaInfoParser(SendMsgMedia media) {
    	this.media = media;
    }

	@Override
	public void onParserStartDocument(XmlParser parser) {
		super.onParserStartDocument(parser);
	}

	@Override
    public void onParserStartTag(XmlParser parser){
		super.onParserStartTag(parser);
		
        String name = parser.getName();
		if ("info".equalsIgnoreCase(name)) {
			media.mediaurl = parser.getAttributeValue ("", "mediaurl");
			media.thumburl = parser.getAttributeValue ("", "thumburl");
			media.orgurl = parser.getAttributeValue ("", "orgurl");
			media.customid = parser.getAttributeValue ("", "customid");
            media.gif = parser.getAttributeValue ("", "gif");
		}
    }
}
