/*
 * Appends the "smallimgurl" attribute of each "externalinfo" start tag to a caller-supplied
 * StringBuilder, matching the tag name case-insensitively.
 */
package app.chat.msgxml;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class ExternalInfoParser3 extends XmlTagHandler {
    public final StringBuilder builder;

    public ExternalInfoParser3(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("externalinfo".equalsIgnoreCase(tag)) {
            String url = parser.getAttributeValue("", "smallimgurl");
            // Values from several externalinfo tags are concatenated with no separator. If the
            // attribute is absent and null comes back, append adds the text "null".
            builder.append(url);
        }
    }
}
