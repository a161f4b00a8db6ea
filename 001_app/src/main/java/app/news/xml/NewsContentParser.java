/*
 * Writes news XML into the NewsContent it was built with: the text after each start tag sets one
 * field, and Item elements build the photos list for multi-photo news. Two cursor fields on the
 * content link the two handlers: inItem sends Url and Desc to the current photo instead of the top
 * level, and position, advanced at each closing Item, names that photo.
 */
package app.news.xml;

import android.text.TextUtils;

import com.syvitia.im.core.module.news.model.NewsContent;
import com.syvitia.im.core.module.news.model.NewsPhotoItem;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

import java.util.ArrayList;

//资讯消息解析器
public final class NewsContentParser extends XmlTagHandler {

    public final NewsContent content;

    public NewsContentParser(NewsContent content) {
        this.content = content;
    }

    @Override
    public void onParserEndTag(XmlParser xmlParser) {
        super.onParserEndTag(xmlParser);
        String name = xmlParser.getName();
        try {
            if(TextUtils.isEmpty(name)) {
                return;
            }
            if("Item".equals(name)){
                // position must start at the photo count for get(position) to reach the photo that
                // each new Item appends.
                content.inItem = false;
                content.position++;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onParserStartTag(XmlParser xmlParser) {
        super.onParserStartTag(xmlParser);
        String name = xmlParser.getName();
        try {
            if(TextUtils.isEmpty(name) || content == null) {
                return;
            }
            if("ObjectType".equals(name)) {
                // A non-numeric ObjectType, TimeLen or Index throws, and the catch below prints
                // it, leaving that field unchanged.
                content.type = Integer.parseInt(xmlParser.nextText());
            } else if("Url".equals(name)) {
                if(content.inItem) {
                    content.photos.get(content.position).url = xmlParser.nextText();
                } else {
                    content.url = xmlParser.nextText();
                }
            } else if("Thumb".equals(name)) {
                content.thumb = xmlParser.nextText();
            } else if("TimeLen".equals(name)) {
                content.timeLen = Integer.parseInt(xmlParser.nextText());
            } else if("Desc".equals(name)) { //多图资讯 parse
                if(content.inItem) {
                    content.photos.get(content.position).desc = xmlParser.nextText();
                } else {
                    content.desc = xmlParser.nextText();
                }
            } else if("Item".equals(name)){
                // The list is created on the first Item, and each Item appends one empty photo
                // that the later Url, Desc and Index tags fill. Example, from position 0: two
                // Items with Url a then b give photos[0].url = a, photos[1].url = b and position
                // 2.
                if (content.photos == null){
                    content.photos = new ArrayList<>();
                }
                content.photos.add(new NewsPhotoItem());
                content.inItem = true;
            } else if("Index".equals(name)){
                int index = Integer.parseInt(xmlParser.nextText());
                // An Index at or above the photo count is dropped: with three photos, 2 is stored
                // on the current photo and 5 is not.
                if(content.photos.size()>index){
                    content.photos.get(content.position).index = index;
                }
            } else if("JumpPage".equals(name)) {
                content.jumpPage = xmlParser.nextText();
            } else if("JumpParam".equals(name)) {
                content.jumpParam = xmlParser.nextText();
            } else if("JumpParam1".equals(name)) {
                content.jumpParam1 = xmlParser.nextText();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
