/*
 * Reacts to a mixcollection start tag, matched without regard to case. A result of 0 stores the
 * quota and requests the collection's detail for the current user. Listeners are then notified
 * through a MixCollectionUpdateTask whatever the result was.
 */
package app.collection;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public class MixCollectionXmlHandler extends XmlTagHandler {

    private final CollectionModule module;

    public MixCollectionXmlHandler(CollectionModule module) {
        super();
        this.module = module;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        if ("mixcollection".equalsIgnoreCase(parser.getName())) {
            String collectionid = parser.getAttributeValue("", "collectionid");
            String result = parser.getAttributeValue("", "result");
            String updatetime = parser.getAttributeValue("", "updatetime");
            String costspace = parser.getAttributeValue("", "costspace");
            String totalspace = parser.getAttributeValue("", "totalspace");
            if (ConvertUtil.toInt(result) == 0) {
                //存储本地缓存
                module.saveSyncInfo(ConvertUtil.toLong(updatetime), ConvertUtil.toLong(costspace), ConvertUtil.toLong(totalspace));
                final String userName = CollectionModule.coreOf(module).getCommandQueue().getUserName();
                module.getCollectionDetail(userName, true, ConvertUtil.toLong(collectionid), null);
            }
            // The task gets the raw attribute strings, so listeners receive the result and id even
            // when the result is nonzero.
            module.attach(new MixCollectionUpdateTask(this, result, collectionid));
        }
    }
}
