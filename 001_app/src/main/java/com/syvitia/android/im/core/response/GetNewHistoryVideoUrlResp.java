/*
 * Updated video link for a room's video, along with its matching stream info string.
 */
package com.syvitia.android.im.core.response;

public class GetNewHistoryVideoUrlResp extends Response{
    public long	iRoomId;
    public long iVideoId;
    public String pcNewVideoUrl;    //用于新旧视频链接使用和同步使用
    public String pcStreamcraftInfo; //用于新视频链接同步使用
}
