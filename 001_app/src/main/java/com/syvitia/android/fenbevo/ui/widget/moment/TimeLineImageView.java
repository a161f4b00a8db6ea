/*
 * Image view that can draw a GIF badge over the bottom-right corner of its image; setDrawTag turns
 * the badge on, and the badge drawable is loaded on first use and kept.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.syvitia.android.pelvobex.R;

public class TimeLineImageView extends AppCompatImageView {

    private boolean drawTag = false;
    private Drawable gifIcon;

    public TimeLineImageView(Context context) {
        super(context);
    }

    public TimeLineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override 
    protected void onDraw(Canvas canvas) {  
        try {
            super.onDraw(canvas);
            if (drawTag) {
                int width = getWidth();  
                int height = getHeight();

                if (gifIcon == null) {
                    gifIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_moment_gif);
                }

                int wIcon = gifIcon.getIntrinsicWidth();
                int hIcon = gifIcon.getIntrinsicHeight();
                // The badge keeps its intrinsic size: a 200 by 150 view with a 40 by 20 icon gets
                // bounds from 160,130 to 200,150.
                gifIcon.setBounds(width - wIcon, height - hIcon, width, height);
                gifIcon.draw(canvas);

            }
        } catch (OutOfMemoryError  e) {

        } catch (Exception e) {
        }
    } 

    /**
     * Only stores the flag; it takes effect at the next draw, which this setter does not request.
     */
    public void setDrawTag(boolean drawTag) {
        this.drawTag = drawTag;
    }
}
