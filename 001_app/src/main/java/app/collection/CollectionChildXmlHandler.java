/*
 * Fills a CollectionItem from the attributes of a collection start tag met while parsing a child
 * collection's XML, and marks the item as type 11. The title, thumb, infoid and objecttype
 * attributes go into the text, thumbnail, link and length fields, which BatchCollectionTask later
 * reads for type 11.
 */
package app.collection;

import com.syvitia.android.im.core.model.CollectionChildItem;
import com.syvitia.im.core.dao.model.CollectionItem;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public class CollectionChildXmlHandler extends XmlTagHandler {

    private final CollectionModule module;
    private final CollectionItem collectionItem;
    private final CollectionChildItem childItem;

    public CollectionChildXmlHandler(CollectionModule module, CollectionItem collectionItem,
                                     CollectionChildItem childItem) {
        super();
        this.module = module;
        this.collectionItem = collectionItem;
        this.childItem = childItem;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        if ("collection".equals(parser.getName())) {
            String title = parser.getAttributeValue("", "title");
            String thumb = parser.getAttributeValue("", "thumb");
            String infoid = parser.getAttributeValue("", "infoid");
            String objecttype = parser.getAttributeValue("", "objecttype");
            String desc = parser.getAttributeValue("", "desc");

            collectionItem.setTxtContent(title);
            // The create time comes from childItem rather than from the XML, so it is the same for
            // every collection tag parsed with this handler.
            collectionItem.setICreateTime(ConvertUtil.toLong(childItem.iCteateTime));
            collectionItem.setThumbimgurl(thumb);
            collectionItem.setLinkUrl(infoid);
            collectionItem.setLength(ConvertUtil.toLong(objecttype));
            collectionItem.setICollectionType(ConvertUtil.toLong(11));
        }
    }
}
