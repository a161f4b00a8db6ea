package com.syvitia.im.core.module.chat.xml;

import com.syvitia.util2.xml.XmlAttributes;

/**
 * An XmlEventListener that ignores every event; parsers override the events they read.
 */
public class XmlTagHandler implements XmlEventListener {

    @Override
    public void onParserStartDocument(XmlAttributes parser) {
    }

    @Override
    public void onParserStartTag(XmlAttributes parser) {
    }

    @Override
    public void onParserEndTag(XmlAttributes parser) {
    }
}
