/*
 * Drives a pull parser over an XML string and passes start-document, start-tag and end-tag events
 * to a listener, skipping text and other events. Parsing stops at the end of the document or at
 * the first error.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.module.chat.xml.XmlEventListener;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * XML解析工具(Pull)
 */
public final class XmlParser {
    /**
     * 解析XML内容
     */
    public static void parseXml(String xml, XmlEventListener handler) {
        // Empty or null input calls no listener method at all.
        if (!TextUtils.isEmpty(xml)) {
            ByteArrayInputStream inputStream = null;
            try {
                // getBytes uses the platform charset, which on Android is UTF-8, matching the
                // encoding given to setInput.
                inputStream = new ByteArrayInputStream(xml.getBytes());
                final XmlAttributes parser = new XmlAttributes();
                parser.setInput(inputStream, "UTF-8");
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            handler.onParserStartDocument(parser);
                            break;
                        case XmlPullParser.START_TAG:
                            handler.onParserStartTag(parser);
                            break;
                        case XmlPullParser.END_TAG:
                            handler.onParserEndTag(parser);
                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (Throwable e) {
                // Any error ends parsing and is logged with the whole XML; events already
                // delivered stay applied, and the caller is not told.
                LogUtils.errorLink("XmlUtil parserXml " + e.getMessage() + "   xml = " + xml);
            } finally {
                FileUtils.close(inputStream);
            }
        }
    }
}
