/*
 * Fills a caller-supplied HeroCardInfo from a hero card document. The <msg> tag gives the owner
 * fields and <hero> the hero itself, and a fixed set of child tags each fill one stat or slot
 * group. Every value is kept as the attribute's text with no number parsing, so odd values do not
 * throw here. A throw from an attribute read is only logged and ends handling of that tag.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.model.HeroCardInfo;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

public class HeroCardParser extends XmlTagHandler {
    /**
     * Written in place. Each tag kind overwrites its own fields, so a repeated tag keeps the last
     * occurrence's values.
     */
    final HeroCardInfo heroInfo;

    public HeroCardParser(HeroCardInfo heroInfo) {
        this.heroInfo = heroInfo;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        try {
            // Each tag test is a separate if rather than an else-if. Because the names differ, at
            // most one branch matches per start tag.
            if (!TextUtils.isEmpty(tag) && "msg".equalsIgnoreCase(tag)) {
                String username = attr.getAttributeValue("", "username");
                String gid = attr.getAttributeValue("", "gid");
                String aid = attr.getAttributeValue("", "aid");
                String rid = attr.getAttributeValue("", "rid");
                String displayname = attr.getAttributeValue("", "displayname");

                heroInfo.username = username;
                heroInfo.gid = gid;
                heroInfo.aid = aid;
                heroInfo.rid = rid;
                heroInfo.displayname = displayname;
            }

            if (!TextUtils.isEmpty(tag) && "hero".equalsIgnoreCase(tag)) {
                // startlv feeds heroStartLv and lv feeds heroLv; both are stored as text.
                String heroId = attr.getAttributeValue("", "heroid");
                String heroFlag = attr.getAttributeValue("", "flag");
                String heroName = attr.getAttributeValue("", "name");
                String heroStartLv = attr.getAttributeValue("", "startlv");
                String heroHeadUrl = attr.getAttributeValue("", "headurl");
                String heroLv = attr.getAttributeValue("", "lv");

                heroInfo.heroId = heroId;
                heroInfo.heroFlag = heroFlag;
                heroInfo.heroName = heroName;
                heroInfo.heroStartLv = heroStartLv;
                heroInfo.heroLv = heroLv;
                heroInfo.heroHeadUrl = heroHeadUrl;
            }

            // atk, hp, hitlv, ducklv, critlv, critatklv and critdeflv share one shape: a name and
            // a value stored as a pair under that tag's field prefix. Example: <hp name="HP"
            // value="1200"/> sets hpName "HP" and hpValue "1200".
            if (!TextUtils.isEmpty(tag) && "atk".equalsIgnoreCase(tag)) {
                String atkName = attr.getAttributeValue("", "name");
                String atkValue = attr.getAttributeValue("", "value");

                heroInfo.atkName = atkName;
                heroInfo.atkValue = atkValue;
            }

            if (!TextUtils.isEmpty(tag) && "hp".equalsIgnoreCase(tag)) {
                String hpName = attr.getAttributeValue("", "name");
                String hpValue = attr.getAttributeValue("", "value");

                heroInfo.hpName = hpName;
                heroInfo.hpValue = hpValue;
            }

            if (!TextUtils.isEmpty(tag) && "hitlv".equalsIgnoreCase(tag)) {
                String hitlvName = attr.getAttributeValue("", "name");
                String hitlvValue = attr.getAttributeValue("", "value");

                heroInfo.hitlvName = hitlvName;
                heroInfo.hitlvValue = hitlvValue;
            }

            if (!TextUtils.isEmpty(tag) && "ducklv".equalsIgnoreCase(tag)) {
                String ducklvName = attr.getAttributeValue("", "name");
                String ducklvValue = attr.getAttributeValue("", "value");

                heroInfo.ducklvName = ducklvName;
                heroInfo.ducklvValue = ducklvValue;
            }

            if (!TextUtils.isEmpty(tag) && "critlv".equalsIgnoreCase(tag)) {
                String critlvName = attr.getAttributeValue("", "name");
                String critlvValue = attr.getAttributeValue("", "value");

                heroInfo.critlvName = critlvName;
                heroInfo.critlvValue = critlvValue;
            }

            if (!TextUtils.isEmpty(tag) && "critatklv".equalsIgnoreCase(tag)) {
                String critatklvName = attr.getAttributeValue("", "name");
                String critatklvValue = attr.getAttributeValue("", "value");

                heroInfo.critatklvName = critatklvName;
                heroInfo.critatklvValue = critatklvValue;
            }

            if (!TextUtils.isEmpty(tag) && "critdeflv".equalsIgnoreCase(tag)) {
                String critdeflvName = attr.getAttributeValue("", "name");
                String critdeflvValue = attr.getAttributeValue("", "value");

                heroInfo.critdeflvName = critdeflvName;
                heroInfo.critdeflvValue = critdeflvValue;
            }

            // skill, talent, posy and soularms share a second shape: an icon with a current and a
            // maximum level, read from icon, lv and maxlv. The maxlv attribute feeds the field
            // spelled MaxLv.
            if (!TextUtils.isEmpty(tag) && "skill".equalsIgnoreCase(tag)) {
                String skillIcon = attr.getAttributeValue("", "icon");
                String skillLv = attr.getAttributeValue("", "lv");
                String skillMaxlv = attr.getAttributeValue("", "maxlv");

                heroInfo.skillIcon = skillIcon;
                heroInfo.skillLv = skillLv;
                heroInfo.skillMaxLv = skillMaxlv;
            }

            if (!TextUtils.isEmpty(tag) && "talent".equalsIgnoreCase(tag)) {
                String talentIcon = attr.getAttributeValue("", "icon");
                String talentLv = attr.getAttributeValue("", "lv");
                String talentMaxlv = attr.getAttributeValue("", "maxlv");

                heroInfo.talentIcon = talentIcon;
                heroInfo.talentLv = talentLv;
                heroInfo.talentMaxLv = talentMaxlv;
            }

            if (!TextUtils.isEmpty(tag) && "posy".equalsIgnoreCase(tag)) {
                String posyIcon = attr.getAttributeValue("", "icon");
                String posyLv = attr.getAttributeValue("", "lv");
                String posyMaxlv = attr.getAttributeValue("", "maxlv");

                heroInfo.posyIcon = posyIcon;
                heroInfo.posyLv = posyLv;
                heroInfo.posyMaxLv = posyMaxlv;
            }

            if (!TextUtils.isEmpty(tag) && "soularms".equalsIgnoreCase(tag)) {
                String soularmsIcon = attr.getAttributeValue("", "icon");
                String soularmsLv = attr.getAttributeValue("", "lv");
                String soularmsMaxlv = attr.getAttributeValue("", "maxlv");

                heroInfo.soularmsIcon = soularmsIcon;
                heroInfo.soularmsLv = soularmsLv;
                heroInfo.soularmsMaxLv = soularmsMaxlv;
            }
        } catch (Throwable tr) {
            // The log label names ChatXmlUtil and the group hero card method, so these errors read
            // the same as GroupHeroCardParser's.
            LogUtils.errorLink("ChatXmlUtil parserXmlGroupHeroCard:" + tr.getMessage());
        }
    }
}
