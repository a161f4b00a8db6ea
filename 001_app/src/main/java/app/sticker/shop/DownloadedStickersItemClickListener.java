/*
 * Opens the detail screen for a tapped downloaded sticker: the row's item is cast to StickerInfo
 * and its sticker id is passed to StickerDetailActivity.start with the activity's host context.
 * The cast needs the adapter to hold a StickerInfo at each position.
 */
package app.sticker.shop;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.mivarex.DownloadedStickersActivity;
import com.syvitia.android.fenbevo.ui.mivarex.StickerDetailActivity;
import com.syvitia.im.core.dao.model.StickerInfo;

public class DownloadedStickersItemClickListener implements AdapterView.OnItemClickListener {

    private final DownloadedStickersActivity activity;

    public DownloadedStickersItemClickListener(DownloadedStickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        StickerInfo stickerInfo = (StickerInfo) adapterView.getItemAtPosition(position);
        StickerDetailActivity.start(DownloadedStickersActivity.getHostContext(activity), stickerInfo.getStickId());
    }
}
