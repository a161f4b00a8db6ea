package com.syvitia.im.core.module.chat.xml;

import com.syvitia.util2.xml.XmlAttributes;

/**
 * Receives the events of XmlParser.parseXml: the document start and each tag's start and end,
 * with the parser positioned on that event.
 */
public interface XmlEventListener {

    void onParserStartDocument(XmlAttributes parser);

    void onParserStartTag(XmlAttributes parser);

    void onParserEndTag(XmlAttributes parser);
}
