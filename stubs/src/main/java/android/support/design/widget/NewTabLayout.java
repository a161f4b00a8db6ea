package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Stand-in for the news library's tab strip (a TabLayout whose indicator has a set width), which
 * no registry serves: the design library's TabLayout with an indicator drawn at that width,
 * centred under the selected tab, in the indicator colour.
 */
public class NewTabLayout extends TabLayout {
    public NewTabLayout(Context context) {
        super(context);
    }

    public NewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabIndicatorWidth(final int width) {
        setSelectedTabIndicator(new Drawable() {
            private final Paint paint = new Paint();

            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                int left = b.centerX() - width / 2;
                canvas.drawRect(left, b.top, left + width, b.bottom, paint);
            }

            @Override
            public void setTint(int color) {
                paint.setColor(color);
                invalidateSelf();
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
    }
}
