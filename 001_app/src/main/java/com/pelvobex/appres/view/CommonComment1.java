/*
 * Comment row that inflates its layout, caches the child views and binds one comment through
 * bindComment, with setLikeCount for later like changes. Clicks and long clicks on the row's
 * children go to one or both of two listener types, OnCommentActionListener and ICommonComment1,
 * each set through its own setICommonComment1 overload. An avatar tap reaches both listeners when
 * both are set, while a long press goes to only one.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import com.syvitia.util2.ScreenUtil;
import core.lib.theme.base.manager.ImageLoader2;

public class CommonComment1 extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Gets like, user and content clicks, and gets long presses only while commentListener is
     * null.
     */
    public OnCommentActionListener listener;
    /**
     * Checked first on clicks and long presses; when set, it takes every long press away from
     * listener.
     */
    public ICommonComment1 commentListener;
    public AvatarImageView avatarView;
    public OfficeTextView nameView;
    public TextView secondView;
    public TextView hotView;
    public TextView countView;
    public AvatarImageView likeView;
    public TextView authorView;

    public CommonComment1(Context context) {
        super(context);
        init();
    }

    /**
     * Rebinds every part of the row, so a recycled row keeps nothing from its previous comment
     * except the count's text colour when likeCount is 0 or less.
     */
    public void bindComment(String avatarUrl, CharSequence nameText, String userName, String secondText, int likeCount,
                            boolean liked, boolean hot, boolean showAuthor, boolean talent) {
        avatarView.loadUserAvatarAlt(userName, avatarUrl);
        avatarView.setTalent(talent);
        likeView.setSelected(liked);
        nameView.setTextWithImageKind(nameText, userName);
        // Null or empty text clears the line instead of leaving the old one.
        if (!TextUtils.isEmpty(secondText)) {
            secondView.setText(secondText);
        } else {
            secondView.setText("");
        }
        if (hot) {
            hotView.setVisibility(View.VISIBLE);
        } else {
            hotView.setVisibility(View.GONE);
        }
        // A count of 0 or less shows nothing instead of "0"; a positive count is coloured c10 when
        // liked and c8 otherwise, so 5 with liked true shows "5" in c10.
        if (likeCount > 0) {
            countView.setText(String.valueOf(likeCount));
            if (liked) {
                countView.setTextColor(ImageLoader2.getInstance().getColor(core.app.res.ColorRes.c10));
            } else {
                countView.setTextColor(ImageLoader2.getInstance().getColor(core.app.res.ColorRes.c8));
            }
        } else {
            countView.setText("");
        }
        if (showAuthor) {
            authorView.setVisibility(View.VISIBLE);
        } else {
            authorView.setVisibility(View.GONE);
        }
    }

    /**
     * Same count and colour rules as bindComment, but it takes a long and touches only the like
     * icon and count, so a like change can be shown without rebinding the row.
     */
    public void setLikeCount(long count,boolean liked){
        likeView.setSelected(liked);
        if (count > 0) {
            countView.setText(String.valueOf(count));
            if (liked) {
                countView.setTextColor(ImageLoader2.getInstance().getColor(core.app.res.ColorRes.c10));
            } else {
                countView.setTextColor(ImageLoader2.getInstance().getColor(core.app.res.ColorRes.c8));
            }
        } else {
            countView.setText("");
        }
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(core.res.app.LayoutRes.layout_common_comment1, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp of start and end padding; the relative form puts the start padding on the right in
        // right-to-left layouts.
        int margin = ScreenUtil.dp2px(12.0F);
        ViewCompat.setPaddingRelative(this, margin, 0, margin, 0);
        avatarView = findViewById(core.res.app.IdRes.iv_comment1_avatar);
        nameView = findViewById(core.res.app.IdRes.tv_comment1_name);
        secondView = findViewById(core.res.app.IdRes.tv_comment1_second);
        hotView = findViewById(core.res.app.IdRes.tv_comment1_hot);
        countView = findViewById(core.res.app.IdRes.tv_comment1_count);
        likeView = findViewById(core.res.app.IdRes.iv_comment1_like);
        authorView = findViewById(core.res.app.IdRes.tv_comment1_author);
        // Only the like icon and the avatar get this click listener, and the avatar the long-click
        // one.
        likeView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        avatarView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An avatar tap reaches commentListener here and still falls through to listener below, so
        // with both set it fires onAvatarClick and then onUserClick.
        if (commentListener != null && (view.getId() == core.res.app.IdRes.iv_comment1_avatar
                || view.getId() == core.res.app.IdRes.tv_comment1_name)) {
            commentListener.onAvatarClick();
        }
        if(listener != null) {
            // The like icon maps to onLikeClick and the avatar or name to onUserClick; any other
            // view wired to this row lands in onContentClick.
            if(view.getId() == core.res.app.IdRes.iv_comment1_like) {
                listener.onLikeClick();
            } else if(view.getId() == core.res.app.IdRes.iv_comment1_avatar
                    || view.getId() == core.res.app.IdRes.tv_comment1_name) {
                listener.onUserClick();
            } else {
                listener.onContentClick(view);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // commentListener wins: when it is set, its result is returned and listener is never
        // asked; with neither set, false leaves the press unconsumed, so a normal click can still
        // follow.
        if (commentListener != null) {
            return commentListener.onLongClick(v);
        }
        if(listener != null) {
           return listener.onLongClick(v);
        }
        return false;
    }

    public CommonComment1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonComment1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonComment1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Overload for OnCommentActionListener; passing null stops the like, user and content
     * callbacks.
     */
    public void setICommonComment1(OnCommentActionListener l) {
        listener = l;
    }

    /** The other form of the row's listener: an avatar or name tap and a long press reach it. */
    public void setICommonComment1(ICommonComment1 l) {
        commentListener = l;
    }

    /**
     * Shows or hides the like icon and its count together; GONE frees their space.
     */
    public void setLikeShow(boolean show) {
        if(show) {
            countView.setVisibility(View.VISIBLE);
            likeView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
            likeView.setVisibility(View.GONE);
        }
    }

    /**
     * Only onAvatarClick and onLongClick must be implemented; this row calls no other method of
     * it.
     */
    public interface ICommonComment1 {
        void onAvatarClick();
        default void onMoreClick() {
        }
        default void onMoreClick(View view) {
        }
        default void onEmptyClick() {
        }
        default void onCommentLongClick(View view) {
        }
        boolean onLongClick(View view);
    }

    public interface OnCommentActionListener {
        void onLikeClick();
        void onUserClick();
        void onContentClick(View itemView);
        boolean onLongClick(View v);
    }
}
