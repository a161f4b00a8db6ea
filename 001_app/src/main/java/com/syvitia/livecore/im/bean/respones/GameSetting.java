/*
 * Per-game stream settings: fps, bitrate, a definition label and a ResolutionResponse size.
 */
package com.syvitia.livecore.im.bean.respones;

public class GameSetting {
    public int gameid;
    public int cross;
    public int fps;
    public int bitrate;
    public String definition;
    public ResolutionResponse resolution;
}
