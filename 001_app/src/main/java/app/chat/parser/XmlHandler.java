/*
 * Three callbacks a parser fires, each passing itself so handlers read the current tag.
 */
package app.chat.parser;

import app.util.xml.XmlParser;

/**
 * Receives the events of XmlUtil.parseXml.
 */
public interface XmlHandler {

    void onParserStartDocument(XmlParser parser);

    void onParserStartTag(XmlParser parser);

    void onParserEndTag(XmlParser parser);
}
