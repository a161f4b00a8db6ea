/*
 * Wraps a list of speed strings, which are not parsed here.
 */
package com.syvitia.livecore.im.bean.respones;

import java.util.List;

public class SpeedResponse {
	public List<String> speed;
}
