/*
 * Wraps a list of PropsVoice entries together with a language string.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.model.PropsVoice;

import java.util.List;

/**
 * 获取道具语音列表
 */
public class PropsVoiceResponse {
	public List<PropsVoice> datalist;
	public String lang;
}
