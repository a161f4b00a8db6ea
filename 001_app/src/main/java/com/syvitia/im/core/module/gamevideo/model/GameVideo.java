/*
 * Mutable record of public fields with no behaviour of its own: numeric values are held as long,
 * and text, paths and URLs as String, so any code holding an instance can read or change every
 * field.
 */
package com.syvitia.im.core.module.gamevideo.model;

public class GameVideo {

    public long iGameBelongId;
    public String llId;
    public String clientId;
    public long uploadState;
    public String localVideoPath;
    public String localThumbPath;
    public long iVideoSize;
    public String pcVideoUrl;
    public String pcCoverSmallImg;
    public String pcCoverBigImg;
    public long iCreateTime;
    public long iPlayCount;
    public String pcUserName;
    public String pcNickName;
    public String pcGameName;
    public long iPostType;
    public String pcIntroduce;
    public String pcVideoName;
    public long iVideoSource;
    public long iPlayLength;
}
