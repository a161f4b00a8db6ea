package com.syvitia.livecore.im.bean.respones;

/**
 * 1080p	1920×1080	3411 Kbit/s	384 Kbit/s
 * 720p	1280×720	    2375 Kbit/s	384 Kbit/s
 * 480p	720×480	        1217 Kbit/s	369 Kbit/s
 * 360p	480×360	        544 Kbit/s	144 Kbit/s
 */
public class ResolutionResponse {
    /**
     * The table order is width × height, e.g. 480p has width 720 and height 480.
     */
    public int width;
    public int height;
}
