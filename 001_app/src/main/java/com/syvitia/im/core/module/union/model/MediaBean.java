/*
 * Holds the attributes of a media attachment parsed from an XML string. getMediaBean streams the
 * XML and creates the bean on the parser's start event. It copies the named attributes of each
 * info tag into its string fields. It returns null for empty input or when no bean was created,
 * and whatever bean state exists if parsing fails later.
 */
package com.syvitia.im.core.module.union.model;

import android.text.TextUtils;

import app.util.xml.XmlParser;

import java.io.ByteArrayInputStream;

public class MediaBean
{

    /**
     * Every field keeps the raw attribute string; lengths and thumb sizes are not converted to
     * numbers.
     */
    public String bigimglen;
    public String bigimgurl;
    public String mediaid;
    public String medialen;
    public String mediatype;
    public String mediaurl;
    public String thumbH;
    public String thumbW;
    public String thumbid;
    public String thumblen;
    public String thumburl;

    public static MediaBean getMediaBean(String xml)
    {
        MediaBean bean = null;
        if (!TextUtils.isEmpty(xml))
        {
            ByteArrayInputStream stream = new ByteArrayInputStream(xml.getBytes());
            try
            {
                XmlParser parser = new XmlParser();
                parser.setInput(stream, "UTF-8");
                // Each parser.next() advances one event, and the loop ends when the parser reports
                // event 1.
                for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next())
                {
                    switch (eventType)
                    {
                    default:
                        break;

                    // start of document
                    case 0:
                        bean = new MediaBean();
                        break;

                    // start tag
                    case 2:
                        // The tag name is compared ignoring case, but attribute names are matched
                        // exactly; a later info tag overwrites values from an earlier one.
                        if (parser.getName().equalsIgnoreCase("info"))
                        {
                            bean.mediatype = parser.getAttributeValue("", "mediatype");
                            bean.mediaurl = parser.getAttributeValue("", "mediaurl");
                            bean.mediaid = parser.getAttributeValue("", "mediaid");
                            bean.medialen = parser.getAttributeValue("", "medialen");
                            bean.thumburl = parser.getAttributeValue("", "thumburl");
                            bean.thumbid = parser.getAttributeValue("", "thumbid");
                            bean.thumblen = parser.getAttributeValue("", "thumblen");
                            bean.thumbW = parser.getAttributeValue("", "thumbW");
                            bean.thumbH = parser.getAttributeValue("", "thumbH");
                            bean.bigimgurl = parser.getAttributeValue("", "bigimgurl");
                            bean.bigimglen = parser.getAttributeValue("", "bigimglen");
                        }
                        break;
                    }
                }

            }
            catch (Exception e)
            {
                // Errors are printed and swallowed, so the caller receives the bean as it stood,
                // which is null if the failure came before event 0.
                e.printStackTrace();
            }
        }
        return bean;
    }
}
