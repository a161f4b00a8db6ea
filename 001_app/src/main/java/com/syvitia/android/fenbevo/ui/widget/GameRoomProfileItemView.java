/*
 * A group-profile row view inflated from XML that adds a members grid and a number text to the
 * key/value label pair and the markers. onFinishInflate binds every child by id and then turns off
 * item clicks on the grid. The public fields and setters are usable only after that, because
 * setCodeTag and setGroupFileTip dereference their views without a null check.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class GameRoomProfileItemView extends LinearLayout implements View.OnClickListener {

	public TextView valueText;
	public TextView keyText;
	public NoScrollGridView membersGrid;
	public TextView numText;
	public ImageView rightArrow;
	private OfficeTextView headNameView;
	private ImageButton codeButton;
	private ImageView groupFileTip;
	private AvatarImageView avatarView;
	private ImageView signRedDot;

	public GameRoomProfileItemView(Context context) {
		super(context);
	}

	public GameRoomProfileItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameRoomProfileItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		valueText = (TextView) findViewById(R.id.txt_value);
		keyText = (TextView) findViewById(R.id.txt_key);
		rightArrow = (ImageView) findViewById(R.id.img_right);
		codeButton = (ImageButton) findViewById(R.id.img_code);
		groupFileTip = (ImageView) findViewById(R.id.img_tip);
		avatarView = (AvatarImageView) findViewById(R.id.img_head);
		headNameView = (OfficeTextView) findViewById(R.id.txt_head_name);
		membersGrid = (NoScrollGridView) findViewById(R.id.grid_members);
		numText = (TextView) findViewById(R.id.txt_num);
		signRedDot = (ImageView) findViewById(R.id.img_sign_dravavik);
		// This line runs on every inflation, so the layout must contain grid_members; if the id is
		// absent, findViewById returns null and this call throws.
		membersGrid.setItemClickable(false);
	}
	
	/**
	 * The null check lets this be called before inflation, when it does nothing.
	 */
	public void setMinWidth(int value) {
	    if (keyText != null) {
	        keyText.setMinimumWidth(value);
	    }
	}

	/**
	 * This returns "" before inflation or when the layout has no txt_value child.
	 */
	public String getValue() {
		return valueText == null ? "" : valueText.getText().toString();
	}

	/**
	 * Here the code marker is an ImageButton bound from img_code, not the ImageView used by the
	 * single-row variant.
	 */
	public void setCodeTag(boolean show) {
		if (show) {
			codeButton.setVisibility(View.VISIBLE);
		} else {
			codeButton.setVisibility(View.GONE);
		}
	}

	public void setGroupFileTip(boolean show) {
		if (show) {
			groupFileTip.setVisibility(View.VISIBLE);
		} else {
			groupFileTip.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}

}
