/*
 * Holds a page of moments together with tag arrays for JSON, ids, icons and highlight flags, and
 * the skip value for the next page.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.im.core.dao.model.Moment;

import java.util.ArrayList;
import java.util.List;

/**
 * 热度圈动态列表数据类
 */
public class HotMomentBean {

    public List<Moment> moments = new ArrayList<>();

    public String[] ptTagJson;

    public String[] pllTagId;

    public String[] ptTagIcon;
    public int[] highLightFlag;

    public long nextSkip;

}
