/*
 * Name and description pair, held by Gifts in its langdata field.
 */
package com.syvitia.livecore.model;

public class GiftLanguageData {
    public String name;
    public String desc;
}
