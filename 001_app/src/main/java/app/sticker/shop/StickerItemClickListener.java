/*
 * Opens the sticker detail screen for the tapped row of the my-stickers list, passing that row's
 * stick id.
 */
package app.sticker.shop;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.mivarex.MyStickersFragment;
import com.syvitia.android.fenbevo.ui.mivarex.StickerDetailActivity;
import com.syvitia.im.core.dao.model.StickerInfo;

public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public final MyStickersFragment fragment;

    public StickerItemClickListener(MyStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row item is cast to StickerInfo, so the list's adapter must supply StickerInfo
        // items; anything else fails with ClassCastException.
        StickerInfo item = (StickerInfo) parent.getItemAtPosition(position);
        StickerDetailActivity.start(fragment.getActivity(), item.getStickId());
    }
}
