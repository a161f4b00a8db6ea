/*
 * Extends the base XML tag handling: on a gameblack start tag it shows a short toast with the
 * remaining block time in days and the game name, using the fragment only to read the string
 * resource.
 */
package app.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;
import com.syvitia.android.pelvobex.R;

import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;

import app.chat.room.ConvertUtil;
import app.parse.util.ToastUtil;
import album.media.TimeFormatUtil;

public class GameBlackTagParser extends XmlTagHandler {

    public final SnsBaseFragment fragment;

    public GameBlackTagParser(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        // a "gameblack" tag tells the user the game is blocked for some more time
        if ("gameblack".equalsIgnoreCase(parser.getName())) {
            String gamename = parser.getAttributeValue("", "gamename");
            String remainingtime = parser.getAttributeValue("", "remainingtime");
            // The remainingtime attribute is parsed to a long, turned into days by TimeFormatUtil,
            // and one is added, so a toDays result of 0 is shown as 1.
            long time = TimeFormatUtil.toDays(ConvertUtil.toLong(remainingtime)) + 1L;
            // The day count fills the first format argument and the game name the second.
            ToastUtil.showShort(fragment.getString(R.string.sns_err_block3, String.valueOf(time), gamename));
        }
    }
}
