/*
 * XML tag handler for the box center. When a boxext start tag is met, in any letter case, it
 * stores the tag's imgUrl and jumpUrl attributes on the screen as the link image and link target.
 */
package app.activity.union.listener;

import com.syvitia.android.fenbevo.ui.activities.ActiviesBoxCenterActivity;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * 解析XML
 */
public class BoxExtTagParser extends XmlTagHandler {

    public final ActiviesBoxCenterActivity activity;

    public BoxExtTagParser(ActiviesBoxCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        // The base handler runs first for every tag; only boxext tags also write to the screen.
        super.onParserStartTag(parser);
        if ("boxext".equalsIgnoreCase(parser.getName())) {
            ActiviesBoxCenterActivity.setLinkImg(activity, parser.getAttributeValue("", "imgUrl"));
            ActiviesBoxCenterActivity.setLinkExt(activity, parser.getAttributeValue("", "jumpUrl"));
        }
    }

}
