/*
 * XML tag handler that fills a ShareMsgHolder from a shared-item payload. On a msg start tag it
 * sets the title text, loads the thumbnail with the skin placeholder, and makes the bubble open
 * the shared item.
 */
package app.chat.holder;

import com.syvitia.imageshow.ImageShow;

import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;
import app.imageshow.glide.RequestOptionsFactory;
import app.skin3.SkinManager;
import app.news.listener.NewsNavigator;

public class MsgTagParser extends XmlTagHandler {

    private final ShareMsgHolder holder;

    public MsgTagParser(ShareMsgHolder holder) {
        this.holder=holder;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        // The tag name match ignores case; other tags get only the base handler's processing.
        if ("msg".equalsIgnoreCase(parser.getName())) {
            final String infoid = parser.getAttributeValue("", "infoid");
            final String objecttype = parser.getAttributeValue("", "objecttype");
            final String thumb = parser.getAttributeValue("", "thumb");
            String title = parser.getAttributeValue("", "title");

            holder.contentText.setText(title);
            ImageShow.getInstance().displayImageWithOptions(holder.itemView.getContext(), thumb, holder.retweetImg, RequestOptionsFactory.withDrawable(true, SkinManager.getPlaceholder(holder.itemView.getContext())));
            // The click target is built from objecttype, converted to a number, and from infoid,
            // both read once when the tag is parsed.
            holder.parentView.setOnClickListener((v)->{
                NewsNavigator.openByType(holder.mActivity,ConvertUtil.toLong(objecttype),infoid);
            });
        }
    }
}
