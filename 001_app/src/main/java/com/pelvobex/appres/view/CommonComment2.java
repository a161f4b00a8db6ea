/*
 * Bottom bar that inflates a layout holding an input area, like, reward and share icons and a text
 * prompt, and forwards taps on them to an OnMomentActionListener. bindMoment stores the moment and
 * the listener together, and each later tap hands that stored moment to the listener, except the
 * text prompt, which calls onCommentClick with no argument. The other setters only toggle the
 * icons' selected state, the share icon's visibility and the prompt text.
 */
package com.pelvobex.appres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;

import core.lib.theme.base.manager.ImageLoader2;

public class CommonComment2 extends LinearLayout implements View.OnClickListener {
    public OnMomentActionListener listener;
    /**
     * Whatever bindMoment stored, possibly null; it is read at click time, so a rebind changes
     * what later taps pass on.
     */
    public Moment mMoment;
    public LinearLayout inputLayout;
    public GlideImageView likeView;
    public GlideImageView rewardView;
    public GlideImageView shareView;
    public TextView bottomText;

    public CommonComment2(Context context) {
        super(context);
        init();
    }

    /**
     * Must be called before taps do anything: until then listener is null and onClick ignores
     * every tap.
     */
    public void bindMoment(Moment moment, OnMomentActionListener l) {
        mMoment = moment;
        listener = l;
    }

    public void applyShareSkin() {
        ImageLoader2.getInstance().tintImage(shareView, core.app.res.ColorRes.c8);
    }

    public GlideImageView getIvDetailBottomShare() {
        return shareView;
    }

    /**
     * Run by each constructor; the four views get this class as click listener, while inputLayout
     * gets none here.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(core.res.app.LayoutRes.layout_common_comment2, this);
        inputLayout = findViewById(core.res.app.IdRes.ll_comment_input);
        likeView = findViewById(core.res.app.IdRes.iv_detail_bottom_like);
        rewardView = findViewById(core.res.app.IdRes.iv_detail_bottom_reward);
        shareView = findViewById(core.res.app.IdRes.iv_detail_bottom_share);
        bottomText = findViewById(core.res.app.IdRes.tv_detail_bottom);
        likeView.setOnClickListener(this);
        rewardView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        bottomText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; each branch checks listener itself, and an id outside the four is
        // ignored.
        if(view.getId() == core.res.app.IdRes.iv_detail_bottom_like){
            if(listener != null) {
                listener.onLikeClick(mMoment);
            }
        } else if(view.getId() == core.res.app.IdRes.iv_detail_bottom_reward){
            if(listener != null) {
                listener.onRewardClick(mMoment);
            }
        } else if(view.getId() == core.res.app.IdRes.iv_detail_bottom_share){
            if(listener != null) {
                listener.onShareClick(mMoment);
            }
        } else if(view.getId() == core.res.app.IdRes.tv_detail_bottom){
            if(listener != null) {
                listener.onCommentClick();
            }
        }
    }

    public CommonComment2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonComment2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * GONE instead of INVISIBLE, so the share slot takes no room when hidden.
     */
    public void setBtnShareShow(boolean show) {
        if(show) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the selected state changes; how that looks depends on the icon's drawable.
     */
    public void setLikeSel(boolean liked){
        likeView.setSelected(liked);
    }

    public void setRewardSel(boolean rewarded){
        rewardView.setSelected(rewarded);
    }

    public void setTvDetailBottom(String text) {
        bottomText.setText(text);
    }

    /** Stops the share tip's pulse on the share icon. */
    public void dismissShareTip() {
        shareView.clearAnimation();
    }

    /** Takes focus off the bar before another panel (such as the reward one) opens. */
    public void collapse() {
        clearFocus();
    }

    public interface OnMomentActionListener {
        void onLikeClick(Moment moment);
        void onRewardClick(Moment moment);
        void onShareClick(Moment moment);
        void onCommentClick();
    }
}
