/*
 * Shows a room search result in a CommonFeed2_6 layout and sends row taps to the adapter's
 * listener. The constructor finds the feed view and sizes its avatar. It also adds a hidden 20dp
 * lock icon pinned to the view with id iv_avatar. bind fills the title from roomItem with keyword
 * highlighting and medals, then the tag, the member count and a label chosen by room type. It
 * shows the lock only for rooms that need a password.
 */
package search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.search.model.NetSearchBean;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonFeed2_6;

import app.search.ui.adapter.NetSearchAdapter;
import app.view.adapter.ViewFinder;
import app.util.DisplayUtils;

public class FeedSearchHolder extends RecyclerView.ViewHolder {

    public CommonFeed2_6 feedView;
    public ImageView lockView;

    public FeedSearchHolder(View itemView) {
        super(itemView);
        feedView = ViewFinder.findView(itemView, R.id.feed2_6);
        feedView.setAvatarSize(itemView.getResources().getDimensionPixelSize(R.dimen.common_size_a3), true);

        // The icon is built in code rather than taken from the layout. Its rules align its end,
        // right and bottom edges with iv_avatar, so it sits over the avatar's lower end corner.
        lockView = new GlideImageView(itemView.getContext());
        lockView.setImageResource(R.drawable.ic_locked);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(20.0F), DisplayUtils.dpToPx(20.0F));
        layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.iv_avatar);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_avatar);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_avatar);
        feedView.addView(lockView, layoutParams);
        // The icon stays hidden until bind sees a room whose iNeedPwd equals 1.
        lockView.setVisibility(View.GONE);
    }

    public NetSearchAdapter.NetSearchItemListener listener;

    public void setListener(NetSearchAdapter.NetSearchItemListener listener) {
        this.listener = listener;
    }

    public void bind(NetSearchBean item, String keyword) {
        feedView.getTvTop().setIdentity(0);
        feedView.getTvTop().setKeyWordLowerCase(keyword);

        String avatar = item.getAvatarUrl();
        feedView.setViewAvatar(avatar);

        String name = item.getNickName();
        // bind reads item.roomItem and its tMedals without checks, so it needs a bean that carries
        // room data.
        feedView.getTvTop().setNameWithMedals(name, item.roomItem.tMedals.ptMedalList);

        feedView.setBottomText(item.roomItem.pcTag);
        feedView.setTopRightCountView(item.roomItem.iMemberCount);

        // Label shown for the room type
        if (item.roomItem.iRoomType == 1000L || item.roomItem.iRoomType == 1001L) {
            // Types 1000 and 1001 share one label. For example, type 1002 gets the celebs string
            // and type 1003 the community image string. Any other type falls to the empty label
            // below.
            feedView.setBottomRightTextView(itemView.getContext().getString(R.string.search_btn_offical));
        } else if (item.roomItem.iRoomType == 1002L) {
            feedView.setBottomRightTextView(itemView.getContext().getString(R.string.gameprofile_txt_celebs));
        } else if (item.roomItem.iRoomType == 1003L) {
            feedView.setBottomRightTextView(itemView.getContext().getString(R.string.chat_photo_btn_comimage));
        } else {
            // The label is set to an empty string rather than left alone, so a reused holder
            // clears a label from an earlier room.
            feedView.setBottomRightTextView("");
        }

        // Only the value 1 shows the lock, and any other value hides it. The else branch hides an
        // icon that an earlier row in this holder may have shown.
        if (item.roomItem.iNeedPwd == 1) {
            lockView.setVisibility(View.VISIBLE);
        } else {
            lockView.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemMore(item);
            }
        });
    }
}
