/*
 * Fills a JumpParam from a "system" element and collects the text of ExtraParam children inside a
 * JumpParam3 element. The inJumpParam3 flag links the two callbacks: the JumpParam3 start tag sets
 * it and its end tag clears it, so ExtraParam tags outside that span are ignored. The shared list
 * is cleared when JumpParam3 opens and attached to jumpParam.jumpParam3 when it closes.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.module.chat.model.JumpParam;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public final class JumpParamParser extends XmlTagHandler {
    /**
     * True only between a JumpParam3 start tag and its matching end tag.
     */
    public boolean inJumpParam3 = false;
    public final JumpParam jumpParam;
    public final ArrayList jumpParam3List;

    public JumpParamParser(JumpParam jumpParam, ArrayList jumpParam3List) {
        this.jumpParam = jumpParam;
        this.jumpParam3List = jumpParam3List;
    }

    @Override
    public void onParserEndTag(XmlParser parser) {
        super.onParserEndTag(parser);
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("JumpParam3".equalsIgnoreCase(tag)) {
                inJumpParam3 = false;
                // Assigns the caller's list itself, not a copy, so later changes to that list show
                // through the bean.
                jumpParam.jumpParam3 = jumpParam3List;
            }
        }
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {
            if("system".equalsIgnoreCase(tag)) {
                jumpParam.title = parser.getAttributeValue("", "title");
                jumpParam.extenalUrl = parser.getAttributeValue("", "ExtenalUrl");
                jumpParam.imgUrl = parser.getAttributeValue("", "ImgUrl");
                jumpParam.jumpPage = parser.getAttributeValue("", "JumpPage");
                jumpParam.jumpParam1 = parser.getAttributeValue("", "JumpParam1");
                jumpParam.jumpParam2 = parser.getAttributeValue("", "JumpParam2");
                jumpParam.moreText = parser.getAttributeValue("", "MoreText");
                jumpParam.linkFlag = parser.getAttributeValue("", "LinkFlag");
                jumpParam.reportid = parser.getAttributeValue("", "reportid");
                jumpParam.reportid2 = parser.getAttributeValue("", "reportid2");
                String guestshow = parser.getAttributeValue("", "guestshow");
                jumpParam.guestshow = ConvertUtil.toInt(guestshow);
                String content = parser.getAttributeValue("", "text");
                // "+++++" marks a line break and becomes "\r\n"; e.g. "a+++++b" becomes "a", CRLF,
                // "b".
                if (!TextUtils.isEmpty(content))
                    content = content.replace("+++++", "\r\n");
                jumpParam.text = content;
            } else if ("JumpParam3".equalsIgnoreCase(tag)) {
                inJumpParam3 = true;
                // Because of this clear, a second JumpParam3 element replaces the values of the
                // first rather than adding to them.
                jumpParam3List.clear();
            } else if ("ExtraParam".equalsIgnoreCase(tag) && inJumpParam3) {
                try {
                    // nextText returns the element's text. If it throws, the stack trace is
                    // printed and no value is added for that element.
                    jumpParam3List.add(parser.nextText());
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
