/*
 * Shows a collected chat-room share as a card in a collection row. inflateContent adds the room
 * layout to fragmentLayout and finds the title, avatar and card views. bindData runs the base
 * binding, parses the moment, hides the card for status 2, and otherwise shows it and calls
 * bindChatRoom. bindChatRoom turns the room JSON into a ChatRoomShareBean once, fills name, avatar
 * and background for the listed room types, and sets a RoomJumpClickListener on the card.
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

/**
 * 圈子类型，圈子收藏
 * <p>
 */
public class UnionCollectionHolder extends MomentCollectionHolder {

    public TextView unionTitleText;
    public AvatarImageView unionAvatar;
    public RelativeLayout unionLayout;

    public UnionCollectionHolder(View itemView, MomentCollectCallback callback, boolean checkable) {
        super(itemView, callback, checkable);
    }

    @Override
    public void inflateContent() {
        View.inflate(mContext, R.layout.item_moment_list_union_collect, fragmentLayout);

        // Title and avatar are found from itemView, which contains fragmentLayout, while the card
        // itself is found from fragmentLayout.
        unionTitleText = (TextView) itemView.findViewById(R.id.union_title_txt);
        unionAvatar = (AvatarImageView) itemView.findViewById(R.id.union_img);
        unionLayout = (RelativeLayout) fragmentLayout.findViewById(R.id.union_layout);
    }

    @Override
    public void bindData(CollectionBean bean, CollectionViewHolder holder, int position) {
        super.bindData(bean, holder, position);
        if (bean == null) {
            return;
        }
        // A JsonSyntaxException from parsing hides the room card, so the row does not keep what the
        // recycled views last showed.
        try {
            if (bean.mMoment != null) {
                Moment moment = parseMoment(bean);
                if (moment == null) {
                    // A null parse result returns without touching the card, so it keeps its
                    // previous visibility.
                    return;
                }
                if (moment.getStatus() == 2) {
                    unionLayout.setVisibility(View.GONE);
                } else {
                    unionLayout.setVisibility(View.VISIBLE);
                    bindChatRoom(moment);
                }
            }
        } catch (JsonSyntaxException e) {
            unionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 分享聊天室样式
     *
     * @param moment
     */
    public void bindChatRoom(final Moment moment) {
        if (moment != null) {
            // The room JSON is parsed only when no bean is cached yet, and the result is stored on
            // the moment, so later binds of the same moment skip Gson. A malformed string throws
            // JsonSyntaxException, which bindData catches to hide the card.
            if (moment.mChatRoomShareBean == null && !TextUtils.isEmpty(moment.getRoomObj())) {
                moment.mChatRoomShareBean = new Gson().fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
            }
            if (moment.mChatRoomShareBean != null) {
                // Title, avatar and background change only for room types 2000, 2001 and 0. An
                // empty name or URL clears the text or shows the default image.
                if (moment.mChatRoomShareBean.roomtype == 2000
                        || moment.mChatRoomShareBean.roomtype == 2001
                        || moment.mChatRoomShareBean.roomtype == 0) {
                    if (!TextUtils.isEmpty(moment.mChatRoomShareBean.roomname)) {
                        unionTitleText.setText(moment.mChatRoomShareBean.roomname);
                    } else {
                        unionTitleText.setText("");
                    }
                    if (!TextUtils.isEmpty(moment.mChatRoomShareBean.headimgurl)) {
                        unionAvatar.setAvatarUser(moment.mChatRoomShareBean.headimgurl);
                    } else {
                        unionAvatar.setImageResource(R.drawable.moment_default_img);
                    }
                    unionLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c2));
                }
            }

            // The click listener is set for every non-null moment, even when the room data is
            // missing or of another type, and it replaces the one from the previous bind.
            unionLayout.setOnClickListener(new RoomJumpClickListener(this, moment));
        }
    }
}
