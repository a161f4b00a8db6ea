/*
 * String-only holder for a hero card shared in chat, carrying the owner, the hero's identity, its
 * stats and its upgrade slots. Levels and values are strings, so any numeric use needs parsing.
 */
package com.syvitia.im.core.module.chat.model;

/**
 * 英雄卡片信息
 */
public class HeroCardInfo {
    public String displayname; //显示名称
    public String username; //用户名
    public String aid;
    public String gid;
    public String rid;
    public String heroId; //英雄号
    public String heroHeadUrl;
    public String heroLv; //英雄等级
    public String heroName;
    public String heroStartLv; //星级
    public String heroFlag; //英雄状态
    /**
     * Each stat comes as a label and value pair, such as hpName with hpValue.
     */
    public String hpName;
    public String hpValue;
    public String atkName;
    public String atkValue;
    public String critlvName;
    public String critlvValue;
    public String critatklvName;
    public String critatklvValue;
    public String critdeflvName;
    public String critdeflvValue;
    public String hitlvName;
    public String hitlvValue;
    public String ducklvName;
    public String ducklvValue;
    /**
     * Skill, talent, soularms and posy each have an icon plus a maximum and a current level.
     */
    public String skillIcon;
    public String skillMaxLv;
    public String skillLv;
    public String talentIcon;
    public String talentMaxLv;
    public String talentLv;
    public String soularmsIcon;
    public String soularmsMaxLv;
    public String soularmsLv;
    public String posyIcon;
    public String posyMaxLv;
    public String posyLv;

}
