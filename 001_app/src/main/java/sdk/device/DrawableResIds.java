/*
 * Fixed integer IDs for drawable resources, so callers can refer to them by field name rather than
 * by raw number.
 */
package sdk.device;

public final class DrawableResIds {
    /**
     * These are literal values, not lookups done at run time.
     */
    public static final int
            icon_back = 0x7f0803cf,
            webviewer_close = 0x7f0805fd,
            ic_picture_loadfailed = 0x7f080325,
            ic_picture_loading = 0x7f080326,
            album = 0x7f08005c,
            scan_light = 0x7f080430,
            close = 0x7f080125,
            close_light = 0x7f080126,
            turn_off_bg = 0x7f0805dc,
            turn_on = 0x7f0805dd,
            push_small = 0x7f08041f,
            push = 0x7f08041e,
            ic_stat_gcm = 0x7f080396;
}
