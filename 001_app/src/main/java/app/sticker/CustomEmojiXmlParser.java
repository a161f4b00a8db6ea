/*
 * Fills a given CustomEmoji from emoji XML, acting as an XmlHandler that XmlParser drives. Only
 * start tags do work. On an imgmsg tag, matched without regard to case, the tag's attributes are
 * copied onto the emoji object passed in, which is changed in place. The full source XML is stored
 * on it as well.
 */
package app.sticker;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.CustomEmoji;

import app.chat.parser.XmlHandler;
import app.util.xml.XmlParser;

public class CustomEmojiXmlParser implements XmlHandler {
    public final CustomEmoji emoji;
    public final String contentXml;
    public final StickerManager manager;

    public CustomEmojiXmlParser(StickerManager manager, CustomEmoji emoji, String contentXml) {
        this.manager = manager;
        this.emoji = emoji;
        this.contentXml = contentXml;
    }

    @Override
    public void onParserEndTag(XmlParser parser) {
    }

    @Override
    public void onParserStartDocument(XmlParser parser) {
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        String tagName = parser.getName();
        // Other tags are ignored, so XML without an imgmsg tag leaves the emoji's fields
        // untouched.
        if (!TextUtils.isEmpty(tagName) && "imgmsg".equalsIgnoreCase(tagName)) {
            String attrNameCustomId = parser.getAttributeValue("", "customid");
            String attrNameCdnBigImgUrl = parser.getAttributeValue("", "cdnbigimgurl");
            String attrNameThumbnail = parser.getAttributeValue("", "cdnthumburl");
            String attrThumbW = parser.getAttributeValue("", "thumbW");
            String attrThumbH = parser.getAttributeValue("", "thumbH");
            String attrNameIsGif = parser.getAttributeValue("", "gif");
            String attrNameIsSystem = parser.getAttributeValue("", "issystem");
            this.emoji.setCustomid(attrNameCustomId);
            this.emoji.setCdnbigimgurl(attrNameCdnBigImgUrl);
            this.emoji.setCdnthumburl(attrNameThumbnail);
            this.emoji.setContentXml(this.contentXml);
            // Only the exact string "true" sets gif or system. "TRUE", "1" or any other value,
            // including null, gives false.
            this.emoji.setIsGif("true".equals(attrNameIsGif));
            this.emoji.setThumbH(attrThumbH);
            this.emoji.setThumbW(attrThumbW);
            this.emoji.setIssystem("true".equals(attrNameIsSystem));
        }
    }
}
