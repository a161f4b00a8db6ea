/*
 * Binds a live room search result to a CommonLive1 view. bind sets the row padding from the parity
 * of liveCount and chooses the cover and avatar images. It highlights the keyword in the room name
 * and the admin nickname. It then hands these to setData along with the plain nickname, status and
 * member count. Row taps go to onItemMore.
 */
package search.holder;

import android.support.v4.view.ViewCompat;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.syvitia.im.core.module.search.model.NetSearchBean;
import com.pelvobex.appres.view.CommonLive1;

import app.search.ui.adapter.NetSearchAdapter;
import app.util.DisplayUtils;
import app.ui.helper.TextHighlighter;

public class LiveSearchHolder extends RecyclerView.ViewHolder {
    public CommonLive1 liveView;

    public NetSearchAdapter.NetSearchItemListener listener;

    public void setListener(NetSearchAdapter.NetSearchItemListener listener) {
        this.listener = listener;
    }


    public void bind(NetSearchBean item, String keyword) {
        // Spacing depends on whether the live count is even or odd
        if (item.liveCount % 2 == 0) {
            // For example, a liveCount of 4 gives 3dp padding on the start side and 5 gives it on
            // the end side. Both cases use 12dp at the bottom, and the other sides are set to 0 so
            // padding from an earlier bind is cleared.
            ViewCompat.setPaddingRelative(itemView, DisplayUtils.dpToPx(3.0F), 0, 0, DisplayUtils.dpToPx(12.0F));
        } else {
            ViewCompat.setPaddingRelative(itemView, 0, 0, DisplayUtils.dpToPx(3.0F), DisplayUtils.dpToPx(12.0F));
        }
        String cover = item.getRoomCover(item);
        String avatar = item.getAdminHeadImg(item);
        // With no cover, the admin head image becomes the cover and the avatar is passed as null,
        // so the picture is shown only once.
        if (TextUtils.isEmpty(cover)) {
            cover = avatar;
            avatar = null;
        }
        // The room name and the admin nickname are highlighted against the same keyword. The
        // nickname is also passed to setData a second time without highlighting.
        CharSequence topText = TextHighlighter.highlightText(itemView.getContext(), item.getRoomName(item), keyword, true);
        CharSequence topRightText = TextHighlighter.highlightText(itemView.getContext(), item.getAdminNickName(item), keyword, true);

        liveView.setData(cover, avatar,
                item.getAdminNickName(item), topText, topRightText,
                item.getStatus(item), item.getMemberCount(item));

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemMore(item);
            }
        });
    }

    protected LiveSearchHolder() {
        super(null);
    }
}
