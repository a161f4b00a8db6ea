/*
 * Renders a shared chat room inside a moment. The constructor inflates a row with a title, a
 * member count and an avatar, bindData fills it from a JSON ChatRoomShareBean, and hasTitle lets
 * callers check whether a name was bound. Any field that is empty in the payload leaves whatever
 * the matching view already shows.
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

public class MomentChatRoomView extends LinearLayout {

    public TextView        titleText;
    public TextView        numberText;
    public NiceImageView headImage;

    public MomentChatRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MomentChatRoomView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        // Inflated without a parent, so the layout's own root params are dropped and replaced by
        // the match-width, wrap-height params passed to addView below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sns_add_moment_chatroom, null);
        titleText = view.findViewById(R.id.chatroom_title_txt);
        titleText.getPaint().setFakeBoldText(true);
        numberText = view.findViewById(R.id.chatroom_num);
        headImage = view.findViewById(R.id.chatroom_img);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(int msgType, String content, Context context) {
        // only message type 16 carries a ChatRoomShareBean payload
        if (msgType == 16) {
            // Gson returns null for a null or empty string, hence the null check; malformed JSON
            // throws and is not caught here.
            ChatRoomShareBean chatRoomShareBean = new Gson().fromJson(content, ChatRoomShareBean.class);
            if (null != chatRoomShareBean) {
                if (!TextUtils.isEmpty(chatRoomShareBean.roomname)) {
                    titleText.setText(chatRoomShareBean.roomname);
                }
                long memberNum = chatRoomShareBean.membercount;
                // A count of 0 hides the line entirely; for example, 25 becomes the text "25" and
                // is substituted into the chatroom_chatnumber format string.
                if (0 != memberNum) {
                    numberText.setVisibility(View.VISIBLE);
                    numberText.setText(String.format(numberText.getContext().getString(R.string.chatroom_chatnumber), memberNum + ""));
                } else {
                    numberText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(chatRoomShareBean.headimgurl)) {
                    ImageShow.getInstance().displayImageWithResource(getContext(),
                            chatRoomShareBean.headimgurl, headImage, R.drawable.ic_chat_room_1);
                }
            }
        }
    }

    public boolean hasTitle() {
        // True when the title view holds any text, which bindData only sets from a non-empty room
        // name.
        return (!TextUtils.isEmpty(titleText.getText().toString()));
    }
}
