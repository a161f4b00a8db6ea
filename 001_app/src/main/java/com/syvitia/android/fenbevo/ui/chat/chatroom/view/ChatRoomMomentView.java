/*
 * Shows a pushed or hot chat-room post as a tappable banner. setMomentInfo picks the header line
 * and a summary, and long-text posts go through an asynchronous parser. show makes the banner
 * appear and posts this view as a Runnable that hides it after 8.4 seconds; each call restarts
 * that timer. Tapping logs an event, opens the post detail and hides the banner, and detaching
 * cancels any pending hide.
 */
package com.syvitia.android.fenbevo.ui.chat.chatroom.view;

import app.moment.ui.SnsDetailLauncher;
import app.analytics2.IGGAgent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.chat.model.MomentInfo;
import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;
import com.pelvobex.appres.view.CommonRecommend2;

import app.parse.util.StringUtils;
import app.moment.xml.LongtextXmlUtil;

/**
 * 聊天室-好帖
 */
public class ChatRoomMomentView extends LinearLayout implements Runnable {

    public TextView descText;
    public CommonRecommend2 recommendView;

    public MomentInfo momentInfo;
    public Handler mHandler;

    public ChatRoomMomentView(Context context) {
        super(context);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public ChatRoomMomentView(Context context, AttributeSet attrs) {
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
        descText = (TextView) findViewById(R.id.tv_moment_desc);
        recommendView = (CommonRecommend2) findViewById(R.id.view_commonrecommend2);
        setOnClickListener(v -> {
            // momentInfo is null until info has been set, but the tap still hides the banner.
            if (momentInfo != null) {
                if (!momentInfo.isPush) {
                    IGGAgent.getInstance().onEvent("03052005");
                } else {
                    IGGAgent.getInstance().onEvent("03052007");
                }
                SnsDetailLauncher.openDetail(getContext(), momentInfo.snsid, 3);
            }
            setVisibility(GONE);
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
    }

    public void setMomentInfo(MomentInfo info) {
        // Null info is ignored, leaving the previous post and texts in place.
        if (null == info)
            return;
        momentInfo = info;
        // Push posts show their points in the header; only hot posts log the display event here.
        if (info.isPush) {
            descText.setText(getContext().getString(R.string.chatroom_homepush_goodpost, String.valueOf(info.snspoints)));
        } else {
            IGGAgent.getInstance().onEvent("03052006");
            descText.setText(R.string.chatroom_homepush_hotpost);
        }

        // The summary falls back from title to content to a placeholder string, while type 13
        // content takes the long-text path instead.
        String desc;
        if (!TextUtils.isEmpty(info.snstitle)) {
            desc = info.snstitle;
        } else if (!TextUtils.isEmpty(info.snscontent)) {
            if (info.snstype == 13) {
                if (info.longtextSimpleBean == null) {
                    LongtextXmlUtil.parseBeanAsync(info.snscontent, (LongtextXmlUtil.LongtextCallback) longtextSimpleBean -> {
                        // The parse can finish after a newer post was set, and comparing
                        // references keeps that stale result from overwriting it.
                        if (momentInfo == info) {
                            bindLongText(longtextSimpleBean);
                        }
                    });
                } else {
                    bindLongText(info.longtextSimpleBean);
                }
                // Returning skips the bind below, because bindLongText binds the summary and image
                // itself.
                return;
            } else {
                desc = info.snscontent;
            }
        } else {
            desc = this.getResources().getString(R.string.chatroom_pushempty);
        }
        recommendView.bindTextsCountAvatar(desc, null, info.snsimg);
    }

    public final void bindLongText(LongtextSimpleBean longtextSimpleBean) {
        if (longtextSimpleBean == null) {
            return;
        }
        // Line breaks written as <br> become spaces so the summary reads as one line; for example,
        // "a<br>b" gives "a b".
        String desc = StringUtils.replaceAll(longtextSimpleBean.getContent(), "<br>", " ").toString();
        recommendView.bindTextsCountAvatar(desc, null, longtextSimpleBean.getFirstImg());
    }

    public void show() {
        // The animation runs only on a hidden-to-visible change, so repeated calls just extend the
        // display time.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            startAnimation(AnimationUtils
                    .loadAnimation(getContext(), R.anim.room_pop_to_in));
        }
        mHandler.removeCallbacks(this);
        mHandler.postDelayed(this, 8400);
    }

}
