/*
 * Tracks one image load at a list position. It drives a circular progress bar and keeps orgUrl,
 * minUrl, an original-exists flag and a start time.
 */
package com.syvitia.android.fenbevo.model;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.CircularProgressBar;

public class ImgLoad {

	private int position;
	private boolean isExistOriginal = false;
	private CircularProgressBar circleProgressBar;
	private String orgUrl;
	private String minUrl;
	private long startTime;

	public ImgLoad(int position, CircularProgressBar circleProgressBar, String orgUrl, String minUrl, boolean isExistOriginal) {
		this.position = position;
		this.circleProgressBar = circleProgressBar;
		this.orgUrl = orgUrl;
        this.minUrl = minUrl;
		this.isExistOriginal = isExistOriginal;
	}

	/**
	 * Chains to the four-argument form with no URL and the flag false, and that form passes a null
	 * minUrl to the full constructor.
	 */
	public ImgLoad(int position, CircularProgressBar circleProgressBar) {
		this(position, circleProgressBar, null, false);
	}
	
	public ImgLoad(int position, CircularProgressBar circleProgressBar, String orgUrl, boolean isExistOriginal) {
		this(position, circleProgressBar, orgUrl, null, isExistOriginal);
	}

	public int getPosition() {
		return position;
	}


	/**
	 * Uses GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
	 */
	public void showProgress(boolean bShow) {
		circleProgressBar.setVisibility(bShow ? View.VISIBLE : View.GONE);
	}

	public void setProgress(int progress) {
		circleProgressBar.setProgress(progress);
	}

	public void setOrgUrl(String orgUrl) {
		this.orgUrl = orgUrl;
	}

	public String getOrgUrl() {
		return orgUrl;
	}

    public String getMinUrl() {
        return minUrl;
    }

	public boolean isExistOriginal() {
		// The stored flag only counts when orgUrl is non-empty. For example, with orgUrl null and
		// the flag true, this returns false.
		return TextUtils.isEmpty(orgUrl) ? false : isExistOriginal;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
