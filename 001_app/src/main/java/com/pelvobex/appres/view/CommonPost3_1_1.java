/*
 * Shows a post's action bar with like, rewards, comment and share rows, inflated from its own
 * layout but looked up by the same view ids as CommonPost3_1, so that layout must define all of
 * them. A tap on a row is forwarded to the listener set with setICommonPost3_1, and like and
 * rewards taps also pass along the holder stored by setHolder. The count setters display a
 * formatted number only when it is positive, and they switch the icon and label between an active
 * skin color and c8. Unlike CommonPost3_1, setLlRewardsShow here does honor its argument.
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

public class CommonPost3_1_1 extends RelativeLayout implements View.OnClickListener {


    public interface CommonPost3_1_1ActionListener {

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


    /**
     * May stay null; in that case onClick ignores taps.
     */
    public CommonPost3_1_1ActionListener listener;
    /**
     * Set by setHolder and passed unchanged to onLikeClick and onRewardsClick, so it is null until
     * the caller assigns it.
     */
    public RecyclerView.ViewHolder holder;
    public Context mContext;
    public SkinViewFactory helper;
    /**
     * Built in init() from tvLike and tvRewards; the count setters recolor those labels through
     * these wrappers rather than setting a color directly.
     */
    public SkinItem likeIndicator, rewardsIndicator;


    /**
     * Zero or negative counts hide the label, while the liked flag still picks the color: c10 when
     * true, c8 when false. setIvLike is then called with the same flag so the icon matches.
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
     * Same flow as setLikeCount with c11 as the active color; for example, count 3 and isRewards
     * false shows the formatted 3 in c8.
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


    public CommonPost3_1_1(Context context) {
        super(context);
        // Assigned before init(), which reads mContext to build the skin helper.
        mContext = context;
        init();
    }

    public CommonPost3_1_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    public CommonPost3_1_1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        init();
    }

    public CommonPost3_1_1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }


    /**
     * Inflating into this must happen before the lookups, and the lookups before the skin items,
     * which wrap tvLike and tvRewards.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_post3_1_1, this);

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
        // The share row is looked up only to attach the click handler and is not kept as a field.
        findViewById(IdRes.ll_post3_share).setOnClickListener(this);


        helper = SkinUtils.asSkinContext(mContext);
        likeIndicator = SkinUtils.skinView(tvLike, helper);
        rewardsIndicator = SkinUtils.skinView(tvRewards, helper);
    }

    @Override
    public void onClick(View v) {
        // Each callback receives this bar, not v, as its View; only the id of v is used, to choose
        // the callback.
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

    /**
     * Although the name matches CommonPost3_1's setter, this one takes the
     * CommonPost3_1_1ActionListener type.
     */
    public void setICommonPost3_1(CommonPost3_1_1ActionListener listener) {
        this.listener = listener;
    }

    public void setIvLike(boolean isLike) {

        if (isLike) {
            SkinManager.getInstance().setImageSkin(ivLike, DrawableRes.svg_home_fabulous, ColorRes.c10);
        } else {
            SkinManager.getInstance().setImageSkin(ivLike, DrawableRes.svg_home_fabulous, ColorRes.c8);
        }
    }

    /**
     * Only the tint changes between states: c11 when active, c8 otherwise, on the same reward
     * drawable.
     */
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

    /**
     * Uses GONE rather than INVISIBLE, so a hidden row frees its space in the layout.
     */
    public void setLlRewardsShow(boolean isShow) {
        if (isShow) {
            llRewards.setVisibility(VISIBLE);
        } else {
            llRewards.setVisibility(GONE);
        }

    }

    /**
     * Values of zero or less hide the comment count instead of showing 0.
     */
    public void setTvComment(int value) {
        if (value > 0) {
            tvComment.setText(FormatUtil.formatCount(value));
            tvComment.setVisibility(VISIBLE);
        } else {
            tvComment.setVisibility(GONE);
        }
    }
}
