/*
 * Inflates a chat-room share card from a ViewStub and fills its title and avatar from a Moment's
 * room data. That data is parsed from the moment's JSON room string on the first bind and cached
 * on the moment. Binding stores the MomentActions on the holder. The click listener it installs
 * reads that listener back through getListener at click time.
 */
package app.moment.detail.share;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.imageshow.glide.ViewTags;
import app.skin.SkinUtils;
import sns.moment.callback.MomentActions;

public class ChatRoomShareHolder {

    public View container;
    public View innerLayout;
    public TextView titleTxt;
    public AvatarImageView unionAvatarImg;
    public View unionLayout;

    public MomentActions listener;

    public ChatRoomShareHolder(ViewStub stub) {
        container = SkinUtils.inflateStub(stub);
        unionLayout = container.findViewById(R.id.union_layout);
        titleTxt = (TextView) container.findViewById(R.id.union_title_txt);
        unionAvatarImg = (AvatarImageView) container.findViewById(R.id.union_img);
        innerLayout = (RelativeLayout) container.findViewById(R.id.rl_layout);
    }

    public void setUnionVisibility(int visibility) {
        if(unionLayout != null) {
            unionLayout.setVisibility(visibility);
        }
    }

    /**
     * The listener is stored before the null check, so a null moment still replaces it while the
     * views keep their old content.
     */
    public void bindChatRoom(Moment moment, MomentActions listener) {
        this.listener = listener;
        if (moment == null) {
            return;
        }

        ChatRoomShareBean chatRoomShare = moment.mChatRoomShareBean;
        // Parses only when no cached bean exists and the room string is non-empty. The result is
        // written back to moment.mChatRoomShareBean, so later binds of the same moment skip the
        // Gson parse.
        if (chatRoomShare == null && !TextUtils.isEmpty(moment.getRoomObj())) {
            moment.mChatRoomShareBean = new Gson().fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
            chatRoomShare = moment.mChatRoomShareBean;
        }
        if (chatRoomShare != null) {
            titleTxt.setText(moment.mChatRoomShareBean.roomname);
            // With no avatar URL the image view keeps whatever it showed before.
            if (!TextUtils.isEmpty(moment.mChatRoomShareBean.headimgurl)) {
                unionAvatarImg.setAvatarUser(moment.mChatRoomShareBean.headimgurl);
            }
        }
        unionLayout.setVisibility(View.VISIBLE);
        ViewTags.setDefaultTag(unionLayout, moment);
        unionLayout.setOnClickListener(new ChatRoomClickListener2(this, moment));
    }

    public static MomentActions getListener(ChatRoomShareHolder holder) {
        return holder.listener;
    }
}
