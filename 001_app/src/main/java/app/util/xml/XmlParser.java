package app.util.xml;

import com.syvitia.util2.xml.XmlAttributes;

/**
 * The pull parser that this version of the code hands to its tag handlers: {@link XmlAttributes}.
 */
public class XmlParser extends XmlAttributes {
}
