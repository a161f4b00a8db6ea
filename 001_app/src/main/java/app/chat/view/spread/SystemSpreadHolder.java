/*
 * Renders a system spread card: a title and an optional description split from the message
 * content, and a full-width 16:9 cover image loaded from the message's file path. bindMessage then
 * attaches SpreadLongClickListener and SpreadClickListener, passing the split content parts to the
 * latter. It sets padding and calls the base bind last. The static accessors give both listeners
 * the menu presenter and the activity, which three of them return under different names.
 */
package app.chat.view.spread;

import android.app.Activity;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import album.media.ChatTextHelper;
import app.chat.bubble.BaseChatItemView;
import app.skin3.SkinManager;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;
import app.imageshow.glide.ViewTags;
import app.chat.bubble.menu.MessageMenu;

public class SystemSpreadHolder extends BaseChatItemView {

    public TextView titleText;
    public TextView descText;
    public GlideImageView coverImage;
    public LinearLayout readAllLayout;
    public View dividerView;
    public TextView moreText;
    /**
     * Computed once per holder as the screen width minus 40dp; on a 1080px screen at density 3
     * that is 1080 − 120 = 960px.
     */
    public int mWidth = DisplayUtils.getScreenWidth() - DisplayUtils
            .dpToPx(40.0F);

    public static MessageMenu getPresenter(SystemSpreadHolder holder) {
        return holder.chatAdapterHelper;
    }

    public static Activity getBrowserActivity(SystemSpreadHolder holder) {
        return holder.mActivity;
    }

    public static Activity getTimedActivity(SystemSpreadHolder holder) {
        return holder.mActivity;
    }

    public static Activity getActivity(SystemSpreadHolder holder) {
        return holder.mActivity;
    }

    @Override
    public View createContentView(boolean isHost) {
        titleText = (TextView)itemView.findViewById(R.id.chatting_itme_system_spread_title);
        descText = (TextView)itemView.findViewById(R.id.chatting_itme_system_spread_description);
        coverImage = (GlideImageView)itemView.findViewById(R.id.chatting_itme_system_spread_image);
        readAllLayout = (LinearLayout)itemView.findViewById(R.id.chatting_system_spread_readall);
        dividerView = itemView.findViewById(R.id.chatting_system_divider);
        moreText = itemView.findViewById(R.id.chatting_system_spread_moretxt);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg message, boolean host, boolean sameNext) {

    }

    @Override
    public void bindMessage(ChatMsg message, boolean host) {
        // Content is "title|||description". With fewer than two parts the title is cleared
        // and no description is set. Null content gives null parts.
        String[] contentParts = message.getContent() != null ? message.getContent().split("\\|\\|\\|") : null;
        String desc = "";
        titleText.setText("");
        // split drops trailing empty strings, so "Title|||" yields one part and the title stays
        // cleared; "Hi|||There" gives title "Hi" and description "There".
        if (contentParts != null && contentParts.length >= 2) {
            String title = contentParts[0];
            titleText.setText(EmojiUtils.toSpannableWithEmoji(mActivity, title));
            desc = contentParts[1];
        }
        // An empty description, including the case of fewer than two parts, hides the view so no
        // stale text from a recycled holder stays visible.
        if (!TextUtils.isEmpty(desc)) {
            descText.setVisibility(View.VISIBLE);
            Spannable descSpan = EmojiUtils.toSpannableWithEmoji(mActivity, desc);
            descText.setText(descSpan);
        } else {
            descText.setVisibility(View.GONE);
        }



        // Integer math keeps a 16:9 box; a width of 960 gives a height of 960 * 9 / 16 = 540.
        int tempHeight = mWidth * 9 / 16;
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        params.width = mWidth;
        params.height = tempHeight;
        coverImage.setLayoutParams(params);
        // The default tag is set to the same file path before the load starts on this view.
        ViewTags.setDefaultTag(coverImage, message.getFilePath());
        coverImage.setVisibility(View.VISIBLE);
            ImageShow.getInstance().displayImageScaledWithListener(itemView.getContext(), message.getFilePath(), ImageShow.ImageScaleType.SCALETYPE_FITCENTER, coverImage, SkinManager.getPlaceholder(descText.getContext()), ChatTextHelper.getDefaultGlideOptions(coverImage));


        //长按监听
        parentView.setOnLongClickListener(new SpreadLongClickListener(this, message));

        // contentParts may be null here; the click listener then gives the browser an empty title.
        parentView.setOnClickListener(new SpreadClickListener(this, message, contentParts));
        setViewPadding(parentView,
                R.dimen.chat_bubbles_padding3_left,
                R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right,
                R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(message, host);
    }

}
