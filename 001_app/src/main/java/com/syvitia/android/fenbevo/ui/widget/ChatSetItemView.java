/*
 * A settings row inflated from layout_chatset_item. Its title, separator line and optional icon,
 * checkbox and new-tag badge are set once from XML attributes in the constructor. Later calls
 * change only the checkbox state or listener, the badge visibility and a right-hand tip text.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ResourceIds;
import com.syvitia.android.pelvobex.R;

public class ChatSetItemView extends RelativeLayout {
    private TextView titleView;
    private ImageView iconView;
    private CheckBox checkBox;
    private ImageView newTagView;
    private TextView rightTipsView;

    public ChatSetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the row's children, so the findViewById calls
        // below search them.
        mInflater.inflate(R.layout.layout_chatset_item, this);
        titleView = (TextView) findViewById(R.id.item_text);
        iconView = (ImageView) findViewById(R.id.item_img);
        checkBox = (CheckBox) findViewById(R.id.item_check);
        newTagView = (ImageView) findViewById(R.id.iv_chat_new);
        rightTipsView = (TextView) findViewById(R.id.item_right_tips);
        View linerView = findViewById(R.id.top_liner);
        // Attributes are read by index into chatSetItemAttrs: 0 is the title, 4 the checkbox
        // background, 5 the line style, 6 the icon, 7 the checkbox and 8 the new tag.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.AttrIds.chatSetItemAttrs);
        titleView.setText(a.getString(0));
        // Line style 0 keeps the line where the layout puts it, and 1, the default, moves it to
        // the bottom edge. Style 2 hides it, and any other value leaves it as inflated.
        int topLinerStyle = a.getInt(5, 1);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) linerView.getLayoutParams();
        switch (topLinerStyle) {
            case 0:
                linerView.setVisibility(View.VISIBLE);
                break;
            case 1:
                rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                linerView.setVisibility(View.VISIBLE);
                break;
            case 2:
                linerView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Each flag shows its view only when it is 1. Any other value leaves the visibility set by
        // the layout.
        if(a.getInt(6, 0) == 1) {
            iconView.setVisibility(View.VISIBLE);
        }

        if( a.getInt(7, 0) == 1 ) {
            checkBox.setVisibility(View.VISIBLE);
        }

        if( a.getInt(8, 0) == 1 ) {
            newTagView.setVisibility(View.VISIBLE);
        }

        // Resource id 0 means the attribute is absent, so the checkbox keeps its background.
        int resid = a.getResourceId(4, 0);
        if( resid != 0 ) {
            checkBox.setBackgroundResource(resid);
        }
        a.recycle();
    }

    /**
     * 设置选中项与非选中项
     *
     * @param checked
     */
    public void setChecked(boolean checked) {
        // This is guarded in case the inflated layout has no checkbox.
        if(checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    /**
     * 设置事件监听
     *
     * @param listener
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        if(checkBox != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * 设置NewTag的可见性
     *
     * @param visibility
     */
    public final void setNewTagVisibility(int visibility) {
        if(newTagView != null) {
            newTagView.setVisibility(visibility);
        }
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Shows a short text at the row's right end, such as the on/off state of a setting that opens
     * a dialog instead of a switch.
     */
    public void setRightTips(int resId) {
        rightTipsView.setText(resId);
        rightTipsView.setVisibility(View.VISIBLE);
    }
}
