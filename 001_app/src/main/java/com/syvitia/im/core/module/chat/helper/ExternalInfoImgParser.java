/*
 * Appends the smallimgurl attribute of each <externalinfo> tag to a caller-supplied builder. The
 * result is read from that builder after parsing, and repeated tags are joined without a
 * separator.
 */
package com.syvitia.im.core.module.chat.helper;

import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.util2.xml.XmlAttributes;

public class ExternalInfoImgParser extends XmlTagHandler {
    final StringBuilder imgBuilder;

    public ExternalInfoImgParser(StringBuilder imgBuilder) {
        this.imgBuilder = imgBuilder;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        if ("externalinfo".equalsIgnoreCase(tag)) {
            String imgUrl = attr.getAttributeValue( "", "smallimgurl");
            imgBuilder.append(imgUrl);
        }
    }
}
