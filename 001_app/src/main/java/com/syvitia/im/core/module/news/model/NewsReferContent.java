/*
 * Parses an XML string describing a referred news item into its thumbnail, object type, title and
 * news id. The constructor passes the string to XmlParser with an anonymous XmlTagHandler. On each
 * start tag, that handler reads the element's text into the matching field.
 */
package com.syvitia.im.core.module.news.model;

import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.xml.XmlAttributes;

public class NewsReferContent {
	
	  public String thumb; //缩略图
	  public long mObjectType; //类型
	  public String title;
	  public String newsId;
	  
     public NewsReferContent(String defStr) {
         XmlParser.parseXml(defStr, new XmlTagHandler() {
             public void onParserStartTag(XmlAttributes attrs) {
                 super.onParserStartTag(attrs);
                 String xmlTag = attrs.getName();
                 try {
                 	if ("ObjectType".equals(xmlTag)) {
                 		// mObjectType stays 0 when no ObjectType tag appears; tags not named here
                 		// are ignored.
                 		mObjectType = ValueUtils.parseLong(attrs.nextText());
                     } else if ("Thumb".equals(xmlTag)) {
                     	thumb = attrs.nextText();
                     } else if ("Title".equals(xmlTag)) {
                     	title = attrs.nextText();
                     }else if ("InfoId".equals(xmlTag)) {
                     	newsId = attrs.nextText();
                     }
                 } catch (Throwable e) {
                     // A failure on one tag is printed and does not propagate out of the handler.
                     e.printStackTrace();
                 }
             }
         });
     }
     
}
