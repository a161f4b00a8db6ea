/*
 * Draws a chat image inside a bubble shape: after the parent ImageView paints the picture and an
 * optional shadow strip, the bubble drawable is composited with DST_IN so only the pixels under
 * the bubble's opaque area remain. The bubble and shadow drawables come from XML attributes, and
 * their bounds are kept in step with the view size, margin and layout direction. Colour filters
 * darken the picture: setMask sets a lasting tint, and the touch listener swaps in a stronger
 * press tint on touch-down and restores the mask on release. The loadImage and showChatImage entry
 * points pick URLs and options, then delegate to the parent's loading methods.
 */
package com.syvitia.android.fenbevo.ui.widget.bubbleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ResourceIds;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.FileUtils;
import com.syvitia.android.fenbevo.ui.widget.bubbleview.load.BubbleImageLoadView;
import com.syvitia.util2.DeviceUtil;

public class BubbleImageView extends BubbleImageLoadView {
	/**
	 * Shared by all instances; DST_IN keeps the destination (the drawn image) only where the
	 * source (the bubble) is opaque.
	 */
	private static PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	private Drawable bubbleMark;
	private Drawable shadowDrawable;

	private Paint mPaint;
	private RectF bounds;

	private int shadowHeight;
	private int shadowMarginBottom;

	// When the view draws on a hardware layer with mPaint, the outer saveLayer in onDraw is skipped
	private boolean useLayerPaint;

	private int maskValue = 0;

	private ColorFilter maskFilter;
	private ColorFilter pressFilter;

	public BubbleImageView(Context context) {
		super(context);
		init(null);
	}

