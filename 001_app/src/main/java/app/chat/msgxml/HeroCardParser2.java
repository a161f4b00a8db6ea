/*
 * Copies the "content" and "scene" attributes of a "msg" start tag into the ChatMsg content and
 * into its message bean's scene field. Any Throwable raised while reading or storing them is
 * caught and logged. A failure therefore keeps whatever was already set and does not reach the
 * caller.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import com.syvitia.util2.LogUtils;
import app.util.xml.XmlParser;

/**
 * 带有场景字段的英雄卡片
 */
public final class HeroCardParser2 extends XmlTagHandler {
    public final ChatMsg chatMsg;

    public HeroCardParser2(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        try {
            if (!TextUtils.isEmpty(tag)) {
                if ("msg".equalsIgnoreCase(tag)) {
                    String content = parser.getAttributeValue("", "content");
                    String scene = parser.getAttributeValue("", "scene");
                    chatMsg.setContent(content);
                    // Reaches through mMessageBean, so that bean must already exist on the
                    // ChatMsg. If it is null, the resulting NullPointerException is logged by the
                    // catch below.
                    chatMsg.mMessageBean.scene = scene;
                }
            }
        } catch (Throwable e) {
            LogUtils.errorLink("ChatXmlUtil parserXmlGroupHeroCard:" + e.getMessage());
        }
    }
}
