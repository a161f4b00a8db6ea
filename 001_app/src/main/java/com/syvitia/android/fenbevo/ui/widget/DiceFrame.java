/*
 * Shows a dice roll: an animation plays for a fixed time, then the view settles on a face cut from
 * a sprite sheet. roll starts the animation and schedules a completion task on the UI thread. The
 * result arrives separately through setBetDiceGameStop. If it arrives before the timer ends,
 * pendingResult makes the completion task send the face bitmap to the listener and show it. If it
 * arrives after, the bitmap goes straight to the listener. Face bitmaps are cut once and kept in
 * the shared BitmapCache.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.utils.BitmapCache;
import com.syvitia.android.pelvobex.R;

import java.util.Random;

public class DiceFrame extends ImageView {
	private AnimationDrawable rollAnimation;

	private BitmapCache imageCache;
	private Random random;
	private Bitmap currentFace;

	private int resultFace;
	/**
	 * Set when a result is waiting for the roll to end. The completion task clears it once the
	 * result is delivered.
	 */
	private boolean pendingResult;
	private boolean rollFinished;

	// Sprite sheet holding the dice faces side by side
	private Bitmap numbersSheet;
	private int faceWidth;
	private int height;

	private DiceResultListener resultListener;

	public interface DiceResultListener {
		void onResult(Bitmap face);
	}

	public DiceFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		imageCache = BitmapCache.getInstance();
		random = new Random();
	}

	/**
	 * Returns the cached sheet for key. If it is absent or recycled, the sheet is decoded again
	 * and put back under the same key.
	 */
	private Bitmap loadSheet(String key, int resId) {
		Bitmap bitmap = imageCache.getCachedBitmap(key);
		if ((bitmap == null) || (bitmap.isRecycled())) {
			bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.dice_statice_num);
			imageCache.put(key, bitmap);
		}
		return bitmap;
	}

	public DiceFrame(Context context) {
		super(context);
		init();
	}

	public final void roll(int faceNumber, final DiceResultListener listener) {
		this.resultListener = listener;
		resultFace = faceNumber;
		// Reloaded after showResult or showFailure has cleared it, so each roll after a finished
		// one gets a fresh animation.
		if (rollAnimation == null) {
			rollAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.dice_roll_anim);
		}
		setImageDrawable(rollAnimation);
		rollFinished = false;

		// The delay is 250 ms per frame after the first: a 9-frame animation gives (9 - 1) * 5 *
		// 50 = 2000 ms. The continuation runs on the UI thread because it changes the view.
		Task.delay((rollAnimation.getNumberOfFrames() - 1) * 5 * 50)
				.continueWith(new Continuation<Void, Object>() {
					@Override
					public Object then(Task<Void> task) throws Exception {
						rollFinished = true;
						if (pendingResult) {
							pendingResult = false;
							if (listener != null) {
								Bitmap face = getFaceBitmap(resultFace);
								listener.onResult(face);
							}
							showResult(resultFace);
						}

						return null;
					}
				}, Task.UI_THREAD_EXECUTOR, null);
		rollAnimation.start();
	}

	public void setBetDiceGameStop(int diceNum) {
		resultFace = diceNum;
		// After the timer has fired, the result goes only to the listener. Before that, the flag
		// makes the completion task deliver and show it.
		if (rollFinished) {
			if (resultListener != null) {
				Bitmap face = getFaceBitmap(resultFace);
				resultListener.onResult(face);
			}
		} else {
			pendingResult = true;
		}
	}

	public void setFixedTime(boolean fixedTime) {
		// Lets a caller mark the result stored by roll as ready, so the completion task shows it
		// without a setBetDiceGameStop call.
		pendingResult = fixedTime;
	}

	public final void showResult(int face) {
		// Zero or negative faces show the failure image. Showing either a face or the failure also
		// stops and drops the animation.
		if (face <= 0) {
			showFailure();

		} else {
			Bitmap bmp = getFaceBitmap(face);
			if (bmp != null) {
				setImageBitmap(bmp);
			}
			if (rollAnimation != null) {
				rollAnimation.stop();
				rollAnimation = null;
			}
		}

	}

	public final void showFailure() {
		setImageResource(R.drawable.chat_send_dice_failure);
		if (rollAnimation != null) {
			rollAnimation.stop();
			rollAnimation = null;
		}
	}

	private Bitmap createFaceBitmap(boolean inFace, int face) {

			if (face <= 0) {
				showFailure();
				return null;
			}
			Bitmap bitmap = imageCache.getCachedBitmap(faceKey(false, face));
			if ((bitmap == null) || (bitmap.isRecycled())) {
				// The sheet is split into 20 equal-width columns, and face n takes column n - 1. A
				// 400-pixel-wide sheet gives 20-pixel faces, and face 3 starts at x = 40.
				if (numbersSheet == null) {
					this.numbersSheet = loadSheet(faceKey(false, 22), R.drawable.dice_statice_num);
					int width = numbersSheet.getWidth();
					height = numbersSheet.getHeight();
					this.faceWidth = (width / 20);
				}
				Bitmap number = Bitmap.createBitmap(numbersSheet, faceWidth * (face - 1), 0, faceWidth, height);

				bitmap = number;
				imageCache.put(faceKey(false, face), bitmap);
			}
			return bitmap;
	}

	/**
	 * Each face uses the key DICE_FACE_ plus its number, and the singleton cache shares it across
	 * instances.
	 */
	private static String faceKey(boolean inFace, int face) {
		return "DICE_FACE_" + face;
	}

	public final Bitmap getFaceBitmap(int face) {
		currentFace = createFaceBitmap(false, face);
		return currentFace;
	}

	public final boolean isRunning() {
		// True only while an animation exists, is playing, and the roll timer has not yet fired.
		return (rollAnimation != null) && (rollAnimation.isRunning()) && (!this.rollFinished);
	}

}
