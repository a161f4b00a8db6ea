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
}
