/*
 * Holds the rules for drawing cards, including the cost, whether drawing is still possible and the
 * free draw timing.
 */
package com.syvitia.android.im.core.model;

/**
 * 抽卡规则
 */
public class DrawCardRule {
    public long iDrawCardType;    
    public long iDrawCardCost;//抽1次消耗算力值
    public long iCanDrawCard;//1表示可以抽卡，0表示今日已抽完
    public long iFreeDrawTimeSect;//免费抽卡时间区间
    public long iNextFreeDrawTime;//下次免费抽卡时间，只有当iDrawCardType为1时该值才有效,时间为时分秒

}
