/*
 * Removes the picture attached to a comment: it hides the image row, drops the selected MediaItem
 * and blanks the thumbnail. It then re-evaluates the send button, since without the picture there
 * may be nothing left to send.
 */
package app.sns.comment.listener;

import android.view.View;

import app.media.picker.MediaItem;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentBottomFragment;

/**
 * description: 清除已选图片
 */
public class EmojiCloseClickListener implements View.OnClickListener {
    public final MomentCommentBottomFragment fragment;

    public EmojiCloseClickListener(MomentCommentBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MomentCommentBottomFragment.getCommentImgLayout(fragment).setVisibility(View.GONE);
        MomentCommentBottomFragment.setSelectedPic(fragment, (MediaItem)null);
        // Resource id 0 clears the ImageView's drawable.
        MomentCommentBottomFragment.getSelectedPhotoImg(fragment).setImageResource(0);
        if (MomentCommentBottomFragment.getSendBtn(fragment) != null) {
            MomentCommentBottomFragment.getSendBtn(fragment).setEnabled(fragment.canSend());
        }
    }
}
