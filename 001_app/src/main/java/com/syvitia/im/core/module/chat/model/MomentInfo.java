package com.syvitia.im.core.module.chat.model;

import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;

/**
 * Plain holder; isPush defaults to false and snstype to 0 until assigned.
 */
public class MomentInfo {
    //动态id
    public String snsid;
    //动态
    public String snscontent;
    //动态标题
    public String snstitle;
    //动态图标
    public String snsimg;
    //动态描述
    public String snspoints;
    //动态类型
    public int snstype;
    //是否是推送 动态
    public boolean isPush;
    //动态长文
    public LongtextSimpleBean longtextSimpleBean;

}
