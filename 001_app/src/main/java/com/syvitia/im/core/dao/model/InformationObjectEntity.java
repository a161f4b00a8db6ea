/*
 * Stores one news item as a plain record: author name fields; title, description and type; game,
 * language and module ids; like, comment and view counters; tag and identity data; recommendation
 * flag; list index and display mode; and the game's name, icon and follow flag. It only holds and
 * hands back values and does no loading or persistence itself. Numeric getters return 0 in place
 * of a stored null, while String getters return the stored value, null included. One constructor
 * fills every field at once, and the other leaves all of them null.
 */
package com.syvitia.im.core.dao.model;

/**
 * 资讯实体数据库
 */
public class InformationObjectEntity {
    /**
     * get_id reports 0 while _id is null, so an entity built by the no-arg constructor reads as id
     * 0 until set_id is called.
     */
    private Long _id; // 主键
    /**
     * Kept as a String, unlike the numeric ids below, so its getter has no zero default and can
     * return null.
     */
    private String llId;
    //用户信息
    private String pcUsername;
    private String pcNickname;


    //动态基本信息
    private Long iCreateTime; //创建时间
    private String pcTitle; //标题
    private Long iObjectType; //ID类型
    private String pcObjectDesc; //描述
    /**
     * The joined string is kept as is; splitting on commas and handling an empty or null value is
     * left to callers.
     */
    private String ptCoverList; //封面列表 逗号分隔

    private Long iGameId; // 游戏ID
    private String pcLang; // 语言
    private Long iModuleId; //板块ID

    /**
     * Flags are held as Long; a null flag reads back through its getter as 0.
     */
    private Long iLikeFlag; //是否点赞
    private Long iTotalLikeCount; //点赞数
    private Long iTotalCommentCount; //评论数
    private Long iScannedCount; //浏览数

    //动态标签
    private String ptTagList; //标签id列表 逗号分隔
    private Long iIdentityFlag; //身份帖标签

    //资讯额外信息
    private Long iRecommendFlag; //是否推荐
    /**
     * iIndex, showType and iFocusGame are Integer while most other numbers are Long, so setters
     * and constructor arguments must use the matching boxed type.
     */
    private Integer iIndex; //条目序号
    private Integer showType; //界面显示方式

    //扩展信息
    private String pcGameName; //游戏名称
    private String pcGameIcon; //游戏图标URL
    private Integer iFocusGame; //是否关注这个游戏

    /**
     * Arguments are positional in declaration order, and many neighbours share a type; for example
     * iTotalLikeCount, iTotalCommentCount and iScannedCount sit side by side as Long, so a swap
     * compiles and moves a counter into the wrong field.
     */
    public InformationObjectEntity(Long _id, String llId, String pcUsername,
            String pcNickname, Long iCreateTime, String pcTitle,
            Long iObjectType, String pcObjectDesc, String ptCoverList,
            Long iGameId, String pcLang, Long iModuleId, Long iLikeFlag,
            Long iTotalLikeCount, Long iTotalCommentCount, Long iScannedCount,
            String ptTagList, Long iIdentityFlag, Long iRecommendFlag,
            Integer iIndex, Integer showType, String pcGameName,
            String pcGameIcon, Integer iFocusGame) {
        this._id = _id;
        this.llId = llId;
        this.pcUsername = pcUsername;
        this.pcNickname = pcNickname;
        this.iCreateTime = iCreateTime;
        this.pcTitle = pcTitle;
        this.iObjectType = iObjectType;
        this.pcObjectDesc = pcObjectDesc;
        this.ptCoverList = ptCoverList;
        this.iGameId = iGameId;
        this.pcLang = pcLang;
        this.iModuleId = iModuleId;
        this.iLikeFlag = iLikeFlag;
        this.iTotalLikeCount = iTotalLikeCount;
        this.iTotalCommentCount = iTotalCommentCount;
        this.iScannedCount = iScannedCount;
        this.ptTagList = ptTagList;
        this.iIdentityFlag = iIdentityFlag;
        this.iRecommendFlag = iRecommendFlag;
        this.iIndex = iIndex;
        this.showType = showType;
        this.pcGameName = pcGameName;
        this.pcGameIcon = pcGameIcon;
        this.iFocusGame = iFocusGame;
    }

    /**
     * Leaves every field null; all numeric getters then return 0 and all String getters return
     * null.
     */
    public InformationObjectEntity() {
    }


