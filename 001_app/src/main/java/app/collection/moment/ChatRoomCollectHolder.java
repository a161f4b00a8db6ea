/*
 * Shows a collected moment that shares a chat room as a card with a title, a member count and an
 * avatar. inflateContent adds the card layout to contentLayout and looks up its views, which stay
 * null until it runs, so it must come before any bind. bindData runs the superclass binding,
 * parses the moment, and then either hides the card or calls bindChatRoom. bindChatRoom decodes
 * the room JSON once and keeps it on the moment, where later binds and ChatRoomClickListener reuse
 * it; it then fills the card and attaches the click listener.
 */
package app.collection.moment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.skin.core.SkinManager;
import moment.collect.callback.MomentCollectCallback;

public class ChatRoomCollectHolder extends MomentCollectionHolder {
    public TextView titleTextView;
    public TextView memberCountView;
    public AvatarImageView avatarView;
    public RelativeLayout chatRoomLayout;

    public ChatRoomCollectHolder(View itemView, MomentCollectCallback callback, boolean showActions) {
        super(itemView, callback, showActions);
    }

    public void bindChatRoom(Moment moment) {
        if (moment == null) {
            return;
        }

        // Resets the card first, so a title, count or avatar left by an earlier bind of this
        // holder never shows for a room that lacks one.
        titleTextView.setText("");
        memberCountView.setVisibility(View.GONE);
        avatarView.setVisibility(View.GONE);

        // Decodes the room JSON only when nothing is cached yet. A malformed string makes Gson
        // throw JsonSyntaxException, which bindData catches and answers by hiding the card.
        if (moment.mChatRoomShareBean == null && !TextUtils.isEmpty(moment.getRoomObj())) {
            moment.mChatRoomShareBean = new Gson().fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
        }

        if (moment.mChatRoomShareBean != null) {
            // Only room types 1000, 1001 and 1002 fill the card. Other types leave the title
            // empty and the count and avatar hidden.
            if (moment.mChatRoomShareBean.roomtype == 1000
                    || moment.mChatRoomShareBean.roomtype == 1001
                    || moment.mChatRoomShareBean.roomtype == 1002) {
                if (!TextUtils.isEmpty(moment.mChatRoomShareBean.roomname)) {
                    titleTextView.setText(moment.mChatRoomShareBean.roomname);
                }

                // A count of 0 hides the line. A count of 25 is passed as the string "25" to the
                // chatroom_chatnumber format.
                if (moment.mChatRoomShareBean.membercount != 0) {
                    memberCountView.setVisibility(View.VISIBLE);
                    memberCountView.setText(String.format(memberCountView.getContext().getString(R.string.chatroom_chatnumber), "" + moment.mChatRoomShareBean.membercount));
                } else {
                    memberCountView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(moment.mChatRoomShareBean.headimgurl)) {
                    avatarView.setVisibility(View.VISIBLE);
                    avatarView.setAvatarUser(moment.mChatRoomShareBean.headimgurl);
                }

                chatRoomLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c2));
            }
        }
        // Attached for every non-null moment, including unknown room types, so a tap still opens
        // the room whenever share data exists.
        chatRoomLayout.setOnClickListener(new ChatRoomClickListener(this, moment));
    }

    @Override
    public void inflateContent() {
        View.inflate(mContext, R.layout.item_moment_list_chatroom_collect, contentLayout);
        titleTextView = (TextView) rootView.findViewById(R.id.chatroom_title_txt);
        titleTextView.getPaint().setFakeBoldText(true);
        memberCountView = (TextView) rootView.findViewById(R.id.chatroom_num);
        avatarView = (AvatarImageView) rootView.findViewById(R.id.chatroom_img);
        chatRoomLayout = (RelativeLayout) contentLayout.findViewById(R.id.chatroom_layout);
    }

    @Override
    public void bindData(CollectionBean bean, CollectionViewHolder holder, int position) {
        super.bindData(bean, holder, position);
        if (bean == null) {
            return;
        }

        try {
            if (bean.mMoment != null) {
                Moment moment = parseMoment(bean);
                if (moment == null) {
                    return;
                }
                // Status 2 hides the whole card and skips bindChatRoom, so no new click listener
                // is attached on that path.
                if (moment.getStatus().intValue() == 2) {
                    chatRoomLayout.setVisibility(View.GONE);
                } else {
                    chatRoomLayout.setVisibility(View.VISIBLE);
                    bindChatRoom(moment);
                }
            }
        } catch (JsonSyntaxException e) {
            chatRoomLayout.setVisibility(View.GONE);
        }
    }
}
