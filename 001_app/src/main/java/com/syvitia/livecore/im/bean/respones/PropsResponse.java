/*
 * Wraps the props list as PropsSort entries, with no JniResponse header.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.model.PropsSort;

import java.util.List;

/**
 * 获取道具列表
 */
public class PropsResponse  {
	public List<PropsSort> proplist;

}
