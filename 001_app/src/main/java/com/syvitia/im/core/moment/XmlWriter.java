/*
 * Wraps an android.util.Xml serializer and passes each call straight through; the tag, attribute
 * and text calls return this so they chain. Calls must keep the serializer's order: setOutput,
 * startDocument, tags with each attribute right after its startTag, then endDocument.
 */
package com.syvitia.im.core.moment;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the XML of a message or post, tag by tag, into the writer given to setOutput.
 */
public class XmlWriter {

    /**
     * Each XmlWriter owns one serializer, so it writes one document at a time.
     */
    private final XmlSerializer serializer = Xml.newSerializer();

    public void setOutput(Writer writer) throws IOException {
        serializer.setOutput(writer);
    }

    public void startDocument(String encoding, Boolean standalone) throws IOException {
        serializer.startDocument(encoding, standalone);
    }

    public XmlWriter startTag(String namespace, String name) throws IOException {
        serializer.startTag(namespace, name);
        return this;
    }

    public XmlWriter attribute(String namespace, String name, String value) throws IOException {
        serializer.attribute(namespace, name, value);
        return this;
    }

    public XmlWriter text(String text) throws IOException {
        serializer.text(text);
        return this;
    }

    public XmlWriter endTag(String namespace, String name) throws IOException {
        serializer.endTag(namespace, name);
        return this;
    }

    /**
     * The serializer closes any tags still open and flushes the output here.
     */
    public void endDocument() throws IOException {
        serializer.endDocument();
    }
}
