/*
 * Adds a clear button to a text field: a right-side icon appears while the field is focused and
 * holds text, and a tap released over it empties the field. The focus and text-change callbacks,
 * both registered on the field itself, decide when the icon shows. The touch handler depends on
 * them, since it only reacts while the right drawable slot is filled.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.pelvobex.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    public interface ClearEditTextListener {
    }

    private Drawable clearIcon;
    private ClearEditTextListener clearListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                clearIcon = getResources().getDrawable(R.drawable.profile_sign_close, null);
            } else {
                clearIcon = getResources().getDrawable(R.drawable.profile_sign_close);
            }
        }
        // setClearIconVisible uses setCompoundDrawables, which draws with the drawable's existing
        // bounds, so they are fixed here once to its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot holds a drawable only while the icon is shown, so taps are ignored while
        // it is hidden. For example, with width 400, right padding 20 and a 40-wide icon, only a
        // release with x strictly between 340 and 380 clears the text.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
            	boolean resize = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) && event.getX() < (getWidth() - getPaddingRight());
            	if(resize){
            		// Clearing fires onTextChanged with empty text, which hides the icon again.
            		setText("");
            	}
            }
        }
        // The event always reaches the superclass, so cursor placement and the keyboard still
        // respond to taps on the icon.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the icon only if text is already present, while losing focus
            // always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot is
        // swapped.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs regardless of focus, so the icon is shown only while the field is focused.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setOnClearEditTextListener(ClearEditTextListener listener) {
        this.clearListener = listener;
    }
}
