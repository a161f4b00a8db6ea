/*
 * Wraps a single android.util.Xml pull parser, and every handler that reads through one instance
 * shares its position in the document. setInput must be called before any other method; each call
 * to next moves every reader forward.
 */
package com.syvitia.util2.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * A pull parser over one XML document, handed to the tag handlers so that they read the current
 * tag's name, attributes and text.
 */
public class XmlAttributes {
    /**
     * One parser is created for each instance.
     */
    private final XmlPullParser parser = Xml.newPullParser();

    public void setInput(InputStream inputStream, String encoding) throws XmlPullParserException {
        parser.setInput(inputStream, encoding);
    }

    public int getEventType() throws XmlPullParserException {
        return parser.getEventType();
    }

    public int next() throws XmlPullParserException, IOException {
        return parser.next();
    }

    public String getName() {
        return parser.getName();
    }

    public String getAttributeValue(String namespace, String name) {
        return parser.getAttributeValue(namespace, name);
    }

    /**
     * Follows XmlPullParser's rule: it is called at a START_TAG, returns that element's text, and
     * leaves the parser on the END_TAG.
     */
    public String nextText() throws XmlPullParserException, IOException {
        return parser.nextText();
    }

    public String getText() {
        return parser.getText();
    }

    public boolean isWhitespace() throws XmlPullParserException {
        return parser.isWhitespace();
    }
}
