/*
 * Holds an id plus an array of per-language text and cover entries.
 */
package com.syvitia.im.core.module.sns.model;

public class GameTagBean {

	public String id;
	public Content content[];
	
	public class Content {
		public String language;
		public String introduce;
		public String coverurl;
		public String content;
	}

}
