/*
 * Runs when the user confirms a sticker deletion: it closes the dialog and passes the sticker to
 * the adapter's finishDownload, which sets the sticker back to state 2 and removes its local
 * files.
 */
package app.mivarex.adapter;

import android.content.DialogInterface;

import app.sticker.model.StickerBean;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener clickListener;
    public final StickerBean sticker;

    public DeleteConfirmListener(DeleteClickListener clickListener, StickerBean sticker) {
        this.clickListener = clickListener;
        this.sticker = sticker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MivaRexAdapter.finishDownload(clickListener.adapter,sticker);
    }
}
