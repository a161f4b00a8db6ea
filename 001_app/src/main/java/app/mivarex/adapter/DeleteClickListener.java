/*
 * Handles taps on a sticker row's delete icon by showing a confirmation dialog. On confirmation, a
 * DeleteConfirmListener that holds this listener and the tapped sticker hands the sticker back to
 * the adapter.
 */
package app.mivarex.adapter;

import android.view.View;

import com.syvitia.android.pelvobex.R;

import app.ui.dialog.DialogFactory;
import app.sticker.model.StickerBean;
import app.imageshow.glide.ViewTags;

public class DeleteClickListener implements View.OnClickListener {
    public final MivaRexAdapter adapter;

    public DeleteClickListener(MivaRexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The sticker is read from the tag that bindDeleteButton put on the icon, so a recycled
        // row gives the sticker it currently shows.
        StickerBean sticker = (StickerBean) ViewTags.getDefaultTag(v);
        DialogFactory.createNoticeMessageResDialog(MivaRexAdapter.getContext(adapter),
                R.string.stickshop_delete_confirm,
                R.string.btn_delete, R.string.btn_cancel,
                new DeleteConfirmListener(this, sticker), null).show();
    }

}
