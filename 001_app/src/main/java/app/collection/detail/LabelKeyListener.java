/*
 * Watches key events on AddLabelActivity's label input so that a delete key press can remove the
 * last tag.
 */
package app.collection.detail;

import android.view.KeyEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;

public class LabelKeyListener implements View.OnKeyListener {
    public final AddLabelActivity owner;

    public LabelKeyListener(AddLabelActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // deleteLastTag runs only for ACTION_DOWN of key code 67 (KEYCODE_DEL); the &&
        // short-circuit skips it for every other event.
        if (keyEvent.getAction() == 0 && keyCode == 67
            && AddLabelActivity.deleteLastTag(owner)) {
            // the key event is passed on in any case
        }

        // Always false, so the delete key still reaches the text field.
        return false;
    }
}
