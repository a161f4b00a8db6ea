/*
 * Pull-to-refresh header for the cube ptr library: the frame calls the PtrHeaderHandler callbacks,
 * which drive a title text, a progress drawable whose level follows the pull offset, and a
 * last-update label. Refresh prepare starts a level animation and hides the label. Refresh begin
 * shows the label and keeps it current every second through UpdateTimeTask. Refresh complete shows
 * the complete icon and text and saves the time to SharedPreferences under lastUpdateKey, and
 * reset puts the progress drawable back. Texts and colours come from the HeaderStyle; without one
 * the titles are cleared and the label stays hidden, as it also does until a key is set.
 */
package com.pelvobex.appres.view.pullrefresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.android.igg.rtl.RtlHelper;
import core.res.app.DrawableRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import com.syvitia.app.framework.util.AnimationHelper;
import com.syvitia.util2.ScreenUtil;

import in.srain.cube.views.ptr.HeaderStyle;
import in.srain.cube.views.ptr.OnSlideListener;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHeaderHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;

/**
 * 下拉刷新中间那个圆圈的那个自定义view
 */
public class PtrColorfulHeader extends FrameLayout implements PtrHeaderHandler {

	public TextView titleView;
	public TextView lastUpdateView;

	public Drawable progressDrawable;
	public Animation mAnimation;

	public OnSlideListener slideListener;

	public HeaderStyle headerStyle;

	/**
	 * In this class it is used only for times more than 24 hours old.
	 */
	public static SimpleDateFormat lastUpdateFormat = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm");

	public String releaseTitle;
	public String lastUpdateKey;
	public boolean refreshBegun;
	/**
	 * -1 means not yet loaded or nothing stored. getLastUpdateTime reads SharedPreferences only
	 * while the value is -1, and onUIRefreshComplete overwrites it with the new time.
	 */
	public long lastUpdateTime = -1;

	public UpdateTimeTask updateTask = new UpdateTimeTask();

