/*
 * Click handler tied to one comment bar that discards the attached picture. It hides the picture
 * area, drops the selected media, resets the preview and rechecks the send button, which stays
 * enabled if text remains.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

final class MomentCommentBottomFragment$2 implements View.OnClickListener {
    final MomentCommentBottomFragment fragment;

    MomentCommentBottomFragment$2(MomentCommentBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.commentImgLayout.setVisibility(View.GONE);
        fragment.selectedPic = null;
        fragment.selectedPhotoImg.setImageResource(-1);
        if (fragment.sendBtn != null) {
            fragment.sendBtn.setEnabled(fragment.hasContent());
        }

    }
}
