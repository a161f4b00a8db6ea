/*
 * A form row widget that inflates a fixed layout into itself and exposes a label, an editable
 * field, a read-only text, an asterisk marker and a right arrow. The constructor reads styled
 * attributes by position to set the label, the hint, where the divider line sits, whether the
 * field can take focus and whether the arrow shows. The other methods pass straight through to
 * those child views. isEditEmpty lets a form check required input, and a hidden row counts as
 * filled.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ResourceIds;
import com.syvitia.android.pelvobex.R;

public class VipItemView extends RelativeLayout {

    private TextView     itemLabel;
    private EditText     editText;
    private TextView     asteriskView;
    private TextView     textView;
    private ImageView rightArrow;

    public VipItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflating with this as root makes the layout's children children of this RelativeLayout,
        // so the findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.layout_vip_item, this);

        itemLabel = (TextView) findViewById(R.id.item_text);
        rightArrow =(ImageView) findViewById(R.id.item_img);
        editText = (EditText) findViewById(R.id.ed_input);
        asteriskView = (TextView) findViewById(R.id.tv_asterisk);
        textView = (TextView) findViewById(R.id.tv_text);
        View topLiner = findViewById(R.id.top_liner);

        // Values are read by index, so the indices must follow the order of VIP_ITEM_VIEW_ATTRS: 0
        // label, 1 hint, 3 divider style, 4 focusable, 5 arrow.
        TypedArray tArray = context.obtainStyledAttributes(attributeSet, ResourceIds.Styleable.VIP_ITEM_VIEW_ATTRS);
        itemLabel.setText(tArray.getString(0));
        editText.setHint(tArray.getString(1));
        // When the attribute is unset the default of 1 applies, so the divider is pinned to the
        // bottom.
        int topLinerStyle = tArray.getInt(3, 1);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLiner.getLayoutParams();
        switch (topLinerStyle) {
            case 0://显示全部
                topLiner.setVisibility(View.VISIBLE);
                break;
            case 1://贴底显示
                // The rule is added to the divider's existing layout params in place; style 0
                // keeps the position from the XML.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                topLiner.setVisibility(View.VISIBLE);
                break;
            case 2://全部隐藏
                topLiner.setVisibility(View.GONE);
                break;
            // Any other value leaves the divider exactly as the layout declares it.
            default:
                break;
        }
        // Only the value 1 or an unset attribute makes the field focusable; 0 or 2 both lock it.
        int isDefaultFocusable = tArray.getInt(4, 1);
        if (isDefaultFocusable == 1) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        } else {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
        // The arrow is only ever made visible here, and only when the attribute is 1; otherwise it
        // keeps its visibility from the layout.
        if(tArray.getInt(5, 0) ==1){
            rightArrow.setVisibility(View.VISIBLE);
        }

        // The TypedArray is returned to its pool, so this must follow the last read.
        tArray.recycle();
    }

    /**
     * 是否可编辑。
     *
     */
    public void setEditState(boolean editState) {
        // The field is always enabled and only focusability follows editState. With false it still
        // gets clicks from setEditClickListener but takes no typing.
        editText.setEnabled(true);
        editText.setFocusable(editState);
        editText.setFocusableInTouchMode(editState);
    }

    public void setRightArrow(boolean isVisible) {
        rightArrow.setVisibility(isVisible? VISIBLE : GONE);
    }

    public void setEditColor(int textColor) {
        editText.setTextColor(textColor);
    }

    public void setLabel(String label) {
        itemLabel.setText(label);
    }

    public void setEditText(String text) {
        editText.setText(text);
    }

    public void setEditHint(String hint){
        editText.setHint(hint);
    }

    /**
     * 编辑框输入是否为空（控件隐藏时返回 false）。
     *
     * @return true 为空，false 不为空。
     */
    public final boolean isEditEmpty() {
        // A GONE row reports not-empty, so a check over several rows passes it by; an INVISIBLE
        // row is still checked.
        if (getVisibility() == GONE) {
            return false;
        } else {
            // Trimmed, so "  " counts as empty.
            return editText.getText().toString().trim().isEmpty();
        }
    }

    public String getEditText() {
        // Returns the raw, untrimmed text, unlike isEditEmpty.
        return editText.getText().toString();
    }

    public void setEditClickListener(View.OnClickListener listener) {
        editText.setOnClickListener(listener);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText(){
        return textView.getText().toString();
    }

    public void setEditType(int variation){
        // Passed straight to setInputType, so it must be a full InputType class and variation
        // value.
        editText.setInputType(variation);
    }

    public void setShowAsterisk(boolean isVisible) {
        asteriskView.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
