package in.srain.cube.views.ptr;

/**
 * Stands in for the header style of the app's forked copy of ultra-ptr (the fork is served by no
 * registry). Written from the app's headers and the helpers that build a style: the title's size
 * and colour, the colour of the last-update line, and the string ids of each header text. An id of
 * 0 leaves the text empty.
 */
public class HeaderStyle {
    /** Title colour. */
    public int titleTextColor;
    /** Title size in pixels. */
    public float titleTextSize;
    /** Colour of the last-update line. */
    public int lastUpdateTextColor;

    public int pullToRefreshText;
    public int releaseToRefreshText;
    public int refreshingText;
    public int completeText;
    public int lastUpdatePrefix;
    public int secondsSuffix;
    public int minutesSuffix;
    public int hoursSuffix;
}
