/*
 * Lists participants of a video chat as round avatars, with an animated indicator shown next to
 * some of them. The avatar size depends on chatType and, for types 12 and 32, on how many
 * participants there are. Whether the indicator shows depends on both the participant's status and
 * chatType.
 */
package app.chat.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

import app.util.DisplayUtils;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class ChatVideoAdapter extends BaseListAdapter<ChatVideoStatusBean> {

    /**
     * Starts at 11. Types other than 12 and 32 are applied only when a view is inflated, so call
     * setChatType before rows are created.
     */
    public int chatType = 11;

    public ChatVideoAdapter(Context context) {
        super(context);
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean isNew = false;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_video_group, parent, false);
            isNew = true;
        }
        AvatarImageView ivAvatar = ViewFinder.findView(convertView, R.id.iv_avatar);
        GlideImageView ivVoiceLoading = ViewFinder.findView(convertView, R.id.iv_voice_laoding);
        GlideImageView ivVoiceLoading1 = ViewFinder.findView(convertView, R.id.iv_voice_laoding1);

        // Avatar size depends on the chat type
        if (isNew || chatType == 12 || chatType == 32) {
            int imageSize = 0;
            switch (chatType) {
                case 11:
                    imageSize = DisplayUtils.dpToPx(47.0f);
                    break;
                case 12:
                case 32:
                    // With up to 3 participants the avatar is 84dp; from 4 up it drops to 46dp.
                    if (getCount() <= 3) {
                        imageSize = DisplayUtils.dpToPx(84.0f);
                    } else {
                        imageSize = DisplayUtils.dpToPx(46.0f);
                    }
                    break;
                case 33:
                case 31:
                    imageSize = DisplayUtils.dpToPx(86.0f);
                    break;
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
            ivAvatar.setLayoutParams(layoutParams);
            // A corner radius of half the edge makes the avatar a circle. For example, an edge of
            // 84dp gives a radius of 42dp.
            ivAvatar.setCornerPix(imageSize / 2);
        }

        ChatVideoStatusBean gpvoiceStatus = getItem(position);
        ivAvatar.setAvatar(gpvoiceStatus.userName, gpvoiceStatus.sex, gpvoiceStatus.pcSmallImgUrl);
        // Statuses 12, 3 and 7 show and animate the indicator only when chatType is 33. Otherwise
        // they fall through to default, which hides it, and that also clears the indicator in a
        // recycled row.
        switch (gpvoiceStatus.status) {
            case 12:
            case 3:
            case 7:
                if (chatType == 33) {
                    ivVoiceLoading.setVisibility(View.VISIBLE);
                    ivVoiceLoading1.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) ivVoiceLoading.getDrawable()).start();
                    break;
                }
            default:
                ivVoiceLoading.setVisibility(View.GONE);
                ivVoiceLoading1.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }
}
