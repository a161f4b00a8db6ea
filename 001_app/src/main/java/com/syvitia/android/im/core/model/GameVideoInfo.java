/*
 * Holds one game video and its thumbnail as two String fields.
 */
package com.syvitia.android.im.core.model;

public class GameVideoInfo {
    public String pcThumb;
    public String pcVideo;
}
