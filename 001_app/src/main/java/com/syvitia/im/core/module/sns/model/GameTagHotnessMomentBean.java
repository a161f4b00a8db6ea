package com.syvitia.im.core.module.sns.model;

import com.syvitia.im.core.dao.model.Moment;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子标签的热度动态
 */
public class GameTagHotnessMomentBean {

    /**
     * Starts as an empty list, so a fresh bean carries no null list.
     */
    public List<Moment> moments = new ArrayList<>();
    public long nextSkip;
    /** The tag's own description as JSON, and its creator, game and topic flags. */
    public String tTagJson;
    public long iGameId;
    public String pcCreatorUserName;
    public String pcCreatorNickName;
    public String pcCreatorSmallHeadImgUrl;
    public long iIsTopic;
    public long iIsRecommendTopic;
    public long iRewardPoint;
    public String pcGameName;
    public long iModifyAuthority;
}
