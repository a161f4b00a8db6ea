package com.syvitia.util2.xml;

import com.android.org.kxml2.io.KXmlParser;

/**
 * The pull parser that XmlParser hands to its handlers: the platform's XML pull parser, read for
 * the current tag's name and attributes.
 */
public class XmlAttributes extends KXmlParser {
}
