/*
 * Watches start tags during XML parsing and, on a gameblack element, shows a localized toast built
 * from its game name and remaining time. The XmlTagHandler base handling is run first for every
 * tag.
 */
package app.sns.add.listener;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.pelvobex.R;

import album.media.TimeFormatUtil;
import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.parse.util.ToastUtil;
import app.util.xml.XmlParser;

public class GameBlockTagParser extends XmlTagHandler {
    
    private final SNSAddActivity activity;
    
    
    public GameBlockTagParser(SNSAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("gameblack".equalsIgnoreCase(tag)) {
            // Both attributes are read with an empty namespace string.
            String gamename = parser.getAttributeValue("", "gamename");
            String remainingtime = parser.getAttributeValue("", "remainingtime");
            // The remaining time is converted to whole days and one is added, so a value that
            // converts to 2 days is shown as 3.
            remainingtime = String.valueOf(TimeFormatUtil.toDays(ConvertUtil.toLong(remainingtime)) + 1L);
            ToastUtil.showShort(activity.getString(R.string.sns_err_block3, remainingtime, gamename));
        }
    }
    
}
