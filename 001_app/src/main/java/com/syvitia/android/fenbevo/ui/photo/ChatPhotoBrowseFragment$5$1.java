/*
 * Applies the outcome of copying an original image, posted through the fragment's handler. The
 * copied page's download state becomes 3 on success or 2 on failure.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;

class ChatPhotoBrowseFragment$5$1 implements Runnable {
    final /* synthetic */ Boolean val$result;
    final /* synthetic */ ChatPhotoBrowseFragment$5 this$1;

    ChatPhotoBrowseFragment$5$1(ChatPhotoBrowseFragment$5 this$1, Boolean bool) {
        this.this$1 = this$1;
        this.val$result = bool;
    }

    @Override
    public void run() {
        // On failure the label is reset to the full-image text whatever page is shown, while the
        // failure toast appears only for the current page. On success the label is hidden only for
        // the current page.
        if (!this.val$result.booleanValue()) {
            this.this$1.this$0.downloadStates[this.this$1.position] = 2;
            this.this$1.this$0.downloadText.setVisibility(View.VISIBLE);
            this.this$1.this$0.downloadText.setText(R.string.chat_photo_btn_fullimage);
            if (this.this$1.position == this.this$1.this$0.currentPosition) {
                ToastUtil.show(R.string.down_big_picture_failure);
            }
        } else {
            this.this$1.this$0.downloadStates[this.this$1.position] = 3;
            if (this.this$1.position == this.this$1.this$0.currentPosition) {
                this.this$1.this$0.downloadText.setVisibility(View.GONE);
            }
        }
    }
}
