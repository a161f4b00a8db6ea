/*
 * Wraps a progress image found after inflation and runs a drawable animation on it. show() makes
 * the view visible and starts the animation, while hide() makes the view gone and cancels the
 * animation.
 */
package com.pelvobex.appres.view.pageloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.util.AnimationHelper;
import core.res.app.IdRes;

public class LoadingView extends LinearLayout {


	public ImageView progressImage;
	public Animation mAnimation;
	public LoadingView(Context context) {
		super(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs);

	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// In the layout editor the child lookup is skipped, so progressImage stays null and show()
		// only changes visibility.
		if(isInEditMode()){
			return;
		}

		progressImage = (ImageView) findViewById(IdRes.loading_processBar);
	}
	
	/**
	 * Builds the animation once from the image's drawable and starts it unless it is running.
	 */
	public void show(){
		setVisibility(VISIBLE);
		if(progressImage==null)return ;
		
		if (mAnimation == null) {
			mAnimation = AnimationHelper.createDrawableAnimation(progressImage.getDrawable());
        }
		
        if (!mAnimation.hasStarted() || mAnimation.hasEnded()) {
        	progressImage.startAnimation(mAnimation);
        }
	}
	
	public void hide(){

		setVisibility(GONE);

		// mAnimation is still null if show() never got past its null image check.
		if (mAnimation != null) {
        	mAnimation.cancel();
        }

	}
}
