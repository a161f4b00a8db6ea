/*
 * Shows a post's action bar with like, rewards, comment and share entries, and routes taps on
 * their rows to a single listener. Counts are shown as formatted text only when positive, and
 * "active" states switch the icon and the count text between skin colors (c10 for like, c11 for
 * rewards, c8 when inactive). The caller supplies the listener and a RecyclerView holder through
 * setters; the holder is passed back on like and rewards taps so the caller can tell which list
 * row was tapped. Skin wrappers for the two count labels are built once in init() and reused by
 * the count setters.
 */
package com.pelvobex.appres.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.imageshow.GlideImageView;

import core.app.res.ColorRes;
import core.res.app.DrawableRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.skin.SkinUtils;
import app.skin.callback.SkinViewFactory;
import newskin.attr.SkinItem;
import app.info.format.FormatUtil;
import newskin.attr.SkinItem;
import app.skin.core.SkinManager;

public class CommonPost3_1 extends RelativeLayout implements View.OnClickListener {


    /**
     * In onClick every callback receives this whole bar as its View argument, not the tapped child
     * row.
     */
    public interface CommonPost3_1ActionListener {

        void onLikeClick(View vLike, RecyclerView.ViewHolder holder);

        void onRewardsClick(View vRewards, RecyclerView.ViewHolder holder);

        void onCommentClick(View vComment);

        void onShareClick(View vShare);

    }

    public LinearLayout llLike;
    public LinearLayout llRewards;

    public LinearLayout llComment;
    public GlideImageView ivLike;
    public GlideImageView ivRewards;
    public GlideImageView ivComment;
    public GlideImageView ivShare;
    public TextView tvLike;
    public TextView tvRewards;
    public TextView tvComment;


    public CommonPost3_1ActionListener listener;
    /**
     * Stays null until setHolder is called, and is then forwarded as-is to onLikeClick and
     * onRewardsClick.
     */
    public RecyclerView.ViewHolder holder;
    public Context mContext;
    public SkinViewFactory helper;
    /**
     * Skin wrappers around tvLike and tvRewards, created in init(); the count setters recolor
     * through them so that a skin change keeps the chosen color.
     */
    public SkinItem likeIndicator, rewardsIndicator;


    /**
     * A count of zero or less hides the label; for example, count 0 with isLike true hides the
     * number but still paints the icon in c10. The icon is updated last through setIvLike, so the
     * text and icon colors always follow the same flag.
     */
    public void setLikeCount(int count, boolean isLike) {
        if (count > 0) {
            tvLike.setText(FormatUtil.formatCount(count));
            tvLike.setVisibility(VISIBLE);
        } else {
            tvLike.setVisibility(GONE);
        }
        if (isLike) {
            SkinUtils.setTextColorSkin(likeIndicator, ColorRes.c10);
        } else {
            SkinUtils.setTextColorSkin(likeIndicator, ColorRes.c8);
        }
        setIvLike(isLike);
    }

    /**
     * Works the same way as setLikeCount, but the active color is c11 instead of c10.
     */
    public void setRewardsCount(int count, boolean isRewards) {
        if (count > 0) {
            tvRewards.setText(FormatUtil.formatCount(count));
            tvRewards.setVisibility(VISIBLE);
        } else {
            tvRewards.setVisibility(GONE);
        }
        if (isRewards) {
            SkinUtils.setTextColorSkin(rewardsIndicator, ColorRes.c11);
        } else {
            SkinUtils.setTextColorSkin(rewardsIndicator, ColorRes.c8);
        }
        setIvRewards(isRewards);
    }


