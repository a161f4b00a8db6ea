/*
 * Shows up to three bold detail texts (like, reward, comment) in a vertical block, and collapses
 * the block that holds them when all three are empty. Each constructor inflates the layout and
 * looks up the views through init, so the public view fields are set once construction returns.
 * setDetails writes the three texts and then calls updateVisibility, which decides the block's
 * visibility from the current texts.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.util2.ScreenUtil;
import core.res.app.IdRes;
import core.res.app.LayoutRes;

public class CommonDetails3 extends LinearLayout {

    public TextView likeText;
    public TextView rewardText;
    public TextView commentText;
    public LinearLayout detailLayout;

    public CommonDetails3(Context context) {
        super(context);
        init();
    }

    public CommonDetails3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonDetails3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads the texts rather than the child visibilities, so it relies on setDetails clearing each
     * hidden field; for example setDetails(null, "", "5") leaves only the comment text, so the
     * block stays visible.
     */
    public final void updateVisibility() {
        if (TextUtils.isEmpty(likeText.getText().toString())
                && TextUtils.isEmpty(rewardText.getText().toString())
                && TextUtils.isEmpty(commentText.getText().toString())) {
            detailLayout.setVisibility(GONE);
        } else {
            detailLayout.setVisibility(VISIBLE);
        }
    }

    public void setDetails(String like, String reward, String comment) {
        if (!TextUtils.isEmpty(like)) {
            likeText.setVisibility(VISIBLE);
            likeText.setText(like);
        } else {
            // Clearing the text as well as hiding the view is what lets updateVisibility treat
            // this field as empty; text left over from an earlier call would keep the block
            // visible.
            likeText.setVisibility(GONE);
            likeText.setText("");
        }

        if (!TextUtils.isEmpty(reward)) {
            rewardText.setVisibility(VISIBLE);
            rewardText.setText(reward);
        } else {
            rewardText.setVisibility(GONE);
            rewardText.setText("");
        }

        if (!TextUtils.isEmpty(comment)) {
            commentText.setVisibility(VISIBLE);
            commentText.setText(comment);
        } else {
            commentText.setVisibility(GONE);
            commentText.setText("");
        }

        updateVisibility();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_details3, this);
        // Only a bottom padding of 10dp is added; start, top and end stay zero.
        ViewCompat.setPaddingRelative(this, 0, 0, 0, ScreenUtil.dp2px(10.0F));
        setOrientation(LinearLayout.VERTICAL);
        likeText = (TextView) findViewById(IdRes.tv_detail_like);
        likeText.getPaint().setFakeBoldText(true);
        rewardText = (TextView) findViewById(IdRes.tv_detail_reward);
        rewardText.getPaint().setFakeBoldText(true);
        commentText = (TextView) findViewById(IdRes.tv_detail_comment);
        commentText.getPaint().setFakeBoldText(true);
        detailLayout = (LinearLayout) findViewById(IdRes.ll_detail);
    }
}
