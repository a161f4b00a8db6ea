/*
 * Binds a feed row that shows a shared group chat room. bindViews looks up the content container
 * and the feed view, and bindContent fills them from the moment's share data on each bind.
 * bindContent uses those looked-up views, so bindViews must have run first. Clicks on the content
 * area go through MomentClickListener to the row's action listener.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.CommonFeed2_7;

/**
 * 转发社群信息
 */
public class ChatRoomRow extends MomentPostHolder {

    public LinearLayout chatRoomContent;
    public CommonFeed2_7 feedView;

    public ChatRoomRow(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindViews() {
        chatRoomContent = (LinearLayout) findViewById(R.id.ll_talk_room_content);
        feedView = (CommonFeed2_7) findViewById(R.id.feed2_7);
    }

    @Override
    public void bindContent() {
        // The listener is attached before the null check, so the content area stays clickable even
        // when there is no share data.
        chatRoomContent.setOnClickListener(new MomentClickListener(this));

        ChatRoomShareBean chatRoomShareBean = moment.mChatRoomShareBean;
        // Without share data the avatar, name and tip are reset so no values from the previous bind remain.
        if (chatRoomShareBean == null) {
            ((ImageView) feedView.getIvAvatar()).setImageResource(R.drawable.ic_group_not_uploaded);
            feedView.getTvName().setText("");
            feedView.getTvSecondTip().setText("");
            return;
        }

        // ic_group_not_uploaded is passed as the resource for the image load, the same drawable
        // the null branch shows.
        ImageShow.getInstance().displayImageWithResource(context, chatRoomShareBean.headimgurl , (ImageView) feedView.getIvAvatar(), R.drawable.ic_group_not_uploaded);
        feedView.getTvName().setText(chatRoomShareBean.roomname);
        // The tip is a fixed string resource, not a value taken from the share data.
        feedView.getTvSecondTip().setText(R.string.message_txt_namecard_group);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_game_row_moment_group_room;
    }
}
