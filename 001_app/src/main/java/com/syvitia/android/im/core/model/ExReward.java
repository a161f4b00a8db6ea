/*
 * One extra reward: a type code, display text, an icon and three parameter strings.
 */
package com.syvitia.android.im.core.model;

public class ExReward {
	public long iRewardType;
	public String pcName;
	public String pcDesc;
	public String pcShowIcon;
	public String pcParam1;
	public String pcParam2;
	public String pcParam3;
}
