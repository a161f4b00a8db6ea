/*
 * Video quality configuration: lists of allowed resolutions and frame rates, plus one
 * ResolutionCustomResponse per preset size with its bitrate choices.
 */
package com.syvitia.livecore.im.bean.respones;

import java.util.List;

public class ClarityCustomResponse {
	/**
	 * app config
	 */
    public List<Integer> resolutions;
    public List<Integer> fps;

	/**
	 * live config
	 */
	public	ResolutionCustomResponse r360;
	public	ResolutionCustomResponse r480;
	public	ResolutionCustomResponse r720;

}
