/*
 * XML parser callback that watches start tags for a gameblack element, matched without regard to
 * case. From that element's gamename and remainingtime attributes, it builds a short toast using
 * the sns_err_block3 string. Every other tag only reaches the superclass.
 */
package app.ui.sns.game.listener;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.android.pelvobex.R;

import app.chat.room.ConvertUtil;
import app.core.parser.XmlParserCallback;
import app.parse.util.ToastUtil;
import album.media.TimeFormatUtil;
import app.util.xml.XmlParser;

public class GameBlockParser extends XmlParserCallback {
    public final BaseGameMonentFragment fragment;

    public GameBlockParser(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("gameblack".equalsIgnoreCase(tag)) {
            String gameName = parser.getAttributeValue("", "gamename");
            String remainingTime = parser.getAttributeValue("", "remainingtime");
            // The remaining time is parsed as a long and converted by TimeFormatUtil.toDays, then
            // one is added. For example, a result of 2 from toDays is shown as 3.
            String day = String.valueOf(TimeFormatUtil.toDays(ConvertUtil.toLong(remainingTime)) + 1L);
            ToastUtil.showShort(fragment.getString(R.string.sns_err_block3, day, gameName));
        }
    }
}
