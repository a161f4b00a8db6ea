/*
 * A search bar that has two modes: a label showing a search prompt, and an editable field that
 * clears. It begins in label mode, and switchToInputMode() hides the label and shows the field.
 * The isInput flag records the mode and decides which view setTips() updates. No method here sets
 * the flag back to false.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.ClearEditText;

import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import core.ui.res.StyleableRes;

/**
 * 搜索提示，可切换为输入模式
 */
public class CommonL4 extends RelativeLayout {
    /**
     * Read by both setTips overloads to pick the view they update.
     */
    public boolean isInput = false;   // 是否为输入模式
    public TextView searchTips;
    public ClearEditText searchEdit;

    public CommonL4(Context context) {
        super(context);
        init();
    }

    public CommonL4(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        parseAttributes(context, attrs);
    }

    public CommonL4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        parseAttributes(context, attrs);
    }

    public CommonL4(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        parseAttributes(context, attrs);
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_l4, this);

        int leftRight = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        // Only horizontal padding, applied relatively so it follows the layout direction.
        ViewCompat.setPaddingRelative(this, leftRight, 0, leftRight, 0);

        searchTips = (TextView) findViewById(IdRes.tv_search_tips);
        searchEdit = (ClearEditText) findViewById(IdRes.et);

    }

    /**
     * The same text goes to the label and to the field's hint, so the prompt stays the same after
     * a switch to input mode.
     */
    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.CommonL4);

        String title = ta.getString(StyleableRes.CommonL4_l4Text);
        if (!TextUtils.isEmpty(title)) {
            searchTips.setText(title);
            searchEdit.setHint(title);
        }

        // Returns the TypedArray to the pool; it must not be read afterwards.
        ta.recycle();
    }

    // 切换到输入模式
    public void switchToInputMode() {
        // The flag is set before the views change, so later setTips calls update the field.
        isInput = true;

        searchTips.setVisibility(GONE);
        searchEdit.setVisibility(VISIBLE);
    }

    /**
     * Only the view for the current mode changes. In input mode a non-empty value becomes the hint
     * and an empty one hides the field; in label mode it becomes the label text or hides the
     * label.
     */
    public void setTips(String tips) {
        if (isInput) { // 输入模式
            if (!TextUtils.isEmpty(tips)) {
                searchEdit.setVisibility(View.VISIBLE);
                searchEdit.setHint(tips);
            } else {
                searchEdit.setVisibility(View.GONE);
            }
        } else { // 显示标签模式
            if (!TextUtils.isEmpty(tips)) {
                searchTips.setVisibility(View.VISIBLE);
                searchTips.setText(tips);
            } else {
                searchTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resource version of setTips, where an id of 0 acts like an empty string.
     */
    public void setTips(int tipsResId) {
        if (isInput) { // 输入模式
            if (tipsResId != 0) {
                searchEdit.setVisibility(View.VISIBLE);
                searchEdit.setHint(tipsResId);
            } else {
                searchEdit.setVisibility(View.GONE);
            }
        } else { // 显示标签模式
            if (tipsResId != 0) {
                searchTips.setVisibility(View.VISIBLE);
                searchTips.setText(tipsResId);
            } else {
                searchTips.setVisibility(View.GONE);
            }
        }
    }


    public void addTextChangedListener(TextWatcher listener) {
        // The watcher is attached to the edit field and sees typed text in either mode.
        if (searchEdit != null) searchEdit.addTextChangedListener(listener);
    }
}
