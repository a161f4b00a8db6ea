/*
 * Renders a shared item inside a moment from the same ChatRoomShareBean JSON used for chat rooms,
 * showing only the room name and the avatar. The constructor builds the views, bindData fills
 * them, and hasTitle reports whether a name was shown.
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
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.widget.NiceImageView;

public class MomentUnionView extends LinearLayout {

    public TextView        titleText;
    public NiceImageView headImage;

    public MomentUnionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MomentUnionView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        // Attached through addView with explicit match-width, wrap-height params, since inflation
        // passes no parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sns_add_moment_union, null);
        titleText = view.findViewById(R.id.union_title_txt);
        headImage = view.findViewById(R.id.union_img);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(int msgType, String content, Context context) {
        // only message type 16 carries a ChatRoomShareBean payload
        if (msgType == 16) {
            // A null or empty content string yields null rather than a bean; invalid JSON throws
            // out of this method.
            ChatRoomShareBean chatRoomShareBean = new Gson().fromJson(content, ChatRoomShareBean.class);
            if (null != chatRoomShareBean) {
                if (!TextUtils.isEmpty(chatRoomShareBean.roomname)) {
                    titleText.setText(chatRoomShareBean.roomname);
                }
                // With no URL the image view keeps its current drawable; with one,
                // ic_group_not_uploaded is passed along as the resource drawable.
                if (!TextUtils.isEmpty(chatRoomShareBean.headimgurl)) {
                    ImageShow.getInstance().displayImageWithResource(getContext(),
                            chatRoomShareBean.headimgurl, headImage, R.drawable.ic_group_not_uploaded);
                }
            }
        }
    }

    public boolean hasTitle() {
        return (!TextUtils.isEmpty(titleText.getText().toString()));
    }
}
