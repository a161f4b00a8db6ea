/*
 * Builds a titled input row from a layout. XML attributes set the title, the hint, whether the
 * value is typed, and an optional warning icon. When the row is editable the EditText is used.
 * Otherwise the EditText is GONE and a TextView shows the value, and callers can react to clicks
 * on it through setTvContentListener. getContent reads from whichever of the two is in use.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.res.EditItemStyleable;

public class LiveEditItemView extends RelativeLayout {

    private EditText  editView;
    private TextView  inputTextView;

    private TextView  titleView;
    private ImageView warningView;

    public LiveEditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_item_edit, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        inputTextView = (TextView) findViewById(R.id.tv_input);
        warningView = (ImageView) findViewById(R.id.iv_warning);

        editView = (EditText) findViewById(R.id.ed_input);
        // The TypedArray must be recycled after reading, which happens at the end of the
        // constructor.
        TypedArray ta = context.obtainStyledAttributes(attrs, EditItemStyleable.ATTRS);
        titleView.setText(ta.getString(EditItemStyleable.TITLE));
        String msg = ta.getString(EditItemStyleable.HINT);
        // Rows without the EDITABLE attribute default to the typed EditText mode.
        boolean canEdit = ta.getBoolean(EditItemStyleable.EDITABLE, true);
        if (canEdit) {
            editView.setHint(msg);
        } else {
            // The hint moves to the TextView because the EditText holding it is hidden in this
            // mode.
            inputTextView.setVisibility(View.VISIBLE);
            editView.setVisibility(View.GONE);
            inputTextView.setHint(msg);
        }
        // A resource id of 0 means no icon was given, and the warning view then keeps its layout
        // visibility.
        int resID = ta.getResourceId(EditItemStyleable.WARNING_ICON, 0);
        if (resID != 0) {
            warningView.setVisibility(View.VISIBLE);
            warningView.setImageResource(resID);
        }
        ta.recycle();
    }

	public void setWrarnClickLisenter(OnClickListener listener){
		warningView.setOnClickListener(listener);
	}

    public String getContent() {
        // Visibility is changed only in the constructor, so this choice follows the EDITABLE
        // attribute.
        if (editView.getVisibility() == View.VISIBLE) {
            return editView.getText().toString();
        } else {
            return inputTextView.getText().toString();
        }
    }

    public void setTvContentListener(OnClickListener listener) {
        inputTextView.setOnClickListener(listener);
    }

    public void setContent(String text) {
        // Both views get the text, so the value is held whichever mode the row is in.
        inputTextView.setText(text);
        editView.setText(text);
    }

    public void setInputType(int type) {
        editView.setInputType(type);
    }
}
