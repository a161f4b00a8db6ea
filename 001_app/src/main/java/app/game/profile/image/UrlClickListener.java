/*
 * Plays the online video whose URL is stored in the clicked view's default tag, as set on the play
 * button during binding.
 */
package app.game.profile.image;

import android.text.TextUtils;
import android.view.View;

import app.chat.msgxml.VideoUtils;
import app.imageshow.glide.ViewTags;

public class UrlClickListener implements View.OnClickListener {
    public final GameProfileImageAdapter adapter;

    public UrlClickListener(GameProfileImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String url = (String) ViewTags.getDefaultTag(view);
        // TextUtils.isEmpty also covers a null tag, so a button without a URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            VideoUtils.playOnlineVideo(url, adapter.mContext);
        }
    }
}
