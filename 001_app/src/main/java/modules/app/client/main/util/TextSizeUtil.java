package modules.app.client.main.util;

import android.graphics.Paint;

/**
 * Text measures for fitting text into a given height.
 */
public final class TextSizeUtil {

    private TextSizeUtil() {
    }

    /** Height in pixels of one line of text drawn at textSize pixels (at least 1). */
    public static int getLineHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return Math.max(1, paint.getFontMetricsInt(null));
    }
}
