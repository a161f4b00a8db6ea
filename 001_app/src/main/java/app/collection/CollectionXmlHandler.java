/*
 * Copies the attributes of a collection start tag into the given CollectionItem. Text, create
 * time, thumbnail and image size are always set, while the file URL depends on the collection type
 * already on the item. That type must therefore be set before parsing, and the handler writes into
 * the caller's object in place.
 */
package app.collection;

import com.syvitia.im.core.dao.model.CollectionItem;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public class CollectionXmlHandler extends XmlTagHandler {

    private final CollectionModule module;
    private final CollectionItem collectionItem;

    public CollectionXmlHandler(CollectionModule module, CollectionItem collectionItem) {
        super();
        this.module = module;
        this.collectionItem = collectionItem;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        if ("collection".equals(parser.getName())) {
            String textcontent = parser.getAttributeValue("", "textcontent");
            String orgimgurl = parser.getAttributeValue("", "orgimgurl");
            String thumbimgurl = parser.getAttributeValue("", "thumbimgurl");
            String linkurl = parser.getAttributeValue("", "linkurl");
            String videourl = parser.getAttributeValue("", "videourl");
            String createtime = parser.getAttributeValue("", "createtime");
            String image_width = parser.getAttributeValue("", "image_width");
            String image_height = parser.getAttributeValue("", "image_height");

            collectionItem.setTxtContent(textcontent);
            collectionItem.setICreateTime(ConvertUtil.toLong(createtime));
            collectionItem.setThumbimgurl(thumbimgurl);
            collectionItem.setImgWidth(ConvertUtil.toInt(image_width));
            collectionItem.setImgHeight(ConvertUtil.toInt(image_height));
            // Type 3 takes videourl and type 1 takes orgimgurl. Type 4 replaces the text with
            // linkurl and becomes type 0, so a type 4 item with textcontent "a" and linkurl "b"
            // ends as text "b" with type 0. Other types keep their file URL.
            if (collectionItem.getICollectionType() == 3L) {
                collectionItem.setFileUrl(videourl);
            } else if (collectionItem.getICollectionType() == 1L) {
                collectionItem.setFileUrl(orgimgurl);
            } else if (collectionItem.getICollectionType() == 4L) {
                collectionItem.setTxtContent(linkurl);
                collectionItem.setICollectionType(ConvertUtil.toLong(0));
            }
        }
    }
}
