/*
 * Draws one selection icon at the top of the view, centred horizontally within a tab that is a
 * quarter of the screen width.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.pelvobex.R;

public class SelHorizontalView extends View {
    private Bitmap icon;
    private int bitmapWidth;
    private int tabWidth;

    public SelHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public SelHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_face_tab_sel);
        bitmapWidth = icon.getWidth();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(tabWidth == 0) {
            // The tab width is worked out on the first draw and kept afterwards.
            tabWidth = ScreenUtil.getScreenWidth()/4;
        }
        // Example: a 1080 px screen gives a 270 px tab, and a 40 px icon starts at 135 - 20 = 115.
        // Integer division drops any half pixel.
        int curX = tabWidth/2-bitmapWidth/2;
        canvas.drawBitmap(icon,0+curX,0,null);
    }
}
