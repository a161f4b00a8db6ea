/*
 * XML handler that copies the attributes of a "jump" start tag, matched case-insensitively, into
 * the JumpParamBean given at construction. type, pageid and guestshow are converted with
 * ConvertUtil.toInt, while url, param1 and param2 are stored as strings. Attributes are read with
 * an empty namespace. Other tags go only to the base handler. If several jump tags appear, the
 * last one's values remain in the bean.
 */
package app.main.ui;

import com.syvitia.android.fenbevo.model.JumpParamBean;
import com.syvitia.android.fenbevo.ui.main.LoadingActivity;

import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;
import app.util.xml.XmlParser;

public class JumpTagParser extends XmlTagHandler {
    public final LoadingActivity loadingActivity;
    public final JumpParamBean jumpParams;

    public JumpTagParser(LoadingActivity activity, JumpParamBean params) {
        this.loadingActivity = activity;
        this.jumpParams = params;
    }

    @Override
    public void onParserStartTag(XmlParser tagChild) {
        super.onParserStartTag(tagChild);
        if ("jump".equalsIgnoreCase(tagChild.getName())) {
            String type = tagChild.getAttributeValue("", "type");
            String url = tagChild.getAttributeValue("", "url");
            String pageid = tagChild.getAttributeValue("", "pageid");
            String param1 = tagChild.getAttributeValue("", "param1");
            String param2 = tagChild.getAttributeValue("", "param2");
            String guestshow = tagChild.getAttributeValue("", "guestshow");
            jumpParams.jumpType = ConvertUtil.toInt(type);
            jumpParams.jumpUrl = url;
            jumpParams.jumpPageId = ConvertUtil.toInt(pageid);
            jumpParams.jumpParam1 = param1;
            jumpParams.jumpParam2 = param2;
            jumpParams.guestshow = ConvertUtil.toInt(guestshow);
        }
    }
}
