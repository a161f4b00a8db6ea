package app.util.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * The pull parser that XmlUtil walks and hands to each XmlHandler event.
 */
public class XmlParser {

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

    public String nextText() throws XmlPullParserException, IOException {
        return parser.nextText();
    }
}
