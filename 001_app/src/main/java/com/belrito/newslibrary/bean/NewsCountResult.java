/*
 * Holds a news identifier together with its total count and latest timestamp.
 */
package com.belrito.newslibrary.bean;

public class NewsCountResult {
    /** 新闻标识符 */
    public String identifier;
    /** 新闻总数 */
    public long total;
    /** 最新的时间 */
    public long latest;
}