    public CommonPost3_1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // mContext has to be set before init(), because init() builds the skin helper from it.
        mContext = context;
        init();
    }


    public CommonPost3_1(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CommonPost3_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    public CommonPost3_1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        init();
    }


    /**
     * Order matters: inflation must come first so the lookups succeed, and the skin items need
     * tvLike and tvRewards to be found before they can wrap them.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_post3_1, this);

        llLike = (LinearLayout) findViewById(IdRes.ll_post3_like);
        ivLike = (GlideImageView) findViewById(IdRes.iv_post3_like);
        tvLike = (TextView) findViewById(IdRes.tv_post3_like);
        llRewards = (LinearLayout) findViewById(IdRes.ll_post3_rewards);
        ivRewards = (GlideImageView) findViewById(IdRes.iv_post3_rewards);
        tvRewards = (TextView) findViewById(IdRes.tv_post3_rewards);

        llComment = (LinearLayout) findViewById(IdRes.ll_post3_comment);
        ivComment = (GlideImageView) findViewById(IdRes.iv_post3_comment);
        tvComment = (TextView) findViewById(IdRes.tv_post3_comment);
        ivShare = (GlideImageView) findViewById(IdRes.iv_post3_share);

        llLike.setOnClickListener(this);
        llRewards.setOnClickListener(this);
        llComment.setOnClickListener(this);
        // The share row is not stored in a field; only its click is wired here, so onClick tells
        // it apart by its id.
        findViewById(IdRes.ll_post3_share).setOnClickListener(this);


        helper = SkinUtils.asSkinContext(mContext);
        likeIndicator = SkinUtils.skinView(tvLike, helper);
        rewardsIndicator = SkinUtils.skinView(tvRewards, helper);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored. Ids are compared against the rows' ids, so taps
        // on ivShare or other children only reach here if they bubble up to a row without their
        // own handler.
        if (listener != null) {
            if (v.getId() == IdRes.ll_post3_like) {
                listener.onLikeClick(this, holder);
            } else if (v.getId() == IdRes.ll_post3_rewards) {
                listener.onRewardsClick(this, holder);
            } else if (v.getId() == IdRes.ll_post3_comment) {
                listener.onCommentClick(this);
            } else if (v.getId() == IdRes.ll_post3_share) {
                listener.onShareClick(this);
            }
        }


    }


    public void setHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    public void setICommonPost3_1(CommonPost3_1ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both branches use the same vector drawable and change only the tint color.
     */
    public void setIvLike(boolean isLike) {

        if (isLike) {
            SkinManager.getInstance().setImageSkin(ivLike, DrawableRes.svg_home_fabulous, ColorRes.c10);
        } else {
            SkinManager.getInstance().setImageSkin(ivLike, DrawableRes.svg_home_fabulous, ColorRes.c8);
        }
    }

    public void setIvRewards(boolean isRewards) {

        if (isRewards) {
            SkinManager.getInstance().setImageSkin(ivRewards, DrawableRes.svg_home_reward, ColorRes.c11);
        } else {
            SkinManager.getInstance().setImageSkin(ivRewards, DrawableRes.svg_home_reward, ColorRes.c8);
        }

    }

    public void setIvShareShow(boolean isShow) {
        if (isShow) {
            ivShare.setVisibility(VISIBLE);
        } else {
            ivShare.setVisibility(GONE);
        }


    }

    public void setLlCommentShow(boolean isShow) {
        if (isShow) {
            llComment.setVisibility(VISIBLE);
        } else {
            llComment.setVisibility(GONE);
        }

    }

    public void setLlLikeShow(boolean isShow) {
        if (isShow) {
            llLike.setVisibility(VISIBLE);
        } else {
            llLike.setVisibility(GONE);
        }


    }

    public void setLlRewardsShow(boolean isShow) {
        // The rewards entry is always hidden here, whatever is passed.
        llRewards.setVisibility(GONE);
    }

    public void setTvComment(int value) {
        if (value > 0) {
            tvComment.setText(FormatUtil.formatCount(value));
            tvComment.setVisibility(VISIBLE);
        } else {
            tvComment.setVisibility(GONE);
        }
    }

    /**
     * Uses c8, the same inactive color that the like and rewards icons use when their flag is
     * false.
     */
    public void resetCommentIcon() {
        SkinManager.getInstance().applyImageTint(ivComment, ColorRes.c8);
    }

    /**
     * Visibility and the enabled state are set independently, so the share icon can be hidden but
     * enabled, or shown but disabled.
     */
    public void setShareState(boolean isShow, boolean enabled) {
        if (isShow) {
            ivShare.setVisibility(VISIBLE);
        } else {
            ivShare.setVisibility(GONE);
        }

        ivShare.setEnabled(enabled);
    }

    public TextView getTvComment() {
        return tvComment;
    }

    public GlideImageView getIvComment() {
        return ivComment;
    }
}
