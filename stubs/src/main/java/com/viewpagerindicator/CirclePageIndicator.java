/*
 * Does less than the library's CirclePageIndicator: an unbound pager only moves the dot, a pager
 * with no adapter gives no dots, and the filled dot jumps to a page rather than sliding with the
 * scroll.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the app's copy of ViewPagerIndicator's CirclePageIndicator (a fork with drawable
 * dots and extra spacing, served by no registry): one dot per page of the ViewPager it is given,
 * the current page drawn with the fill drawable (or a dark circle), the others with the page
 * drawable (or a light circle), in a row centred in the view.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private int extraSpacing;
    private Drawable fillDrawable;
    private Drawable pageDrawable;
    private final float radius;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
        pagePaint.setColor(0xFFBBBBBB);
        fillPaint.setColor(0xFF444444);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            currentPage = pager.getCurrentItem();
        }
        invalidate();
    }

    /**
     * With no pager bound, this stub just moves the filled dot, while the library's
     * CirclePageIndicator throws IllegalStateException.
     */
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        currentPage = item;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setExtraSpacing(int spacing) {
        extraSpacing = spacing;
        requestLayout();
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
        invalidate();
    }

    public void setPageDrawable(Drawable drawable) {
        pageDrawable = drawable;
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private int dotSize() {
        Drawable d = pageDrawable != null ? pageDrawable : fillDrawable;
        return d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : (int) (2 * radius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int width = getPaddingLeft() + getPaddingRight() + count * dotSize() + Math.max(0, count - 1) * (extraSpacing + dotSize());
        int height = getPaddingTop() + getPaddingBottom() + dotSize();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        int size = dotSize();
        int step = size + extraSpacing + size;
        int rowWidth = count * size + (count - 1) * (extraSpacing + size);
        int left = (getWidth() - rowWidth) / 2;
        int top = (getHeight() - size) / 2;
        for (int i = 0; i < count; i++) {
            int x = left + i * step;
            boolean current = i == currentPage;
            Drawable d = current ? fillDrawable : pageDrawable;
            if (d != null) {
                d.setBounds(x, top, x + size, top + size);
                d.draw(canvas);
            } else {
                canvas.drawCircle(x + size / 2f, top + size / 2f, size / 2f, current ? fillPaint : pagePaint);
            }
        }
    }

    /**
     * Scroll offsets are ignored in this stub, so the filled dot changes only in onPageSelected,
     * while the library's indicator follows the scroll offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
