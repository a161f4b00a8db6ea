/*
 * Handles the yes button of the delete notice dialog that DeleteButtonClickListener shows. It
 * closes the dialog, turns on loading and passes the activity's emoji list from getEmojis to the
 * presenter's uploadEmojis.
 */
package app.sticker.shop;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.mivarex.GifCustomizeActivity;

import emoji.custom.contract.CustomEmojiView;

public class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    /**
     * Owning listener. Its activity field supplies the screen, the presenter and the emoji list.
     */
    public final DeleteButtonClickListener parent;

    public ConfirmDeleteClickListener(DeleteButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.showLoading(true);
        ((CustomEmojiView) parent.activity.getPresenter()).uploadEmojis(GifCustomizeActivity.getEmojis(parent.activity));
    }
}
