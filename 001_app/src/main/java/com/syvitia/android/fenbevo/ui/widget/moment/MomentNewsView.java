/*
 * Card for a shared news item: setData parses the JSON into a NewsShareBean and shows its
 * thumbnail and title, reusing the live-share layout and its view ids.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.module.sns.model.NewsShareBean;

/**
 * 展示新闻类型分享的view,解析并绑定数据
 */

public class MomentNewsView extends LinearLayout {
    
    private AvatarImageView avatarView;
    private TextView titleText;

    public MomentNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MomentNewsView(Context context) {
        super(context);
        initView();    
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Same layout as MomentLiveView, so the avatar and title use the live-share ids; it is
        // inflated without a parent, and its params are set on addView.
        View view = inflater.inflate(R.layout.layout_moment_live, null);
        avatarView = (AvatarImageView) view.findViewById(R.id.iv_avatar);
        titleText = (TextView) view.findViewById(R.id.live_share_title_txt);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        this.addView(view, lp);
    }

    /**
     * sourceStr must parse to a bean, since its fields are read directly; the thumbnail loads with
     * the image_loading drawable as its placeholder.
     */
    public void setData(String sourceStr) {
        Gson gson = new Gson();
        NewsShareBean newsData = gson.fromJson(sourceStr, NewsShareBean.class);
        avatarView.loadAvatarWithType(newsData.thumb, R.drawable.image_loading);
        titleText.setText(newsData.title);
    }
    
    public final boolean hasTitle(){
        return !TextUtils.isEmpty(titleText.getText().toString());
    }
}
