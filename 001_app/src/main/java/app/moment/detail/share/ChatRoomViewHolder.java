/*
 * Fills a chat room card from a moment's room data. The JSON from getRoomObj is parsed into a
 * ChatRoomShareBean once and cached on the moment. bind stores the actions listener, fills title,
 * member count and avatar from the bean, then attaches a ChatRoomClickListener that reads the
 * stored listener on click.
 */
package app.moment.detail.share;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.imageshow.glide.ViewTags;
import app.skin.SkinUtils;
import sns.moment.callback.MomentActions;

public class ChatRoomViewHolder {
    public View rootView;
    public MomentActions mListener;
    public TextView titleText;
    public TextView memberCountText;
    public AvatarImageView avatarImage;
    public View chatRoomLayout;

    public ChatRoomViewHolder(ViewStub stub) {
        rootView = SkinUtils.inflateStub(stub);
        chatRoomLayout = rootView.findViewById(R.id.chatroom_layout);
        titleText = (TextView) rootView.findViewById(R.id.chatroom_title_txt);
        // Fake bold makes the paint draw the title bold without needing a bold typeface.
        titleText.getPaint().setFakeBoldText(true);
        memberCountText = (TextView) rootView.findViewById(R.id.chatroom_num);
        avatarImage = (AvatarImageView) rootView.findViewById(R.id.chatroom_img);
    }

    public static MomentActions getListener(ChatRoomViewHolder holder) {
        return holder.mListener;
    }

    public void setChatRoomVisibility(int visibility) {
        if (chatRoomLayout != null) {
            chatRoomLayout.setVisibility(visibility);
        }
    }

    /**
     * The listener is stored and the layout shown before the null check, so a null moment leaves
     * the card visible with its earlier contents and click handler.
     */
    public void bind(Moment moment, MomentActions momentActions) {
        mListener = momentActions;
        chatRoomLayout.setVisibility(View.VISIBLE);
        if (moment == null) {
            return;
        }

        // Parsing only runs when no bean is cached yet and room JSON is present, so later binds of
        // the same moment reuse the parsed bean.
        if (moment.mChatRoomShareBean == null && !TextUtils.isEmpty(moment.getRoomObj())) {
            moment.mChatRoomShareBean = (new Gson()).fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
        }

        if (moment.mChatRoomShareBean != null) {
            // An empty name or avatar URL leaves whatever the view showed before, possibly from an
            // earlier bind.
            if (!TextUtils.isEmpty(moment.mChatRoomShareBean.roomname)) {
                titleText.setText(moment.mChatRoomShareBean.roomname);
            }
            // A count of zero hides the count line; otherwise the number fills the
            // chatroom_chatnumber format as text, so 12 is passed in as "12".
            if (moment.mChatRoomShareBean.membercount != 0) {
                memberCountText.setVisibility(View.VISIBLE);
                memberCountText.setText(String.format(memberCountText.getContext().getString(R.string.chatroom_chatnumber), "" + moment.mChatRoomShareBean.membercount));
            } else {
                memberCountText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(moment.mChatRoomShareBean.headimgurl)) {
                avatarImage.setAvatarUser(moment.mChatRoomShareBean.headimgurl);
            }
        }

        chatRoomLayout.setVisibility(View.VISIBLE);
        ViewTags.setDefaultTag(chatRoomLayout, moment);
        chatRoomLayout.setOnClickListener(new ChatRoomClickListener(this, moment));
    }
}
