/*
 * Base for the public-user history message holders. It keeps the context, an inflater and the
 * account info read when the holder is built. Its bind writes the send time, and setBubblePadding
 * serves the subclasses' createView.
 */
package com.syvitia.android.fenbevo.ui.chat.publicuser.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;

public abstract class MsgViewHolder {
    protected Context context;
    protected LayoutInflater inflater;
    protected TextView sendTimeView;
    protected AccountInfo accountInfo;

    public MsgViewHolder(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
    }

    public void bind(final ChatMsg msg) {
        // sendTimeView is assigned only in a subclass's createView, so that must run first. The
        // timestamp is unboxed, so it must not be null.
        sendTimeView.setText(DateFormats.formatSecondsPattern(msg.getTimeStamp().longValue(), "yyyy/MM/dd HH:mm"));
    }

    /** 设置消息气泡内边距，左、上、右固定取padding3，只有下边距取传入的值 */
    public final void setBubblePadding(View parentView, int left, int top, int right, int bottom) {
        // A null view is skipped. The dimension resources become pixel offsets, and
        // setPaddingRelative applies left and right as start and end, so they swap in
        // right-to-left layouts.
        if (parentView != null) {
            Resources resources = context.getResources();
            int padding_l = resources.getDimensionPixelOffset(R.dimen.chat_bubbles_padding3_left);
            int padding_t = resources.getDimensionPixelOffset(R.dimen.chat_bubbles_padding3_top);
            int padding_r = resources.getDimensionPixelOffset(R.dimen.chat_bubbles_padding3_right);
            int padding_b = resources.getDimensionPixelOffset(bottom);
            ViewCompat.setPaddingRelative(parentView, padding_l, padding_t, padding_r, padding_b);
        }
    }
}
