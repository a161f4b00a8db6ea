/*
 * Room statistics: displayed online count and total view count, both long.
 */
package com.syvitia.livecore.im.bean.respones;

public class StudioInfo {

    public long ShowOnLineCount;
    public long TotalViewCount;
}
