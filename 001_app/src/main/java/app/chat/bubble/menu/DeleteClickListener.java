/*
 * Handles a dialog button click by closing the dialog and passing the message it was created for
 * to the menu's callback for deletion.
 */
package app.chat.bubble.menu;

import android.content.DialogInterface;

import com.syvitia.im.core.dao.model.ChatMsg;

public class DeleteClickListener implements DialogInterface.OnClickListener {
    public final MessageMenu2 menu;
    public final ChatMsg message;

    public DeleteClickListener(MessageMenu2 menu, ChatMsg message) {
        this.menu = menu;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses first, so the dialog closes even if onDelete throws.
        dialogInterface.dismiss();
        // Any button that uses this listener leads here; the button index i is never read.
        menu.callback.onDelete(message);
    }
}
