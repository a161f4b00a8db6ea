package com.syvitia.livecore.im.bean.respones;

import java.util.List;

/**
 * 1080p	1920×1080	3411 Kbit/s	384 Kbit/s
 * 720p	1280×720	    2375 Kbit/s	384 Kbit/s
 * 480p	720×480	        1217 Kbit/s	369 Kbit/s
 * 360p	480×360	        544 Kbit/s	144 Kbit/s
 */
public class ResolutionCustomResponse {
    public	ResolutionResponse resolution;
    /**
     * A list of bitrate options here, not one value as in ClarityResponse.
     */
    public	List<Integer> bitrate;
}
