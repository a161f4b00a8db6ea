/*
 * Populates one profile row inflated from a layout: a key label, a value text, a right-hand arrow,
 * a tip image and a non-scrolling grid of member avatars with a count. onFinishInflate resolves
 * the children once and makes the grid's items unclickable. The setters then either fill the key
 * and value form or switch the row to the member-grid form. The setters use those resolved
 * references directly, so they may only run after inflation. clampMemberCount is a standalone
 * helper that caps a count at five.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.MemberAvatarAdapter;
import com.syvitia.android.fenbevo.model.MemberInfo;
import com.syvitia.android.pelvobex.R;

import java.util.List;

public class UnionProfileItemView extends LinearLayout {
    public TextView valueView;
    private TextView keyView;
    private ImageView rightImageView;
    private ImageView tipImageView;
    private NoScrollGridView membersGridView;
    private TextView numView;
    private ImageView signDravavikView;

    public UnionProfileItemView(Context context) {
        super(context);
    }

    public UnionProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnionProfileItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        valueView = (TextView) findViewById(R.id.txt_value);
        keyView = (TextView) findViewById(R.id.txt_key);
        rightImageView = (ImageView) findViewById(R.id.img_right);
        tipImageView = (ImageView) findViewById(R.id.img_tip);
        membersGridView = (NoScrollGridView) findViewById(R.id.grid_members);
        numView = (TextView) findViewById(R.id.txt_num);
        signDravavikView = (ImageView) findViewById(R.id.img_sign_dravavik);
        // Grid items do not react to taps.
        membersGridView.setItemClickable(false);
    }

    public final void setKeyValue(String key, String value, boolean isShowRight) {
        // A null or empty value keeps the previous text in the value view.
        if (!TextUtils.isEmpty(value)) {
            try {
                valueView.setText(value);
            } catch (Exception e) {}
        }
        keyView.setText(key);
        if(!isShowRight) {
            rightImageView.setVisibility(View.GONE);
        } else {
            rightImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caps the count at 5: 8 gives 5, 3 gives 3. Negative numbers pass through unchanged.
     */
    public static int clampMemberCount(int memberCount) {
        return Math.min(memberCount, 5);
    }

    /**
     * 成员
     */
    public final void setMembers(Context context, String key, List<MemberInfo> memberInfoList, int membersCnt) {
        // Switches the row to member form: the value text is hidden and the grid and arrow are
        // shown.
        valueView.setVisibility(View.GONE);
        membersGridView.setVisibility(View.VISIBLE);
        rightImageView.setVisibility(View.VISIBLE);
        // The count is prefixed with four spaces: 12 becomes "    12".
        String numStr = "    " + Integer.toString(membersCnt);
        keyView.setText(key);
        numView.setText(numStr);
        // A null or empty list leaves the grid's current adapter, and so any avatars shown
        // earlier, in place.
        if (memberInfoList != null && memberInfoList.size() > 0) {
            // A fresh adapter is built on every call with non-empty data, replacing the grid's
            // previous one.
            MemberAvatarAdapter adapter = new MemberAvatarAdapter(context, false);
            adapter.clearItems();
            adapter.replaceAll2(memberInfoList);
            membersGridView.setAdapter(adapter);
        }
    }

    public void setMinWidth(int w) {
        if (keyView != null) {
            keyView.setMinimumWidth(w);
        }
    }


    public String getValue() {
        // Before inflation finishes there is no value view, so an empty string is returned.
        if (valueView == null) {
            return "";
        }
        return valueView.getText().toString();
    }

    /**
     * 设置群共享提提醒tip
     * @param visible
     */
    public void setGroupFileTip(boolean visible) {
        if (visible) {
            tipImageView.setVisibility(View.VISIBLE);
        } else {
            tipImageView.setVisibility(View.GONE);
        }
    }
}
