/*
 * Binds a shared chat room card inside a moment post: the room name, the member count, the avatar
 * and a skinned background, with the moment tagged on the card and the presenter as its click
 * listener. The room data comes from the ChatRoomShareBean cached on the moment. On the first bind
 * that finds no bean, it is parsed from the moment's room JSON with Gson.
 */
package app.moment.feed.holder2;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.imageshow.glide.ViewTags;
import app.skin.core.SkinManager;

public class ChatRoomHolder extends MomentPostViewHolder {
    /*chat room datas*/
    public AvatarImageView chatRoomAvatarView;
    public TextView chatRoomTitleView;
    public TextView memberCountView;
    public View chatRoomLayout;

    public View rootLayout5;

    public ChatRoomHolder(View itemView) {
        super(itemView);

        this.chatRoomLayout = itemView.findViewById(R.id.chatroom_layout);

        this.chatRoomTitleView = (TextView) itemView.findViewById(R.id.chatroom_title_txt);
        // Fake bold is set once here, on the text paint, so binds don't have to set it again.
        this.chatRoomTitleView.getPaint().setFakeBoldText(true);

        this.memberCountView = (TextView) itemView.findViewById(R.id.chatroom_num);
        this.chatRoomAvatarView = (AvatarImageView) itemView.findViewById(R.id.chatroom_img);
        this.rootLayout5 = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
    }

    public void bindChatRoom(Moment moment, MomentItemPresenter callback) {
        this.chatRoomLayout.setVisibility(View.VISIBLE);
        // For a null moment the layout was already made visible above, but no data, tag or
        // listener is bound.
        if (moment != null) {
            // The parsed bean is kept on the moment, so later binds of the same moment skip
            // parsing. An empty room string leaves it null, and malformed JSON makes Gson throw
            // JsonSyntaxException out of this method.
            if (moment.mChatRoomShareBean == null && !TextUtils.isEmpty(moment.getRoomObj())) {
                moment.mChatRoomShareBean = new Gson().fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
            }

            if (moment.mChatRoomShareBean != null) {
                chatRoomTitleView.setText(moment.mChatRoomShareBean.roomname);
                // A count of 0 hides the count view. For a count of 12, the chatroom_chatnumber
                // string is formatted with the text "12".
                if (moment.mChatRoomShareBean.membercount != 0) {
                    memberCountView.setVisibility(View.VISIBLE);
                    memberCountView.setText(String.format(memberCountView.getContext().getString(R.string.chatroom_chatnumber), moment.mChatRoomShareBean.membercount + ""));
                } else {
                    memberCountView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(moment.mChatRoomShareBean.headimgurl)) {
                    chatRoomAvatarView.setAvatarUser(moment.mChatRoomShareBean.headimgurl);
                } else {
                    // Clearing the drawable stops a recycled card from showing the previous room's
                    // avatar.
                    chatRoomAvatarView.setImageDrawable(null);
                }
                chatRoomLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c2));
            }
            chatRoomLayout.setVisibility(View.VISIBLE);
            ViewTags.setDefaultTag(chatRoomLayout, moment);
            chatRoomLayout.setOnClickListener(callback);
        }
    }
}
