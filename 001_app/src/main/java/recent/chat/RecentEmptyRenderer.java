/*
 * Skin binder that, when a skin is applied, fills the empty recent-chat layout. The image comes
 * from the drawable resolved from the skin attributes, and the text is the empty-message string.
 * Views of any other type are left untouched.
 */
package recent.chat;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.recent.RecentChatFragment;
import com.syvitia.android.fenbevo.ui.widget.msg.RecentMsgEmptyLayout;
import com.syvitia.android.pelvobex.R;

import app.skin.core.SkinResources;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

/**
 * 最近聊天列表为空时
 */
public class RecentEmptyRenderer extends BubbleStyleBinder {

    private final RecentChatFragment fragment;

    public RecentEmptyRenderer(RecentChatFragment fragment, int attrId, String attrValue) {
        super(attrId, attrValue);
        this.fragment = fragment;
    }

    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources skinResources) {
        // The instanceof check lets the binder be applied to any view without a failed cast.
        if (view instanceof RecentMsgEmptyLayout) {
            Drawable drawable = resolveDrawable(attrs, skinResources);
            ((RecentMsgEmptyLayout) view).setEmptyContent(drawable, R.string.message_txt_null);
        }
    }
}
