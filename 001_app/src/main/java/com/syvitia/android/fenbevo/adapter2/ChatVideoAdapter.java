/*
 * Shows the participants of a video chat as avatars sized according to chatType, with a two-image
 * loading animation for some member statuses. Rows are recycled. Avatars are sized when a view is
 * inflated, and for chatType 12 and 32 also on every bind, because their size then depends on how
 * many items the adapter holds.
 */
package com.syvitia.android.fenbevo.adapter2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.util2.ScreenUtil;

public final class ChatVideoAdapter extends SimpleListAdapter<ChatVideoStatusBean> {
    /**
     * Defaults to 11. A change to any value other than 12 or 32 only reaches rows inflated
     * afterwards.
     */
    public int chatType = 11;

    public ChatVideoAdapter(final Context context) {
        super(context);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        boolean isFirst = false;

        View itemView = convertView;
        if (convertView == null) {
            itemView = this.inflater.inflate(R.layout.item_chat_video_group, parent, false);
            isFirst = true;
        }

        AvatarImageView avatarImageView = (AvatarImageView) ViewHolders.findView(itemView, R.id.iv_avatar);
        ImageView imageView1 = (ImageView) ViewHolders.findView(itemView, R.id.iv_voice_laoding);
        ImageView imageView2 = (ImageView) ViewHolders.findView(itemView, R.id.iv_voice_laoding1);

        // The avatar is sized when the view is inflated, and on every bind for types 12 and 32,
        // whose size follows the item count.
        if (isFirst || this.chatType == 12 || this.chatType == 32) {
            int dp = 0;
            int chatType = this.chatType;
            if (chatType != 12 && chatType != 32) {
                // Any type not listed here leaves dp at 0.
                switch (this.chatType) {
                    case 11:
                        dp = ScreenUtil.dpToPx(47.0f);
                        break;
                    case 31:
                    case 33:
                        dp = ScreenUtil.dpToPx(86.0f);
                }
            } else if (getCount() <= 3) {
                dp = ScreenUtil.dpToPx(84.0f);
            } else {
                dp = ScreenUtil.dpToPx(46.0f);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, dp);
            avatarImageView.setLayoutParams(layoutParams);
        }

        final ChatVideoStatusBean chatVideoStatusBean = this.getItem(position);
        avatarImageView.displayAvatar(chatVideoStatusBean.userName, chatVideoStatusBean.sex, chatVideoStatusBean.pcSmallImgUrl);
        // chatType here is the field, since the local variable of that name only exists inside the
        // sizing block. The cast below needs the first loading image to hold an AnimationDrawable.
        if ((chatVideoStatusBean.status == 12 || chatVideoStatusBean.status == 3 || chatVideoStatusBean.status == 7) && chatType == 33) {
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            ((AnimationDrawable)imageView1.getDrawable()).start();
        } else {
            // Both images are hidden here so a recycled row does not keep another member's
            // indicator.
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
        }
        return itemView;
    }
}
