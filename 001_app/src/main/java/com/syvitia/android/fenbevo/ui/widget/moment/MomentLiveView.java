/*
 * Card that shows a shared live room: bindShare parses the share JSON by type, then sets the
 * avatar image and a formatted title. hasTitle lets callers check whether binding produced any
 * text.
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
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;

public class MomentLiveView extends LinearLayout{
    private AvatarImageView avatarView;
    private TextView titleText;

    public MomentLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MomentLiveView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the XML root's layout params are dropped; the params below
        // give full width and wrapped height when it is added.
        View view = inflater.inflate(R.layout.layout_moment_live, null);
        avatarView = (AvatarImageView) view.findViewById(R.id.iv_avatar);
        titleText = (TextView) view.findViewById(R.id.live_share_title_txt);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        this.addView(view,lp);
    }

    /**
     * Type 9 reads a LiveShareBean and type 10 a LiveHistoryShareBean; any other type leaves the
     * title and both image urls empty.
     */
    public final void bindShare(int type,String sourceStr, Context context){
        String nickName;
        String url = "";
        String defaultUrl = "";
        if (type == 9){
            Gson gson = new Gson();
            // Gson returns null for empty input, which falls through to an empty title; JSON that
            // does not parse throws from fromJson.
            LiveShareBean liveShareBean = gson.fromJson(sourceStr, LiveShareBean.class);
            if (liveShareBean != null){
                // sharemode 1 titles the card with the room name and room id, and any other value
                // with the admin nickname; both use the room cover as the image and the fallback.
                if (liveShareBean.sharemode == 1){
                    nickName = context.getResources().getString(R.string.gamelive_app_txt_sharewg
                            , liveShareBean.roomname, String.valueOf(liveShareBean.roomid));
                    url = liveShareBean.roomcover;
                    defaultUrl = liveShareBean.roomcover;
                }else {
                    nickName = context.getResources().getString(R.string.live_share_txt_gamecircle
                            , liveShareBean.adminnickname);
                    url = liveShareBean.roomcover;
                    defaultUrl = liveShareBean.roomcover;
                }
            }else {
                nickName = "";
            }
        }else if (type == 10){
            Gson gson = new Gson();
            LiveHistoryShareBean vshare = gson.fromJson(sourceStr, LiveHistoryShareBean.class);
            if (vshare != null){
                nickName = context.getResources().getString(R.string.live_share_txt_gamecircle
                        , vshare.adminnickname);
                url = vshare.roomcover;
                defaultUrl = vshare.roomcover;
            }else {
                nickName = "";
            }
        }else {
            nickName = "";
        }
        // Runs for every type, with empty strings when parsing gave nothing.
        avatarView.displayAvatar(url, 3, defaultUrl);
        titleText.setText(nickName);
    }

    /**
     * True only after a bind that produced a non-empty title.
     */
    public final boolean hasTitle(){
        return !TextUtils.isEmpty(titleText.getText().toString());
    }

}