	public PtrColorfulHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(0);
	}

	public PtrColorfulHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(0);
	}

	public PtrColorfulHeader(Context context, int layoutId) {
		super(context);
		inflateLayout(layoutId);
	}

	/**
	 * A layoutId of 0, which both XML constructors pass, selects the default header layout.
	 * progressDrawable is loaded here, and resetView then places it on the title at level 0.
	 */
	public void inflateLayout(int layoutId) {
		if (layoutId == 0) {
			layoutId = LayoutRes.layout_colorful_ptr_header;
		}
		View rootLayout = LayoutInflater.from(getContext()).inflate(layoutId,
				this);
		if (rootLayout != null) {
			titleView = (TextView) rootLayout
					.findViewById(IdRes.tv_ptr_header_title);
			progressDrawable = ContextCompat.getDrawable(getContext(),
					DrawableRes.ic_colorful_progress);
			lastUpdateView = (TextView) rootLayout
					.findViewById(IdRes.tv_ptr_header_lasttime);
		}
		resetView();
	}

	public final void resetView() {
		if (progressDrawable != null) {
			progressDrawable.setLevel(0);
			RtlHelper.setCompoundDrawablesWithBounds(titleView, progressDrawable, null, null, null);
		}
		// Clears the view animation that onUIRefreshPrepare started on this header.
		setAnimation(null);
	}

	@Override
	public void setHeaderStyle(HeaderStyle style) {
		headerStyle = style;
		if (headerStyle != null) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					headerStyle.titleTextSize);
			titleView.setTextColor(headerStyle.titleTextColor);
		}
	}

	public void setTitleTextColor(int color) {
		if (titleView != null) {
			titleView.setTextColor(color);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Stopping removes the pending one-second repost, so the task does not keep rescheduling
		// after the header leaves the window.
		if (updateTask != null) {
			updateTask.stop();
		}
	}

	/**
	 * Refreshes the last-update label at once and then every second while running. The posts go
	 * through the outer view's postDelayed and removeCallbacks, so stop() cancels the queued run.
	 */
	private class UpdateTimeTask implements Runnable {

		public boolean running = false;

		public UpdateTimeTask() {}

		@Override
		public void run() {
			updateLastUpdateLabel();

			if (running) {
				postDelayed(UpdateTimeTask.this, 1000L);
			}
		}

		public final void start() {
			// Without a key there is no stored time to show, so the task does not start.
			if (TextUtils.isEmpty(lastUpdateKey)) {
				return;
			}
			running = true;
			run();
		}

		public final void stop() {
			running = false;
			removeCallbacks(this);
		}
	}

	public final void updateLastUpdateLabel() {
		// With no key, or before a refresh has begun, the label is hidden and the title gets a
		// 16dp top margin. Otherwise the title margin drops to 6dp to make room for the label.
		if (TextUtils.isEmpty(lastUpdateKey) || !refreshBegun) {
			lastUpdateView.setVisibility(GONE);
			MarginLayoutParams marginParams = (MarginLayoutParams) titleView
					.getLayoutParams();
			marginParams.topMargin = ScreenUtil.dp2px(16);
			titleView.requestLayout();
		} else {
			String lastUpdateTimeString = getLastUpdateTime();

			// An empty time string hides the label but leaves the title margin as it was.
			if (TextUtils.isEmpty(lastUpdateTimeString)) {
				lastUpdateView.setVisibility(GONE);
				return;
			}

			MarginLayoutParams marginParams = (MarginLayoutParams) titleView
					.getLayoutParams();
			marginParams.topMargin = ScreenUtil.dp2px(6);
			titleView.requestLayout();
			lastUpdateView.setVisibility(VISIBLE);
			lastUpdateView.setText(lastUpdateTimeString);
		}
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
			byte status, PtrIndicator ptrIndicator) {
		final int mOffsetToRefresh = frame.getOffsetToRefresh();
		final int currentPos = ptrIndicator.getCurrentPosY();
		final int lastPos = ptrIndicator.getLastPosY();
		if (slideListener != null) {
			slideListener.onPositionChanged(isUnderTouch, currentPos, lastPos);
		}
		if (progressDrawable != null) {
			// The level is the offset scaled by -100, so at offset 0 it is 0, matching resetView.
			progressDrawable.setLevel(-currentPos * 100);
		}
		// Titles change only when the offset crosses the refresh threshold between two updates,
		// and only under touch with status 2. With a threshold of 100, lastPos 105 and currentPos
		// 95 shows the pull title, while lastPos 95 and currentPos 105 shows the release title.
		if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
			if (isUnderTouch && status == 2) {
				setPullTitle(frame);
			}
		} else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
			if (isUnderTouch && status == 2) {
				setReleaseTitle(frame);
			}
		}
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		resetView();
	}

	@Override
	public void onUIRefreshPrepare(final PtrFrameLayout frame) {
		titleView.setVisibility(VISIBLE);

		// The level animation is built once from progressDrawable and reused; it runs on this
		// header view itself.
		if (mAnimation == null) {
			mAnimation = AnimationHelper
					.createLevelAnimation(progressDrawable);
		}
		startAnimation(mAnimation);

		// Clearing refreshBegun first makes updateLastUpdateLabel hide the label. The one-second
		// task then stays stopped until onUIRefreshBegin.
		refreshBegun = false;
		updateLastUpdateLabel();
		updateTask.stop();
		setTitle(headerStyle != null ? headerStyle.refreshingText : 0);
	}

	@Override
	public void onUIRefreshBegin(final PtrFrameLayout frame) {
		// Setting the flag before the update lets the label appear; start() then keeps it current
		// every second.
		refreshBegun = true;
		updateLastUpdateLabel();
		updateTask.start();
		setPullTitle(frame);
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		titleView.setVisibility(VISIBLE);
		// Swaps in the complete icon; resetView puts progressDrawable back on the next reset.
		RtlHelper.setCompoundDrawableResources(titleView,
				DrawableRes.ic_pull_refresh_complete, 0, 0, 0);
		setTitle(headerStyle != null ? headerStyle.completeText : 0);

		setAnimation(null);

		if (slideListener != null) {
			slideListener.onComplete();
		}

		// Mode 0 is Context.MODE_PRIVATE. Nothing is saved without a key, and the cached
		// lastUpdateTime is updated along with the file so it need not be reread.
		SharedPreferences sp = getContext().getSharedPreferences(
				"ptr_classic_last_update", 0);

		if (!TextUtils.isEmpty(lastUpdateKey)) {
			lastUpdateTime = System.currentTimeMillis();
			sp.edit().putLong(lastUpdateKey, lastUpdateTime).apply();
		}
	}

	public void setReleaseTitleTxt(String releaseTxt){
		this.releaseTitle = releaseTxt;
	}

	public final void setPullTitle(final PtrFrameLayout frame) {
		titleView.setVisibility(VISIBLE);
		setTitle(headerStyle != null ? headerStyle.pullToRefreshText : 0);
	}

	/**
	 * Does nothing in pull-to-refresh mode. A non-empty releaseTitle takes the place of the
	 * style's release text.
	 */
	public final void setReleaseTitle(PtrFrameLayout frame) {
		if (!frame.isPullToRefresh()) {
			titleView.setVisibility(VISIBLE);
			if (TextUtils.isEmpty(releaseTitle)){
				setTitle(headerStyle != null ? headerStyle.releaseToRefreshText
						: 0);
			}else{
				setTitle(releaseTitle);
			}

		}
	}

	private String getLastUpdateTime() {
		if (lastUpdateTime == -1 && !TextUtils.isEmpty(lastUpdateKey)) {
			SharedPreferences sp = getContext().getSharedPreferences(
					"ptr_classic_last_update", 0);
			lastUpdateTime = sp.getLong(lastUpdateKey, -1);
		}

		if (lastUpdateTime == -1) {
			return null;
		}

		// Age in whole seconds; a zero or negative age, meaning under a second old or a stored
		// time in the future, gives no text.
		long diffTime = (System.currentTimeMillis() - lastUpdateTime) / 1000;
		int seconds = (int) (diffTime);
		if (diffTime < 0) {
			return null;
		}

		if (seconds <= 0) {
			return null;
		}

		// All label texts are resource ids from headerStyle, so without a style no label is built.
		if (headerStyle == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(getContext().getString(
				headerStyle.lastUpdatePrefix));

		// Worked cases: 45 s gives 45 plus the seconds suffix. 3600 s is 60 minutes, which is not
		// over 60, so it gives 60 plus the minutes suffix. 3700 s is 61 minutes and gives 1 plus
		// the hours suffix. Exactly 24 hours still gives 24 plus the hours suffix, while 25 hours
		// falls to the formatted date.
		if (seconds < 60) {
			sb.append(seconds
					+ getContext().getString(
							headerStyle.secondsSuffix));
		} else {
			int minutes = seconds / 60;
			if (minutes > 60) {
				int hours = minutes / 60;
				if (hours > 24) {
					sb.append(lastUpdateFormat.format(lastUpdateTime));
				} else {
					sb.append(hours
							+ getContext().getString(
									headerStyle.hoursSuffix));
				}
			} else {
				sb.append(minutes
						+ getContext().getString(
								headerStyle.minutesSuffix));
			}
		}
		return sb.toString();
	}

	public void setTitle(int resId) {
		// Callers pass 0 when headerStyle is null, which clears the title text.
		if (resId != 0) {
			titleView.setText(resId);
		} else {
			titleView.setText(null);
		}
	}

	public void setTitle(CharSequence text) {
		titleView.setText(text);
	}

	@Override
	public void setOnSlideListener(OnSlideListener l) {
		this.slideListener = l;
	}

	@Override
	public void setLastUpdateTimeKey(String view) {
		this.lastUpdateKey = view;
	}

	@Override
	public void setLastUpdateTimeRelateObject(Object object) {
		// Keys by class name, so every object of one class shares one stored time.
		setLastUpdateTimeKey(object.getClass().getName());
	}
}
