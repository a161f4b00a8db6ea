/*
 * Banner that pushes a featured player into the chat room. setTalentInfo fills a header chosen by
 * message type, plus the name, signature and avatar. show reveals the banner and posts this view
 * as a Runnable that hides it after 8.4 seconds, and each call restarts that timer. A tap logs a
 * per-type event, opens the player's profile and hides the banner.
 */
package com.syvitia.android.fenbevo.ui.chat.chatroom.view;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.chat.model.TalentInfo;
import com.pelvobex.appres.view.CommonFeed2_6;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

/**
 * 聊天室-达人推送
 */
public class ChatRoomTalentView extends LinearLayout implements Runnable {

    public TextView descText;
    public CommonFeed2_6 feedView;

    public TalentInfo talentInfo;
    public Handler mHandler;

    public ChatRoomTalentView(Context context) {
        super(context);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public ChatRoomTalentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        setVisibility(GONE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        descText = (TextView) findViewById(R.id.tv_talent_desc);
        feedView = (CommonFeed2_6) findViewById(R.id.view_commonFeed2_6);
        setOnClickListener(v -> {
            if (talentInfo != null) {
                // Only types 70010 and 70011 log an event; any other type still opens the profile.
                if (talentInfo.msgType == 70010) {
                    IGGAgent.getInstance().onEvent("03052003");
                } else if (talentInfo.msgType == 70011) {
                    IGGAgent.getInstance().onEvent("03052004");
                }
                ProfileRouter.openProfileDefault(getContext(), talentInfo.username);
            }
            setVisibility(GONE);
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending hide keeps it from running on a view that is no longer attached.
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
    }

    public void setTalentInfo(TalentInfo info) {
        if (null == info)
            return;
        talentInfo = info;
        // For any other type the header keeps whatever text it had from an earlier call, while the
        // feed fields below are always replaced.
        if (info.msgType == 70010) {
            descText.setText(getContext().getString(R.string.chatroom_homepush_tarento, info.nickname, info.gamename));
        } else if (info.msgType == 70011) {
            descText.setText(getContext().getString(R.string.chatroom_homepush_tarentosuper, info.nickname, info.number));
        }
        feedView.setTopText(info.nickname);
        feedView.setBottomText(info.signature);
        feedView.setViewAvatar(info.headimgurl);
    }

    public void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            startAnimation(AnimationUtils
                    .loadAnimation(getContext(), R.anim.room_pop_to_in));
        }
        // Clearing before posting keeps a single pending hide, so the 8400 ms count starts from
        // the latest call.
        mHandler.removeCallbacks(this);
        mHandler.postDelayed(this, 8400);
    }

}
