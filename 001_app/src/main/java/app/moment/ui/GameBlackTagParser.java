/*
 * XML tag handler for the detail screen. When the parser reaches a gameblack start tag, it reads
 * the game name and remaining-time attributes, converts the time to days and shows a toast with
 * that day count plus one.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.pelvobex.R;

import album.media.TimeFormatUtil;
import app.chat.room.ConvertUtil;
import app.parse.util.ToastUtil;
import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;

public class GameBlackTagParser extends XmlTagHandler {

    private final SnsDetailActivity activity;

    public GameBlackTagParser(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);

        // The tag name is matched ignoring case. All other tags get only the base handler's
        // processing.
        if ("gameblack".equalsIgnoreCase(parser.getName())) {
            final String gameName = parser.getAttributeValue("", "gamename");
            String remain = parser.getAttributeValue("", "remainingtime");
            long remainMis = ConvertUtil.toLong(remain);
            long days = TimeFormatUtil.toDays(remainMis);

            // One is added to the result of toDays, so a value of 2 is shown as 3.
            ToastUtil.showShort(activity.getString(R.string.sns_err_block3, String.valueOf(days + 1L), gameName));
        }
    }
}
