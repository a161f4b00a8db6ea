/*
 * A post header in a RelativeLayout with the poster's avatar and name, a date, a belong label,
 * top, hot and my-follow tags, a follow button and a more icon. init makes this class the click
 * listener of five of these views, and onClick forwards each tap to a single PostActionListener.
 * bindPost chooses how the avatar and name are loaded from the imId, then sets each optional
 * part's visibility from its own flag. The belongClickable flag that bindPost stores decides
 * whether belong taps reach the listener.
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

import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.chat.room.ChatRoomUtils;
import core.res.app.DrawableRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;

/**
 * Description: bind avatar, name, more, datetime, belong, follow, hot, top, myFollow
 */
public class CommonPost1 extends RelativeLayout implements View.OnClickListener {

    public AvatarImageView avatarView;
    public OfficeTextView nameView;
    public TextView topView;
    public TextView hotView;
    public TextView myFollowView;
    public TextView belongText;
    public LinearLayout belongLayout;
    public TextView datetimeText;
    public CommonFollowButton followButton;
    public GlideImageView moreIcon;

    /**
     * Written by bindPost and read in onClick. While it is false, taps on the belong layout still
     * reach onClick but are dropped.
     */
    public boolean belongClickable;

    /**
     * Only one listener is held at a time, set through setICommonPost1. While it is null, every
     * tap is ignored.
     */
    public PostActionListener listener;

    public Context mContext;

    /**
     * Every callback receives the whole header view, not the child that was tapped.
     */
    public interface PostActionListener {

        void onAvatarClick(View view);

        void onNameClick(View view);

        void onMoreClick(View view);

        void onFollowClick(View view);

        void onBelongClick(View view);
    }

    public CommonPost1(Context context) {
        super(context);
        this.mContext=context;
        init();
    }

    public CommonPost1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        init();
    }

    public CommonPost1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        init();
    }

    public CommonPost1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Every view here is used without a null check, so the layout must contain all of them.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_post1, this);

        avatarView = findViewById(IdRes.iv_post1_avatar);
        moreIcon = findViewById(IdRes.iv_post1_more);
        nameView = findViewById(IdRes.tv_post1_username);
        belongText = findViewById(IdRes.tv_post1_belong);
        datetimeText = findViewById(IdRes.tv_post1_datetime);
        topView = findViewById(IdRes.tv_post1_top);
        hotView = findViewById(IdRes.tv_post1_hot);
        myFollowView = findViewById(IdRes.tv_post1_my_follow);
        followButton = findViewById(IdRes.tv_post1_follow);
        belongLayout = findViewById(IdRes.layout_post1_belong);
        
        avatarView.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        nameView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        belongLayout.setOnClickListener(this);
    }

    public void bindPost(String avatarUrl, String imId,int userType,boolean talent, String nickName, long identity, String datetime,
            boolean showBelong, String belongValue, boolean belongClickable,
            boolean showTop, boolean showHot, boolean showFollow, boolean showMore, boolean showMyFollow,int level) {
        // An empty or null imId marks an anonymous post. The avatar falls back to the anonymous
        // drawable only when avatarUrl is also empty, and the name is set as plain text with the
        // level.
        if (TextUtils.isEmpty(imId)) {//匿名
            if (TextUtils.isEmpty(avatarUrl))
                avatarView.loadAvatarWithDefaultRes(null, DrawableRes.ic_anonymous_comments);
            else
                avatarView.setAvatarOther(avatarUrl);
            nameView.setPlainText(nickName,level);
        } else {
            // The chat-room test comes before the group test, so an id that matches both gets the
            // chat-room avatar. Ids that match neither load a user avatar by userType.
            boolean isChatroom = ChatRoomUtils.isChatRoom(imId);
            boolean isGroup = ChatRoomUtils.isGroup(imId);
            if (isChatroom) {
                avatarView.loadAvatarWithDefaultRes(avatarUrl, DrawableRes.ic_chat_room);
            } else if (isGroup) {
                avatarView.setAvatarGroup(avatarUrl);
            } else {
                avatarView.loadUserAvatar(imId, userType, avatarUrl);
            }
            nameView.setIdentity(identity);
            nameView.setTextWithImageType(nickName,imId,level);
        }
        // Talent is applied after either branch, for anonymous and named posts alike.
        avatarView.setTalent(talent);
        // An empty datetime keeps the previous text rather than clearing it. Likewise, a shown
        // belong label with an empty value keeps its old text.
        if (!TextUtils.isEmpty(datetime)) datetimeText.setText(datetime);
        if (showBelong) {
            belongText.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(belongValue))
                belongText.setText(belongValue);
        } else {
            belongText.setVisibility(GONE);
        }
        topView.setVisibility(showTop ? VISIBLE : GONE);
        hotView.setVisibility(showHot ? VISIBLE : GONE);

        this.belongClickable = belongClickable;

        // Showing the follow button always resets it to status 1; a hidden button is left as it
        // is.
        if (showFollow) {
            followButton.setVisibility(VISIBLE);
            followButton.setStatus(1);
        } else {
            followButton.setVisibility(GONE);
        }

        moreIcon.setVisibility(showMore ? VISIBLE : GONE);

        myFollowView.setVisibility(showMyFollow ? VISIBLE : GONE);
    }

    public void setICommonPost1(PostActionListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty names are ignored. Other names go through plain setText, not the level-aware
     * setters that bindPost uses.
     */
    public void setNickName(String nickName) {
        if(!TextUtils.isEmpty(nickName))
            nameView.setText(nickName);

    }

    /**
     * Dispatch compares view ids, so the five ids must stay distinct in the layout. Taps arriving
     * while no listener is set are dropped.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v.getId() == IdRes.iv_post1_avatar) {
                listener.onAvatarClick(this);
            } else if (v.getId() == IdRes.tv_post1_username) {
                listener.onNameClick(this);
            } else if (v.getId() == IdRes.iv_post1_more) {
                listener.onMoreClick(this);
            } else if (v.getId() == IdRes.tv_post1_follow) {
                listener.onFollowClick(this);
            } else if (belongClickable && v.getId() == IdRes.layout_post1_belong) {
                listener.onBelongClick(this);
            }
        }
    }
}
