/*
 * Applies a drag reorder to the my-stickers adapter. The item at from is removed and reinserted at
 * to, and then the list is refreshed.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.MyStickersFragment;
import com.syvitia.android.fenbevo.ui.widget.draglistview.DragSortListView;

import app.sticker.model.StickerBean;

public class StickerDragListener implements DragSortListView.h_2 {
    public final MyStickersFragment fragment;

    public StickerDragListener(MyStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void s(int from, int to) {
        // Equal positions mean nothing moved, so the adapter is left alone and no refresh happens.
        if (from != to) {
            // The item is fetched before removal, because removal shifts the positions after it.
            StickerBean item = MyStickersFragment.getAdapter(fragment).getItem(from);
            MyStickersFragment.getAdapter(fragment).removeSticker(item);
            MyStickersFragment.getAdapter(fragment).insertSticker(to, item);
            MyStickersFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }
}
