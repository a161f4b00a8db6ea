/*
 * Feed row for a moment that shares a chat room. The parent inflates getLayoutId into the shared
 * content frame and then calls bindViews to find the room views. On each bind, bindContent shows
 * the room's avatar, name and member count from the moment's share bean, or a placeholder icon
 * with empty texts.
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

public class FenneVanShareHolder extends MomentPostHolder {

    public LinearLayout chatRoomContent;
    public CommonFeed2_7 feedView;

    /**
     * The super call already runs initViews and bindViews, so chatRoomContent and feedView are set
     * before this body and must keep having no initializers.
     */
    public FenneVanShareHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindViews() {
        chatRoomContent = findViewById(R.id.ll_talk_room_content);
        feedView = findViewById(R.id.feed2_7);

    }

    @Override
    public void bindContent() {
        // The defaults are set before the null checks, so a recycled row without a share bean
        // shows the placeholder instead of the previous room.
        chatRoomContent.setOnClickListener(new FenneVanClickListener(this));
        ((ImageView) feedView.getIvAvatar()).setImageResource(R.drawable.ic_chat_room_1);
        feedView.getTvName().setText("");
        feedView.getTvSecondTip().setText("");
        if (moment == null) {
            return;
        }
        ChatRoomShareBean chatRoomShareBean = moment.mChatRoomShareBean;

        if (chatRoomShareBean == null) {
            return;
        }
        ImageShow.getInstance()
                .displayImageWithResource(context, chatRoomShareBean.headimgurl, (ImageView) feedView.getIvAvatar(), R.drawable.ic_chat_room_1);

        feedView.getTvName().setText(chatRoomShareBean.roomname);
        // The member count goes into the format string as text; for example, 25 members fills the
        // placeholder with "25".
        feedView.getTvSecondTip().setText(itemView.getContext().getString(R.string.web_group_txt_number, String.valueOf(chatRoomShareBean.membercount)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_game_row_moment_big_talk_room;
    }
}
