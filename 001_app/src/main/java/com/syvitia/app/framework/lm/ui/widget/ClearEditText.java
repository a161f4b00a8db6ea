/*
 * An EditText that shows a clear icon in the end-side compound drawable slot while it has focus
 * and holds text. Releasing a touch over that icon empties the field. The icon comes from the end
 * drawable set in layout, from later setCompoundDrawables calls, or else from a built-in resource.
 * It is shown and hidden by swapping it in and out of slot 2 through RtlHelper.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;

/**
 *
 * 带清空的输入框
 * 
 */
public class ClearEditText extends EditText {

	/**
	 * Cached icon, kept while it is removed from the view so that it can be put back.
	 */
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		super(context);
		this.init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.init();
	}

	private void init() {
		Drawable[] drawables = RtlHelper.getRelativeDrawables(this);
		if (drawables != null) {
			this.clearIcon = drawables[2];
		}
		if (this.clearIcon == null) {
			this.clearIcon = ContextCompat.getDrawable(this.getContext(), R.drawable.skin_ic_chat_close);
		}
		// In the layout editor the icon stays visible.
		if (!this.isInEditMode()) {
			this.setClearIconVisible(false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable[] drawables = RtlHelper.getRelativeDrawables(this);
		if (drawables != null) {
			Drawable rightDrawable = drawables[2];
			if (rightDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
				float x = event.getX();
				int drawableWidth = rightDrawable.getIntrinsicWidth();
				int xoffset;
				if (RtlHelper.isRtlLayout()) {
					xoffset = this.getPaddingLeft();
				} else {
					// In LTR the icon sits at the right edge inside the padding: with width 300,
					// icon 40 and padding 10, the hit range is x in (250, 290). In RTL the left
					// padding marks its start.
					xoffset = this.getWidth() - drawableWidth - this.getPaddingRight();
				}
				boolean isWithinClearIcon = (x > xoffset) && (x < (xoffset + drawableWidth));
				if (isWithinClearIcon) {
					this.setText("");
				}
			}
		}

		// Always forwarded to super, so normal cursor and selection handling still runs after
		// clearing.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (focused) {
			// On focus the icon reflects current content; on losing focus it is always hidden.
			this.setClearIconVisible(this.getText().length() > 0);
		} else {
			this.setClearIconVisible(false);
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable iconDrawable = visible? this.clearIcon : null;
		Drawable[] drawables = RtlHelper.getRelativeDrawables(this);
		RtlHelper.setCompoundDrawablesWithBounds(this, drawables[0], drawables[1], iconDrawable, drawables[3]);
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		super.setCompoundDrawables(left, top, right, bottom);
		if (right != null) {
			// Only a non-null right drawable replaces the cached icon; passing null keeps it.
			this.clearIcon = right;
		}
	}

	@Override
	public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
		super.setCompoundDrawablesRelative(start, top, end, bottom);
		if (end != null) {
			this.clearIcon = end;
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int count) {
		// Visibility follows emptiness on every edit, whatever the focus state.
		this.setClearIconVisible(text.length() > 0);
	}
}
