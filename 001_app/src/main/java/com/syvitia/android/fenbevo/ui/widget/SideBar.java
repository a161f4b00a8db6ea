/*
 * Draws a vertical index strip of letters (by default a star, A to Z and "#") and highlights the
 * letter under the user's finger. The view's height is split into 28 equal slots. Arrays shorter
 * than 28 entries get blank slots above them so the letters sit centred. onDraw and
 * dispatchTouchEvent use the same slot arithmetic, so a touch's y position maps back to the letter
 * drawn there. A touch move stores the new index in selectedIndex, shows that letter in the
 * optional hint TextView and redraws. Lifting or cancelling the touch calls the overridden
 * invalidate(), which clears both.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

/**
 * 侧边栏控件
 */
@SuppressLint("DrawAllocation")
public class SideBar extends View {

	private final String TAG = SideBar.class.getSimpleName();

	/**
	 * Holds 28 entries, matching the fixed 28-slot divisor used in drawing and touch mapping, so
	 * this array fills the strip with no padding slots.
	 */
	private final String[] defaultLetters = {
			"★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private String[] letters;
	/**
	 * -1 means no highlighted letter. Only a touch move sets it, and the overridden invalidate()
	 * resets it.
	 */
	private int selectedIndex = -1;

	private Paint paint = new Paint();

	private TextView hintTextView;

	private OnTouchingLetterChangedListener touchingLetterListener;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView hintTextView) {
		this.hintTextView = hintTextView;
	}

	public interface OnTouchingLetterChangedListener {
	}

	/**
	 * Clears the highlight and hides the hint whenever the view is invalidated through this
	 * method. Touch moves therefore redraw with super.invalidate() instead, or the index they just
	 * set would be wiped.
	 */
	@Override
	public void invalidate() {
		super.invalidate();
		try {
			if (DeviceUtil.isSdkAtLeast11()) {
				setBackgroundResource(R.color.transparent);
			}
		} catch (StackOverflowError ex) {

		}
		selectedIndex = -1;
		if (hintTextView != null) {
			hintTextView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Largest height seen by onDraw so far; slot size is always computed from it.
	 */
	int lastHeight = 0;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters == null) {
			letters = defaultLetters;
		}
		int height = getHeight();
		int width = getWidth();
		int singleHeight = 0;
		// The slot size never shrinks: a view that becomes shorter keeps the earlier spacing. For
		// example, a height of 560 gives 20-pixel slots, and a later height of 400 still draws
		// with 20.
		if (lastHeight < height) {
			lastHeight = height;
			singleHeight = height / 28;
		} else {
			height = lastHeight;
			singleHeight = height / 28;
		}

		float lastY = 0;
		int i = 0;
		// Blank padding slots: 10 letters give (28 - 10) / 2 = 9 slots, and lastY ends at 20 * 8 +
		// 20 = 180 with 20-pixel slots. With 28 letters the loop does not run and lastY stays 0.
		for (i = 0; i < (28 - letters.length) / 2; i++) {
			paint.setColor(Color.rgb(139, 139, 139));
			paint.setTextSize(getResources().getDimension(R.dimen.txt_guide_btn_size));
			paint.setAntiAlias(true);
			float xPos = width / 2 - paint.measureText(" ") / 2;
			float yPos = singleHeight * i + singleHeight;

			if (i == ((28 - letters.length) / 2 - 1)) {
				lastY = yPos;
			}

			canvas.drawText(" ", xPos, yPos, paint);
			paint.reset();
		}

		for (i = 0; i < letters.length; i++) {
			paint.setColor(Color.rgb(139, 139, 139));
			paint.setAntiAlias(true);
			paint.setTextSize(getResources().getDimension(R.dimen.txt_small_size));
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			float yPos = singleHeight * i + lastY;
			Bitmap bitmap = null;
			// If the star resource decodes to null, getHeight() throws, the catch runs and bitmap
			// stays null, so the star is drawn as text below with yPos not advanced.
			try {
				if ("★".equals(letters[i])) {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_contact_star);
					yPos = yPos + bitmap.getHeight() - getResources().getDimension(R.dimen.sort_contact_sidebar_star_y);
					xPos = width / 2 - bitmap.getWidth() / 2;
				} else {
					// Advances to the bottom of the slot because drawText places text on a
					// baseline, not at its top.
					yPos = yPos + singleHeight;
				}
			} catch (OutOfMemoryError e) {
				LogUtils.debug(TAG, e.getMessage());
			} catch (Exception e) {
				LogUtils.debug(TAG, e.getMessage());
			}
			if ("★".equals(letters[i])) {
				if (bitmap != null && !bitmap.isRecycled()) {
					canvas.drawBitmap(bitmap, xPos, yPos, paint);
				} else {
					canvas.drawText(letters[i], xPos, yPos, paint);
				}
			} else {
				canvas.drawText(letters[i], xPos, yPos, paint);
			}

			paint.reset();
		}

		// An empty array draws nothing and hides the strip; any other length makes it visible
		// again.
		if (letters.length == 0) {
			setVisibility(View.INVISIBLE);
		} else {
			setVisibility(View.VISIBLE);
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelect = selectedIndex;
		// Uses the current height, not lastHeight, with integer division: a height of 560 gives
		// 20.
		final float singleHeight = getHeight() / 28;

		// Inverse of the drawing offsets: with 10 letters (9 padding slots) and 20-pixel slots, y
		// = 200 gives (200 - 180) / 20 = 1, the second letter.
		final int index = (int) ((y - ((28 - letters.length) / 2) * singleHeight) / singleHeight);

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			invalidate();
			break;

		default:
			try {
				DeviceUtil.isSdkAtLeast11();
			} catch (StackOverflowError ex) {

			}
			// Redraws only when the finger enters a different slot. Positions in the padding area
			// or past the last letter leave the previous selection in place.
			if (oldSelect != index) {
				if (index >= 0 && index < letters.length) {
					if (hintTextView != null) {
						hintTextView.setText(letters[index]);
						hintTextView.setVisibility(View.VISIBLE);
					}

					selectedIndex = index;
					super.invalidate();
				}
			}
			break;
		}
		// Returning true consumes every touch event, so the strip keeps receiving the move and up
		// events of a gesture.
		return true;
	}

	public void setSpell(String[] letters) {
		this.letters = letters;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.touchingLetterListener = onTouchingLetterChangedListener;
	}
}
