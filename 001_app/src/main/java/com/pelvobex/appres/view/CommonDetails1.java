/*
 * Header block for a moment: avatar, user name, group line, time, top, hot and my-follow labels, a
 * follow button, a more icon and a back button. bindDetails fills these from one moment's data and
 * keeps the moment and the user name in fields. onClick later passes this view, and for the more
 * icon the stored moment, to an OnDetailsActionListener set by setICommonDetails1. getUserName
 * lets a listener read the bound user name back from the view it receives.
 */
package com.pelvobex.appres.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;
import com.pelvobex.appres.view.widget.PressedImageButton;

public class CommonDetails1 extends RelativeLayout implements View.OnClickListener {
    public OnDetailsActionListener listener;
    /**
     * Set by bindDetails even when null or empty; getUserName returns it.
     */
    public String userName;
    public Context mContext;
    public AvatarImageView avatarView;
    public OfficeTextView nameView;
    public TextView belongView;
    public TextView timeView;
    public TextView topView;
    public TextView hotView;
    public TextView myFollowView;
    public CommonFollowButton followButton;
    public GlideImageView moreView;
    public PressedImageButton backButton;
    public LinearLayout belongLayout;
    /**
     * Stored last by bindDetails and handed to onMoreClick; null until the first bind.
     */
    public Moment mMoment;

    public CommonDetails1(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Null or empty name, time or group text leaves what the view showed before. The top, hot,
     * my-follow and follow visibilities are always reset.
     */
    public void bindDetails(String avatarUrl, boolean isAnnoy, String userName, String nameText,
                            String timeText, String belongText, boolean showTop, boolean showHot, boolean showMyFollow,
                            boolean showFollow, Moment moment) {
        this.userName = userName;
        // A null or empty URL shows the anonymous drawable instead of loading a user avatar.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView.loadAvatarWithDefaultRes(null,core.res.app.DrawableRes.ic_anonymous_comments);
        } else {
            avatarView.loadUserAvatarAlt(userName, avatarUrl);
        }
        // The isAnnoy flag is passed to setTalent as given.
        avatarView.setTalent(isAnnoy);
        if (!TextUtils.isEmpty(nameText)) {
            nameView.setName(nameText);
        }
        if (!TextUtils.isEmpty(timeText)) {
            timeView.setText(timeText);
        }
        if (!TextUtils.isEmpty(belongText)) {
            belongView.setText(belongText);
        }
        if (showTop) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
        if (showHot) {
            hotView.setVisibility(View.VISIBLE);
        } else {
            hotView.setVisibility(View.GONE);
        }
        if (showMyFollow) {
            myFollowView.setVisibility(View.VISIBLE);
        } else {
            myFollowView.setVisibility(View.GONE);
        }
        // Showing the button also resets it to status 1, so a state set earlier through
        // setFollowStatus is overwritten on each bind with showFollow true.
        if (showFollow) {
            followButton.setVisibility(View.VISIBLE);
            followButton.setStatus(1);
        } else {
            followButton.setVisibility(View.GONE);
        }
        mMoment = moment;
    }

    /**
     * Each constructor calls this after its super call; it inflates into this view and wires
     * avatar, back, more and follow taps to onClick.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(core.res.app.LayoutRes.layout_common_details1, this);
        avatarView = findViewById(core.res.app.IdRes.iv_details1_avatar);
        moreView = findViewById(core.res.app.IdRes.iv_details1_more);
        backButton = findViewById(core.res.app.IdRes.iv_details1_back);
        nameView = findViewById(core.res.app.IdRes.tv_details1_username);
        belongView = findViewById(core.res.app.IdRes.tv_details1_belong);
        timeView = findViewById(core.res.app.IdRes.tv_details1_datetime);
        topView = findViewById(core.res.app.IdRes.tv_details1_top);
        hotView = findViewById(core.res.app.IdRes.tv_details1_hot);
        myFollowView = findViewById(core.res.app.IdRes.tv_details1_my_follow);
        followButton = findViewById(core.res.app.IdRes.tv_details1_follow);
        belongLayout = findViewById(core.res.app.IdRes.layout_details1_belong);
        avatarView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreView.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until a listener is set; the avatar, more and follow callbacks get this
        // view so a listener can call getUserName, and the back tap gets no view.
        if(listener != null) {
            if(view.getId() == core.res.app.IdRes.iv_details1_avatar){
                listener.onAvatarClick(this);
            } else if(view.getId() == core.res.app.IdRes.iv_details1_more){
                listener.onMoreClick(this, mMoment);
            } else if(view.getId() == core.res.app.IdRes.tv_details1_follow){
                listener.onFollowClick(this);
            } else if(view.getId() == core.res.app.IdRes.iv_details1_back){
                listener.onBackClick();
            }
        }
    }

    public CommonDetails1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CommonDetails1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * GONE removes the back button's space as well.
     */
    public void setIvBackShow(boolean show) {
        if(show) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    public void setIvMoreShow(boolean show) {
        if(show) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
    }

    public CommonDetails1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Exposes the follow button so callers can change it outside bindDetails.
     */
    public CommonFollowButton getTvFollow(){
        return followButton;
    }

    /**
     * Replaces the status 1 that bindDetails sets when it shows the button.
     */
    public void setFollowStatus(final int status){
        followButton.setStatus(status);
    }

    public String getUserName() {
        return userName;
    }

    public void setICommonDetails1(OnDetailsActionListener l) {
        listener = l;
    }

    public interface OnDetailsActionListener {
        void onFollowClick(View itemView);
        void onMoreClick(View itemView, Moment moment);
        void onAvatarClick(View itemView);
        void onBackClick();
    }
}