	public BubbleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		if (attrs != null) {
			// Index 0 is the bubble shape, 1 the shadow and 2 the shadow height, following the
			// order of the attribute array.
			TypedArray styles = getContext().obtainStyledAttributes(attrs, ResourceIds.AttrIds.bubbleImageView);

			Drawable drawable = styles.getDrawable(0);
			shadowDrawable = styles.getDrawable(1);
			shadowHeight = styles.getDimensionPixelSize(2, 0);

			styles.recycle();
			setBubbleMark(drawable);
		}

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		useLayerPaint = DeviceUtil.isHardwareAccelerationSupported() &&
				ViewCompat.getLayerType(this) != LAYER_TYPE_SOFTWARE;
		if (useLayerPaint) {
			ViewCompat.setLayerType(this, LAYER_TYPE_HARDWARE, mPaint);
		}
	}

	public void setBubbleMark(Drawable drawable) {
		bubbleMark = drawable;
		if(bubbleMark != null){
			// Before the first measure the size is 0x0, so the bounds are only right once
			// onSizeChanged sets them again.
			bubbleMark.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				DrawableCompat.setLayoutDirection(bubbleMark, this.getLayoutDirection());
			}
		}
	}

	public Drawable getBubbleMark() {
		return this.bubbleMark;
	}

	public void setShadowMarginBottom(int margin) {
		// Shifts the current bounds by the change in margin rather than rebuilding them, e.g.
		// going from 0 to 8 gives delta 8 and moves the shadow up 8 px.
		int delta = margin - shadowMarginBottom;
		shadowMarginBottom = margin;
		if(shadowDrawable != null) {
			// getBounds hands back the drawable's own rect, so offsetting it moves the shadow in
			// place.
			shadowDrawable.getBounds().offset(0, -delta);
			invalidate();
		}
	}

	@Override
	public void onRtlPropertiesChanged(int layoutDirection) {
		super.onRtlPropertiesChanged(layoutDirection);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if(shadowDrawable != null){
				DrawableCompat.setLayoutDirection(shadowDrawable, this.getLayoutDirection());
			}

			if(bubbleMark != null){
				DrawableCompat.setLayoutDirection(bubbleMark, this.getLayoutDirection());
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if(bubbleMark != null){
			bubbleMark.setBounds(0, 0, w, h);
		}

		if(shadowDrawable != null) {
			// An explicit height wins over the intrinsic one; with a non-positive height, top
			// takes that value, so the shadow spans the whole view.
			int shadowHeightReal = shadowHeight != 0 ? shadowHeight : shadowDrawable.getIntrinsicHeight();
			int top = shadowHeightReal > 0 ? h - shadowHeightReal : shadowHeightReal;
			// Example: h 300, intrinsic height 20 and margin 8 give bounds 280..300, then 272..292
			// after the offset.
			shadowDrawable.setBounds(0, top, w, h);
			shadowDrawable.getBounds().offset(0, -shadowMarginBottom);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Masking only happens when there is an image to clip and the bubble is not fully
		// transparent; otherwise the picture is drawn unclipped.
		if(bubbleMark != null && bubbleMark.getOpacity() != PixelFormat.TRANSPARENT && getDrawable() != null) {
			if(bounds == null){
				bounds = new RectF();
			}
			bounds.left = 0;
			bounds.top = 0;
			bounds.right = getMeasuredWidth();
			bounds.bottom = getMeasuredHeight();

			int saveCount = 0;
			if(!useLayerPaint){
				// The outer layer isolates the view's pixels so DST_IN affects only the image and
				// shadow, not what lies behind the view.
				saveCount = canvas.saveLayer(bounds, null,
						Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			}

			super.onDraw(canvas);

			if(shadowDrawable != null) {
				shadowDrawable.draw(canvas);
			}

			mPaint.setXfermode(dstInXfermode);

			// Drawing the bubble into a layer whose paint carries DST_IN means that, on restore,
			// the layer is combined with the image through that mode and clips it to the bubble's
			// alpha.
			int layerCount = canvas.saveLayer(bounds, mPaint, Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			// The xfermode only has to be on the paint when saveLayer is called, so clearing it
			// keeps it from reaching other uses of mPaint.
			mPaint.setXfermode(null);

			bubbleMark.draw(canvas);
			canvas.restoreToCount(layerCount);

			if(!useLayerPaint){
				canvas.restoreToCount(saveCount);
			}
		} else {
			super.onDraw(canvas);
			if(shadowDrawable != null) {
				shadowDrawable.draw(canvas);
			}
		}

	}

	OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setup(true);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					setup(false);
					break;
			}
			// Returning false leaves the event unconsumed, so clicks and long presses still reach
			// the view.
			return false;
		}
	};

	public OnTouchListener getTouchListener() {
		return this.touchListener;
	}

	@Override
	public final void loadImage(String strFilePath, boolean blur) {
		// Location images always get this darkening mask before loading.
		setMask(-26);
		super.loadImage(strFilePath, blur);
	}

	private static ColorFilter createMaskFilter(int transform)
	{
		ColorMatrix matrix = new ColorMatrix();
		// Adds transform to each of R, G and B and leaves alpha alone; a negative value darkens,
		// e.g. -70 turns a channel value of 200 into 130 (results are clamped to 0..255).
		matrix.set(new float[] {
				1, 0, 0, 0, transform,
				0, 1, 0, 0, transform,
				0, 0, 1, 0, transform,
				0, 0, 0, 1, 0 });
		return new ColorMatrixColorFilter(matrix);
	}

	public void setMask(int alphaTransform)
	{
		if (alphaTransform == 0)
		{
			maskFilter = null;
		}
		else if(maskFilter == null || maskValue != alphaTransform) {
			maskFilter = createMaskFilter(alphaTransform);
		}
		setColorFilter(maskFilter);
		maskValue = alphaTransform;
	}

	private void setup(boolean pressed) {
		if (pressed)
		{
			if (pressFilter == null) pressFilter = createMaskFilter(-70);
			setColorFilter(pressFilter);
		}
		else
		{
			// Restores the lasting mask after a press, or removes all tinting if no mask is set.
			if (maskFilter != null) setColorFilter(maskFilter);
			else setColorFilter(null);
		}
	}

	/** Shows msg's image from url, which is already cached, as the bubble's picture. */
	public final void loadImage(ChatMsg msg, String url) {
		displayImage(msg, url, false, false, getDisplayOptions(false, url), R.drawable.ic_chat_image_loading);
	}

	/** As loadImage, with the bubble first given the image's width and height. */
	public final void loadImageSized(ChatMsg msg, String url, int width, int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Layout params are only reassigned when the size differs, which avoids a needless
		// relayout; with no params the size is not applied.
		if (lp != null && (lp.width != width || lp.height != height)) {
			lp.width = width;
			lp.height = height;
			setLayoutParams(lp);
		}
		loadImage(msg, url);
	}

	/**
	 * Shows the thumbnail of msg's image, then fetches the full image (whose file path is stored
	 * on msg) unless it is already a local file or flow images are shown for non-GIF images.
	 */
	public final void showChatImage(ChatMsg msg) {
		String thumbUrl = ChatMsgHelper.getMediaUrl(msg, true);
		loadImage(msg, thumbUrl);
		if (!(msg.getFilePath() != null && !msg.getFilePath().startsWith("http://") && FileUtils.existsByPath(msg.getFilePath()))
				&& !(MingleConfig.getInstance().shouldShowFlowImage() && msg.getIsGif().intValue() == 0)) {
			// Received messages use the message URL, while sent ones use the media URL from the
			// helper.
			String url = !ChatMsgHelper.isSentMsg(msg) ? msg.getUrl() : ChatMsgHelper.getMediaUrl(msg, false);
			displayImage(msg, url, true, true, getDisplayOptions(true, url), R.drawable.ic_chat_image_loading);
		}
	}
}
