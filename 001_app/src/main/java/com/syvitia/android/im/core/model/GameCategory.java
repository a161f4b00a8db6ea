/*
 * Describes one game: names, icons, follow and player counts, attribute and language lists, slogan
 * and weighting flags. The constructor allocates only the three string wrappers; both arrays and
 * the String fields stay null until set.
 */
package com.syvitia.android.im.core.model;

public class GameCategory {
    public long iGameBelongId;
    public SKBuiltinString_t tDefaultName;
    public SKBuiltinString_t tIcon;
    public SKBuiltinString_t tIconThumb;
    public long iInformationCount;
    public long iIsFollowed;
    public long iFollowNum;
    public long iGroupCount;
    public long iPlayerCount;
    public long iAttrCount;
    public GameCategoryByLang[] ptAttrList;
    public long iDownLoadPoints;
    public String pcSlogan;
    public long iGBCMeldeLorCount;//游戏礼包数量
    public long iRecommendWeight;//游戏推荐权重，值越大，排序越靠前
    public long iIsSimpleServer;//游戏是否需要选择服务器，1:不用选择服务器；0:需要选择服务器
    public long iDelFlag;//游戏删除标志，1:已删除；0:未删除

    /**
     * The fields declared after this constructor get the same zero or null defaults as the ones
     * declared before it.
     */
    public GameCategory(){
        tDefaultName = new SKBuiltinString_t();
        tIcon = new SKBuiltinString_t();
        tIconThumb = new SKBuiltinString_t();
    }
    public long iInteraction;
    public long iRecommendToNewUser;
    public long iSnsAddCount;
    public long iSnsCount;
    public LangItem[] ptLangList;
}
