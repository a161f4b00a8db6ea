/*
 * Builds a HeroCardInfo from a card message by handling each start tag on its own. The msg tag
 * gives the sender's ids and display name, and hero gives the hero's id, flag, name, levels and
 * head URL. Seven stat tags each give a name and value pair, and four more tags, skill, talent,
 * posy and soularms, each give an icon, level and maximum level. Every value is kept as the raw
 * attribute string, with no parsing. The same instance must receive the whole document, since each
 * tag fills only its own fields.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.module.chat.model.HeroCardInfo;

import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;
import com.syvitia.util2.LogUtils;

public final class HeroCardParser extends XmlTagHandler {

    /**
     * Filled in place as tags arrive; fields for tags that never appear keep whatever values the
     * caller's instance already had.
     */
    public final HeroCardInfo heroCard;

    public HeroCardParser(HeroCardInfo info) {
    	this.heroCard = info;
    }

	@Override
    public void onParserStartTag(XmlParser parser) {
		super.onParserStartTag(parser);
		
        // Each branch below repeats the empty check, so an empty name matches none of them. The
        // compare ignores case, so HERO and hero are handled alike, and only one branch can match
        // a given tag.
        String name = parser.getName();

        try {
            if (!TextUtils.isEmpty(name) && "msg".equalsIgnoreCase(name)) {
                String username = parser.getAttributeValue ("", "username");
                String gid = parser.getAttributeValue ("", "gid");
                String aid = parser.getAttributeValue ("", "aid");
                String rid = parser.getAttributeValue ("", "rid");
                String displayname = parser.getAttributeValue ("", "displayname");

                heroCard.username = username;
                heroCard.gid = gid;
                heroCard.aid = aid;
                heroCard.rid = rid;
                heroCard.displayname = displayname;
            }

            // The startlv attribute goes to heroStartLv and lv goes to heroLv; both stay strings.
            if (!TextUtils.isEmpty(name) && "hero".equalsIgnoreCase(name)) {
                String heroid = parser.getAttributeValue ("", "heroid");
                String flag = parser.getAttributeValue ("", "flag");
                String heroname = parser.getAttributeValue ("", "name");
                String startlv = parser.getAttributeValue ("", "startlv");
                String headurl = parser.getAttributeValue ("", "headurl");
                String lv = parser.getAttributeValue ("", "lv");

                heroCard.heroId = heroid;
                heroCard.heroFlag = flag;
                heroCard.heroName = heroname;
                heroCard.heroStartLv = startlv;
                heroCard.heroLv = lv;
                heroCard.heroHeadUrl = headurl;
            }
            // The seven stat tags from atk to critdeflv share one shape: a name and a value
            // attribute stored as a pair. A repeated tag overwrites the earlier pair.
            if (!TextUtils.isEmpty(name) && "atk".equalsIgnoreCase(name)) {
                String k = parser.getAttributeValue ("", "name");
                String v = parser.getAttributeValue ("", "value");

                heroCard.atkName = k;
                heroCard.atkValue = v;
            }

            if (!TextUtils.isEmpty(name) && "hp".equalsIgnoreCase(name)) {
                String k = parser.getAttributeValue ("", "name");
                String v = parser.getAttributeValue ("", "value");

                heroCard.hpName = k;
                heroCard.hpValue = v;
            }

            if (!TextUtils.isEmpty(name) && "hitlv".equalsIgnoreCase(name)) {
                String k = parser.getAttributeValue ("", "name");
                String v = parser.getAttributeValue ("", "value");

                heroCard.hitlvName = k;
                heroCard.hitlvValue = v;
            }

            if (!TextUtils.isEmpty(name) && "ducklv".equalsIgnoreCase(name)) {
                String k = parser.getAttributeValue ("", "name");
                String v = parser.getAttributeValue ("", "value");

                heroCard.ducklvName = k;
                heroCard.ducklvValue = v;
            }
            if (!TextUtils.isEmpty(name) && "critlv".equalsIgnoreCase(name)) {
                String k = parser.getAttributeValue ("", "name");
                String v = parser.getAttributeValue ("", "value");

                heroCard.critlvName = k;
                heroCard.critlvValue = v;
            }

            if (!TextUtils.isEmpty(name) && "critatklv".equalsIgnoreCase(name)) {
                String k = parser.getAttributeValue ("", "name");
                String v = parser.getAttributeValue ("", "value");

                heroCard.critatklvName = k;
                heroCard.critatklvValue = v;
            }

            if (!TextUtils.isEmpty(name) && "critdeflv".equalsIgnoreCase(name)) {
                String k = parser.getAttributeValue ("", "name");
                String v = parser.getAttributeValue ("", "value");

                heroCard.critdeflvName = k;
                heroCard.critdeflvValue = v;
            }

            // The skill, talent, posy and soularms tags also share one shape: icon, current level
            // lv and maxlv, all kept as text.
            if (!TextUtils.isEmpty(name) && "skill".equalsIgnoreCase(name)) {
                String icon = parser.getAttributeValue ("", "icon");
                String lv = parser.getAttributeValue ("", "lv");
                String maxlv = parser.getAttributeValue ("", "maxlv");

                heroCard.skillIcon = icon;
                heroCard.skillLv = lv;
                heroCard.skillMaxLv = maxlv;
            }
            if (!TextUtils.isEmpty(name) && "talent".equalsIgnoreCase(name)) {
                String icon = parser.getAttributeValue ("", "icon");
                String lv = parser.getAttributeValue ("", "lv");
                String maxlv = parser.getAttributeValue ("", "maxlv");

                heroCard.talentIcon = icon;
                heroCard.talentLv = lv;
                heroCard.talentMaxLv = maxlv;
            }
            if (!TextUtils.isEmpty(name) && "posy".equalsIgnoreCase(name)) {
                String icon = parser.getAttributeValue ("", "icon");
                String lv = parser.getAttributeValue ("", "lv");
                String maxlv = parser.getAttributeValue ("", "maxlv");

                heroCard.posyIcon = icon;
                heroCard.posyLv = lv;
                heroCard.posyMaxLv = maxlv;
            }
            if (!TextUtils.isEmpty(name) && "soularms".equalsIgnoreCase(name)) {
                String icon = parser.getAttributeValue ("", "icon");
                String lv = parser.getAttributeValue ("", "lv");
                String maxlv = parser.getAttributeValue ("", "maxlv");

                heroCard.soularmsIcon = icon;
                heroCard.soularmsLv = lv;
                heroCard.soularmsMaxLv = maxlv;
            }
        } catch (Throwable e) {
            // The logged label is the same one GroupCardParser uses, so errors from the two
            // parsers read alike in the log.
            LogUtils.errorLink("ChatXmlUtil parserXmlGroupHeroCard:" + e.getMessage());
        }
    }
}
