/*
 * Lays out visible children in rows from the start edge, wrapping to a new row when the next child
 * plus its margins would pass the inner width; horizontalSpacing separates children and
 * verticalSpacing separates rows. onMeasure and onLayout repeat the same wrapping test
 * independently, so a change to one must be mirrored in the other or the measured size and the
 * placement will disagree. A nonzero maxLine stops both passes once that row count would be
 * exceeded and sets moreTwoLines; the listener is called at the end of every layout pass.
 */
package com.android.igg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;

public class FlowLayout extends ViewGroup {
    /**
     * Pixel gaps read from the FlowLayout styleable; they stay 0 when no attributes are given.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * 0 means no row limit; any other value is the largest number of rows that are measured and
     * laid out.
     */
    private int maxLine;
    // Set when the children need more lines than maxLine allows
    public boolean moreTwoLines;
    private OnViewListener viewListener;

    public interface OnViewListener {
        void onLayoutComplete();
    }

    public FlowLayout(Context context) {
        super(context);
        maxLine = 0;
        initAttrs(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLine = 0;
        initAttrs(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxLine = 0;
        initAttrs(context, attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height are taken from p; the margins start at zero.
        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Every child gets MarginLayoutParams because measure and layout cast to that type.
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
            try {
                horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
                verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight;
        int lineWidth = 0;
        int lineCount = 1;
        int maxLineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                // lineWidth already includes a trailing horizontalSpacing after each child, so
                // that gap counts toward the test. Example with inner width 100, children 40 wide
                // and spacing 10: the first two children make lineWidth 50 and then 100, and the
                // third (100 + 40 > 100) starts a new row.
                if (lineWidth + childWidth > sizeWidth) {
                    if (maxLine != 0) {
                        lineCount++;
                        if (lineCount > maxLine) {
                            // Children from this one on are left out of the measured size, and
                            // moreTwoLines stays true until setMaxLine or setMoreTwoLines clears
                            // it.
                            moreTwoLines = true;
                            break;
                        }
                    }
                    maxLineWidth = Math.max(lineWidth, maxLineWidth);
                    lineWidth = childWidth + horizontalSpacing;
                    // The finished row's height and one verticalSpacing are added here; the last
                    // row's height is added only at the end, in setMeasuredDimension.
                    totalHeight = (totalHeight + lineHeight) + verticalSpacing;
                    lineHeight = childHeight;
                } else {
                    lineWidth += childWidth + horizontalSpacing;
                    lineHeight = Math.max(lineHeight, childHeight);
                }
            }
        }
        // The width is the widest row, trailing spacing included, plus padding; resolveSize then
        // fits both values to the parent's specs.
        setMeasuredDimension(resolveSize((Math.max(maxLineWidth, lineWidth) + paddingLeft) + paddingRight, widthMeasureSpec), resolveSize((totalHeight + lineHeight) + (paddingTop + paddingBottom), heightMeasureSpec));
    }

    public void setMaxLine(int maxLine) {
        // Resetting the flag lets the next measure or layout pass decide it again under the new
        // limit.
        moreTwoLines = false;
        this.maxLine = maxLine;
    }

    public void setMoreTwoLines(boolean moreTwoLines) {
        this.moreTwoLines = moreTwoLines;
    }

    public void setOnViewListener(OnViewListener listener) {
        viewListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean isRtlLayout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 1 is View.LAYOUT_DIRECTION_RTL; below API 17, rows always run left to right.
            isRtlLayout = getLayoutDirection() == 1;
        } else {
            isRtlLayout = false;
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int width = getWidth();
        int sizeWidth = width - paddingLeft - paddingRight;
        int lineWidth = 0;
        int lineCount = 1;
        int lineHeight = 0;
        int lineTop = getPaddingTop();
        // lineStart is the edge where the next child begins: the inner right edge in right-to-left
        // layouts and the inner left edge otherwise.
        int lineStart = isRtlLayout ? (width - paddingRight) : paddingLeft;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int childWidthWithMargins = (childWidth + lp.leftMargin) + lp.rightMargin;
                // This is the same wrap test as in onMeasure, so rows break at the same children.
                if (lineWidth + childWidthWithMargins > sizeWidth) {
                    if (maxLine != 0) {
                        lineCount++;
                        if (lineCount > maxLine) {
                            moreTwoLines = true;
                            break;
                        }
                    }
                    lineWidth = 0;
                    // The next row starts below the tallest child of the finished row, margins
                    // included, plus verticalSpacing.
                    lineTop += lineHeight + verticalSpacing;
                    lineHeight = 0;
                    lineStart = isRtlLayout ? (width - paddingRight) : paddingLeft;
                }
                lineWidth += childWidthWithMargins + horizontalSpacing;
                int childHeightWithMargins = lp.topMargin + childHeight + lp.bottomMargin;
                lineHeight = Math.max(lineHeight, childHeightWithMargins);
                int left;
                if (isRtlLayout) {
                    // Example with width 200, right padding 10, and a child 40 wide with a right
                    // margin of 5: left = 190 - 45 = 145 and right = 185.
                    left = lineStart - (childWidth + lp.rightMargin);
                } else {
                    left = lineStart + lp.leftMargin;
                }
                int right = left + childWidth;
                int childTop = lineTop + lp.topMargin;
                // childTop already includes the top margin, so the bottom margin affects only the
                // row height, not this child's bounds.
                child.layout(left, childTop, right, childTop + child.getMeasuredHeight());
                // RTL lines grow towards the left
                lineStart += isRtlLayout ? -(childWidthWithMargins + horizontalSpacing) : childWidthWithMargins + horizontalSpacing;
            }
        }
        if (viewListener != null) {
            // Called after every layout pass, including one cut short by maxLine.
            viewListener.onLayoutComplete();
        }
    }
}
