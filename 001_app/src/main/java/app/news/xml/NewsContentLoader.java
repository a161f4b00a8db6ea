/*
 * Fills a NewsContent from a news XML string by binding a NewsContentParser to it and letting
 * XmlUtil drive the parse.
 */
package app.news.xml;

import com.syvitia.im.core.module.news.model.NewsContent;

import app.chat.msgxml.XmlUtil;

//资讯xml解析器
public class NewsContentLoader {


    //解析资讯xml
    public static void parse(NewsContent content, String newXml) {
        NewsContentParser parser = new NewsContentParser(content);
        XmlUtil.parseXml(newXml, parser);
    }
}
