/*
 * Small and big image URLs for one cover.
 */
package com.syvitia.android.im.core.model;

public class InformationCover {
	public String pcSmallImgUrl;
	public String pcBigImgUrl;
}
