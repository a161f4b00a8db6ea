/*
 * Builds a link-card description from the attributes of a "msg" start tag. Nine attributes are
 * copied into a new HtmlBean, which is serialized with HtmlParser.toJson2 and stored as the
 * message's file path. The link URL and image URL are also kept directly as the content and url.
 * Only disableMore is converted to a number; the others stay strings.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.parse.util.HtmlParser;
import app.util.xml.XmlParser;

public final class HtmlCardParser extends XmlTagHandler {
    public final ChatMsg chatMsg;

    public HtmlCardParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("msg".equalsIgnoreCase(tag)) {
                String url = parser.getAttributeValue("", "htmlUrl");
                String host = parser.getAttributeValue("", "htmlHost");
                String desc = parser.getAttributeValue("", "htmlDes");
                String title = parser.getAttributeValue("", "htmlTitle");
                String photo = parser.getAttributeValue("", "htmlImUrl");
                String jumpUrlTxt = parser.getAttributeValue("", "jumpTxt");
                String notifyTitle = parser.getAttributeValue("", "noticeTitle");
                String disableMore = parser.getAttributeValue("", "disableMore");
                String reportid = parser.getAttributeValue("", "reportid");
                // A fresh HtmlBean is made for each "msg" tag, so nothing carries over from an
                // earlier card.
                HtmlBean htmlBean = new HtmlBean();
                htmlBean.firstImgURL = photo;
                htmlBean.desc = desc;
                htmlBean.title = title;
                htmlBean.url = url;
                htmlBean.host = host;
                htmlBean.jumpTxt = jumpUrlTxt;
                // The XML and bean names differ here: noticeTitle is stored as notifyContent, and
                // htmlImUrl as firstImgURL.
                htmlBean.notifyContent = notifyTitle;
                htmlBean.disableMore = ConvertUtil.toInt(disableMore);
                htmlBean.reportid = reportid;
                // The whole bean goes into the file path as one serialized string. Readers of this
                // message must decode the card fields from there rather than from separate ChatMsg
                // fields.
                chatMsg.setFilePath(HtmlParser.toJson2(htmlBean));
                chatMsg.setContent(url);
                chatMsg.setUrl(photo);
            }
        }
    }
}
