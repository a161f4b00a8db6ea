package app.chat.parser;

import app.util.xml.XmlParser;

/**
 * An XmlHandler that ignores every event; handlers override the ones they read.
 */
public abstract class XmlTagHandler implements XmlHandler {

    @Override
    public void onParserStartDocument(XmlParser parser) {
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
    }

    @Override
    public void onParserEndTag(XmlParser parser) {
    }
}
