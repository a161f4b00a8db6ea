package com.syvitia.im.core.module.chat.xml;

import com.syvitia.util2.xml.XmlAttributes;

/**
 * Receives the events of XmlParser.parseXml: document start, tag start and tag end.
 */
public interface XmlEventListener {

    void onParserStartDocument(XmlAttributes parser);

    void onParserStartTag(XmlAttributes parser);

    void onParserEndTag(XmlAttributes parser);
}
