/*
 * A TextView whose click listener can be skipped once, so a tap handled by a link span does not
 * also fire the view's click. Each touch goes first to the movement method, then to the normal
 * TextView handling. Clicks pass through onClick, which drops one click after preventNextClick.
 * Long clicks are consumed. Errors from spanned text during measuring, gravity changes and setText
 * are retried with the plain string.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickPreventableTextView extends TextView implements
        android.view.View.OnClickListener {

    public boolean touching;
    public boolean suppressClick;

    private OnClickListener clickListener;

    public ClickPreventableTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        setupLongClickListener();
    }

    public ClickPreventableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLongClickListener();
    }

    public ClickPreventableTextView(Context context) {
        super(context);
        setupLongClickListener();
    }

    private void setupLongClickListener() {
        // This listener just consumes long clicks so they have no effect.
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The movement method sees the event before the view's own handling. The cast requires the
        // text to be Spannable whenever a movement method is set.
        if (this.getMovementMethod() != null)
            this.getMovementMethod().onTouchEvent(this,
                    (Spannable) this.getText(), event);

        // touching is true only while super.onTouchEvent runs.
        touching = true;
        boolean result = super.onTouchEvent(event);
        touching = false;
        return result;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The given listener is kept and this view registers itself, so every click goes through
        // onClick.
        clickListener = l;
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops exactly one click and resets the flag, so the next click reaches the listener.
        if (suppressClick)
            suppressClick = false;
        else if (clickListener != null)
            clickListener.onClick(v);
    }

    /**
     * 处理 表情异常
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException e) {
            // The retry uses a plain String, which drops all spans.
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 处理 表情异常
     * @param gravity
     */
    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }

    /**
     * 处理 表情异常
     * @param text
     * @param type
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(text.toString());
        }
    }

    public boolean isTouching() {
        return touching;
    }

    /** Swallows the next click, so a link span's tap does not also click the view. */
    public void preventNextClick() {
        suppressClick = true;
    }
}
