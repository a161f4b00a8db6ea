/*
 * Plain public-field record for one game entry: ids, display name and icons, video settings such
 * as resolution, frame rate, bit rate, width and height, and a list of per-language names.
 */
package com.syvitia.livecore.model;

import java.util.ArrayList;

public class LiveGame {
    public String GameDefaultId;
    public String GameItemId;
    public String GameItemName;
    public String Resolving;
    public int FrameRate;
    public String GameItemIcon;
    public int ScreenMode;
    public String GameItemIconThumb;
    public int Height;
    public int BitRate;
    public int IsSimpleServer;
    public int NameCount;
    public int Width;

    /**
     * Each entry pairs a Lan value with a name; NameCount is a separate field and nothing here
     * keeps it equal to this list's size.
     */
    public ArrayList<LiveGameName> NameList;

}
