/*
 * Holder view for a referenced moment: it inflates an avatar, a title and content text and exposes
 * them as public fields for other code to fill, as ReferImageListener does with the avatar bitmap.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

public class MomentReferView extends LinearLayout{
    public AvatarImageView avatarView;
    public TextView titleText;
    public TextView contentText;

    public MomentReferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MomentReferView(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the root's XML layout params are ignored; full width and
        // wrapped height are given when it is added.
        View view = inflater.inflate(R.layout.layout_moment_refer, null);
        avatarView = (AvatarImageView) view.findViewById(R.id.refer_avatar);
        titleText = (TextView) view.findViewById(R.id.refer_title_txt);
        contentText = (TextView) view.findViewById(R.id.refer_content_txt);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        this.addView(view,lp);
    }

}
