package com.syvitia.im.core.module.chat.parser;

import com.syvitia.im.core.module.chat.xml.XmlEventListener;
import com.syvitia.util2.xml.XmlAttributes;

/**
 * An XmlEventListener that ignores every event; a handler overrides the events it reads.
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
