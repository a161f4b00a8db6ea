/*
 * A FrameLayout that adds no behaviour; with no one-argument constructor, it must be created with
 * an AttributeSet, as layout inflation does.
 */
package com.syvitia.app.framework.lm.ui.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OnlineVideoView extends FrameLayout{

	public OnlineVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnlineVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
