/*
 * A row view built from an XML layout that shows a key label, a value text and optional markers
 * (right arrow, code tag, tip icon, red dot). onFinishInflate looks up each child by id and stores
 * it in a field, and the setters then change text and visibility through those fields. Most
 * setters use the fields without a null check, so they must run after inflation; only setMinWidth
 * and getValue guard against a missing child.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class GameRoomProfileItemSingleView extends LinearLayout implements View.OnClickListener {

	public TextView valueText;
	public TextView keyText;
	public AvatarImageView gameIcon;
	public ImageView rightArrow;
	public AvatarImageView avatarView;
	public OfficeTextView headNameView;
	private ImageView codeTag;
	private ImageView groupFileTip;
	private ImageView signRedDot;

	public GameRoomProfileItemSingleView(Context context) {
		super(context);
	}

	public GameRoomProfileItemSingleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameRoomProfileItemSingleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		valueText = (TextView) findViewById(R.id.tv_value);
		keyText = (TextView) findViewById(R.id.tv_key);
		rightArrow = (ImageView) findViewById(R.id.iv_right);
		codeTag = (ImageView) findViewById(R.id.iv_code);
		groupFileTip = (ImageView) findViewById(R.id.iv_tip);
		avatarView = (AvatarImageView) findViewById(R.id.img_head);
		headNameView = (OfficeTextView) findViewById(R.id.txt_head_name);
		gameIcon = (AvatarImageView) findViewById(R.id.img_game_icon);

		// Of the methods shown, only bindSignItem changes the visibility of this dot.
		signRedDot = (ImageView) findViewById(R.id.img_sign_dravavik);
	}

	public final void setKeyValue(String key, String value, boolean isHtml) {
		// A null or empty value leaves the value text as it was, so a reused row keeps its
		// previous value; if HTML parsing or setText throws, the exception is dropped and the old
		// text also stays.
		if (TextUtils.isEmpty(value) == false) {
			try {
				valueText.setText(isHtml ? Html.fromHtml(value) : value);
			} catch (Exception e) {

			}
		}
		keyText.setText(key);
		// setKeyValue always hides the arrow, while bindSignItem always shows it.
		rightArrow.setVisibility(View.GONE);
	}
	
	public void setMinWidth(int value) {
	    if (keyText != null) {
	        keyText.setMinimumWidth(value);
	    }
	}

	public String getValue() {
		// This returns "" only when the child is missing; for HTML input it returns the rendered
		// text without markup.
		return valueText == null ? "" : valueText.getText().toString();
	}

	public void setCodeTag(boolean show) {
		if (show) {
			codeTag.setVisibility(View.VISIBLE);
		} else {
			codeTag.setVisibility(View.GONE);
		}
	}

	public void setGroupFileTip(boolean show) {
		if (show) {
			groupFileTip.setVisibility(View.VISIBLE);
		} else {
			groupFileTip.setVisibility(View.GONE);
		}
	}

	/**
	 * The description is always set as plain text, whatever isHtml is, and an empty description
	 * keeps the old text, as in setKeyValue.
	 */
	public final void bindSignItem(String key, String des, boolean isHtml,
			boolean showcheck
			) {
		avatarView.setVisibility(GONE);
    	avatarView.setVisibility(GONE);
    	
		if (TextUtils.isEmpty(des) == false) {
			try {
				valueText.setText(des);
			} catch (Exception e) {

			}
		}
		keyText.setText(key);
		rightArrow.setVisibility(View.VISIBLE);
		// showcheck true shows the red dot and false removes it from layout (GONE), so the row may
		// shift.
		if (showcheck) {
		    signRedDot.setVisibility(View.VISIBLE);
		} else {
		    signRedDot.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}

}
