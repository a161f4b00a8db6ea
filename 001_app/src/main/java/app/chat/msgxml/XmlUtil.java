/*
 * Drives an XmlHandler over an XML string. The text is read with XmlParser, and document-start,
 * start-tag and end-tag events are forwarded to the handler until the document ends.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

import app.chat.parser.XmlHandler;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.xml.XmlParser;

import java.io.ByteArrayInputStream;

/**
 * <p>Xml解析 工具类</p>
 */
public class XmlUtil {

    /**
     * 解析 xml，每个事件会在 <code>parser</code> 解析过程中回调给 handler
     *
     * @see XmlHandler
     */
    public static void parseXml(String xml, XmlHandler parseListener) {
        // Empty input or a null handler does nothing.
        if (TextUtils.isEmpty(xml) || parseListener == null) return;

        ByteArrayInputStream inputStream = null;

        try {
            // getBytes uses the platform default charset while the parser is told UTF-8. On
            // Android the two agree, because the default is UTF-8.
            inputStream = new ByteArrayInputStream(xml.getBytes());

            XmlParser parser = new XmlParser();

            parser.setInput(inputStream, "UTF-8");

            int eventType = parser.getEventType();

            // Text and other event types are skipped, so handlers see only tags and their
            // attributes. END_DOCUMENT itself is never reported.
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT: //文档开始时
                        parseListener.onParserStartDocument(parser);
                        break;

                    case XmlPullParser.START_TAG: // 开始标签
                        parseListener.onParserStartTag(parser);
                        break;

                    case XmlPullParser.END_TAG: // 结束标签
                        parseListener.onParserEndTag(parser);
                        break;
                }

                eventType = parser.next();
            }
        } catch (Throwable err) {
            // Any parse error stops the walk and is logged together with the full XML. Events
            // already delivered are not undone, so a handler may be left partly filled.
            LogUtils.errorLink("XmlUtil parserXml " + err.getMessage() + "   xml = " + xml);
        } finally {
            FileUtils.close(inputStream);
        }
    }

}
