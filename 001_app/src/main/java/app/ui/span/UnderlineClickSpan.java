/*
 * Clickable span that styles its text with an optional color and a chosen underline setting.
 */
package app.ui.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UnderlineClickSpan extends ClickableSpan {
    public boolean underline = true;
    public int color;

    public UnderlineClickSpan(int color, boolean underline) {
        super();
        this.color = color;
        this.underline = underline;
    }

    /**
     * This constructor leaves color at 0, so only the underline setting applies until setColor is
     * called.
     */
    public UnderlineClickSpan(boolean underline) {
        this.underline = underline;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A color of 0 counts as unset, leaving the paint's current color untouched.
        if (this.color != 0) {
            ds.setColor(this.color);
        }

        ds.setUnderlineText(underline);
    }
}