    public Long get_id() {
        // For example, new InformationObjectEntity().get_id() yields 0L, and after set_id(5L) it
        // yields 5L; the null stays in the field, and only the getter hides it.
        return this._id == null ? Long.valueOf(0L) : this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getLlId() {
        return this.llId;
    }

    public void setLlId(String llId) {
        this.llId = llId;
    }

    public String getPcUsername() {
        return this.pcUsername;
    }

    public void setPcUsername(String pcUsername) {
        this.pcUsername = pcUsername;
    }

    public String getPcNickname() {
        return this.pcNickname;
    }

    public void setPcNickname(String pcNickname) {
        this.pcNickname = pcNickname;
    }

    public Long getICreateTime() {
        // An unset creation time reads as 0, so callers cannot tell a missing time from an
        // explicit 0 through this getter.
        return this.iCreateTime == null ? Long.valueOf(0L) : this.iCreateTime;
    }

    public void setICreateTime(Long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public String getPcTitle() {
        return this.pcTitle;
    }

    public void setPcTitle(String pcTitle) {
        this.pcTitle = pcTitle;
    }

    public Long getIObjectType() {
        return this.iObjectType == null ? Long.valueOf(0L) : this.iObjectType;
    }

    public void setIObjectType(Long iObjectType) {
        this.iObjectType = iObjectType;
    }

    public String getPcObjectDesc() {
        return this.pcObjectDesc;
    }

    public void setPcObjectDesc(String pcObjectDesc) {
        this.pcObjectDesc = pcObjectDesc;
    }

    public String getPtCoverList() {
        return this.ptCoverList;
    }

    public void setPtCoverList(String ptCoverList) {
        this.ptCoverList = ptCoverList;
    }

    public Long getIGameId() {
        return this.iGameId == null ? Long.valueOf(0L) : this.iGameId;
    }

    public void setIGameId(Long iGameId) {
        this.iGameId = iGameId;
    }

    public String getPcLang() {
        return this.pcLang;
    }

    public void setPcLang(String pcLang) {
        this.pcLang = pcLang;
    }

    public Long getIModuleId() {
        return this.iModuleId == null ? Long.valueOf(0L) : this.iModuleId;
    }

    public void setIModuleId(Long iModuleId) {
        this.iModuleId = iModuleId;
    }

    public Long getILikeFlag() {
        return this.iLikeFlag == null ? Long.valueOf(0L) : this.iLikeFlag;
    }

    public void setILikeFlag(Long iLikeFlag) {
        this.iLikeFlag = iLikeFlag;
    }

    public Long getITotalLikeCount() {
        // Counters are returned exactly as set, with no range check; only null is mapped to 0.
        return this.iTotalLikeCount == null ? Long.valueOf(0L) : this.iTotalLikeCount;
    }

    public void setITotalLikeCount(Long iTotalLikeCount) {
        this.iTotalLikeCount = iTotalLikeCount;
    }

    public Long getITotalCommentCount() {
        return this.iTotalCommentCount == null ? Long.valueOf(0L) : this.iTotalCommentCount;
    }

    public void setITotalCommentCount(Long iTotalCommentCount) {
        this.iTotalCommentCount = iTotalCommentCount;
    }

    public Long getIScannedCount() {
        return this.iScannedCount == null ? Long.valueOf(0L) : this.iScannedCount;
    }

    public void setIScannedCount(Long iScannedCount) {
        this.iScannedCount = iScannedCount;
    }

    public String getPtTagList() {
        // Returns the joined tag ids unchanged, or null if they were never set.
        return this.ptTagList;
    }

    public void setPtTagList(String ptTagList) {
        this.ptTagList = ptTagList;
    }

    public Long getIIdentityFlag() {
        return this.iIdentityFlag == null ? Long.valueOf(0L) : this.iIdentityFlag;
    }

    public void setIIdentityFlag(Long iIdentityFlag) {
        this.iIdentityFlag = iIdentityFlag;
    }

    public Long getIRecommendFlag() {
        return this.iRecommendFlag == null ? Long.valueOf(0L) : this.iRecommendFlag;
    }

    public void setIRecommendFlag(Long iRecommendFlag) {
        this.iRecommendFlag = iRecommendFlag;
    }

    public Integer getIIndex() {
        return this.iIndex == null ? Integer.valueOf(0) : this.iIndex;
    }

    public void setIIndex(Integer iIndex) {
        this.iIndex = iIndex;
    }

    public Integer getShowType() {
        // A null showType reads as 0, the same as an explicit 0.
        return this.showType == null ? Integer.valueOf(0) : this.showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public String getPcGameName() {
        return this.pcGameName;
    }

    public void setPcGameName(String pcGameName) {
        this.pcGameName = pcGameName;
    }

    public String getPcGameIcon() {
        return this.pcGameIcon;
    }

    public void setPcGameIcon(String pcGameIcon) {
        this.pcGameIcon = pcGameIcon;
    }

    public Integer getIFocusGame() {
        // A null iFocusGame reads as Integer 0, unlike the Long flags above, so comparisons must
        // use an int or Integer value.
        return this.iFocusGame == null ? Integer.valueOf(0) : this.iFocusGame;
    }

    public void setIFocusGame(Integer iFocusGame) {
        this.iFocusGame = iFocusGame;
    }
}
