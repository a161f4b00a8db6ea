package com.syvitia.livecore.im.bean.respones;

/**
 * 1080p	1920×1080	3411 Kbit/s	384 Kbit/s
 * 720p	1280×720	    2375 Kbit/s	384 Kbit/s
 * 480p	720×480	        1217 Kbit/s	369 Kbit/s
 * 360p	480×360	        544 Kbit/s	144 Kbit/s
 */
public class ClarityResponse {
    /**
     * resolution starts null, so check it before reading width and height.
     */
    public ResolutionResponse resolution;
    public int bitrate;
    public int bandwidth;
    public int fps;
    public String name;
}
